/*
 * Adds clients through the client screens under Robolectric, finds them by search and opens their
 * details, checking what the local backend stored. It also holds the static helpers
 * ClientsVisitingTest calls. signedIn0 must run first: the screens read Bimp's static user fields,
 * and backend queries use the same fixed company and phone. addClient advances the static counter
 * clients and leaves the chosen POI in place, which addedClientIsFoundBySearch reads right after.
 */
package com.melterex.uwitecyuncom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.utils.DataURL;

import java.io.InputStream;
import org.json.JSONObject;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Clients through the backend stand-in: add one and find it, open its details. */
@RunWith(RobolectricTestRunner.class)
public class ClientsVisitsTest {
	/**
	 * Counts addClient calls; each call lowers the number in the client's name, so the first gives
	 * 899 and the next 898.
	 */
	private static int clients;
	/** The place picked for the client addClient added last. */
	private static PoiInfo place;

	@Before
	public void signedIn() {
		// Bimp's user fields are static, so they are set again before every test.
		signedIn0();
	}

	/** The backend stand-in running and the seed's first user signed in, as LoginActivity leaves it. */
	static void signedIn0() {
		// Starting the backend first lets every helper below reach it.
		BackendRule.ensureStarted();
		Bimp.userphone = "13800000001";
		Bimp.conparyid = "1001";
		Bimp.nickname = "张三";
	}

	/** Idles the main looper until done holds (Volley delivers there), at most 10 s. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms for at most 500 rounds, about 10 s, idling the main looper so replies
		// delivered there are handled.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no answer from the backend stand-in", done.getAsBoolean());
	}

	/** What the backend stand-in answers to a GET of path (for checks the screens can't show). */
	static String backend(String path) throws Exception {
		// A plain GET under MELTEREXYunCom/ on DataURL.URL, returning the whole reply as UTF-8
		// text.
		try (InputStream in = new URL(DataURL.URL + "MELTEREXYunCom/" + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Adds a client with ClientActivity's add button (AddNewClientActivity); returns its owner (the client's name). */
	static String addClient() throws InterruptedException {
		// later clients sort first, so a list in name order differs from the order they were added
		String owner = "测试地产" + (900 - ++clients) + "号" + System.nanoTime() % 100000;
		// The clientId extra "客户" opens the client list, whose add button starts
		// AddNewClientActivity.
		ClientActivity list = Robolectric.buildActivity(ClientActivity.class, new Intent().putExtra("clientId", "客户")).setup().get();
		list.findViewById(R.id.activity_client_append).performClick();
		AddNewClientActivity add = Robolectric.buildActivity(AddNewClientActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// The project name field is kept so the wait below can tell when a successful submit has
		// cleared it.
		EditText name = (EditText) add.findViewById(R.id.projectname);
		name.setText(owner + "花园");
		((EditText) add.findViewById(R.id.development)).setText(owner);
		((EditText) add.findViewById(R.id.projectaddress)).setText("江边路1号");
		((EditText) add.findViewById(R.id.contact1)).setText("陈工");
		((EditText) add.findViewById(R.id.tel1)).setText("13700000001");
		add.findViewById(R.id.add_new_client).performClick();
		IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		PositionSelectActivity position = Robolectric.buildActivity(PositionSelectActivity.class, pick.intent).setup().get();
		ListView places = (ListView) position.findViewById(R.id.PositionSelect_ListView);
		shadowOf(places).populateItems();
		// The second place is picked, and stored in place, so the test can show that the chosen
		// POI rather than the first one is saved.
		shadowOf(places).performItemClick(1);
		position.findViewById(R.id.PositionSelect_OK).performClick();
		shadowOf(add).receiveResult(pick.intent, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
		place = (PoiInfo) places.getAdapter().getItem(1);
		assertEquals(place.name, ((TextView) add.findViewById(R.id.client_addr)).getText().toString());
		add.findViewById(R.id.client_material_pop).performClick();
		PopupWindow materials = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = (ListView) materials.getContentView().findViewById(R.id.lhgchk_listview);
		shadowOf(options).populateItems();
		// Option 2 of the material popup fills the field with "这个" and closes the popup.
		shadowOf(options).performItemClick(2);
		assertEquals("这个", ((EditText) add.findViewById(R.id.projectmaterial)).getText().toString());
		assertFalse(materials.isShowing());
		add.findViewById(R.id.activity_client_submit).performClick();
		// The name field empties only after the backend has accepted the client.
		await(() -> name.getText().length() == 0);
		return owner;
	}

	/** Searches ClientActivity for owner and taps the one row found: the details intent. */
	static Intent findClient(String owner) throws InterruptedException {
		ClientActivity list = Robolectric.buildActivity(ClientActivity.class,
				new Intent().putExtra("clientId", "客户")).setup().get();
		EditText search = (EditText) list.findViewById(R.id.client_search);
		// The search field is given focus before the editor action, as it would have while typing.
		shadowOf(list).setCurrentFocus(search);
		search.setText(owner);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TextView number = (TextView) list.findViewById(R.id.activity_client_number);
		// "共1家客户" means exactly one client matched, so row 0 must be the owner.
		await(() -> number.getText().toString().equals("共1家客户"));
		ListView rows = (ListView) list.findViewById(R.id.activity_client_list);
		shadowOf(rows).populateItems();
		assertEquals(owner, ((TextView) rows.getChildAt(0).findViewById(R.id.clientBean_client_item)).getText().toString());
		shadowOf(rows).performItemClick(0);
		return shadowOf(list).getNextStartedActivity();
	}

	/** Ticks owner in NewPlanActivity (started with intent) and taps OK; returns its result. */
	static Intent planVisit(Intent intent, String owner, String day) throws Exception {
		NewPlanActivity plan = Robolectric.buildActivity(NewPlanActivity.class, intent).setup().get();
		ExpandableListView lv = (ExpandableListView) plan.findViewById(R.id.NewPlanListView);
		// The contact list loads asynchronously, so rows are read only once the adapter exists.
		await(() -> lv.getExpandableListAdapter() != null);
		ExpandableListAdapter a = lv.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View row = a.getChildView(g, c, false, null, lv);
				// Every child row whose name equals owner is ticked, in whatever group it sits.
				if (((TextView) row.findViewById(R.id.frag_comm_conta_lv_name)).getText().toString().equals(owner)) {
					row.findViewById(R.id.frag_comm_conta_lv_checkbox).performClick();
				}
			}
		}
		plan.findViewById(R.id.NewPlanOK).performClick();
		// The result is returned only once the backend lists the visit, so callers can rely on it
		// being stored.
		await(() -> seen(day, owner));
		return shadowOf(plan).getResultIntent();
	}

	/** Whether the backend lists a visit of the signed-in user to owner on day. */
	static boolean seen(String day, String owner) {
		try {
			// A plain substring test on the reply, true wherever owner appears; any failure counts
			// as not seen, so it can be polled.
			return backend("findAppSeeList?conparyid=1001&userphone=13800000001&visittime=" + day + "&tip=1").contains(owner);
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void addedClientIsFoundBySearch() throws Exception {
		String owner = addClient();
		Intent details = findClient(owner);
		assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(owner, details.getStringExtra("clientName"));
		JSONObject stored = new JSONObject(backend("findAppProjectDetail?projectid=" + details.getStringExtra("projectId")));
		// The stored project keeps longitude under "log" and latitude under "lag".
		assertEquals(place.location.longitude, stored.getDouble("log"), 1e-9);
		assertEquals(place.location.latitude, stored.getDouble("lag"), 1e-9);
	}

	/** A client submitted before any place is known goes in without one. */
	@Test
	public void clientWithoutPlaceIsStored() throws Exception {
		ClientActivity list = Robolectric.buildActivity(ClientActivity.class, new Intent().putExtra("clientId", "客户")).setup().get();
		list.findViewById(R.id.activity_client_append).performClick();
		// a fix with no POIs around it: no place is ever known
		System.setProperty("baidu.location", "0,0");
		AddNewClientActivity add;
		try {
			add = Robolectric.buildActivity(AddNewClientActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		} finally {
			System.clearProperty("baidu.location");
		}
		String owner = "未定位地产" + System.nanoTime() % 100000;
		EditText name = (EditText) add.findViewById(R.id.projectname);
		name.setText(owner + "花园");
		((EditText) add.findViewById(R.id.development)).setText(owner);
		// Submitted with only names filled, the client must still be stored, with an empty "log".
		add.findViewById(R.id.activity_client_submit).performClick();
		await(() -> name.getText().length() == 0);
		String projectId = findClient(owner).getStringExtra("projectId");
		assertEquals("", new JSONObject(backend("findAppProjectDetail?projectid=" + projectId)).getString("log"));
	}

	@Test
	public void detailsShowBasicInfoAndVisitPlan() throws Exception {
		String owner = addClient();
		Intent intent = findClient(owner);
		// A plan in 2099 stays in the future, so the details show its state as "计划中".
		planVisit(new Intent().putExtra("time", "2099-01-05"), owner, "2099-01-05");
		CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
		TextView project = (TextView) details.findViewById(R.id.BasicInfoProjectName);
		await(() -> project.getText().toString().equals(owner + "花园"));
		assertEquals(owner, ((TextView) details.findViewById(R.id.CustomerDetailsName)).getText().toString());
		assertEquals("陈工", ((TextView) details.findViewById(R.id.BasicInfoLinkman)).getText().toString());
		assertEquals("13700000001", ((TextView) details.findViewById(R.id.BasicInfoPhone)).getText().toString());

		details.findViewById(R.id.CustomerDetailsRb3).performClick();
		// The plan list appears only once its tab is built and the backend has answered, so both
		// its existence and its single row are awaited.
		await(() -> details.findViewById(R.id.visit_plan_list) != null
				&& ((ListView) details.findViewById(R.id.visit_plan_list)).getAdapter().getCount() == 1);
		ListView plans = (ListView) details.findViewById(R.id.visit_plan_list);
		// getView builds the row directly, independent of the list's layout.
		View row = plans.getAdapter().getView(0, null, plans);
		assertEquals("2099-01-05", ((TextView) row.findViewById(R.id.view_plan_item_time)).getText().toString());
		assertEquals("计划中", ((TextView) row.findViewById(R.id.view_plan_item_state)).getText().toString());
	}
}
