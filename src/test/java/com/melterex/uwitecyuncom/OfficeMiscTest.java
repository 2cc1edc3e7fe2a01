/*
 * Drives the office tab's 公文, 会议, 问题处理 and 独立项目 screens and the 更多 editor under Robolectric. Each
 * screen is built from the intent that a tap on the office grid starts, through
 * OfficeOtherTest.fromOffice, and is then tapped the way a user would. The grid entries sit in the
 * static list Bimp.tempstr and the photos in the static lists Bimp.tempSelectBitmap and
 * Bimp.billtempSelectBitmap, so the @Before step empties them all; otherwise a test would see
 * entries and photos left by an earlier one. Popup choices go through OfficeOtherTest.pick and
 * photos through AttendanceSteps.takePhoto. The network is turned off just before each submit so
 * that the offline toast can be checked.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.OfficeOtherTest.confirmTime;
import static com.melterex.uwitecyuncom.AttendanceSteps.takePhoto;
import static com.melterex.uwitecyuncom.OfficeOtherTest.fromOffice;
import static com.melterex.uwitecyuncom.OfficeOtherTest.officeGrid;
import static com.melterex.uwitecyuncom.OfficeOtherTest.openMore;
import static com.melterex.uwitecyuncom.OfficeOtherTest.moreRow;
import static com.melterex.uwitecyuncom.OfficeOtherTest.pick;
import static com.melterex.uwitecyuncom.OfficeOtherTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.util.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 公文, 会议, 问题处理, 独立项目 and 更多 of the office tab. */
@RunWith(RobolectricTestRunner.class)
public class OfficeMiscTest {

    /**
     * Reuses OfficeOtherTest's reset of tempstr, the data bean lists and tempSelectBitmap, then
     * also empties billtempSelectBitmap, which in this file only the 问题处理 test fills.
     */
    @Before
    public void clear() {
        new OfficeOtherTest().clear();
        Bimp.billtempSelectBitmap.clear();
    }

    /**
     * With the active network info set to null the connectivity manager reports no connection, so
     * a following submit is expected to show the offline toast instead of sending.
     */
    private static void offline(Activity a) {
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Reads the button text of the 更多 row that shows name; the tests expect 删除 for entries on the
     * grid and 添加 for entries not on it.
     */
    private static String label(MoreInterfaceActivity more, String name) {
        return ((TextView) moreRow(more, name).findViewById(R.id.more_add_bt)).getText().toString();
    }

    /**
     * 更多: adds 其他 and removes 合同; back on the tab the grid holds what was chosen; reopened, 更多 offers
     * 删除 for what the grid holds, and removing 其他 takes it off. Signing in again keeps the grid as left.
     */
    @Test
    public void moreEditsTheOfficeGrid() {
        // Three fresh main screens in a row, each like a new sign-in, must all show four entries,
        // so building the grid must not append entries each time.
        for (int signIn = 0; signIn < 3; signIn++) {
            assertEquals(4, officeGrid().getAdapter().getCount());
        }
        GridView grid = officeGrid();
        // The default grid order ends with 更多.
        assertEquals(Arrays.asList("公文", "报销", "合同", "更多"), Bimp.tempstr);
        MoreInterfaceActivity more = openMore(grid);
        assertEquals("删除", label(more, "合同"));
        // One visit adds 其他 and removes 合同; after back, 其他 is expected at the front while 更多 stays
        // last, so the count is still 4.
        moreRow(more, "其他").findViewById(R.id.more_add_bt).performClick();
        moreRow(more, "合同").findViewById(R.id.more_add_bt).performClick();
        more.findViewById(R.id.activity_more_back).performClick();

        assertEquals(Arrays.asList("其他", "公文", "报销", "更多"), Bimp.tempstr);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 0 now holds 其他, so this tap must start OtherActivity.
        grid.performItemClick(null, 0, 0);
        assertEquals(OtherActivity.class.getName(),
                shadowOf((Activity) grid.getContext()).getNextStartedActivity().getComponent().getClassName());

        // On reopening, the labels follow tempstr: 其他 and 报销 are on the grid and show 删除, while
        // the removed 合同 shows 添加.
        more = openMore(grid);
        assertEquals("删除", label(more, "其他"));
        assertEquals("删除", label(more, "报销"));
        assertEquals("添加", label(more, "合同"));
        moreRow(more, "其他").findViewById(R.id.more_add_bt).performClick();
        more.findViewById(R.id.activity_more_back).performClick();
        assertEquals(Arrays.asList("公文", "报销", "更多"), Bimp.tempstr);
        // The same grid shrinks to 3 after the removal, and a new main screen also shows 3,
        // because the edit lives in the static list rather than in the activity.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, officeGrid().getAdapter().getCount());
    }

    /** 公文: the kind shows its section, the pickers fill it, a photo joins the grid, submit checks the network. */
    @Test
    public void officialMailFillsItsKinds() {
        // 公文 is on the default grid, so fromOffice taps it directly; idling the main looper lets
        // work posted by the new screen run before any click.
        AdministrationActivity mail = Robolectric.buildActivity(AdministrationActivity.class, fromOffice("公文")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mail.findViewById(R.id.administration_title).performClick();
        // Choosing 快递收发 shows the express section, hides the administrative one and changes the
        // label to the express number prompt.
        pick("快递收发");
        assertEquals(View.VISIBLE, mail.findViewById(R.id.administration_kuaidi_rela).getVisibility());
        assertEquals(View.GONE, mail.findViewById(R.id.administration_xingzheng_rela).getVisibility());
        assertEquals("快递单号:", text(mail, R.id.administration_tv2));
        mail.findViewById(R.id.administration_kuaidi_rela).performClick();
        pick("快递公司2");
        assertEquals("快递公司2", text(mail, R.id.administration_kuaidi_text));

        ((EditText) mail.findViewById(R.id.activity_administration_select)).setText("3");
        mail.findViewById(R.id.administration_select_iv).performClick();
        pick("示例公司3");
        assertEquals("示例公司3", text(mail, R.id.activity_administration_select));

        // The photo button opens a popup window whose camera item must be tapped before takePhoto;
        // afterwards tempSelectBitmap must hold exactly one entry.
        mail.findViewById(R.id.administration_photograph).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        takePhoto(mail);
        assertEquals(1, Bimp.tempSelectBitmap.size());

        offline(mail);
        mail.findViewById(R.id.activity_administration_collect).performClick();
        assertEquals("网络未连接,请连接网络", ShadowToast.getTextOfLatestToast());
    }

    /** 会议: project, time and participants are picked into the form. */
    @Test
    public void meetingFillsItsForm() {
        // 会议 is not on the default grid, so fromOffice first adds it through 更多 and then taps it.
        ConferenceActivity meeting = Robolectric.buildActivity(ConferenceActivity.class, fromOffice("会议")).setup().get();
        ((EditText) meeting.findViewById(R.id.activity_conference_select)).setText("1");
        meeting.findViewById(R.id.activity_conference_relative).performClick();
        pick("示例公司1");
        assertEquals("示例公司1", text(meeting, R.id.activity_conference_select));
        meeting.findViewById(R.id.conference_time_relative).performClick();
        confirmTime();
        // The confirmed time must have the shape of a four-digit year, then a two-digit month and
        // day, a space, and a two-digit hour and minute.
        assertTrue(text(meeting, R.id.conference_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        meeting.findViewById(R.id.conference_participationpeople_rela).performClick();
        // The participants row starts ApproverActivity for a result. The test builds that screen
        // from the same intent, clicks flat position 1 of its list and confirms. Its result code
        // and intent are then handed back through receiveResult, and the field must then show
        // moni.
        ShadowActivity.IntentForResult asked = shadowOf(meeting).getNextStartedActivityForResult();
        ApproverActivity picker = Robolectric.buildActivity(ApproverActivity.class, asked.intent).setup().get();
        ((ExpandableListView) picker.findViewById(R.id.activity_approver_elist)).performItemClick(null, 1, 0);
        picker.findViewById(R.id.activity_approver_select).performClick();
        shadowOf(meeting).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("moni", text(meeting, R.id.conference_participationpeople_text));

        offline(meeting);
        meeting.findViewById(R.id.activity_conference_collect).performClick();
        assertEquals("网络未连接,请连接网络", ShadowToast.getTextOfLatestToast());
    }

    /** 问题处理: the content photo and the result photo go to their own lists. */
    @Test
    public void problemSolvingKeepsTwoPhotoLists() {
        // 问题处理 is added through 更多 before it is opened, since it is not a default entry.
        ProblemSolvingActivity problem = Robolectric.buildActivity(ProblemSolvingActivity.class, fromOffice("问题处理")).setup().get();
        problem.findViewById(R.id.problemsolving_content_photograph).performClick();
        takePhoto(problem);
        problem.findViewById(R.id.problemsolving_result_photograph).performClick();
        takePhoto(problem);
        problem.findViewById(R.id.problemsolving_result_photograph).performClick();
        takePhoto(problem);
        // The content grid shows 1 item while billtempSelectBitmap holds the 2 result photos, so
        // result photos must not land in the content list.
        assertEquals(1, ((GridView) problem.findViewById(R.id.problemsolving_content_noScrollgridview)).getAdapter().getCount());
        assertEquals(2, Bimp.billtempSelectBitmap.size());
        ((GridView) problem.findViewById(R.id.problemsolving_result_noScrollgridview)).performItemClick(null, 1, 1);
        assertEquals("11", shadowOf(problem).getNextStartedActivity().getStringExtra("position"));
    }

    /** 独立项目: category and project are picked, a photo joins the grid. */
    @Test
    public void independentProjectFillsItsForm() {
        // 独立项目 also goes through 更多 first, because it is missing from the default grid.
        IndependentProjectActivity project = Robolectric.buildActivity(IndependentProjectActivity.class,
                fromOffice("独立项目")).setup().get();
        project.findViewById(R.id.independentproject_title).performClick();
        pick("在建项目");
        assertEquals("在建项目", text(project, R.id.independentproject_text));
        project.findViewById(R.id.independentproject_select_iv).performClick();
        pick("示例科技4");
        assertEquals("示例科技4", text(project, R.id.activity_independentproject_select));
        // After a project is picked, the select row is expected to be hidden.
        assertEquals(View.GONE, project.findViewById(R.id.independentproject_select).getVisibility());
        project.findViewById(R.id.independentproject_photograph).performClick();
        takePhoto(project);
        assertEquals(1, Bimp.tempSelectBitmap.size());
    }
}
