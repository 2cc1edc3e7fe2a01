/*
 * Robolectric tests of the work forms that open from the work tab's grid. steps.open picks a form
 * by its grid label, and the statically imported WorkTabSteps helpers then drive the popups and
 * read the views. A test taps a field, calls pick with the entry text, and checks that labels,
 * fragments or rows changed before calling submit with the form's collect button. Fragments shown
 * in a form's container are reached through shown, and list rows through row, starting from either
 * the window's decor view or a fragment's view.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.WorkTabSteps.confirmTime;
import static com.melterex.uwitecyuncom.WorkTabSteps.offered;
import static com.melterex.uwitecyuncom.WorkTabSteps.pick;
import static com.melterex.uwitecyuncom.WorkTabSteps.row;
import static com.melterex.uwitecyuncom.WorkTabSteps.shown;
import static com.melterex.uwitecyuncom.WorkTabSteps.submit;
import static com.melterex.uwitecyuncom.WorkTabSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melterex.uwitecyuncom.fragment.concealedworks.GroundAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.PipeAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagement.ClearingReportedFragment;
import com.melterex.uwitecyuncom.fragment.maintenancemanage.MaintenanceGeneralFragment;
import com.melterex.uwitecyuncom.fragment.maintenancemanage.ReplanteReportedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The other work forms, each opened from the work tab's grid and filled through its pickers. */
@RunWith(RobolectricTestRunner.class)
public class WorkFormsTest {
    private final WorkTabSteps steps = new WorkTabSteps();

    @After
    public void close() {
        steps.close();
    }

    /** 进度管理: type, start date and a row's progress come from their popups. */
    @Test
    public void scheduleRowProgress() {
        ScheduleManagementActivity form = steps.open("进度管理", ScheduleManagementActivity.class);
        // Tapping the title opens the type popup that pick then chooses from.
        form.findViewById(R.id.schedulemanagement_title).performClick();
        pick("工程进度周报");
        assertEquals("工程进度周报", text(form, R.id.schedulemanagement_text));
        form.findViewById(R.id.schedulemanagement_datecommence_relative).performClick();
        confirmTime();
        // Only checks that a date was written, through its leading "20".
        assertTrue(text(form, R.id.schedulemanagement_date_commence).startsWith("20"));
        // The progress rows belong to the activity's own layout, so row starts from the window's
        // decor view here. In the later tests it starts from a fragment's view.
        View decor = form.getWindow().getDecorView();
        row(decor, R.id.schedulemanagement_function_addDetailProcess, 0)
                .findViewById(R.id.schedulemanagement_listview_title).performClick();
        pick("滞后");
        assertEquals("滞后", text(row(decor, R.id.schedulemanagement_function_addDetailProcess, 0), R.id.schedulemanagement_listview_text));
        submit(form, R.id.activity_schedulemanagement_collect, 5);
    }

    /** 隐蔽工程: the acceptance type swaps the table, and the typed text narrows the company popup. */
    @Test
    public void concealedWorksPipeTable() {
        ConcealedWorksActivity form = steps.open("隐蔽工程", ConcealedWorksActivity.class);
        // Before any type is picked, the container shows GroundAcceptanceFragment.
        assertTrue(shown(form, R.id.concealedworks_fragment) instanceof GroundAcceptanceFragment);
        form.findViewById(R.id.concealedworks_title).performClick();
        pick("埋管验收");
        Fragment pipe = shown(form, R.id.concealedworks_fragment);
        assertTrue(pipe instanceof PipeAcceptanceFragment);
        assertNotNull(pipe.getView().findViewById(R.id.pipeacceptance_elevation_sctual));

        ((EditText) form.findViewById(R.id.activity_concealedworks_select)).setText("3");
        form.findViewById(R.id.activity_concealedworks_relative).performClick();
        assertEquals(1, offered());
        pick("示例公司3");
        assertEquals("示例公司3", text(form, R.id.activity_concealedworks_select));
        // After a company is picked, the concealedworks_select view is GONE.
        assertEquals(View.GONE, form.findViewById(R.id.concealedworks_select).getVisibility());
        submit(form, R.id.activity_concealedworks_collect, 5);
    }

    /** 维保管理: a replanting row takes its seedling kind; back on the repair form its labels follow the type. */
    @Test
    public void maintenanceReplantAndRepair() {
        MaintenanceManageActivity form = steps.open("维保管理", MaintenanceManageActivity.class);
        form.findViewById(R.id.maintenancemanage_title).performClick();
        pick("补植上报");
        ReplanteReportedFragment replant = (ReplanteReportedFragment) shown(form, R.id.maintenancemanage_fragment);
        row(replant.getView(), R.id.replantereported_function_addDetailProcess, 0)
                .findViewById(R.id.replantereported_listview_title).performClick();
        pick("灌木");
        // The picked seedling kind is stored as the number field of the first row bean.
        assertEquals("灌木", replant.mList.get(0).getNumber());

        form.findViewById(R.id.maintenancemanage_title).performClick();
        // Switching the type again replaces the replant fragment with MaintenanceGeneralFragment,
        // whose labels are set for 维修验收.
        pick("维修验收");
        MaintenanceGeneralFragment general = (MaintenanceGeneralFragment) shown(form, R.id.maintenancemanage_fragment);
        assertEquals("维修内容：", text(general.getView(), R.id.maintenancegeneral_discovering_problem_text));
        assertEquals("验收拍照：", text(general.getView(), R.id.maintenancegeneral_projectupload));
        // For this type the maintenancegeneral_linear section is hidden.
        assertEquals(View.GONE, general.getView().findViewById(R.id.maintenancegeneral_linear).getVisibility());
        submit(form, R.id.activity_maintenancemanage_collect, 5);
    }

    /** 承包管理: 结算上报 takes its contract type and a second settlement row; the contract number comes from its popup. */
    @Test
    public void contractClearingReport() {
        ContractManagementActivity form = steps.open("承包管理", ContractManagementActivity.class);
        form.findViewById(R.id.contractmanagement_title).performClick();
        pick("结算上报");
        ClearingReportedFragment report = (ClearingReportedFragment) shown(form, R.id.contractmanagement_fragment);
        report.getView().findViewById(R.id.ClearingReported_title).performClick();
        pick("包工");
        assertEquals("包工", report.type_name.getText().toString());
        // The add button appends a second settlement row. Rows are numbered from 1, so the new row
        // is labelled "结算(2)".
        report.getView().findViewById(R.id.ClearingReported_addDetailProcess).performClick();
        ListView rows = (ListView) report.getView().findViewById(R.id.ClearingReported_function_addDetailProcess);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("结算(2)", text(row(report.getView(), R.id.ClearingReported_function_addDetailProcess, 1),
                R.id.fragment_ClearingReported_listview_funddetails));

        form.findViewById(R.id.contractmanagement_relative_contractno).performClick();
        pick("示例公司2");
        assertEquals("示例公司2", text(form, R.id.contractmanagement_select_contractno));
        submit(form, R.id.activity_contractmanagement_collect, 5);
    }

    /** 督控检查: 处罚 relabels the form, and the inspection item comes from its popup. */
    @Test
    public void superintendPunishment() {
        SuperintendExamineActivity form = steps.open("督控检查", SuperintendExamineActivity.class);
        form.findViewById(R.id.superintendexamine_title).performClick();
        pick("处罚");
        // Picking 处罚 changes both field labels to their punishment wording.
        assertEquals("处罚事项：", text(form, R.id.superintendexamine_rewarditems_text));
        assertEquals("责任人：", text(form, R.id.superintendexamine_rewardedpeople_text));
        form.findViewById(R.id.superintendexamine_qualityinspection_title).performClick();
        pick("安全生产");
        assertEquals("安全生产", text(form, R.id.superintendexamine_qualityinspection_text));
        submit(form, R.id.activity_superintendexamine_collect, 5);
    }

    /** 标准库: a row opens its standard page, which lists two items and two more when its footer is tapped. */
    @Test
    public void standardLibraryPage() {
        StandardLibraryActivity library = steps.open("标准库", StandardLibraryActivity.class);
        // This row starts the standard page with "培训教材" as its Title extra.
        library.findViewById(R.id.StandardLibraryRl3).performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals("培训教材", intent.getStringExtra("Title"));
        PersonStandardActivity page = steps.start(PersonStandardActivity.class, intent);
        assertEquals("培训教材", text(page, R.id.PersonStandardTitle));
        ListView list = (ListView) page.findViewById(R.id.PersonStandardListView);
        int shown = list.getAdapter().getCount();
        // The last adapter position is the load-more footer, so clicking it asks for more items.
        list.getAdapter().getView(shown - 1, null, list).performClick(); // the load-more footer
        // Runs main looper tasks due within the next two seconds, so the delayed load has finished
        // before the count is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(shown + 2, list.getAdapter().getCount());
    }
}
