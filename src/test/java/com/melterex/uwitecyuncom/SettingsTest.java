/*
 * Walks the personal center, settings and about screens, and the sign-up flow that starts from the
 * login screen. Each step goes through open(), which clicks a view, checks the class named by the
 * intent it started and builds that screen from the intent. The nation picker, which returns data,
 * is answered through receiveResult. The assertions check list sizes, labels, a dial intent, and
 * that the phone typed during sign-up reaches the login screen.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The account and settings screens reached from the tabs' avatar, and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Taps the view, checks which screen it starts and starts that screen with the intent. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // Takes the next started intent of from; if the click started nothing, the intent is null
        // and the test fails when getComponent is called on it.
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs the work the new screen posted before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void everySettingOpensItsScreen() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        open(center, R.id.PersonalCenterCollection, CollectionActivity.class);
        // The one SettingActivity serves as the start for every settings row, since each open
        // takes only the intent its own click started.
        SettingActivity setting = open(center, R.id.PersonalCenterSetting, SettingActivity.class);
        open(setting, R.id.SettingRl1, SetAccuntActivity.class);
        open(setting, R.id.SettingRl2, WuraoModelActivity.class);
        ListView dynamics = (ListView) open(setting, R.id.SettingRl3, WorkDynamicActivity.class)
                .findViewById(R.id.WorkDynamicListView2);
        // The work dynamic list must have exactly 6 items, while the list at 526 needs at least
        // 11.
        assertEquals(6, dynamics.getAdapter().getCount());
        open(setting, R.id.SettingRl4, ManualSyncActivity.class);
        ListView started = (ListView) open(setting, R.id.SettingRl5, WorkConclusionActivity.class)
                .findViewById(R.id.frag_approve_listview);
        assertTrue(started.getAdapter().getCount() >= 11);
        SynchronousListActivity sync = open(setting, R.id.SettingRl6, SynchronousListActivity.class);
        open(sync, R.id.SynchronousListSynchronous, ManualSyncActivity.class);
        // The system state screen must show 关闭 in its fourth text view.
        assertEquals("关闭", text(open(setting, R.id.SettingRl7, SystemStateActivity.class), R.id.SystemStateTv4));

        AboutUsActivity about = open(setting, R.id.SettingRl8, AboutUsActivity.class);
        assertEquals("1.0", text(about, R.id.AboutUsVersion));
        WelcomePageActivity welcome = open(about, R.id.AboutUsRl2, WelcomePageActivity.class);
        welcome.findViewById(R.id.WelcomePageTextView).performClick();
        assertTrue(welcome.isFinishing());
        open(about, R.id.AboutUsRl3, ServiceTermsActivity.class);
        UserFeedbackActivity feedback = open(about, R.id.AboutUsRl4, UserFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.UserFeedbackEditText)).setText("打卡太慢");
        // The counter must read "4/200", the four characters typed out of 200.
        assertEquals("4/200", text(feedback, R.id.UserFeedbackLength));
        ContactCustomerServiceActivity service = open(about, R.id.AboutUsRl5, ContactCustomerServiceActivity.class);
        // Tapping the first entry must start an ACTION_DIAL intent carrying the shown tel URI,
        // which only opens the dialer and places no call.
        service.findViewById(R.id.ContactCustomerServiceTv1).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** Sign-up from the login screen: country, phone, code, password, then back to login with the phone. */
    @Test
    public void signUpReturnsToLoginWithThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputPhoneActivity input = open(login, R.id.tv_register, InputPhoneActivity.class);
        SelectNationActivity nations = open(input, R.id.InputPhoneSelectNation, SelectNationActivity.class);
        ExpandableListView list = (ExpandableListView) nations.findViewById(R.id.SelectNationListView);
        // Clicks flat position 1 of the nation list, which the assertions below expect to be 澳大利亚
        // with code +61 once its result is handed back to the phone screen.
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult asked = shadowOf(input).getNextStartedActivityForResult();
        shadowOf(input).receiveResult(asked.intent, shadowOf(nations).getResultCode(), shadowOf(nations).getResultIntent());
        assertEquals("澳大利亚", text(input, R.id.InputPhoneNation));
        assertEquals("+61", text(input, R.id.InputPhoneNationNumber));

        ((EditText) input.findViewById(R.id.InputPhoneNumber)).setText("13700000009");
        // The typed phone must travel through the code screen to the account security screen,
        // which shows it as the account.
        VerificationCodeActivity code = open(input, R.id.InputPhoneNextStep, VerificationCodeActivity.class);
        AccountSecurityActivity security = open(code, R.id.VerificationNextStep, AccountSecurityActivity.class);
        assertEquals("13700000009", text(security, R.id.AccountSecurityAccount));
        // Completing without a password must only show the password prompt toast; the next open
        // then takes the login intent from the second tap.
        security.findViewById(R.id.AccountSecurityComplete).performClick();
        assertEquals("请设置登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) security.findViewById(R.id.AccountSecurityPassword)).setText("123456");
        LoginActivity back = open(security, R.id.AccountSecurityComplete, LoginActivity.class);
        // The new login screen must have the sign-up phone in its account field.
        assertEquals("13700000009", text(back, R.id.et_account));
    }
}
