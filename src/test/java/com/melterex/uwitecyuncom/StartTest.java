/*
 * Tests of the path from login into the main tabs and back out. login fills the login form,
 * clicks, and polls the main looper until the screen finishes or a toast appears. It returns the
 * next started intent, which the tests then build into MainActivity. Other tests check the tab
 * fragments, the conversation list, logout through the personal centre and settings, and the
 * password change chain from SetAccuntActivity through AuthenticationActivity and
 * ChangePasswordActivity. BackendRule.ensureStarted runs before each test, and StatementsTabTest
 * reuses login for its own sign-in.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.DemoHelper;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.utils.FragmentTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: login against the backend stand-in, the tabs, the conversation list, logout, the password flag. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        // Called before every test, because the login calls below wait for a reply to arrive.
        BackendRule.ensureStarted();
    }

    /** Fills the login form, taps 登录 and waits (at most 10 s) for the reply and the screen it opens. */
    static Intent login(LoginActivity login, String phone, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Clearing earlier toasts means the loop's exit condition reacts only to a toast raised by
        // this click.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // The loop runs at most 500 rounds of 20 ms, which is 10 s. It stops early when the screen
        // finishes, as on success, or when a toast appears, as on refusal or an empty field.
        for (int i = 0; i < 500 && !login.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            // Each round idles the main looper, so callbacks posted by the reply get to run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This is null when nothing was started, which the refusal test relies on.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginOpensTheTabs() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent main = login(login, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful login leaves the company id and nickname in Bimp's static fields and the
        // account signed in through DemoHelper.
        assertEquals("1001", Bimp.conparyid);
        assertEquals("张三", Bimp.nickname);
        assertEquals("13800000001", DemoHelper.getInstance().getCurrentUsernName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        int[] tabs = { R.id.main_communicate, R.id.main_attendance, R.id.main_office, R.id.main_work, R.id.main_statements };
        // Tabs are clicked from last to first. Index i must match the FragmentTag ordinal, so the
        // order of the tabs array has to follow the declaration order of FragmentTag.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (FragmentTag tag : FragmentTag.values()) {
                Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag.getTag());
                if (tag.ordinal() == i) {
                    assertNotNull(tag.getTag(), f.getView());
                    assertFalse(tag.getTag(), f.isHidden());
                } else {
                    // Any other tab's fragment has either not been created yet or is hidden.
                    assertTrue(tag.getTag(), f == null || f.isHidden());
                }
            }
        }
        // After all five clicks, each tab has exactly one fragment in the manager.
        assertEquals(tabs.length, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void refusedOrEmptyLoginStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong password starts nothing and shows "密码错误".
        assertNull(login(login, "13800000001", "000000"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The same screen is reused. login resets toasts each time, so the latest toast belongs to
        // this empty-password attempt.
        assertNull(login(login, "13800000001", ""));
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void conversationListOpensTheChat() throws Exception {
        // The second account first sends a message to 13800000001, so that when the first account
        // logs in its conversation list already has a row.
        DemoHelper.getInstance().login("13800000002", "123456", null);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天开会", "13800000001"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(login, "13800000001", "123456")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) main.findViewById(R.id.communicate_news_list);
        // Row 0 shows the last message text in android.R.id.text2.
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2);
        assertEquals("明天开会", row.getText().toString());
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.melterex.uwitecyuncom.im.ChatActivity", chat.getComponent().getClassName());
        // The chat is opened with the other party's id as userId.
        assertEquals("13800000002", chat.getStringExtra("userId"));
    }

    @Test
    public void logoutReturnsToLogin() {
        // MainActivity and the personal centre are built first so that they are still alive when
        // logout happens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.PersonalCenterSetting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.SettingRl9).performClick();
        Intent back = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // After logout no current user is reported.
        assertNull(DemoHelper.getInstance().getCurrentUsernName());

        Robolectric.buildActivity(LoginActivity.class, back).setup();
        // The earlier screens are checked only after LoginActivity has been set up from the logout
        // intent.
        assertTrue(main.isFinishing());
        assertTrue(center.isFinishing());
    }

    /** 修改密码: the current password is checked, and 完成 brings "密码修改成功" up over the account page. */
    @Test
    public void changedPasswordShowsItsMessage() {
        ActivityController<SetAccuntActivity> account = Robolectric.buildActivity(SetAccuntActivity.class).setup();
        // Seeds the stored password under CustomConfig's key. The authentication step checks the
        // typed password against it: 000000 is refused, 123456 passes.
        account.get().getSharedPreferences(CustomConfig.MPreferencceName, Context.MODE_PRIVATE).edit()
                .putString(CustomConfig.CURRENT_USER_PASSWORD, "123456").commit();
        account.get().findViewById(R.id.SetAccuntRl2).performClick();
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
                shadowOf(account.get()).getNextStartedActivity()).setup().get();
        EditText password = (EditText) auth.findViewById(R.id.AuthenticationPassword);
        password.setText("000000");
        auth.findViewById(R.id.AuthenticationNext).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        auth.findViewById(R.id.AuthenticationNext).performClick();

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        change.findViewById(R.id.ChangePasswordOK).performClick();
        Intent done = shadowOf(change).getNextStartedActivity();
        assertEquals(SetAccuntActivity.class.getName(), done.getComponent().getClassName());
        // newIntent hands the finishing intent to the existing account screen rather than to a new
        // instance. That screen then starts PopupActivity with the success text.
        account.newIntent(done);
        Intent popup = shadowOf(account.get()).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("密码修改成功", popup.getStringExtra("content"));
    }
}
