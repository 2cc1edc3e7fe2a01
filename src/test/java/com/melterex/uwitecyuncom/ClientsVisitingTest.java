/*
 * Plans and records client visits under Robolectric against the local backend, reusing the
 * sign-in, polling, backend-query and client helpers of ClientsVisitsTest. Each test adds a fresh
 * client, so its name, the owner, picks out only that test's rows. The visit calendar's cells are
 * located by date arithmetic in cell. Results are checked both on the screens and in the backend's
 * visit list, read through visit, done and seen. completeVisit carries a visit from the place
 * picker through the completion form, and both the planned and the same-day paths end in it.
 */
package com.melterex.uwitecyuncom;

import static com.melterex.uwitecyuncom.ClientsVisitsTest.addClient;
import static com.melterex.uwitecyuncom.ClientsVisitsTest.await;
import static com.melterex.uwitecyuncom.ClientsVisitsTest.backend;
import static com.melterex.uwitecyuncom.ClientsVisitsTest.planVisit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melterex.uwitecyuncom.util.Bimp;
import com.google.gson.JsonParser;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.method.KCalendar;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Visits through the backend stand-in: plan on the calendar, alter a plan, record a planned and a same-day visit. */
@RunWith(RobolectricTestRunner.class)
public class ClientsVisitingTest {
	/**
	 * Computed once as an ISO date such as 2024-05-03, the format the visittime query and the plan
	 * screens take.
	 */
	private static final String TODAY = LocalDate.now().toString();

	@Before
	public void signedIn() {
		ClientsVisitsTest.signedIn0();
		// Leftover photos from an earlier test would join the two taken here and break the
		// two-photo check.
		Bimp.tempSelectBitmap.clear();
	}

	/** The calendar cell of day in the month the calendar shows. */
	static ViewGroup cell(KCalendar cal, LocalDate day) {
		// The calendar's month is tried in the year before, of and after day, because a day shown
		// in the grid may belong to a neighbouring year, such as 2 January on a December page;
		// getCalendarMonth must be 1 to 12 for LocalDate.of.
		for (int y = day.getYear() - 1; y <= day.getYear() + 1; y++) {
			LocalDate first = LocalDate.of(y, cal.getCalendarMonth(), 1);
			// Backs up to the Sunday on or before the 1st: getDayOfWeek gives Monday 1 to Sunday
			// 7, and % 7 turns Sunday into 0, so a month starting on a Wednesday goes back 3 days.
			first = first.minusDays(first.getDayOfWeek().getValue() % 7);
			long i = ChronoUnit.DAYS.between(first, day);
			// Day index i in the 6-by-7 grid lies below a header row, hence child 1 + i / 7 and
			// column i % 7; i = 17 is row child 3, column 3.
			if (i >= 0 && i < 42) return (ViewGroup) ((ViewGroup) cal.getChildAt(1 + (int) i / 7)).getChildAt((int) i % 7);
		}
		throw new AssertionError(day + " not shown");
	}

	static boolean marked(KCalendar cal, LocalDate day) {
		// A cell's second child is its plan marker, shown only while the day holds a plan.
		return cell(cal, day).getChildAt(1).getVisibility() == View.VISIBLE;
	}

	/** The backend's visit of the signed-in user to owner on day, or null. */
	static JsonObject visit(String day, String owner) throws Exception {
		// The fixed company and phone are the ones signedIn0 sets; the first entry whose consumer
		// equals owner is returned.
		String reply = backend("findAppSeeList?conparyid=1001&userphone=13800000001&visittime=" + day + "&tip=1");
		for (JsonElement e : JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("body")) {
			if (owner.equals(e.getAsJsonObject().get("consumer").getAsString())) return e.getAsJsonObject();
		}
		return null;
	}

	static boolean done(String day, String owner) {
		try {
			// Any failure, including the NullPointerException when no visit exists yet or a
			// backend error, counts as not done, so await can keep polling.
			return "1".equals(visit(day, owner).get("status").getAsString());
		} catch (Exception e) {
			return false;
		}
	}

	/** The row of VisitingActivity's list for owner, or null. */
	static ClientInfoBean row(ListView rows, String owner) {
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// A linear scan that returns the first row whose consumer equals owner.
			if (owner.equals(((ClientInfoBean) rows.getAdapter().getItem(i)).getConsumer())) return (ClientInfoBean) rows.getAdapter().getItem(i);
		}
		return null;
	}

	/** Takes the first place in PositionSelectActivity (type 1), fills CompleteVisitActivity (next visit through
	 *  its day picker, two photos from the camera) and submits; returns the day picked. */
	static String completeVisit(Intent pick, String aim) throws InterruptedException {
		// Type 1 is asserted to tell this place pick from the one addClient makes while adding a
		// client.
		assertEquals(1, pick.getIntExtra("type", 0));
		PositionSelectActivity position = Robolectric.buildActivity(PositionSelectActivity.class, pick).setup().get();
		ListView places = (ListView) position.findViewById(R.id.PositionSelect_ListView);
		// Places arrive asynchronously, so OK is pressed only once at least one is listed.
		await(() -> places.getAdapter().getCount() > 0);
		position.findViewById(R.id.PositionSelect_OK).performClick();
		CompleteVisitActivity form = Robolectric.buildActivity(CompleteVisitActivity.class,
				shadowOf(position).getNextStartedActivity()).setup().get();
		form.findViewById(R.id.CompleteVisitTime).performClick();
		ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lhgchk_listview);
		// The eighth entry of the day picker is taken; its text is returned below so the caller
		// can match nextvisittime.
		days.performItemClick(null, 7, 0);
		((EditText) form.findViewById(R.id.CompleteVisitEtAim)).setText(aim);
		((EditText) form.findViewById(R.id.CompleteVisitEtPeople)).setText("陈工");
		((EditText) form.findViewById(R.id.CompleteVisitEtResult)).setText("有意向");
		// Each pass taps add and answers the camera, giving the two photos later found
		// comma-separated in the backend.
		for (int i = 0; i < 2; i++) {
			form.findViewById(R.id.CompleteVisitImgAdd).performClick();
			AttendanceSteps.takePhoto(form);
		}
		// The day text is read only after submitting, from the same adapter, so it is what the
		// form had on offer.
		form.findViewById(R.id.CompleteVisitOK).performClick();
		return days.getAdapter().getItem(7).toString();
	}

	@Test
	public void planVisitOnTheCalendar() throws Exception {
		// Two days ahead keeps the plan in the future; without a plan the action reads "新增计划".
		String owner = addClient();
		LocalDate day = LocalDate.now().plusDays(2);
		VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
		KCalendar cal = (KCalendar) visiting.findViewById(R.id.VisitingCalendar);
		cell(cal, day).performClick();
		FloatingActionButton action = (FloatingActionButton) visiting.findViewById(R.id.visitong_action1);
		assertEquals("新增计划", action.getTitle());
		action.performClick();
		IntentForResult plan = shadowOf(visiting).getNextStartedActivityForResult();
		Intent result = planVisit(plan.intent, owner, day.toString());
		// RESULT_OK with the plan screen's intent updates the counter, the title and the calendar
		// marker without a reload.
		shadowOf(visiting).receiveResult(plan.intent, Activity.RESULT_OK, result);
		assertEquals("1", ((TextView) visiting.findViewById(R.id.VisitingPlan)).getText().toString());
		assertEquals("修改计划", action.getTitle());
		assertTrue(marked(cal, day));

		// a new visit screen gets the day's plan from the backend
		VisitingActivity again = Robolectric.buildActivity(VisitingActivity.class).setup().get();
		KCalendar cal2 = (KCalendar) again.findViewById(R.id.VisitingCalendar);
		cell(cal2, day).performClick();
		ListView rows = (ListView) again.findViewById(R.id.VisitingListView);
		await(() -> row(rows, owner) != null);
		assertTrue(marked(cal2, day));
		assertEquals("修改计划", ((FloatingActionButton) again.findViewById(R.id.visitong_action1)).getTitle());
	}

	@Test
	public void alteredPlanDropsTheVisit() throws Exception {
		String owner = addClient();
		LocalDate day = LocalDate.now().plusDays(3);
		// Called with just a time extra, the plan is created in the backend before the visit
		// screen is opened.
		planVisit(new Intent().putExtra("time", day.toString()), owner, day.toString());
		VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
		KCalendar cal = (KCalendar) visiting.findViewById(R.id.VisitingCalendar);
		cell(cal, day).performClick();
		FloatingActionButton action = (FloatingActionButton) visiting.findViewById(R.id.visitong_action1);
		await(() -> "修改计划".equals(action.getTitle()));
		action.performClick();
		IntentForResult alter = shadowOf(visiting).getNextStartedActivityForResult();
		AlterPlanActivity plan = Robolectric.buildActivity(AlterPlanActivity.class, alter.intent).setup().get();
		ListView rows = (ListView) plan.findViewById(R.id.AlterPlanListView);
		// populateItems lays out the list's rows so that item 0 can be clicked.
		shadowOf(rows).populateItems();
		shadowOf(rows).performItemClick(0);
		// The action removes the ticked visit, leaving the NewPlan list empty, and OK also drops
		// it in the backend.
		plan.findViewById(R.id.AlterPlanAction2).performClick();
		plan.findViewById(R.id.AlterPlanOK).performClick();
		Intent result = shadowOf(plan).getResultIntent();
		assertEquals(0, ((List<?>) result.getSerializableExtra("NewPlan")).size());
		await(() -> !ClientsVisitsTest.seen(day.toString(), owner));

		// The altered result is fed back only after the backend has dropped the visit, and the
		// screen then returns to "新增计划" and clears the marker.
		shadowOf(visiting).receiveResult(alter.intent, Activity.RESULT_OK, result);
		assertEquals("新增计划", action.getTitle());
		assertTrue(!marked(cal, day));
	}

	@Test
	public void plannedVisitIsRecordedDone() throws Exception {
		String owner = addClient();
		planVisit(new Intent().putExtra("time", TODAY), owner, TODAY);
		// The seeid is kept to prove completing the visit updates this same record rather than
		// adding another.
		String seeid = visit(TODAY, owner).get("seeid").getAsString();
		VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
		ListView rows = (ListView) visiting.findViewById(R.id.VisitingListView);
		await(() -> row(rows, owner) != null);
		shadowOf(rows).populateItems();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// The row object is compared by identity, so only the owner's row is clicked.
			if (rows.getAdapter().getItem(i) == row(rows, owner)) shadowOf(rows).performItemClick(i);
		}
		CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
				shadowOf(visiting).getNextStartedActivity()).setup().get();
		assertEquals(owner, ((TextView) details.findViewById(R.id.CustomerDetailsName)).getText().toString());
		details.findViewById(R.id.visitong_action1).performClick();
		String next = completeVisit(shadowOf(details).getNextStartedActivity(), "介绍新产品");
		await(() -> done(TODAY, owner));
		JsonObject sent = visit(TODAY, owner);
		assertEquals(seeid, sent.get("seeid").getAsString());
		String[] photos = sent.get("picture").getAsString().split(",");
		assertEquals(2, photos.length);
		for (String photo : photos) assertTrue(photo, Base64.decode(photo, Base64.NO_WRAP).length > 0);
		// The four fields are joined with | so a single assertion compares them all, in the order
		// the form took them.
		assertEquals("介绍新产品|陈工|有意向|" + next, sent.get("visitactive").getAsString() + "|" + sent.get("visitperson").getAsString()
				+ "|" + sent.get("visitresult").getAsString() + "|" + sent.get("nextvisittime").getAsString());

		VisitingActivity again = Robolectric.buildActivity(VisitingActivity.class).setup().get();
		ListView rows2 = (ListView) again.findViewById(R.id.VisitingListView);
		await(() -> row(rows2, owner) != null);
		// The fresh screen shows the row as done, read from the backend.
		assertTrue(row(rows2, owner).isState());
	}

	@Test
	public void sameDayVisitIsRecordedDone() throws Exception {
		String owner = addClient();
		VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
		// The same action starts the same-day visit list when no day with a plan is selected.
		visiting.findViewById(R.id.visitong_action1).performClick();
		TemporaryVisitActivity temporary = Robolectric.buildActivity(TemporaryVisitActivity.class,
				shadowOf(visiting).getNextStartedActivity()).setup().get();
		ExpandableListView firms = (ExpandableListView) temporary.findViewById(R.id.TemporaryVisitListView);
		await(() -> firms.getExpandableListAdapter() != null);
		ExpandableListAdapter a = firms.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View firm = a.getChildView(g, c, false, null, firms);
				if (((TextView) firm.findViewById(R.id.TemporaryFirm_Firm)).getText().toString().equals(owner)) {
					// Clicking the owner's child opens its menu, so the child view is fetched
					// again to reach the menu buttons.
					firms.performItemClick(firm, firms.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					View menu = a.getChildView(g, c, false, null, firms);
					menu.findViewById(R.id.TemporaryFirm_Menu1).performClick();
					// getNextStartedActivity consumes this start, so the one after Menu2 is what
					// completeVisit receives.
					assertEquals(owner, shadowOf(temporary).getNextStartedActivity().getStringExtra("clientName"));
					menu.findViewById(R.id.TemporaryFirm_Menu2).performClick();
				}
			}
		}
		completeVisit(shadowOf(temporary).getNextStartedActivity(), "临时拜访");
		await(() -> done(TODAY, owner));
	}
}
