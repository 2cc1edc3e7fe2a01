/*
 * Exercises the cloud mail flow (account entry, inbox, deletion, reading, account page, settings,
 * composing) and the cloud meeting flow (list refresh, member picking, exit). Each step builds the
 * next activity from the intent the previous one recorded. The @After hook empties
 * InboxActivity.mData and the shared step state, because both outlive a single test.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.AttendanceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.melterex.uwitecyuncom.util.Bimp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The attendance tab's cloud mail and cloud meetings. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceMailMeetingTest {

    @After
    public void clear() {
        // mData is static, so mails deleted or loaded here would otherwise be seen by the next
        // test.
        InboxActivity.mData.clear();
        AttendanceSteps.clear();
    }

    /** 云邮: an account opens the inbox (the letter rule: StubsLibrariesTest); a mail is deleted by long press, read, and a new one addressed by picker. */
    @Test
    public void cloudMailFromInboxToSending() throws Exception {
        CloudMailActivity create = Robolectric.buildActivity(CloudMailActivity.class, fromTab(6)).setup().get();
        ((EditText) create.findViewById(R.id.CloudMailAccount)).setText("zhang");
        create.findViewById(R.id.CloudMailCreate).performClick();
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        ListView groups = (ListView) inbox.findViewById(R.id.InboxListView);
        // The inbox list shows three groups.
        assertEquals(3, groups.getAdapter().getCount());
        // Each group row holds its own mail list; calling getView builds row 0 so that list can be
        // reached.
        ListView mails = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.office_listview_LV);
        // Calls the long-press listener directly with row 0; the popup's first item then deletes
        // that mail.
        mails.getOnItemLongClickListener().onItemLongClick(mails, null, 0, 0);
        popup().findViewById(R.id.tab_popup_1).performClick();
        // One mail must remain in group 0, checked in the static data behind the list.
        assertEquals(1, InboxActivity.mData.get(0).getData().size());

        // Row 0 is built again because the earlier view was made before the deletion.
        mails = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.office_listview_LV);
        mails.performItemClick(null, 0, 0);
        MailDetailsActivity details = Robolectric.buildActivity(MailDetailsActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup().get();
        // The mail now at row 0 has this title.
        assertEquals("万域之王", text(details, R.id.MailDetailsTitle));

        inbox.findViewById(R.id.InboxMyEmail).performClick();
        MyEmailActivity mine = Robolectric.buildActivity(MyEmailActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        // The account page shows the typed name with the mail domain appended.
        assertEquals("zhang@mail.example", text(mine, R.id.MyEmailAccount));
        mine.findViewById(R.id.MyEmailRl1).performClick();
        // Opening and destroying another InboxActivity must leave mData with its three groups.
        Robolectric.buildActivity(InboxActivity.class, shadowOf(mine).getNextStartedActivity()).setup().destroy();
        assertEquals(3, InboxActivity.mData.size());
        mine.findViewById(R.id.MyEmailSetting).performClick();
        EmailSettingActivity setting = Robolectric.buildActivity(EmailSettingActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.EmailSettingCb1).performClick();
        // Ticking the first checkbox turns mail reminders on, as the toast confirms.
        assertEquals("邮件提醒:开", ShadowToast.getTextOfLatestToast());

        inbox.findViewById(R.id.visitong_action1).performClick();
        SendMailActivity send = Robolectric.buildActivity(SendMailActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        assertEquals("zhang@mail.example", text(send, R.id.SendMailAccount));
        send.findViewById(R.id.SendMailSenderEt).requestFocus();
        // With the sender field focused, tapping the hint layout reveals the add-people row.
        send.findViewById(R.id.SendMailHintLayout).performClick();
        assertEquals(View.VISIBLE, send.findViewById(R.id.SendMailAddPeopleLayout).getVisibility());
        send.findViewById(R.id.SendMailAddPeople).performClick();
        choose(send, 1);
        // Picking entry 1 appends its name and a trailing comma to the recipients field.
        assertEquals("moni,", text(send, R.id.SendMailPeopleEt));
    }

    /** 云会议: the list refreshes; members are picked for a call; leaving keeps the office grid (Bimp.tempstr). */
    @Test
    public void cloudMeetingPicksMembersAndKeepsTheOfficeGrid() throws Exception {
        ActivityController<CloudmeetingActivity> list = Robolectric.buildActivity(CloudmeetingActivity.class, fromTab(7)).setup();
        // Seeds the office grid with one entry, so the end of the test can check that it survives.
        Bimp.tempstr.add("公文");
        ListView meetings = (ListView) list.get().findViewById(R.id.activity_cloudmeeting_listview);
        list.get().onRefresh();
        // Advances the main looper two seconds so the delayed refresh finishes before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Header and footer views are subtracted so that only meeting rows are counted.
        assertEquals(3, meetings.getCount() - meetings.getHeaderViewsCount() - meetings.getFooterViewsCount());

        list.get().findViewById(R.id.cloudmeeting_select_iv).performClick();
        ActivityController<callmeetingActivity> call = Robolectric.buildActivity(callmeetingActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        assertTrue(text(call.get(), R.id.callmeeting_Loginid).startsWith("主持人:"));
        // The call button starts disabled while no member is picked.
        assertTrue(!call.get().findViewById(R.id.callmeeting_button).isEnabled());
        GridView members = (GridView) call.get().findViewById(R.id.callmeeting_approver_gridview);
        members.performItemClick(null, 0, 0);
        ApproverActivity picker = Robolectric.buildActivity(ApproverActivity.class,
                shadowOf(call.get()).getNextStartedActivity()).setup().get();
        ((ExpandableListView) picker.findViewById(R.id.activity_approver_elist)).performItemClick(null, 1, 0);
        picker.findViewById(R.id.activity_approver_select).performClick();
        // Runs the lifecycle that a screen goes through when the user returns to it, so the form
        // takes up the selection on resume.
        call.pause().stop().restart().start().resume();
        assertTrue(call.get().findViewById(R.id.callmeeting_button).isEnabled());
        // There are two cells after one pick; tapping cell 0 again must disable the button.
        assertEquals(2, members.getAdapter().getCount());
        members.performItemClick(null, 0, 0);
        assertFalse(call.get().findViewById(R.id.callmeeting_button).isEnabled());

        call.get().onBackPressed();
        list.get().onBackPressed();
        // Backing out of both screens must empty the shared approver map but leave the office grid
        // names as seeded.
        assertTrue(Bimp.mApproverDataBeans.isEmpty());
        assertEquals("[公文]", Bimp.tempstr.toString());
    }
}
