/*
 * Robolectric tests of two screens that share static state through Bimp: the imprest form's
 * approver grid, which is filled from ApproverActivity, and the leave form's photo grid, which is
 * pruned from GalleryActivity. Each test taps the form so that it starts the other screen, then
 * builds that screen as its own activity from the captured intent. It then hands the result back
 * or lets the screen finish, resumes the form and checks the grid. Picked approvers and selected
 * bitmaps live in static Bimp collections, so clear() empties both after every test and no test
 * sees another's picks.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    @After
    public void clear() {
        Bimp.mApproverDataBeans.clear();
        Bimp.tempSelectBitmap.clear();
    }

    /** Imprest form: the add tile opens ApproverActivity, the picked contact comes back into the approver grid. */
    @Test
    public void imprestFormPicksAnApprover() {
        ActivityController<ImprestActivity> form = Robolectric.buildActivity(ImprestActivity.class).setup();
        // Runs whatever setup posted to the main looper, so the grid is read only after that work
        // is done.
        shadowOf(Looper.getMainLooper()).idle();
        GridView approvers = (GridView) form.get().findViewById(R.id.imprest_approver_gridview);
        // With no approver picked yet, position 0 is the add tile, so this tap opens the picker.
        // The view argument can be null because only the position is used here.
        approvers.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(form.get()).getNextStartedActivityForResult();
        assertEquals(ApproverActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The form is paused and stopped while the picker runs, then restarted after the result is
        // delivered, as it would be if the picker covered it.
        form.pause().stop();

        ApproverActivity picker = pick(asked.intent, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Delivers the picker's result intent to the form's onActivityResult under the request the
        // form started.
        shadowOf(form.get()).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        form.restart().start().resume();

        // Two tiles: the picked contact first, then the add tile, which stays last.
        assertEquals(2, approvers.getAdapter().getCount());
        TextView name = (TextView) approvers.getAdapter().getView(0, null, approvers)
                .findViewById(R.id.item_approver_gridview_name);
        assertEquals("moni", name.getText().toString());
        TextView add = (TextView) approvers.getAdapter().getView(1, null, approvers)
                .findViewById(R.id.item_approver_gridview_name);
        assertEquals("添加", add.getText().toString());
        // The pick is also recorded in the static approver map under the key "10000000001".
        assertTrue(Bimp.mApproverDataBeans.containsKey("10000000001"));

        // Opened again, the picker has the approver ticked: tapping it unticks it, and confirming drops it.
        ApproverActivity again = pick(asked.intent, 1);
        // The same flat row, 1, is tapped again, so this time the tap toggles the existing tick
        // off.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // No result is delivered back to the form here, so the empty map shows that confirming in
        // the picker writes Bimp.mApproverDataBeans itself.
        assertTrue(Bimp.mApproverDataBeans.isEmpty());
    }

    /** Leave form: a tapped photo opens GalleryActivity there; deleting every photo closes it and empties the grid. */
    @Test
    public void leaveFormDeletesItsPhotosInTheGallery() {
        // Two 8x8 bitmaps are put into the static selection before the form is built, so its grid
        // opens with two photos.
        for (int i = 0; i < 2; i++) {
            ImageItem photo = new ImageItem();
            photo.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            Bimp.tempSelectBitmap.add(photo);
        }
        ActivityController<LeaveActivity> form = Robolectric.buildActivity(LeaveActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GridView photos = (GridView) form.get().findViewById(R.id.leave_noScrollgridview);
        // Tapping position 1 opens the gallery on the second photo, which is why the title reads
        // "2/2".
        photos.performItemClick(null, 1, 1);
        Intent intent = shadowOf(form.get()).getNextStartedActivity();
        form.pause().stop();

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.gallery_title)).getText().toString());
        gallery.findViewById(R.id.gallery_del).performClick();
        // One delete leaves one photo, and the title becomes "1/1".
        assertEquals("1/1", ((TextView) gallery.findViewById(R.id.gallery_title)).getText().toString());
        gallery.findViewById(R.id.gallery_del).performClick();
        // The second delete leaves none. Idling lets any work posted by that click run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
        form.restart().start().resume();
        // Once resumed, the form's grid reports no items at all.
        assertEquals(0, photos.getAdapter().getCount());
    }

    /** Starts the picker, taps the child at flat position row of its list and confirms. */
    private ApproverActivity pick(Intent intent, int row) {
        // The picker gets the same intent the form started it with. row is a flat position, so it
        // counts group headers as well as children.
        ApproverActivity picker = Robolectric.buildActivity(ApproverActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.activity_approver_elist);
        list.performItemClick(null, row, 0);
        picker.findViewById(R.id.activity_approver_select).performClick();
        // Confirming always finishes the picker. The result code is left for the callers to check.
        assertTrue(picker.isFinishing());
        return picker;
    }
}
