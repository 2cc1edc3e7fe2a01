/*
 * Exercises the communicate tab of the main screen under Robolectric. A before-each hook builds
 * MainActivity and drains the main looper, and page() switches the tab's ViewPager before a test
 * reads that page's views. Tests tap rows and buttons, then build whichever activity the tap
 * recorded on the shadow from the intent it left. Two nested classes replace data sources: a
 * contacts fragment with a fixed three-name list, and a content provider that answers each image
 * query with one row. The notices test needs a live backend started through a rule helper, and
 * waits for its replies with a polling loop.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.fragment.communicate.ContactsFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.method.XListView;
import com.melterex.uwitecyuncom.modle.MContact;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;
import com.melterex.uwitecyuncom.util.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The communicate tab's jobs as the tab starts them: contacts, notices, work circle. */
@RunWith(RobolectricTestRunner.class)
public class CommunicateTabTest {

    /**
     * Rebuilt for every test by start(), so no test sees views or started intents left by another.
     */
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the looper lets work posted during setup, such as fragment transactions, run
        // before a test looks up views.
        idle();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed posts
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void page(int position) {
        ((ViewPager) main.findViewById(R.id.fragment_communicate_pager)).setCurrentItem(position, false);
        idle();
    }

    /** Contacts: the tapped row opens its own contact's page, whose 发消息 opens the chat with that account. */
    @Test
    public void contactOpensPersonalDataAndChat() {
        page(1);
        ExpandableListView contacts = (ExpandableListView) main.findViewById(R.id.communicate_contacts_elist);
        // ExpandableListView item clicks take flat positions, which count group headers as well as
        // children; position 3 is expected to be the contact nicknamed moni2.
        contacts.performItemClick(null, 3, 0);
        Intent personal = shadowOf(main).getNextStartedActivity();
        assertEquals("moni2", ((MContact) personal.getSerializableExtra("contact")).getNickname());

        // The personal page is built from the intent the tap recorded, so it displays the
        // serialized contact extra.
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class, personal).setup().get();
        idle();
        assertEquals("10000000003", ((TextView) data.findViewById(R.id.frag_personal_inform_tel)).getText().toString());
        // 发消息 should start the chat with the contact's account, the same number shown in the
        // telephone field.
        data.findViewById(R.id.action_sendmsg).performClick();
        Intent chat = shadowOf(data).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10000000003", chat.getStringExtra("userId"));
    }

    /** The slip: a tap in the second letter group opens that row's contact, not the list's entry at the same child index. */
    @Test
    public void contactTapInSecondGroupOpensItsOwnContact() {
        // A bare FragmentActivity hosts the subclass alone, so only the fragment's own data feeds
        // the list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list exists by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TwoGroups()).commitNow();
        // groups: A [an], B [bai, ben]; flat position 4 is ben, child 1 of group 1
        ((ExpandableListView) host.findViewById(R.id.communicate_contacts_elist)).performItemClick(null, 4, 0);
        MContact opened = (MContact) shadowOf(host).getNextStartedActivity().getSerializableExtra("contact");
        assertEquals("ben", opened.getNickname());
    }

    /**
     * Overrides the contact source with three names given out of order; the test expects them
     * shown as A [an] and B [bai, ben], so list order differs from input order.
     */
    public static class TwoGroups extends ContactsFragment {
        @Override
        public List<MContact> initMClist() {
            List<MContact> list = new ArrayList<MContact>();
            for (String name : new String[] { "bai", "an", "ben" }) {
                // The first three arguments all take the name, the fourth is "user" and the rest
                // are empty.
                list.add(new MContact(name, name, name, "user", "", "", "", ""));
            }
            return list;
        }
    }

    /** Runs a list action, lets its 2 s delay pass and waits (at most 10 s) for the reply; returns the notices shown. */
    private static int load(ListView notices, Runnable action) throws InterruptedException {
        // The action starts the request; idleFor then advances the paused clock 2 s so the delayed
        // fetch fires.
        action.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls up to 500 times, 20 ms apart, roughly 10 s in all, while the latest dialog still
        // shows; each pass idles the looper so a reply posted back from the network side can close
        // the dialog. The action must have shown a dialog for this to run.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Header and footer views are adapter items in a ListView, so both counts are subtracted
        // to leave only notice rows.
        return notices.getAdapter().getCount() - notices.getHeaderViewsCount() - notices.getFooterViewsCount();
    }

    /**
     * Notices: 加载更多 pulls the backend's notices (page 1) into the list, two pull-to-refreshes show each
     * notice once, 加载更多 then asks for page 2 (none); a row opens NoticeActivity, which collects it.
     */
    @Test
    public void noticesComeFromTheBackend() throws Exception {
        // The backend has to be running before the notices page first loads.
        BackendRule.ensureStarted();
        page(2);
        final ListView notices = (ListView) main.findViewById(R.id.frag_comm_notice_listview);
        // The last adapter item is the 加载更多 footer; it is fetched once and clicked for both
        // load-more runs.
        final View more = notices.getAdapter().getView(notices.getAdapter().getCount() - 1, null, notices);
        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_communicate_pager);
        // The fragment at pager position 2 doubles as the list's refresh listener, so onRefresh
        // can be called directly as a pull would.
        final XListView.IXListViewListener pull = (XListView.IXListViewListener)
                ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        Runnable loadMore = new Runnable() { public void run() { more.performClick(); } };
        Runnable refresh = new Runnable() { public void run() { pull.onRefresh(); } };
        // Each load must leave exactly three notices: refreshes replace rather than append, and
        // the second load-more, asking for page 2, adds none.
        assertEquals(3, load(notices, loadMore));
        assertEquals(3, load(notices, refresh));
        assertEquals(3, load(notices, refresh));
        assertEquals(3, load(notices, loadMore));

        // The first notice comes right after the headers, hence getHeaderViewsCount() as its
        // position.
        View row = notices.getAdapter().getView(notices.getHeaderViewsCount(), null, notices);
        assertEquals("国庆放假通知", ((TextView) row.findViewById(R.id.frag_comm_notice_list_table)).getText().toString());
        row.findViewById(R.id.frag_comm_notice_list_read).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The url extra is fetched directly over the network; the \A delimiter reads the whole
        // page as one token so the holiday text can be searched.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(intent.getStringExtra("url")).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("10月1日至7日放假"));
        }

        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        assertEquals("国庆放假通知", ((TextView) notice.findViewById(R.id.activity_notice_title)).getText().toString());
        // Collecting the notice should report success through a toast.
        notice.findViewById(R.id.activity_notice_collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Work circle: 发布消息 with text and a photo from the album goes to the top of the feed; a comment shows under
     * its own post only; 考勤 rows open SalaryActivity.
     */
    @Test
    public void workCirclePostsIntoTheFeed() {
        // Page 3 is the work circle; its first action starts the send screen for a result, kept so
        // the result can be delivered back later.
        page(3);
        main.findViewById(R.id.visitong_action1).performClick();
        ShadowActivity.IntentForResult send = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<WordWorldSendMessageActivity> post = Robolectric.buildActivity(
                WordWorldSendMessageActivity.class, send.intent).setup();
        GridView photos = (GridView) post.get().findViewById(R.id.WordWorldSendMessageGridView);
        // Position 0 of the photo grid starts the album picker.
        photos.performItemClick(null, 0, 0);
        Intent album = shadowOf(post.get()).getNextStartedActivity();

        // Registers Images under the media authority so the album's query returns its single row,
        // and grants the image-read permission before the album is built.
        Robolectric.setupContentProvider(Images.class, "media");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AlbumActivity albumActivity = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        ((GridView) albumActivity.findViewById(R.id.myGrid)).performItemClick(null, 0, 0);
        albumActivity.findViewById(R.id.ok_button).performClick();
        // Bimp.tempSelectBitmap is static and shared between the album and the post screen, so the
        // picked path arrives there rather than in an intent.
        assertEquals("/sdcard/DCIM/a.jpg", Bimp.tempSelectBitmap.get(0).getImagePath());
        // Cycling the post screen back through restart and resume, as returning from the album
        // would, should refresh its grid from the shared selection: two items are the picked photo
        // plus one further cell.
        post.pause().stop().restart().start().resume();
        assertEquals(2, photos.getAdapter().getCount());

        ((EditText) post.get().findViewById(R.id.WordWorldSendMessageContentEt)).setText("工地已开工");
        post.get().findViewById(R.id.WordWorldSendMessageCommit).performClick();
        // Committing must empty the shared selection, so a later post starts with no photos.
        assertTrue(Bimp.tempSelectBitmap.isEmpty());
        // The post screen's result intent is delivered by hand to the main screen's pending
        // request, which is what puts the new post into the feed.
        shadowOf(main).receiveResult(send.intent, Activity.RESULT_OK, shadowOf(post.get()).getResultIntent());
        ListView feed = (ListView) main.findViewById(R.id.WorkWorldListView);
        WorkWorldBean first = (WorkWorldBean) feed.getAdapter().getItem(0);
        assertEquals("工地已开工", first.getTitleType());
        assertEquals("/sdcard/DCIM/a.jpg", first.getPhotoUrls().get(0));

        // Row 1 is an existing post, not the new one at position 0.
        View row = feed.getAdapter().getView(1, null, feed);
        row.findViewById(R.id.praise_comment).performClick();
        ((EditText) row.findViewById(R.id.edit)).setText("收到");
        row.findViewById(R.id.submit).performClick();
        // The row is rebuilt with no recycled view to read fresh state; row 1 should now hold
        // exactly one comment.
        assertEquals(1, ((ListView) feed.getAdapter().getView(1, null, feed).findViewById(R.id.lv)).getAdapter().getCount());
        // Passing row 1's old view as the recycled view for position 0 checks that a reused row
        // doesn't carry over the other post's comments.
        ListView otherComments = (ListView) feed.getAdapter().getView(0, row, feed).findViewById(R.id.lv);
        assertEquals(0, otherComments.getAdapter().getCount());

        // Row 1 is expected to be a 考勤 post, whose click opens the salary screen showing a name
        // from its data.
        feed.getAdapter().getView(1, null, feed).findViewById(R.id.WorkWorldLL).performClick();
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("张三", ((TextView) salary.findViewById(R.id.salary_name)).getText().toString());
    }

    /** The device's images: one picture. */
    public static class Images extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The cursor takes whatever projection the caller asked for and gets one row of two
         * values, so the query must ask for exactly two columns, an id and then a path, or addRow
         * throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { "1", "/sdcard/DCIM/a.jpg" });
            return cursor;
        }
        /**
         * Only query returns data; type, insert, delete and update answer null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
