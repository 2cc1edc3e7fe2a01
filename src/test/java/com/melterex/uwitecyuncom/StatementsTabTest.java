/*
 * Tests of the statements tab. The @Before method signs in through StartTest.login, builds
 * MainActivity from the returned intent and switches to the statements tab. open taps a view on
 * that tab, and follow builds the screen that the tap started, checking its class first. tapEntry
 * finds a named entry in the list nested inside one group row of a catalogue and clicks it, so
 * follow can build whatever that catalogue starts. The tests chain these helpers through the
 * report page and the work, office and attendance catalogues, down to their MiddlePage lists and
 * application forms.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 报表: the statements tab's reports and its catalogues (work, office, attendance). */
@RunWith(RobolectricTestRunner.class)
public class StatementsTabTest {

    private MainActivity main;

    /** Signs in and shows the statements tab. */
    @Before
    public void statementsTab() throws Exception {
        BackendRule.ensureStarted();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class,
                StartTest.login(login, "13800000001", "123456")).setup().get();
        main.findViewById(R.id.main_statements).performClick();
        // Lets the tab switch finish before any test looks up views on the tab.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the statements tab and starts the screen it opens. */
    private <T extends Activity> T open(int id, Class<T> type) {
        main.findViewById(id).performClick();
        // Only main's view tree is searched, so id must belong to a view shown on the statements
        // tab.
        return follow(main, type);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once, naming the expected class, if the tap started a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Taps entry item of the catalogue group at position group. */
    private static void tapEntry(Activity catalogue, int list, int group, String item) {
        ListView groups = (ListView) catalogue.findViewById(list);
        // The group row is inflated anew with a null convertView, and the nested list is read from
        // that row rather than from the screen.
        View row = groups.getAdapter().getView(group, null, groups);
        ListView items = (ListView) row.findViewById(R.id.office_listview_LV);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Matches with equals against getItem, so the nested adapter's items must be the entry
            // strings themselves. If nothing matches, an AssertionError naming the item is thrown.
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item);
    }

    @Test
    public void reportPicksItsTimesAndSearches() {
        ReportFormsSubpageActivity report = open(R.id.statements_view2, ReportFormsSubpageActivity.class);
        assertEquals("客户拜访", ((TextView) report.findViewById(R.id.ReportFormsSubpageTitle)).getText().toString());

        report.findViewById(R.id.ReportFormsSubpageSelectEndTime).performClick();
        // The time picker popup is the application's most recently shown popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without changing the picker writes the picked date and time into the end
        // field in yyyy-MM-dd HH:mm form, and closes the popup.
        popup.getContentView().findViewById(R.id.lhgchk_confirm).performClick();
        assertFalse(popup.isShowing());
        String end = ((TextView) report.findViewById(R.id.ReportFormsSubpageEndTime)).getText().toString();
        assertEquals(true, end.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Only the end field was picked, so the start field stays empty.
        assertEquals("", ((TextView) report.findViewById(R.id.ReportFormsSubpageStartTime)).getText().toString());

        WebView web = (WebView) report.findViewById(R.id.ReportFormsSubpageWebView);
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());
        // The page is blanked first, so the second check proves that the search click loaded the
        // URL again.
        web.loadUrl("about:blank");
        report.findViewById(R.id.ReportFormsSubpageSearch).performClick();
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void workCatalogueOpensTheMiddlePage() {
        WorkActivity work = open(R.id.statements_Img1, WorkActivity.class);
        tapEntry(work, R.id.WorkListView, 1, "项目计划");
        MiddlePageActivity middle = follow(work, MiddlePageActivity.class);
        assertEquals("项目计划", ((TextView) middle.findViewById(R.id.MiddlePageTitle)).getText().toString());
        // The middle page for "项目计划" lists 10 rows.
        assertEquals(10, ((ListView) middle.findViewById(R.id.MiddlePageListView)).getCount());
    }

    @Test
    public void officeCatalogueOpensReimburseSearchOrTheForm() {
        OfficeActivity office = open(R.id.statements_Img2, OfficeActivity.class);
        tapEntry(office, R.id.OfficeListView, 1, "业务费用");
        ReimburseSearchActivity search = follow(office, ReimburseSearchActivity.class);
        assertEquals("业务费用", ((TextView) search.findViewById(R.id.ReimburseSearchTitle)).getText().toString());

        // The office catalogue is still alive after the first follow, so tapping another group
        // starts a second screen from it.
        tapEntry(office, R.id.OfficeListView, 2, "外包合同");
        MiddlePageActivity middle = follow(office, MiddlePageActivity.class);
        ((ListView) middle.findViewById(R.id.MiddlePageListView)).performItemClick(null, 3, 3);
        // Row 3 of the middle page opens the contract form, and the form gets the catalogue entry
        // as its Type extra.
        Intent form = shadowOf(middle).getNextStartedActivity();
        assertEquals(ContractApplicationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("外包合同", form.getStringExtra("Type"));
    }

    @Test
    public void attendanceCatalogueOpensTheApplication() {
        AttendanceActivity attendance = open(R.id.statements_Img3, AttendanceActivity.class);
        tapEntry(attendance, R.id.AttendanceListView, 0, "请假");
        MiddlePageActivity middle = follow(attendance, MiddlePageActivity.class);
        ListView rows = (ListView) middle.findViewById(R.id.MiddlePageListView);
        // Row titles are the entry name followed by the row index, so row 0 reads "请假0".
        assertEquals("请假0", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.middle_page_title)).getText().toString());
        rows.performItemClick(null, 0, 0);
        Intent form = shadowOf(middle).getNextStartedActivity();
        assertEquals(LeaveApplicationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("请假", form.getStringExtra("Type"));
    }
}
