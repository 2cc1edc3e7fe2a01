/*
 * Holds the shared Robolectric helpers for the office tab and tests the 其他 approval forms, the 其他
 * application opened from the statements' approval list, and the pending screen of a 其他 approval.
 * The helpers build a fresh MainActivity, open its office grid and tap entries at their index in
 * the static list Bimp.tempstr. They then build each started intent into a new activity and make
 * choices in the latest popup window that Robolectric's application shadow recorded. Because the
 * grid and the data lists are static in Bimp, clear() must run before each test, and
 * OfficeMiscTest calls it too. The helpers look rows and items up by exact text and fail the test
 * when one is missing.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melterex.uwitecyuncom.fragment.otherapplication.MySealApprovalFragment;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** 其他: the other approvals, the application and the pending screen of one. */
@RunWith(RobolectricTestRunner.class)
public class OfficeOtherTest {

    /**
     * Empties the static lists that hold the grid entries, the detail-row beans, the approvers and
     * the chosen photos, so that each test starts from the default grid.
     */
    @Before
    public void clear() {
        Bimp.tempstr.clear();
        Bimp.mDataBeanLists.clear();
        Bimp.mApproverDataBeans.clear();
        Bimp.tempSelectBitmap.clear();
    }

    /** Opens the office tab of a new main screen (as after a sign-in); returns its grid. */
    static GridView officeGrid() {
        // setup() takes the activity through create, start and resume. Clicking main_office shows
        // the office tab, and idling the main looper runs the posted work that fills the grid
        // before the grid is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_office).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) main.findViewById(R.id.office_gridView);
    }

    /** Taps 更多 in the grid; returns the screen it starts. */
    static MoreInterfaceActivity openMore(GridView grid) {
        // The index of 更多 in tempstr is used as the grid position, so the order of tempstr must
        // match the adapter order; the intent started by the tap is built into the 更多 screen.
        grid.performItemClick(null, Bimp.tempstr.indexOf("更多"), 0);
        return Robolectric.buildActivity(MoreInterfaceActivity.class,
                shadowOf((Activity) grid.getContext()).getNextStartedActivity()).setup().get();
    }

    /** Opens the office tab and taps the grid entry name (added through 更多 first if the grid lacks it). */
    static Intent fromOffice(String name) {
        GridView grid = officeGrid();
        // Only a name missing from tempstr goes through 更多. After back, tempstr holds it, and its
        // new index is the position tapped; with the default grid, 会议 for example is added first
        // and then tapped at its index.
        if (!Bimp.tempstr.contains(name)) {
            MoreInterfaceActivity more = openMore(grid);
            moreRow(more, name).findViewById(R.id.more_add_bt).performClick();
            more.findViewById(R.id.activity_more_back).performClick();
        }
        grid.performItemClick(null, Bimp.tempstr.indexOf(name), 0);
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    /** The row of the 更多 list that shows name. */
    static View moreRow(MoreInterfaceActivity more, String name) {
        // Matches adapter items by equals against name and builds a fresh, unattached row view for
        // the match; the tests click buttons on this row and expect the 更多 screen to react.
        ListView list = (ListView) more.findViewById(R.id.moreInterface);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // A name not in the list fails the test with the name as the message.
        throw new AssertionError(name);
    }

    /** Taps text in the list popup now showing. */
    static void pick(String text) {
        // Takes the most recently shown popup window. It must be showing, its list must contain
        // text, and a tap on that item must close it; if text is absent, fail(text) ends the test.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lhgchk_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                // Passes i both as the position and as the id.
                list.performItemClick(null, i, i);
                assertFalse(popup.isShowing());
                return;
            }
        }
        fail(text);
    }

    /** Confirms the time popup now showing; returns what the field shows then. */
    static void confirmTime() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Taps the popup's confirm view and requires that the popup then be closed.
        popup.getContentView().findViewById(R.id.lhgchk_confirm).performClick();
        assertFalse(popup.isShowing());
    }

    /** Types text into a field of a row and leaves the field. */
    private static void type(View row, int id, String text) {
        EditText field = (EditText) row.findViewById(id);
        field.setText(text);
        // setText alone does not move focus, so the field's focus listener is called directly with
        // hasFocus false; the totals checked in the tests below are only expected after this call.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of a row's views, joined by "|". */
    private static String texts(View row, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            // The first text gets no separator, so texts 3 and 810 give "3|810"; an empty text
            // still adds its separator.
            joined.append(joined.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return joined.toString();
    }

    /**
     * The type popup swaps the forms; each form's pickers, the departments and the time fill their fields; a 申购
     * detail row totals its own quantity and price.
     */
    @Test
    public void otherApprovalFillsItsForms() {
        // 其他 is not on the default grid, so fromOffice adds it through 更多 and returns the intent
        // started by the tap, which must name OtherActivity.
        Intent intent = fromOffice("其他");
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();

        other.findViewById(R.id.sealapproval_filetype_rela).performClick();
        pick("证明");
        assertEquals("证明", text(other, R.id.sealapproval_filetype_text));

        // The department picker is started for a result. Rows 1 and 3 are checked, the selection
        // is confirmed, and the result handed back must show "部门1,部门3", in row order and joined by
        // commas.
        other.findViewById(R.id.activity_other_relative).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(other).getNextStartedActivityForResult();
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, asked.intent).setup().get();
        ListView list = (ListView) departments.findViewById(R.id.activity_department_listview);
        for (int i : new int[] { 1, 3 }) {
            CheckBox box = (CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.department_listview_checkbox);
            box.performClick();
        }
        departments.findViewById(R.id.activity_department_select).performClick();
        shadowOf(other).receiveResult(asked.intent, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        assertEquals("部门1,部门3", text(other, R.id.activity_other_select));

        other.findViewById(R.id.other_title).performClick();
        // Choosing 申购审批 swaps in its form; idling lets the fragment change run before the details
        // list is looked up.
        pick("申购审批");
        shadowOf(Looper.getMainLooper()).idle();
        ListView details = (ListView) other.findViewById(R.id.subscribeapprova_function_addDetailProcess);
        String[][] typed = { { "2", "4999.5" }, { "3", "800" }, { "5", "99" } };
        View[] rows = new View[typed.length];
        // Each tap on the add button appends a row; row i is then built from the adapter, and the
        // quantity and then the price are typed into it and committed by a focus change.
        for (int i = 0; i < typed.length; i++) {
            other.findViewById(R.id.subscribeapprova_addDetailProcess).performClick();
            rows[i] = details.getAdapter().getView(i, null, details);
            type(rows[i], R.id.reimburse_number_edit, typed[i][0]);
            type(rows[i], R.id.reimburse_unitprice_edit, typed[i][1]);
        }
        // Changing row 1's price from 800 to 810 must recompute only that row's total: 3 × 810 is
        // expected as "2430".
        type(rows[1], R.id.reimburse_unitprice_edit, "810");
        assertEquals("2430", ((TextView) rows[1].findViewById(R.id.reimburse_totalprices_text)).getText().toString());
        // deleting the first detail row moves the next one's values up
        ((EditText) rows[1].findViewById(R.id.reimburse_project_edit)).setText("打印机");
        rows[0].findViewById(R.id.reimburse_Reimbursement_delete).performClick();
        assertEquals("打印机|3|810|2430", texts(details.getAdapter().getView(0, null, details), R.id.reimburse_project_edit,
                R.id.reimburse_number_edit, R.id.reimburse_unitprice_edit, R.id.reimburse_totalprices_text));

        other.findViewById(R.id.other_title).performClick();
        pick("物品领用");
        shadowOf(Looper.getMainLooper()).idle();
        ListView articles = (ListView) other.findViewById(R.id.articlesregistration_function_addDetailProcess);
        // Two article rows get 物品0 with 5 and 物品1 with 6, and the rows array from 申购 is reused to
        // hold them; after row 0 is deleted, position 0 must show "物品1|6".
        for (int i = 0; i < 2; i++) {
            other.findViewById(R.id.articlesregistration_addDetailProcess).performClick();
            View row = articles.getAdapter().getView(i, null, articles);
            ((EditText) row.findViewById(R.id.articlesregistration_tradename_edit)).setText("物品" + i);
            ((EditText) row.findViewById(R.id.articlesregistration_number_edit)).setText("" + (i + 5));
            rows[i] = row;
        }
        rows[0].findViewById(R.id.articlesregistration_articlesregistrationment_delete).performClick();
        assertEquals("物品1|6", texts(articles.getAdapter().getView(0, null, articles),
                R.id.articlesregistration_tradename_edit, R.id.articlesregistration_number_edit));

        // 订货审批: a cleared price or an unreadable quantity leaves the row without a total; shown again, the form has one row
        other.findViewById(R.id.other_title).performClick();
        pick("订货审批");
        shadowOf(Looper.getMainLooper()).idle();
        ListView orders = (ListView) other.findViewById(R.id.orderapproval_function_addDetailProcess);
        // The 订货审批 form already has a row at position 0 before any add.
        View order = orders.getAdapter().getView(0, null, orders);
        type(order, R.id.reimburse_number_edit, "4");
        type(order, R.id.reimburse_unitprice_edit, "2.5");
        // 4 × 2.5 is expected as "10.0", a total written with one decimal place.
        assertEquals("10.0", texts(order, R.id.reimburse_totalprices_text));
        type(order, R.id.reimburse_unitprice_edit, "");
        ReimburseDataBean stored = other.mOrderApprovalFragment.mListadapter.get(0);
        // After the price is cleared, the shown total, the bean's unit price and the bean's total
        // must all be empty strings, which together give "||"; a null would print as "null" and
        // fail.
        assertEquals("||", texts(order, R.id.reimburse_totalprices_text) + "|" + stored.getUnitprice() + "|" + stored.getTotalprices());
        type(order, R.id.reimburse_unitprice_edit, "2");
        // A quantity of "." can't be read as a number, so even with price 2 the total must stay
        // empty.
        type(order, R.id.reimburse_number_edit, ".");
        assertEquals("", texts(order, R.id.reimburse_totalprices_text));
        // A second row is added before switching away to 招聘审批 and back, and the adapter must then
        // hold 1 row, so the added row is not kept across the switch.
        other.findViewById(R.id.orderapproval_addDetailProcess).performClick();
        other.findViewById(R.id.other_title).performClick();
        pick("招聘审批");
        other.findViewById(R.id.other_title).performClick();
        pick("订货审批");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, other.mOrderApprovalFragment.mListadapter.size());

        other.findViewById(R.id.other_title).performClick();
        pick("招聘审批");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("招聘审批", text(other, R.id.other_text));
        other.findViewById(R.id.recruitmentapproval_studyrequirement_rela).performClick();
        pick("本科");
        assertEquals("本科", text(other, R.id.recruitmentapproval_studyrequirement_text));

        other.findViewById(R.id.other_title).performClick();
        pick("用车申请");
        shadowOf(Looper.getMainLooper()).idle();
        // With 用车申请 the shared time row is hidden; the form's own end-time picker must yield a
        // value in the same year-month-day hour:minute shape.
        assertEquals(View.GONE, other.findViewById(R.id.other_time_relative).getVisibility());
        other.findViewById(R.id.arrangevehicle_endtime_relative).performClick();
        confirmTime();
        assertTrue(text(other, R.id.arrangevehicle_endtime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** From the statements' approval list: the type passed (with its trailing tab) picks the form shown. */
    @Test
    public void otherApplicationShowsThePassedType() {
        // Tapping item 0 of the list started with this Type must start OtherApplicationActivity,
        // whose fragment container must hold MySealApprovalFragment and show 研发部 as the
        // department.
        MiddlePageActivity middle = Robolectric.buildActivity(MiddlePageActivity.class,
                new Intent().putExtra("Type", "印章审批\t")).setup().get();
        ((ListView) middle.findViewById(R.id.MiddlePageListView)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(middle).getNextStartedActivity();
        ActivityController<OtherApplicationActivity> c = Robolectric.buildActivity(OtherApplicationActivity.class, intent).setup();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.activity_otherapplication_fragment)
                instanceof MySealApprovalFragment);
        assertEquals("研发部", text(c.get(), R.id.fragment_sealapprovalapplication_department));
    }

    /** 审批 → 我的审批 → 其他审批: the state popup records 不同意, 提交 answers. */
    @Test
    public void pendingOtherApplicationTakesADecision() {
        // 审批 is added through 更多 first. Its list position is the header count plus 9, which skips
        // any header views to reach the tenth data row; that row must open
        // OtherPendingApplicationActivity.
        ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, fromOffice("审批")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) approve.findViewById(R.id.frag_approve_listview);
        rows.performItemClick(null, rows.getHeaderViewsCount() + 9, 0);
        Intent intent = shadowOf(approve).getNextStartedActivity();
        OtherPendingApplicationActivity pending = Robolectric.buildActivity(OtherPendingApplicationActivity.class, intent).setup().get();
        // The department field must be filled when the pending screen opens.
        assertTrue(text(pending, R.id.fragment_departmentcooperation_department).length() > 0);
        pending.findViewById(R.id.activity_otherpendingapplication_relative).performClick();
        pick("不同意");
        assertEquals("不同意", text(pending, R.id.activity_otherpendingapplication_state));
        pending.findViewById(R.id.activity_otherpendingapplication_collect).performClick();
        assertEquals("提交", ShadowToast.getTextOfLatestToast());
    }
}
