package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.util.Bimp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Steps the Attendance*Test classes share: the tab, its popups, pickers and camera. */
class AttendanceSteps {

    interface Check {
        boolean ok() throws Exception;
    }

    static void clear() {
        Bimp.tempSelectBitmap.clear();
        Bimp.mApproverDataBeans.clear();
        Bimp.mDataBeanLists.clear();
        Bimp.tempstr.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits at most 10 s (for the backend stand-in's reply) until done holds. */
    static void await(Check done) throws Exception {
        for (int i = 0; i < 500 && !done.ok(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.ok());
    }

    /** Opens the attendance tab and taps the grid entry at position; returns the screen it starts. */
    static Intent fromTab(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_attendance).performClick();
        idle();
        ((GridView) main.findViewById(R.id.attendance_gridView)).performItemClick(null, position, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the camera the screen asked for with a small picture. */
    static void takePhoto(Activity a) {
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    /** Taps text in the list popup shown last. */
    static void pick(String text) {
        ListView list = (ListView) popup().findViewById(R.id.lhgchk_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Confirms the time or duration picker each of these views opens. */
    static void confirmPickers(Activity form, int... ids) {
        for (int id : ids) {
            form.findViewById(id).performClick();
            popup().findViewById(R.id.lhgchk_confirm).performClick();
        }
    }

    /** Answers the picker (ApproverActivity or DepartmentActivity) the form started for a result: row ticked, 确定. */
    static void choose(Activity form, int row) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                .asSubclass(Activity.class), asked.intent).setup().get();
        if (picker instanceof ApproverActivity) {
            ((ExpandableListView) picker.findViewById(R.id.activity_approver_elist)).performItemClick(null, row, 0);
            picker.findViewById(R.id.activity_approver_select).performClick();
        } else {
            ListView list = (ListView) picker.findViewById(R.id.activity_department_listview);
            list.getAdapter().getView(row, null, list).findViewById(R.id.department_listview_checkbox).performClick();
            picker.findViewById(R.id.activity_department_select).performClick();
        }
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens 请假 with intent (from the tab or a chat) and fills it through its pickers, with reason as its reason. */
    static LeaveActivity filledLeave(Intent intent, String reason) throws Exception {
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class, intent).setup().get();
        idle();
        leave.findViewById(R.id.leave_title).performClick();
        pick("病假");
        confirmPickers(leave, R.id.leave_start_data, R.id.leave_end_data, R.id.leave_duration_relative);
        leave.findViewById(R.id.leave_department_title).performClick();
        choose(leave, 2);
        assertEquals("部门2", text(leave, R.id.leave_department_name));
        ((EditText) leave.findViewById(R.id.activity_leave_edit)).setText(reason);
        leave.findViewById(R.id.leave_photograph).performClick();
        popup().findViewById(R.id.item_popupwindows_camera).performClick();
        takePhoto(leave);
        ((GridView) leave.findViewById(R.id.leave_approver_gridview)).performItemClick(null, 0, 0);
        choose(leave, 1);
        return leave;
    }

}
