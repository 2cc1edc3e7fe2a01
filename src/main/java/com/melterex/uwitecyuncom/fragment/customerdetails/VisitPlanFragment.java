/*
 * Loads the visit plans of one client from PLAN_SEE_CLIENT and lists each one with its time, a
 * planned or done state and, for done visits, what was done and the result. The client comes from
 * the host activity's "projectId" extra and the company from Bimp.conparyid. One GET request runs
 * each time the view is created, and its response replaces the list that PlanAdapter reads, then
 * toggles the empty-list text.
 */
package com.melterex.uwitecyuncom.fragment.customerdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.modle.ClientInfoDataBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 拜访计划: the visits of the client that CustomerDetailsActivity shows (its "projectId" extra), planned
 * and done, from PLAN_SEE_CLIENT.
 */
public class VisitPlanFragment extends Fragment {

	private ListView mListView;
	private TextView mEmpty;
	/**
	 * Filled only by the response listener and read by PlanAdapter; it stays empty until a
	 * response arrives.
	 */
	private List<ClientInfoBean> data = new ArrayList<ClientInfoBean>();
	private PlanAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visit_plan_fragment, container, false);
		mListView = (ListView) view.findViewById(R.id.visit_plan_list);
		mEmpty = (TextView) view.findViewById(R.id.visit_plan_empty);
		adapter = new PlanAdapter(inflater);
		mListView.setAdapter(adapter);
		// If the host intent has no "projectId" extra, this passes null, which string
		// concatenation puts into the URL as "null".
		getDataFromService(getActivity().getIntent().getStringExtra("projectId"));
		return view;
	}

	private void getDataFromService(String projectid) {
		String url = DataURL.PLAN_SEE_CLIENT + "?conparyid=" + Bimp.conparyid + "&projectid=" + projectid + "&tip=1";
		Log.i("tag", "客户拜访计划url" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						ClientInfoDataBean bean = new Gson().fromJson(response.toString(), ClientInfoDataBean.class);
						// Clearing first makes a repeated load replace the rows rather than append
						// to them; a status other than "200" leaves the list empty, so the empty
						// text shows.
						data.clear();
						if (bean.getStatus().equals("200")) {
							data.addAll(bean.getBody());
						}
						adapter.notifyDataSetChanged();
						mEmpty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error can arrive after the fragment has left its activity, when
						// there is no context to show a toast.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "网络请求超时", Toast.LENGTH_SHORT).show();
						}
					}
				});
		RequestManager.addRequest(jsonObjectRequest, null);
	}

	class PlanAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		PlanAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.view_plan_fragment_item, parent, false);
			}
			ClientInfoBean bean = data.get(position);
			// Only status "1" counts as done: such a row reads "已完成" and shows activity and result
			// separated by two spaces, any other status reads "计划中" with blank content.
			boolean done = "1".equals(bean.getStatus());
			((TextView) convertView.findViewById(R.id.view_plan_item_time)).setText(bean.getTime());
			((TextView) convertView.findViewById(R.id.view_plan_item_state)).setText(done ? "已完成" : "计划中");
			((TextView) convertView.findViewById(R.id.view_plan_item_content)).setText(
					done ? bean.getVisitactive() + "  " + bean.getVisitresult() : "");
			return convertView;
		}
	}
}
