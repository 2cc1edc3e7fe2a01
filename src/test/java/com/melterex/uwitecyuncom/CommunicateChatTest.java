/*
 * Drives the chat screen under Robolectric. A before-each hook signs an account in through the
 * helper. Each test then builds ChatActivity from an intent carrying the extras a caller would
 * pass, taps its send, more-menu and settings controls, and checks the message list, the IM
 * client's conversation store or the next started activity. Both static helpers read from shadows
 * or from the IM client, so their results depend on the sign-in done before the test. The group
 * test starts from the main screen's groups entry and ends by signing in as the other account to
 * read the group message from that side.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.ClientDetailsActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.im.GroupsActivity;
import com.melterex.uwitecyuncom.messagehelper.TrackVisitMessageEntity;
import com.melterex.uwitecyuncom.method.DemoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Chat screens, opened with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class CommunicateChatTest {

    @Before
    public void signIn() {
        // Runs before each test so the chat screen and the IM client both see a signed-in user; no
        // third argument is supplied.
        DemoHelper.getInstance().login("13800000001", "123456", null);
    }

    /** Sends text to the other user, starts a form for its answer, sends a 考勤 track bubble. */
    @Test
    public void chatSendsTextFormsAndTrackMessages() throws Exception {
        // The partner account goes in under userId; the chat-source constant and the id are passed
        // with the values a caller uses, taken as they stand.
        Intent intent = new Intent().putExtra("userId", "13800000002")
                .putExtra(CustomConfig.FROM_WITCH_CHAT, 3).putExtra("id", 10);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("下午三点开会");
        chat.findViewById(R.id.chat_send).performClick();
        // The newest row is at getCount() - 1, so right after sending it should show the typed
        // text; passing no recycled view builds the row fresh.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("下午三点开会", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());

        chat.findViewById(R.id.chat_more).performClick();
        GridView menu = (GridView) chat.findViewById(R.id.chat_menu);
        // Position 0 of the more-menu grid starts the leave form for a result, and the asserted
        // extra shows the chat partner is handed on as toChatUsername.
        menu.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult form = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(LeaveActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("13800000002", form.intent.getStringExtra("toChatUsername"));
        // Delivering RESULT_OK through the shadow runs the chat's result handling, after which the
        // conversation's last message should be the submitted-leave text.
        shadowOf(chat).receiveResult(form.intent, Activity.RESULT_OK, new Intent().putExtra("userId", "13800000002"));
        assertEquals("已提交请假", ((EMTextMessageBody) last().getBody()).getMessage());

        // Position 8 of the same menu sends a visit-track message, whose JSON attribute must parse
        // back to an entity titled 考勤.
        menu.performItemClick(null, 8, 0);
        assertEquals("考勤", TrackVisitMessageEntity.getEntityFromJSONObject(
                last().getJSONObjectAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE_VISIT)).getTitles());
        View bubble = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The track bubble's second text view opens the subpage check screen; next() pops the most
        // recent start, so each assertion consumes one started intent.
        bubble.findViewById(R.id.bubble_tv2).performClick();
        assertEquals(MySubpageCheckActivity.class.getName(), next(chat));
        chat.findViewById(R.id.chat_settings).performClick();
        assertEquals(ClientDetailsActivity.class.getName(), next(chat));
    }

    /** 群组 on the communicate tab lists the company's group (from the IM service); it opens the group chat. */
    @Test
    public void groupsListOpensGroupChat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tap only records a start intent on the shadow; the groups screen is then built from
        // that intent by hand.
        main.findViewById(R.id.communicate_groups).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, list).setup().get();
        ListView rows = (ListView) groups.findViewById(R.id.group_list);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("企业群", ((TextView) row.findViewById(R.id.quantiqun)).getText().toString());
        assertEquals("示例建设有限公司", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Clicking row 0 records the chat intent, whose userId extra is reused at the end as the
        // group conversation id.
        rows.performItemClick(row, 0, 0);
        Intent intent = shadowOf(groups).getNextStartedActivity();

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("示例建设有限公司", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("全体注意");
        chat.findViewById(R.id.chat_send).performClick();
        chat.findViewById(R.id.chat_settings).performClick();
        assertEquals(SecretaryCloudSetActivity.class.getName(), next(chat));
        ((GridView) chat.findViewById(R.id.chat_menu)).performItemClick(null, 6, 0);
        MaintenanceManageActivity form = Robolectric.buildActivity(MaintenanceManageActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.activity_maintenancemanage_collect).performClick();
        ChatActivity back = Robolectric.buildActivity(ChatActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("示例建设有限公司", ((TextView) back.findViewById(R.id.chat_title)).getText().toString());
        // After signing in as the second account, the group conversation is read from that
        // member's side, and its last message should be the one sent above.
        DemoHelper.getInstance().login("13800000002", "123456", null);
        EMMessage received = EMClient.getInstance().chatManager().getConversation(intent.getStringExtra("userId")).getLastMessage();
        assertEquals("全体注意", ((EMTextMessageBody) received.getBody()).getMessage());
    }

    /** The last message of the signed-in user's conversation with 13800000002. */
    private static EMMessage last() {
        return EMClient.getInstance().chatManager().getConversation("13800000002").getLastMessage();
    }

    /**
     * Returns the class name of the activity last started by activity; if nothing was started the
     * null intent makes this throw, failing the test.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
