/*
 * Drives the attendance tab's sign-in and leave screens under Robolectric against the local HTTP
 * backend that BackendRule starts, reading the backend's stored records back over plain HTTP to
 * check what the screens sent. Each test first sets the static Bimp.userphone, which both the
 * screens and todaysChecks read. The static Bimp lists are emptied after each test. Screens are
 * reached through AttendanceSteps.fromTab, and answers from the backend are waited for with
 * AttendanceSteps.await, which idles the main looper between polls.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.AttendanceSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.melterex.uwitecyuncom.db.DbOpenHelper;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.utils.DataURL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The attendance tab's sign-in and leave, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTabTest {

    @Before
    public void backend() {
        // ensureStarted swallows the BindException of a server already listening, so calling it
        // before every test is harmless.
        BackendRule.ensureStarted();
        Bimp.userphone = "13900000003";
    }

    @After
    public void clear() {
        // Bimp's static lists hold picked photos, approvers and departments across screens, so
        // emptying them keeps one test's picks out of the next.
        AttendanceSteps.clear();
    }

    static JSONArray todaysChecks() throws Exception {
        // Reads the backend directly, not through the app: the "\\A" delimiter makes Scanner
        // return the whole reply as one token, which is parsed as JSON and its "body" array
        // returned.
        try (InputStream in = new URL(DataURL.CHECK_SELECT + "?phone=" + Bimp.userphone).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("body");
        }
    }

    /** 考勤: the map shows the stand-in's fix, the picked POI and the photo are sent; reopened, the day's sign-in is back. */
    @Test
    public void signInSendsThePlaceAndPhotoAndIsKeptOnReopen() throws Exception {
        // Grid position 0 of the attendance tab starts the check screen, which is then built from
        // that very intent.
        MySubpageCheckActivity check = Robolectric.buildActivity(MySubpageCheckActivity.class, fromTab(0)).setup().get();
        idle();
        MapView map = (MapView) check.findViewById(R.id.bmapView);
        check.findViewById(R.id.butt_signin).performClick();
        ListView pois = (ListView) popup().findViewById(R.id.pp_location_listview);
        assertEquals("天安门", ((PoiInfo) pois.getAdapter().getItem(0)).name);
        // Picking item 1 rather than the first one shows that the chosen POI, not just the
        // nearest, moves the map target and is sent.
        pois.performItemClick(null, 1, 0);
        PoiInfo square = (PoiInfo) pois.getAdapter().getItem(1);
        assertEquals(square.location, map.getMap().getMapStatus().target);

        popup().findViewById(R.id.pp_location_img).performClick();
        takePhoto(check);
        // Tapping the image again once a photo exists opens the preview for a result; its Delete
        // answer is fed back before a second capture, so removal is exercised too.
        popup().findViewById(R.id.pp_location_img).performClick();
        Intent preview = shadowOf(check).getNextStartedActivityForResult().intent;
        PreviewWindowActivity window = Robolectric.buildActivity(PreviewWindowActivity.class, preview).setup().get();
        window.findViewById(R.id.PreviewWindowDelete).performClick();
        shadowOf(check).receiveResult(preview, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        popup().findViewById(R.id.pp_location_img).performClick();
        takePhoto(check);

        // Counting first means the new record is the one at index before, given the backend
        // appends each sign-in to the day's list.
        int before = todaysChecks().length();
        popup().findViewById(R.id.butt_OK).performClick();
        assertEquals("签到完成", text(check, R.id.subpage_check_hintTv));
        await(() -> todaysChecks().length() > before);
        JSONObject sent = todaysChecks().getJSONObject(before);
        assertEquals(square.name, sent.getString("addressname"));
        // The backend keeps longitude under "log" and latitude under "lng", so each is compared
        // with the matching PoiInfo coordinate.
        assertEquals(square.location.longitude, sent.getDouble("log"), 1e-9);
        assertEquals(square.location.latitude, sent.getDouble("lng"), 1e-9);
        // the photo itself: its JPEG as Base64 text, not the file's path on the device
        byte[] jpeg = Base64.decode(sent.getString("picture"), Base64.NO_WRAP);
        // Re-encoding the decoded bytes must give back the same text, so the field is plain
        // NO_WRAP Base64 and not a path or wrapped text.
        assertEquals(sent.getString("picture"), Base64.encodeToString(jpeg, Base64.NO_WRAP));
        // ffd8 is the JPEG start-of-image marker, so the bytes are an encoded picture.
        assertEquals("ffd8", String.format("%02x%02x", jpeg[0], jpeg[1]));

        // A fresh screen learns of the sign-in only from the backend, so the hint is awaited
        // rather than read at once.
        MySubpageCheckActivity again = Robolectric.buildActivity(MySubpageCheckActivity.class, fromTab(0)).setup().get();
        await(() -> text(again, R.id.subpage_check_hintTv).equals("签到完成"));
        again.findViewById(R.id.butt_signin).performClick();
        // Once already signed in, the button starts PopupActivity with a message instead of
        // opening the POI popup.
        Intent hint = shadowOf(again).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("您已签到", hint.getStringExtra("content"));
    }

    /** 请假: an incomplete form is refused; filled through its pickers it opens the approval centre and is posted:
     *  opened from a chat, it goes back there once the backend stand-in has taken the form (status "200"). */
    @Test
    public void leaveIsCheckedThenPosted() throws Exception {
        LeaveActivity empty = Robolectric.buildActivity(LeaveActivity.class, fromTab(1)).setup().get();
        // An untouched form is submitted straight away, so only the empty-form check runs.
        empty.findViewById(R.id.activity_leave_collect).performClick();
        assertEquals("表单不能为空", ShadowToast.getTextOfLatestToast());

        // This intent carries a chat user and no tab extras, so the form returns to that chat with
        // userId once the backend has accepted it.
        LeaveActivity leave = filledLeave(new Intent().putExtra("toChatUsername", "13800000002"), "发烧");
        leave.findViewById(R.id.activity_leave_collect).performClick();
        assertEquals(ApproveActivity.class.getName(), shadowOf(leave).getNextStartedActivity().getComponent().getClassName());
        await(leave::isFinishing);
        assertEquals("13800000002", shadowOf(leave).getResultIntent().getStringExtra("userId"));
    }

    /** 请假 without the backend: the form is kept on the device (DbOpenHelper). */
    @Test
    public void leaveIsKeptWhenTheBackendIsAway() throws Exception {
        String url = DataURL.LEAVE_ACTIVITY;
        // Nothing listens on port 1 of loopback, so the post fails; the static URL is restored in
        // finally so later tests reach the backend again.
        DataURL.LEAVE_ACTIVITY = "http://127.0.0.1:1/MELTEREXYunCom/approveSaveApp";
        try {
            LeaveActivity leave = filledLeave(fromTab(1), "牙疼");
            ShadowToast.reset();
            leave.findViewById(R.id.activity_leave_collect).performClick();
            await(() -> "网络请求过时".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            DataURL.LEAVE_ACTIVITY = url;
        }
        Cursor kept = new DbOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT title_name, reason_name FROM \"数据库表名\"", null);
        // moveToLast reads the newest row, the form just kept, whatever older rows the table
        // holds.
        assertTrue(kept.moveToLast());
        assertEquals("病假", kept.getString(0));
        assertEquals("牙疼", kept.getString(1));
    }
}
