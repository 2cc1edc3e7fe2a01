/*
 * Tests that run the cloud mail and do-not-disturb screens end to end. The results they check on
 * screen, such as a started popup, a shown panel or a picked time, can only appear if view fields,
 * click handlers and event delivery are all wired. Each test drives one activity and reads the
 * intents it starts through its shadow.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** xUtils field / click injection and EventBus delivery, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StubsLibrariesTest {

    @Test
    public void cloudMailAccountMustStartWithALetter() {
        CloudMailActivity activity = Robolectric.buildActivity(CloudMailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.CloudMailAccount)).setText("1abc");
        // "1abc" starts with a digit, so the screen starts PopupActivity with a message instead of
        // the inbox.
        activity.findViewById(R.id.CloudMailCreate).performClick();
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("开头必须是字母", popup.getStringExtra("content"));

        ((EditText) activity.findViewById(R.id.CloudMailAccount)).setText("abc");
        activity.findViewById(R.id.CloudMailCreate).performClick();
        Intent inbox = shadowOf(activity).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals("abc@mail.example", inbox.getStringExtra("Account"));
    }

    @Test
    public void wuraoSwitchAndTimePickedThroughEventBus() {
        WuraoModelActivity activity = Robolectric.buildActivity(WuraoModelActivity.class).setup().get();
        // Switching on shows the disturbance panel and toasts "开".
        activity.findViewById(R.id.WuraoModelSwitch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disturbance).getVisibility());
        assertEquals("开", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.WuraoModelRl1).performClick();
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The picker is found in the content of the latest popup and set to 9:05 before
        // confirming.
        TimePicker picker = (TimePicker) window.getContentView().findViewById(R.id.hour);
        picker.setCurrentHour(9);
        picker.setCurrentMinute(5);
        window.getContentView().findViewById(R.id.lhgchk_confirm).performClick();
        // The picked time arrives zero-padded, so 9 and 5 become "09:05", and the popup closes.
        assertEquals("09:05", ((TextView) activity.findViewById(R.id.WuraoModelStartTime)).getText().toString());
        assertFalse(window.isShowing());

        activity.findViewById(R.id.WuraoModelSwitch).performClick();
        // Switching off hides the panel as INVISIBLE, not GONE, and starts no activity.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.disturbance).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
