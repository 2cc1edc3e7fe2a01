/*
 * Tests the finance forms and approval screens reached from the office tab. fromOfficeTab finds a
 * grid entry by its label in the static Bimp.tempstr list, clicks it and returns the recorded
 * intent, and each test builds the target activity from that intent. Choices go through pick(),
 * which finds a text in the most recently shown popup list, while detail() fills a reimbursement
 * row and fires its focus-loss listeners as a user leaving the fields would. Bimp's static lists
 * carry labels and approver data across screens, so an after-each hook clears them. The approval
 * test walks every row of both tabs and starts each screen a row opens.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.util.Bimp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Office tab: the finance forms (报销, 备用金, 付款, 合同) and the approval centre. */
@RunWith(RobolectricTestRunner.class)
public class FinanceApprovalTest {

    @After
    public void clear() {
        // Bimp keeps these lists statically, so labels a test appends, such as 备用金, would
        // otherwise carry into the next test in the same JVM.
        Bimp.tempstr.clear();
        Bimp.mApproverDataBeans.clear();
        Bimp.mDataBeanLists.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the office tab and taps the grid entry named name; returns the screen it starts. */
    static Intent fromOfficeTab(String name) {
        // The grid comes from OfficeOtherTest, and indexOf maps a label to its grid position,
        // assuming the grid lists tempstr in order; a label not in the list gives -1.
        GridView grid = OfficeOtherTest.officeGrid();
        grid.performItemClick(null, Bimp.tempstr.indexOf(name), 0);
        // The grid's context is the hosting activity, whose shadow recorded the start.
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    /** Taps text in the bottom list popup that was shown last. */
    static void pick(String text) {
        // Reads the application shadow's latest popup window, so the preceding click must have
        // shown the popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) popup.findViewById(R.id.lhgchk_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares with the adapter item itself, so the list's items must equal the plain
            // string.
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // Fails naming the missing text rather than clicking some other row.
        throw new AssertionError(text + " not offered");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills one detail row and leaves its fields, as the user does. */
    static void detail(View row, String number, String unitprice) {
        EditText n = (EditText) row.findViewById(R.id.reimburse_number_edit);
        EditText p = (EditText) row.findViewById(R.id.reimburse_unitprice_edit);
        n.setText(number);
        // setText alone doesn't run the form's logic; calling the focus listener with false stands
        // in for leaving the field, and the listener must have been set or this throws.
        n.getOnFocusChangeListener().onFocusChange(n, false);
        p.setText(unitprice);
        p.getOnFocusChangeListener().onFocusChange(p, false);
    }

    @Test
    public void reimburseTotalsItsDetailRows() {
        // Unlike the 备用金, 付款 and 审批 tests, this one adds no label, so 报销 must already be among the
        // labels the office grid sets up.
        Intent intent = fromOfficeTab("报销");
        assertEquals(ReimburseActivity.class.getName(), intent.getComponent().getClassName());
        ReimburseActivity form = Robolectric.buildActivity(ReimburseActivity.class, intent).setup().get();
        idle();
        form.findViewById(R.id.reimburse_title).performClick();
        pick("业务费用");
        assertEquals("业务费用", text(form, R.id.reimburse_text));

        // After one add click the list has rows 0 and 1, both filled below.
        form.findViewById(R.id.reimburse_addDetailProcess).performClick();
        ListView rows = (ListView) form.findViewById(R.id.reimburse_function_addDetailProcess);
        // Row 0: 3 × 2.50 = 7.50; row 1: 2 × 4 = 8, so the form total is 7.50 + 8 = 15.50, written
        // with two decimals while the row total shows plain 8.
        detail(rows.getAdapter().getView(0, null, rows), "3", "2.50");
        View second = rows.getAdapter().getView(1, null, rows);
        detail(second, "2", "4");
        assertEquals("8", ((TextView) second.findViewById(R.id.reimburse_totalprices_text)).getText().toString());
        assertEquals("15.50", text(form, R.id.reimburse_price_monery));
        // An unparseable quantity of "." must leave the earlier total of 15.50 unchanged rather
        // than fail or zero the row.
        detail(second, ".", "4");
        assertEquals("15.50", text(form, R.id.reimburse_price_monery));

        // Deleting the second row leaves only row 0, so the total falls back to 7.50.
        second.findViewById(R.id.reimburse_Reimbursement_delete).performClick();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("7.50", text(form, R.id.reimburse_price_monery));
    }

    @Test
    public void reimburseSearchListsTheChosenDepartments() {
        // Built directly with the expense type under Type, which the result screen later shows as
        // its title.
        ReimburseSearchActivity search = Robolectric.buildActivity(ReimburseSearchActivity.class,
                new Intent().putExtra("Type", "办公费用")).setup().get();
        search.findViewById(R.id.ReimburseSearchSelectDepartment).performClick();
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, asked).setup().get();
        ListView list = (ListView) departments.findViewById(R.id.activity_department_listview);
        // Checking the box on row 2 chooses the department shown as 部门2.
        list.getAdapter().getView(2, null, list).findViewById(R.id.department_listview_checkbox).performClick();
        departments.findViewById(R.id.activity_department_select).performClick();
        // The returned intent carries no extras, so the chosen department reaches the search
        // screen some way other than the result data; the field then reads 部门2 with a trailing
        // comma.
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertEquals("部门2,", text(search, R.id.ReimburseSearchDepartment));

        // The search starts the result list, whose first section should be the chosen department
        // and whose first person row is checked.
        search.findViewById(R.id.ReimburseSearchSearck).performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        ReimburseSearchListActivity result = Robolectric.buildActivity(ReimburseSearchListActivity.class, found).setup().get();
        assertEquals("办公费用", text(result, R.id.ReimburseSearchListTitle));
        ListView sections = (ListView) result.findViewById(R.id.ReimburseSearchListView);
        View section = sections.getAdapter().getView(0, null, sections);
        assertEquals("部门2", ((TextView) section.findViewById(R.id.reimburse_listview_title)).getText().toString());
        ListView people = (ListView) section.findViewById(R.id.reimburse_listview_LV);
        View person = people.getAdapter().getView(0, null, people);
        assertEquals("小明", ((TextView) person.findViewById(R.id.ItemReimListViewPeople)).getText().toString());
    }

    @Test
    public void imprestBidTypeAsksForTheBidName() {
        // Adds the label so fromOfficeTab can find 备用金; the after-each hook removes it again.
        Bimp.tempstr.add("备用金");
        Intent intent = fromOfficeTab("备用金");
        ImprestActivity form = Robolectric.buildActivity(ImprestActivity.class, intent).setup().get();
        form.findViewById(R.id.imprest_title).performClick();
        // Choosing the bid-deposit type hides one block, shows the recipient block and relabels
        // the name field to ask for the bid name.
        pick("投标保金");
        assertEquals(View.GONE, form.findViewById(R.id.activity_imprest_relative).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.activity_imprest_recipients_relative).getVisibility());
        assertEquals("投标名称：", text(form, R.id.activity_imprest_names));

        ((EditText) form.findViewById(R.id.activity_imprest_edit)).setText("3");
        form.findViewById(R.id.activity_imprest_recipients_relative).performClick();
        pick("示例单位3");
        assertEquals("示例单位3", text(form, R.id.activity_imprest_edit));
    }

    @Test
    public void paymentProjectTypeShowsTheContractFields() {
        Bimp.tempstr.add("付款");
        Intent intent = fromOfficeTab("付款");
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentActivity form = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The contract block is fetched once and checked after each type choice: 工程款项 shows it and
        // 其他款项 hides it again.
        View contract = form.findViewById(R.id.payment_contract_linear);
        form.findViewById(R.id.payment_title).performClick();
        pick("工程款项");
        assertEquals("工程款项", text(form, R.id.payment_text));
        assertEquals(View.VISIBLE, contract.getVisibility());
        form.findViewById(R.id.payment_title).performClick();
        pick("其他款项");
        assertEquals(View.GONE, contract.getVisibility());

        GridView approvers = (GridView) form.findViewById(R.id.payment_approver_gridview);
        // The first approver cell starts ApproverActivity for a result.
        approvers.performItemClick(null, 0, 0);
        assertEquals(ApproverActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void contractTakesItsType() {
        // As with 报销, no label is added here, so the office grid must already list 合同.
        Intent intent = fromOfficeTab("合同");
        assertEquals(ContractActivity.class.getName(), intent.getComponent().getClassName());
        ContractActivity form = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
        form.findViewById(R.id.activity_contract_relative).performClick();
        pick("外包合同");
        assertEquals("外包合同", text(form, R.id.activity_contract_select));
    }

    /** Every row of both tabs opens a screen that starts. */
    @Test
    public void approvalCentreRowsOpenTheirScreens() {
        // Adds the label so fromOfficeTab can locate the approval centre in tempstr.
        Bimp.tempstr.add("审批");
        Intent intent = fromOfficeTab("审批");
        ApproveActivity centre = Robolectric.buildActivity(ApproveActivity.class, intent).setup().get();
        idle();
        AdapterView<?> approvals = (AdapterView<?>) centre.findViewById(R.id.frag_approve_listview);
        // Row i of the pending tab must open the activity formed from pending[i], e.g.
        // EvectionPending gives com.melterex.uwitecyuncom.EvectionPendingApplicationActivity;
        // array order is the tab's row order.
        String[] pending = { "EvectionPending", "Pending", "OvertimePending", "GoOutPending", "PerformancePending",
                "ContractPending", "PaymentPending", "ImprestPending", "ReimbursePending", "OtherPending",
                "ContractManagementPending" };
        opensAll(centre, approvals, pending);

        // Switching tabs swaps fragments; idling lets that transaction run before the list is
        // looked up.
        centre.findViewById(R.id.approve_rb_started).performClick();
        idle();
        ListView started = null;
        // The started tab's list shares the id frag_approve_listview, so it is searched inside
        // MyStartedFragment's own view; if that fragment isn't attached, started stays null.
        for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.melterex.uwitecyuncom.fragment.approve.MyStartedFragment) {
                started = (ListView) f.getView().findViewById(R.id.frag_approve_listview);
            }
        }
        String[] applications = { "Evection", "Leave", "OverTime", "GoOut", "Performance", "Contract", "Payment",
                "Imprest", "Reimburse", "Other", "ContractManagement" };
        opensAll(centre, started, applications);
    }

    private static void opensAll(ApproveActivity centre, AdapterView<?> rows, String[] screens) {
        // Header views take the first adapter positions, so row i is clicked at i plus the header
        // count; the cast requires rows to be a ListView.
        int header = ((ListView) rows).getHeaderViewsCount();
        for (int i = 0; i < screens.length; i++) {
            rows.performItemClick(null, i + header, 0);
            // Each click should start exactly one screen, popped here before the next click.
            Intent next = shadowOf(centre).getNextStartedActivity();
            assertEquals("com.melterex.uwitecyuncom." + screens[i] + "ApplicationActivity",
                    next.getComponent().getClassName());
            try {
                // Class.forName loads the named activity, setup() takes it through create to
                // resume with the recorded intent, and destroy releases it before the next row.
                ActivityController<?> screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                idle();
                screen.destroy();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void contractManagementPendingShowsTheFormAndTakesAVerdict() {
        // Built from an explicit intent whose name extra should appear in the screen's name field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractManagementPendingApplicationActivity.class)
                .putExtra("name", "结算上报");
        ContractManagementPendingApplicationActivity pending =
                Robolectric.buildActivity(ContractManagementPendingApplicationActivity.class, intent).setup().get();
        idle();
        assertEquals("结算上报", text(pending, R.id.activity_contractmanagementsp_name));
        // Child 1 of the clearing-report layout is its second included row, whose js view should
        // read 结算(2).
        assertEquals("结算(2)", ((TextView) ((android.view.ViewGroup) pending.findViewById(
                R.id.include_ClearingReportedFragmentapplication_linear)).getChildAt(1)
                .findViewById(R.id.include_ClearingReportedFragment_js)).getText().toString());
        // The verdict popup's 不同意 choice must be written into the select field.
        pending.findViewById(R.id.activity_contractmanagementsp_relative).performClick();
        pick("不同意");
        assertEquals("不同意", text(pending, R.id.activity_contractmanagementsp_select));
    }

    @Test
    public void pendingPhotosOpenTheViewer() {
        // Built with no intent; position 1 of its photo grid opens the viewer.
        ContractPendingApplicationActivity pending =
                Robolectric.buildActivity(ContractPendingApplicationActivity.class).setup().get();
        GridView photos = (GridView) pending.findViewById(R.id.include_contractapplication_gridview);
        photos.performItemClick(null, 1, 0);
        Intent viewer = shadowOf(pending).getNextStartedActivity();
        AcceptanceActivity acceptance = Robolectric.buildActivity(AcceptanceActivity.class, viewer).setup().get();
        android.support.v4.view.ViewPager pager =
                (android.support.v4.view.ViewPager) acceptance.findViewById(R.id.viewpager);
        // The viewer's pager should hold four pages.
        assertEquals(4, pager.getAdapter().getCount());
    }

    /** The record forms bind their own layouts' views (the slips bound _name and FinalVerdict's _remark). */
    @Test
    public void recordFormsBindTheirOwnViews() throws Exception {
        com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyRewardsRecordFragmentFormFragment rewards =
                (com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyRewardsRecordFragmentFormFragment)
                        recordForm("奖励记录");
        // type_name is read as a field directly; its id must be the type-name view from the
        // rewards layout.
        assertEquals(R.id.fragment_MyRewardsRecordFragment_typename, rewards.type_name.getId());
        android.support.v4.app.Fragment punishment = recordForm("处罚记录");
        // The punishment fragment's remark field is read by reflection with setAccessible;
        // getDeclaredField searches only that fragment's own class, not its superclasses.
        java.lang.reflect.Field remark = punishment.getClass().getDeclaredField("remark");
        remark.setAccessible(true);
        assertEquals(R.id.fragment_PunishmentRecordFragment_remark, ((View) remark.get(punishment)).getId());
    }

    /** The form ContractManagementApplicationActivity shows for the record type name. */
    private static android.support.v4.app.Fragment recordForm(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractManagementApplicationActivity.class)
                .putExtra("name", name);
        ContractManagementApplicationActivity screen =
                Robolectric.buildActivity(ContractManagementApplicationActivity.class, intent).setup().get();
        idle();
        // The form is the fragment sitting in the activity_contractmanagement_fragment container
        // after idling, chosen by the name extra.
        return screen.getSupportFragmentManager().findFragmentById(R.id.activity_contractmanagement_fragment);
    }
}
