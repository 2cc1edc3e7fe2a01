package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.modle.ContasctsChildBean;
import com.melterex.uwitecyuncom.util.Bimp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Steps of the work tab tests: open a form from the tab's grid, pick in its popups, read what it sends. */
class WorkTabSteps {
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Destroys what was started (the forms leave the event bus) and empties the shared picks. */
    void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        Bimp.tempSelectBitmap.clear();
        Bimp.billtempSelectBitmap.clear();
        Bimp.mApproverDataBeans.clear();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Shows the work tab of main, taps the cell titled title and returns the intent it starts. */
    Intent tap(MainActivity main, String title) {
        main.findViewById(R.id.main_work).performClick();
        idle();
        GridView grid = (GridView) main.findViewById(R.id.work_gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (title.equals(((ContasctsChildBean) grid.getItemAtPosition(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the form the work tab's cell title opens, the way the tab starts it. */
    <T extends Activity> T open(String title, Class<T> form) {
        Intent intent = tap(start(MainActivity.class, null), title);
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return start(form, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps text in the list popup shown last and checks the form closed it. */
    static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lhgchk_listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                idle();
                assertEquals(false, popup.isShowing());
                return;
            }
        }
        fail("no " + text + " in the popup");
    }

    /** Number of entries in the list popup shown last. */
    static int offered() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((ListView) popup.getContentView().findViewById(R.id.lhgchk_listview)).getCount();
    }

    /** Confirms the time popup shown last. */
    static void confirmTime() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.lhgchk_confirm).performClick();
        idle();
        assertEquals(false, popup.isShowing());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Fragment shown(FragmentActivity form, int container) {
        return form.getSupportFragmentManager().findFragmentById(container);
    }

    /** Row position of the list's adapter, bound anew. */
    static View row(View parent, int list, int position) {
        ListView rows = (ListView) parent.findViewById(list);
        return rows.getAdapter().getView(position, null, rows);
    }

    /** Leaves a field the way the forms save typed values: on losing focus. */
    static void blur(View field) {
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /** Taps submit and checks it opened the chat for the form (group chat unless noted). */
    static Intent submit(Activity form, int submit, int fromWhich) {
        form.findViewById(submit).performClick();
        Intent chat = shadowOf(form).getNextStartedActivity();
        assertEquals("com.melterex.uwitecyuncom.im.ChatActivity", chat.getComponent().getClassName());
        assertEquals(fromWhich, chat.getIntExtra(CustomConfig.FROM_WITCH_CHAT, 0));
        return chat;
    }
}
