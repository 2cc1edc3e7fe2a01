/*
 * Starts the launcher activity under Robolectric after BackendRule brings up the backend, then
 * prints the visible screen as a text outline. The start method finds the launcher through the
 * package manager, builds and sets it up, and drains the main looper so posted work runs. It then
 * hands the content root to print, which walks the view tree depth first.
 */
package com.melterex.uwitecyuncom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.utils.DataURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: {@code mvn -q test -Dtest=AppStart} starts the
 * backend stand-in, starts the launcher activity that the manifest names (MAIN/LAUNCHER) as Android
 * would, and prints what its screen shows. The normal test run leaves it out (pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend is started before the activity is built, so any request made during setup
        // has a server to reach.
        BackendRule.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException when the class the manifest names is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the messages posted during setup, so text they fill in is included in the print.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n" + context.getString(R.string.app_name) + ": " + launcher.getSimpleName()
                + " (backend stand-in at " + DataURL.URL + ")");
        print(activity.findViewById(android.R.id.content), activity);
        System.out.println();
    }

    /** One line per visible text, input, button or image, in screen order. */
    private static void print(View view, Activity activity) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views whose id is not positive get no name prefix.
        String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) + ": " : "";
        // EditText and Button are tested before TextView because both extend it; otherwise they
        // would print as plain text.
        if (view instanceof EditText) {
            EditText input = (EditText) view;
            // An empty input prints its hint in brackets instead of its text.
            System.out.println("  [input] " + id + (input.length() > 0 ? input.getText() : "(" + input.getHint() + ")"));
        } else if (view instanceof Button) {
            System.out.println("  [button] " + id + ((Button) view).getText());
        } else if (view instanceof TextView) {
            System.out.println("  [text] " + id + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            CharSequence description = view.getContentDescription();
            System.out.println("  [image] " + id + (description != null ? description : ""));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), activity);
            }
        }
    }
}
