/*
 * Robolectric tests that drive the app's work tab through WorkTabSteps. Each test starts
 * MainActivity, or the form a grid cell opens, answers the forms' list popups with pick(), and
 * then checks views, fragments and the chat intent that submit starts. Most forms are opened
 * through open(), which asserts that the cell starts the expected class before launching it with
 * that same intent. After each test, close() destroys every activity the steps started and clears
 * the Bimp maps, so one test's picks cannot reach the next.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.WorkTabSteps.blur;
import static com.melterex.uwitecyuncom.WorkTabSteps.confirmTime;
import static com.melterex.uwitecyuncom.WorkTabSteps.pick;
import static com.melterex.uwitecyuncom.WorkTabSteps.row;
import static com.melterex.uwitecyuncom.WorkTabSteps.shown;
import static com.melterex.uwitecyuncom.WorkTabSteps.submit;
import static com.melterex.uwitecyuncom.WorkTabSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.melterex.uwitecyuncom.fragment.engineeringsupervision.QuestionsRegardingFragment;
import com.melterex.uwitecyuncom.fragment.financialcontrol.MechanisticForecastFragment;
import com.melterex.uwitecyuncom.fragment.purchasingmanagement.DeliveryScheduleFragment;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The work tab and its first forms: each is opened from the tab's grid, filled through its pickers. */
@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {
    /**
     * JUnit makes a fresh instance for each test method, so each test gets its own WorkTabSteps
     * and its own list of controllers to tear down.
     */
    private final WorkTabSteps steps = new WorkTabSteps();

    /**
     * Runs after every test, including failing ones, so activities started through steps are
     * always paused, stopped and destroyed before the next test starts.
     */
    @After
    public void close() {
        steps.close();
    }

    /** From login: 财务管理 switches to the machine forecast, whose billing type picks the hours block; submit opens the company's group chat. */
    @Test
    public void financialControlFromLogin() throws Exception {
        BackendRule.ensureStarted();
        // Built directly rather than through steps.start, so close() never destroys this activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent StartTest.login returns is the one MainActivity starts with, so main runs as
        // it would after this login.
        MainActivity main = steps.start(MainActivity.class, StartTest.login(login, "13800000001", "123456"));
        Intent intent = steps.tap(main, "财务管理");
        // The form is started by its class with the tapped intent, so the cell's target class is
        // not asserted here as open() would; only the intent's extras carry over.
        FinancialControlActivity form = steps.start(FinancialControlActivity.class, intent);

        form.findViewById(R.id.financialcontrol_title).performClick();
        // pick() fails the test if 机械预报 is missing from the popup the title tap opened, and it
        // asserts that the form closed the popup.
        pick("机械预报");
        assertEquals("机械预报", text(form, R.id.financialcontrol_text));
        // The container must now hold the machine forecast fragment; any other fragment fails this
        // cast with a ClassCastException.
        MechanisticForecastFragment machine = (MechanisticForecastFragment) shown(form, R.id.financialcontrol_fragment);
        machine.getView().findViewById(R.id.mechanistcforecast_type_rela).performClick();
        pick("承包");
        // Choosing 承包 must swap the blocks: the plain hours block is gone and the contractor block
        // is shown.
        assertEquals(View.GONE, machine.getView().findViewById(R.id.mechanistcforecast_linear).getVisibility());
        assertEquals(View.VISIBLE, machine.getView().findViewById(R.id.mechanistcforecast_linear_contractor).getVisibility());

        // The financial form's chat intent must carry 1 as its FROM_WITCH_CHAT value, unlike the 2
        // and 5 sent by the other forms here.
        Intent chat = submit(form, R.id.activity_financialcontrol_collect, 1);
        // userId holds a group id here, so it is looked up through the chat SDK's group manager,
        // and the group's name must be the company's.
        assertEquals("示例建设有限公司", EMClient.getInstance().groupManager().getGroup(chat.getStringExtra("userId")).getGroupName());
        // chatType 2 is the group chat value, the same value workPlanWeek expects.
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    /** The tab's other taps: the head image opens the personal centre, 更多 opens nothing. */
    @Test
    public void workTabHeadAndMore() {
        MainActivity main = steps.start(MainActivity.class, null);
        // tap() returns getNextStartedActivity, which is null when the 更多 cell starts nothing.
        assertNull(steps.tap(main, "更多"));
        main.findViewById(R.id.work_rightImg).performClick();
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 资金计划: the plan type relabels the name row, the row amounts add up, and deleting a row takes its amount off. */
    @Test
    public void fundPlanTotals() {
        FundPlanActivity form = steps.open("资金计划", FundPlanActivity.class);
        form.findViewById(R.id.fundplan_title).performClick();
        pick("项目计划");
        assertEquals("项目名称：", text(form, R.id.activity_fundplan_name));

        // The test expects two rows after this single add, because positions 0 and 1 are read
        // next; row() binds fresh views from the adapter rather than the ones on screen.
        form.findViewById(R.id.fundplan_addDetailProcess).performClick();
        View first = row(form.getWindow().getDecorView(), R.id.fundplan_function_addDetailProcess, 0);
        View second = row(form.getWindow().getDecorView(), R.id.fundplan_function_addDetailProcess, 1);
        ((EditText) first.findViewById(R.id.fundplan_listview_monery)).setText("100");
        // Typed amounts count only after blur(), which fires the focus-change listener with false,
        // the way the forms save values.
        blur(first.findViewById(R.id.fundplan_listview_monery));
        ((EditText) second.findViewById(R.id.fundplan_listview_monery)).setText("250");
        blur(second.findViewById(R.id.fundplan_listview_monery));
        // 100 + 250 = 350, shown as a whole number without decimals.
        assertEquals("350", text(form, R.id.activity_fundplan_total));
        second.findViewById(R.id.fundplan_listview_delete).performClick();
        // Deleting the second row takes its 250 off, so 350 - 250 = 100.
        assertEquals("100", text(form, R.id.activity_fundplan_total));
        // The fund plan's chat intent carries 2 as its FROM_WITCH_CHAT value.
        submit(form, R.id.activity_fundplan_collect, 2);
    }

    /** 工作计划: a week plan shows start and end rows, the start takes the picked time, submit opens the company group chat. */
    @Test
    public void workPlanWeek() {
        WorkPlanActivity form = steps.open("工作计划", WorkPlanActivity.class);
        form.findViewById(R.id.workplan_title).performClick();
        pick("周计划");
        // 周计划 hides the single-date row and shows the end row.
        assertEquals(View.GONE, form.findViewById(R.id.workplan_date_relative).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.workplan_end_relative).getVisibility());
        form.findViewById(R.id.workplan_start_relative).performClick();
        // The time popup is confirmed without choosing a time, so the next line checks only the
        // yyyy-MM-dd HH:mm format, not a value.
        confirmTime();
        assertTrue(text(form, R.id.workplan_start_data).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        Intent chat = submit(form, R.id.activity_workplan_collect, 5);
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // Submitting starts the chat on top of the form without finishing it.
        assertFalse(form.isFinishing());
    }

    /** 工程管理: 问题洽商 shows the question form, and the participants picked in ApproverActivity come back into it. */
    @Test
    public void engineeringQuestionParticipants() {
        EngineeringSupervisionActivity form = steps.open("工程管理", EngineeringSupervisionActivity.class);
        form.findViewById(R.id.engineeringsupervision_title).performClick();
        pick("问题洽商");
        QuestionsRegardingFragment questions = (QuestionsRegardingFragment) shown(form, R.id.engineeringsupervision_fragment);
        questions.getView().findViewById(R.id.questionsregarding_participationpeople_rela).performClick();
        // The participants row starts ApproverActivity for a result, so the intent is read from
        // the for-result queue, not from getNextStartedActivity.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ApproverActivity.class.getName(), asked.getComponent().getClassName());

        ApproverDataBean bean = new ApproverDataBean();
        bean.setKey("13800000002");
        bean.setName("李四");
        // The picked participants come back through the shared Bimp map keyed by phone number, not
        // through the empty result intent; close() clears the map afterwards.
        Bimp.mApproverDataBeans.put(bean.getKey(), bean);
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent());
        // Each chosen name is followed by a comma, so one participant gives 李四,.
        assertEquals("李四,", text(questions.getView(), R.id.questionsregarding_participationpeople_text));
        submit(form, R.id.activity_engineeringsupervision_collect, 5);
    }

    /** 采购管理: a row's supplier comes from its popup, and the typed materials and quantity are kept apart. */
    @Test
    public void purchasingDeliveryRow() {
        PurchasingManagementActivity form = steps.open("采购管理", PurchasingManagementActivity.class);
        // The delivery schedule fragment is shown as soon as the form opens, with no type picked
        // from a popup first.
        DeliveryScheduleFragment delivery = (DeliveryScheduleFragment) shown(form, R.id.purchasingmanagement_fragment);
        // Row 0 already exists, with no add tapped.
        View first = row(delivery.getView(), R.id.deliveryschedule_function_addDetailProcess, 0);
        first.findViewById(R.id.activity_designchange_supplier_relative).performClick();
        pick("示例供应商3");
        // Bound again so the check reads the adapter's data after the pick, not the view made
        // before it.
        first = row(delivery.getView(), R.id.deliveryschedule_function_addDetailProcess, 0);
        assertEquals("示例供应商3", text(first, R.id.activity_designchange_supplier));

        EditText materials = (EditText) first.findViewById(R.id.designchange_listview_materials);
        EditText numbers = (EditText) first.findViewById(R.id.designchange_listview_numbers);
        materials.setText("水泥");
        blur(materials);
        numbers.setText("12");
        blur(numbers);
        // Both checks read the fragment's adapter beans directly, so materials and quantity must
        // land in separate fields of bean 0.
        assertEquals("水泥", delivery.mListadapter.get(0).getMaterials());
        assertEquals("12", delivery.mListadapter.get(0).getNumbers());
        submit(form, R.id.activity_purchasingmanagement_collect, 5);
    }
}
