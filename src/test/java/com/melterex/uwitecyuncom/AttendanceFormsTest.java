/*
 * Drives four attendance forms under Robolectric, each opened with the intent that fromTab builds.
 * The tests fill fields through the shared AttendanceSteps helpers (confirmPickers, choose, popup,
 * pick) and check the resulting text, toasts and started activities. The @After hook resets the
 * shared step state after every test.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.AttendanceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The attendance tab's overtime, go-out, business-trip and performance forms, filled through their pickers. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceFormsTest {

    @After
    public void clear() {
        // Resets whatever AttendanceSteps holds, so picks from one test cannot carry into the
        // next.
        AttendanceSteps.clear();
    }

    /** 加班: untouched fields are refused; filled through its pickers the form opens the approval centre. */
    @Test
    public void overtimeIsCheckedThenOpensTheApprovalCentre() throws Exception {
        // Opens the form with the intent that fromTab(2) builds; idle then runs the work posted
        // during setup.
        OvertimeActivity form = Robolectric.buildActivity(OvertimeActivity.class, fromTab(2)).setup().get();
        idle();
        form.findViewById(R.id.activity_overtime_collect).performClick();
        // Submitting the untouched form must raise this exact toast.
        assertEquals("表单不能为空", ShadowToast.getTextOfLatestToast());
        confirmPickers(form, R.id.overtime_start_data, R.id.overtime_end_data, R.id.overtime_duration_relative);
        // Confirming both time pickers and the duration picker fills the duration, which must end
        // in the hours unit.
        assertTrue(text(form, R.id.overtime_duration).endsWith("小时"));
        form.findViewById(R.id.overtime_department_title).performClick();
        // Picks entry 0 from the department list that the click opened.
        choose(form, 0);
        ((EditText) form.findViewById(R.id.activity_overtime_edit)).setText("上线");
        form.findViewById(R.id.overtime_photograph).performClick();
        // Taps the camera item of the photo popup; takePhoto then delivers the picture result to
        // the form.
        popup().findViewById(R.id.item_popupwindows_camera).performClick();
        takePhoto(form);
        ((GridView) form.findViewById(R.id.overtime_approver_gridview)).performItemClick(null, 0, 0);
        choose(form, 1);
        form.findViewById(R.id.activity_overtime_collect).performClick();
        // With every field filled, the same button now starts ApproveActivity instead of refusing.
        assertEquals(ApproveActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** 外出: times, duration and department come from the pickers. */
    @Test
    public void goOutFillsThroughItsPickers() throws Exception {
        GoOutActivity form = Robolectric.buildActivity(GoOutActivity.class, fromTab(3)).setup().get();
        idle();
        confirmPickers(form, R.id.goout_start_data, R.id.goout_end_data, R.id.goout_duration_relative);
        // The start time must read as a four-digit year, then month, day, hour and minute.
        assertTrue(text(form, R.id.goout_start_data).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(text(form, R.id.goout_duration).endsWith("小时"));
        form.findViewById(R.id.goout_department_title).performClick();
        choose(form, 3);
        // Entry 3 gives the label 部门3, so the displayed name follows the picked index.
        assertEquals("部门3", text(form, R.id.goout_department_name));
    }

    /** 出差: the tab popup opens the trip pages; the start place comes from the stand-in and PositionSelectActivity. */
    @Test
    public void evectionManagesItsPlacesAndVehicle() throws Exception {
        EvectionActivity form = Robolectric.buildActivity(EvectionActivity.class, fromTab(4)).setup().get();
        idle();
        // Opens the tab popup; its first item starts EvectionManageActivity, which is built next
        // from the recorded intent.
        form.findViewById(R.id.evection_tab).performClick();
        popup().findViewById(R.id.tab_popup_1).performClick();
        EvectionManageActivity manage = Robolectric.buildActivity(EvectionManageActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        idle();
        // 天安门 is the start place shown once setup and idle finish.
        assertEquals("天安门", text(manage, R.id.start_positionName));
        manage.findViewById(R.id.start_select_position).performClick();
        // The select button starts PositionSelectActivity for a result; the request is captured so
        // the result can be fed back by hand.
        ShadowActivity.IntentForResult asked = shadowOf(manage).getNextStartedActivityForResult();
        PositionSelectActivity select = Robolectric.buildActivity(PositionSelectActivity.class, asked.intent).setup().get();
        ((ListView) select.findViewById(R.id.PositionSelect_ListView)).performItemClick(null, 2, 0);
        select.findViewById(R.id.PositionSelect_OK).performClick();
        shadowOf(manage).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The shown start place must equal the name of row 2 in manage's own data list.
        assertEquals(manage.data.get(2).name, text(manage, R.id.start_positionName));

        // Chooses the stop option before tapping the vehicle field; pick then selects 飞机 from the
        // offered choices.
        manage.findViewById(R.id.EManage_RbStop).performClick();
        manage.findViewById(R.id.EManage_TvVehicle).performClick();
        pick("飞机");
        assertEquals("飞机", text(manage, R.id.EManage_TvVehicle));
    }

    /** 绩效: the assessor comes from DepartmentActivity, the period from the time pickers. */
    @Test
    public void performanceFillsThroughItsPickers() throws Exception {
        PerformanceActivity form = Robolectric.buildActivity(PerformanceActivity.class, fromTab(5)).setup().get();
        form.findViewById(R.id.performance_assessment_relative).performClick();
        choose(form, 1);
        // The assessor field takes the label of entry 1.
        assertEquals("部门1", text(form, R.id.performance_assessment));
        confirmPickers(form, R.id.performance_start_data, R.id.performance_end_data);
        // Only the year prefix of the period's end is checked.
        assertTrue(text(form, R.id.performance_end_data).matches("\\d{4}-.*"));
    }
}
