/*
 * Checks that PopupActivity shows the text of its content extra with a 确定 button that finishes it
 * when tapped, and that it finishes straight after setup when started without that extra.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    @Test
    public void showsContentAndClosesOnOk() {
        Intent intent = new Intent().putExtra("content", "您已签到");
        ActivityController<PopupActivity> c = Robolectric.buildActivity(PopupActivity.class, intent).setup();
        PopupActivity activity = c.get();
        assertEquals("您已签到", ((TextView) activity.findViewById(R.id.hintTextView)).getText().toString());
        Button ok = (Button) activity.findViewById(R.id.hintBtnOK);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutContent() {
        PopupActivity activity = Robolectric.buildActivity(PopupActivity.class).setup().get();
        // Setup alone must leave the activity finishing when no content extra is given.
        assertTrue(activity.isFinishing());
    }
}
