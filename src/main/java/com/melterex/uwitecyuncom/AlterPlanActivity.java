/*
 * Edits one day's visit plan, received as "FirmList". Rows are ticked by position in checked, and
 * deleting moves the ticked beans from data into removed. Clients returned by NewPlanActivity are
 * appended unless already present, and are also taken back out of removed. Only OK reaches the
 * server: it posts removed's projectids for the day in one request, then returns data as "NewPlan"
 * without waiting for the reply. Back leaves without sending or returning anything.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionsMenu;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改计划: the planned clients of one day ("FirmList", day "time") from VisitingActivity. Ticked rows
 * can be dropped and clients added through NewPlanActivity; OK cancels the dropped visits on the
 * server (DELETE_VISIT_CLIENT) and returns the plan as it stands as the "NewPlan" result.
 */
public class AlterPlanActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	@ViewInject(R.id.AlterPlanBack) private LinearLayout back;
	@ViewInject(R.id.AlterPlanOK) private TextView OK;
	@ViewInject(R.id.AlterPlanListView) private ListView mListView;
	@ViewInject(R.id.AlterPlanMultipleActions) private FloatingActionsMenu menu;
	@ViewInject(R.id.AlterPlanAction1) private FloatingActionButton addAction;
	@ViewInject(R.id.AlterPlanAction2) private FloatingActionButton deleteAction;
	@ViewInject(R.id.AlterPlanAction3) private FloatingActionButton allAction;

	/**
	 * Request code for the NewPlanActivity result.
	 */
	private final int ADD_PLAN = 0;
	private String time;
	/** 当天的计划 */
	private List<ClientInfoBean> data = new ArrayList<ClientInfoBean>();
	/** 去掉的计划, 确定时通知服务器 */
	private List<ClientInfoBean> removed = new ArrayList<ClientInfoBean>();
	/**
	 * Holds positions in data, not beans, so it must be emptied whenever rows are removed. The
	 * delete action does this; appending rows leaves existing positions valid.
	 */
	private Set<Integer> checked = new HashSet<Integer>();
	private PlanAdapter adapter = new PlanAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_plan);
		ViewUtils.inject(this);
		time = getIntent().getStringExtra("time");
		// A missing extra leaves the plan empty.
		List<ClientInfoBean> firms = (List<ClientInfoBean>) getIntent().getSerializableExtra("FirmList");
		if (firms != null) {
			data.addAll(firms);
		}
		addAction.setTitle("添加客户");
		deleteAction.setTitle("删除选中");
		allAction.setTitle("全选");
		back.setOnClickListener(this);
		OK.setOnClickListener(this);
		addAction.setOnClickListener(this);
		deleteAction.setOnClickListener(this);
		allAction.setOnClickListener(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 已完成的拜访不能取消
		if (data.get(position).isState()) {
			return;
		}
		// Set.remove returns false when the position was absent, so this one branch toggles the
		// tick.
		if (!checked.remove(position)) {
			checked.add(position);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AlterPlanBack:
			onBackPressed();
			break;
		case R.id.AlterPlanOK:
			// Nothing is sent when no row was deleted.
			if (removed.size() != 0) {
				deleteFromService(removed);
			}
			Intent intent = new Intent();
			// data is an ArrayList, which is Serializable, so the cast holds.
			intent.putExtra("NewPlan", (Serializable) data);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.AlterPlanAction1:
			Intent add = new Intent(this, NewPlanActivity.class);
			add.putExtra("time", time);
			startActivityForResult(add, ADD_PLAN);
			menu.collapse();
			break;
		case R.id.AlterPlanAction2:
			// Runs backwards so that removing index i does not shift indices still to be checked.
			// With checked {1, 3}, forward order would remove row 1 and then the row that was at
			// 4.
			for (int i = data.size() - 1; i >= 0; i--) {
				if (checked.contains(i)) {
					removed.add(data.remove(i));
				}
			}
			checked.clear();
			adapter.notifyDataSetChanged();
			menu.collapse();
			break;
		case R.id.AlterPlanAction3:
			// Select-all skips completed visits, as onItemClick does, so a completed visit can
			// never be deleted.
			for (int i = 0; i < data.size(); i++) {
				if (!data.get(i).isState()) {
					checked.add(i);
				}
			}
			adapter.notifyDataSetChanged();
			menu.collapse();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == ADD_PLAN && resultCode == RESULT_OK && intent != null) {
			List<ClientInfoBean> list = (List<ClientInfoBean>) intent.getSerializableExtra("NewPlan");
			if (list != null) {
				for (ClientInfoBean bean : list) {
					// Matching is by projectid, so a client already in the plan is not added
					// twice.
					if (indexOf(data, bean.getProjectid()) == -1) {
						data.add(bean);
					}
					// 又加回来的客户不再取消
					int gone = indexOf(removed, bean.getProjectid());
					if (gone != -1) {
						removed.remove(gone);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Linear search by projectid. A null id never matches, so a bean without one is always
	 * appended.
	 */
	private int indexOf(List<ClientInfoBean> list, String projectid) {
		for (int i = 0; i < list.size(); i++) {
			if (projectid != null && projectid.equals(list.get(i).getProjectid())) {
				return i;
			}
		}
		return -1;
	}

	/** 取消拜访 */
	private void deleteFromService(List<ClientInfoBean> list) {
		// Body: the user's phone, the day as seetime, and all removed projectids as one array.
		JSONObject object = new JSONObject();
		try {
			object.put("userphone", Bimp.userphone);
			object.put("seetime", time);
			JSONArray ids = new JSONArray();
			for (ClientInfoBean bean : list) {
				ids.put(bean.getProjectid());
			}
			object.put("projectids", ids);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, DataURL.DELETE_VISIT_CLIENT, object,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// A success is only logged. A failure shows a toast, but the activity has
						// already finished by then.
						Log.i("tag", "取消拜访--------------" + response.toString());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "网络请求过时", Toast.LENGTH_SHORT).show();
					}
				});
		request.setRetryPolicy(new DefaultRetryPolicy(DataURL.CUD_SOCKET_TIMEOUT, DataURL.MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestManager.addRequest(request, null);
	}

	class PlanAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled without a holder, so every bind looks up the three views by id.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.alter_plan_listview, parent, false);
			}
			ClientInfoBean bean = data.get(position);
			((TextView) convertView.findViewById(R.id.alter_plan_item_firm)).setText(bean.getConsumer());
			((TextView) convertView.findViewById(R.id.alter_plan_item_addr)).setText(
					bean.getProjectaddress() != null ? bean.getProjectaddress() : bean.getAddress());
			CheckBox box = (CheckBox) convertView.findViewById(R.id.alter_plan_item_checkbox);
			box.setChecked(checked.contains(position));
			// Completed visits hide the checkbox but keep its space, and taps on them are ignored.
			box.setVisibility(bean.isState() ? View.INVISIBLE : View.VISIBLE);
			return convertView;
		}
	}
}
