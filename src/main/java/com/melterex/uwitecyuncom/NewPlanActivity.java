/*
 * Lets the user tick clients from a list fetched from the server, then submits them as planned
 * visits for the time passed in by the caller. onCreate requests every client of the company in
 * Bimp.conparyid. The success callback parses the reply with Gson into data and calls initView,
 * which copies data into mcList and builds FirmListAdapter. The adapter groups and sorts the
 * client names through the shared AssortPinyinList and records ticks in checkedData by mcList
 * index. Pressing OK posts the ticked clients' project ids, returns the ticked beans to the caller
 * in the result intent and closes the activity.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.AssortPinyinList;
import com.melterex.uwitecyuncom.method.AssortView;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.modle.ClientInfoDataBean;
import com.melterex.uwitecyuncom.pingyin.LanguageComparator_CN;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPlanActivity extends Activity implements View.OnClickListener{
	@ViewInject(R.id.NewPlanBack) private LinearLayout back;
	@ViewInject(R.id.NewPlanOK) private TextView OK;
	@ViewInject(R.id.NewPlanSearch) private EditText search;
	@ViewInject(R.id.NewPlanAssortView) private AssortView assortView;
	@ViewInject(R.id.NewPlanListView) private ExpandableListView eListView;
	private FirmListAdapter adapter;
	/**
	 * Stays null until a reply with status "200" arrives, and is then rebuilt from the reply body.
	 */
	private List<ClientInfoBean> data = null;//所有联系人信息
	/**
	 * strList is filled from this list in order, so an index here is both a checkedData key and a
	 * strList position.
	 */
	private List<ClientInfoBean> mcList=new ArrayList<ClientInfoBean>();
	/**
	 * Shared by the activity and FirmListAdapter: sort() fills its hash list, and the group and
	 * child lookups, the side-index jump and clientIndex all read from it.
	 */
	private AssortPinyinList assort = new AssortPinyinList();
	/**
	 * Ticked clients, keyed by their index in mcList. Ticking under an existing key replaces that
	 * entry, and unticking removes it.
	 */
	private Map<Integer, ClientInfoBean> checkedData=new HashMap<Integer, ClientInfoBean>();
	/**
	 * Visit time from the caller's "time" extra, sent as seetime when OK is pressed.
	 */
	private String time;
	/**
	 * Root view kept so the side-index popup can be anchored to it with showAtLocation.
	 */
	private View mView;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView=getLayoutInflater().inflate(R.layout.activity_new_plan, null);
		setContentView(mView);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		time=intent.getStringExtra("time");
		back.setOnClickListener(this);
		OK.setOnClickListener(this);
		// initView runs only from this request's success callback. Until the client list arrives,
		// and after a network error, no list is set.
		getAddDataFromService(Bimp.conparyid, "", "1");
	}
	/**
	 * Builds the list after the client request returns: copies data into mcList (nothing is copied
	 * when data is still null), creates the adapter and expands every group so all names are
	 * visible at once.
	 */
	private void initView() {
		if (data != null) {
			mcList.addAll(data);
		}
		// The adapter constructor reads mcList, so the copy above has to happen first.
		adapter = new FirmListAdapter(this);
		eListView.setAdapter(adapter);
		// 将所有item 展开
		int groupCount = adapter.getGroupCount();
		for (int i=0; i<groupCount; i++){
			eListView.expandGroup(i);
		}
		// Touching a key on the side index jumps to that key's group and shows the key in a popup
		// centred on mView; lifting the finger dismisses the popup and clears the field, so the
		// next touch creates a new one.
		assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			PopupWindow popupWindow;
			View layoutView = LayoutInflater.from(NewPlanActivity.this).inflate(R.layout.alert_dialog_menu_layout, null);
			TextView text = (TextView) layoutView.findViewById(R.id.content);
			@Override
			public void onTouchAssortListener(String str) {
				// indexOfKey gives -1 for a key that no name was grouped under, and the list then
				// stays where it is.
				int index = adapter.getAssort().getHashList().indexOfKey(str);
				if (index != -1) {
					eListView.setSelectedGroup(index);
				}
				if (popupWindow != null) {
					text.setText(str);
				} else {
					// A 120 by 120 popup that does not take focus, created once per touch
					// sequence; later moves only change its text.
					popupWindow = new PopupWindow(layoutView, 120, 120, false);
					// 显示的位置为:屏幕的宽度的一半-弹出框的宽度的一半
					// ，屏幕的高度的一半-弹出框的高度的一半
					popupWindow.showAtLocation(mView, Gravity.CENTER,0,0);
				}
				text.setText(str);
			}
			
			@Override
			public void onTouchAssortUP() {
				if (popupWindow != null)
					popupWindow.dismiss();
				popupWindow = null;
			}
		});
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				CheckBox cbox = (CheckBox) v.findViewById(R.id.frag_comm_conta_lv_checkbox);
				String tmp=(String) assort.getHashList().getValueIndex(groupPosition, childPosition);
				return true;
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	/**
	 * Groups and children come from the AssortPinyinList hash list, so a group position is a key
	 * index and a child position indexes that key's sorted name list.
	 */
	class FirmListAdapter extends BaseExpandableListAdapter {
		
		private Context context;
		private LanguageComparator_CN cnSort = new LanguageComparator_CN();
		private List<String> strList = new ArrayList<String>();
		private LayoutInflater inflater;
		
		public FirmListAdapter(Context c) {
			this.context = c;
			inflater = LayoutInflater.from(context);
			// initStringList must run before sort, because sort feeds strList into the hash list.
			initStringList();
			sort();
		}
		/**
		 * Collects the consumer names in mcList order, so strList position i belongs to client
		 * mcList.get(i); clientIndex depends on this.
		 */
		public void initStringList() {
			for (int i=0; i<mcList.size(); i++){
				strList.add(mcList.get(i).getConsumer());
			}
		}
		/**
		 * Adds each name to the hash list, then orders the keys, and the names within each key,
		 * with the Chinese comparator.
		 */
		private void sort() {
			for (String str : strList) {
				assort.getHashList().add(str);
			}
			assort.getHashList().sortKeyComparator(cnSort);
			int size = assort.getHashList().size();
			for (int i = 0; i < size; i++) {
				Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
			}
		}
		
		@Override
		public String getChild(int groupPosition, int childPosition) {
			return (String) assort.getHashList().getValueIndex(groupPosition, childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.fragment_communicate_contacts_listview_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.frag_comm_conta_lv_name);
				holder.checkbox = (CheckBox)convertView.findViewById((R.id.frag_comm_conta_lv_checkbox));
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 设置值
			holder.name.setText((CharSequence) assort.getHashList().getValueIndex(groupPosition, childPosition));
			
			// The row shows the grouped, sorted name; strList holds the names in mcList's order.
			final int index = clientIndex(groupPosition, childPosition);
			// Recycled rows keep their previous checkbox state, so the state is reset from
			// checkedData on every bind.
			holder.checkbox.setChecked(checkedData.containsKey(index));
			// A new listener is set on every bind so that the index it captures belongs to the row
			// currently shown.
			holder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					if (cb.isChecked()) {
						checkedData.put(index, mcList.get(index));
						Log.e("kkkkk", "添加");
					} else {
						  checkedData.remove(index);
						  Log.e("kkkkk", "删除");
					}
				}
			});
			return convertView;
		}

		/**
		 * Maps a grouped position back to an mcList index by name. It counts the earlier children
		 * in the same group that have the same name and skips that many matches in strList.
		 * Example: the group's children are [Li, Li, Wang] and strList is [Wang, Li, Li]. For
		 * child 1, skip is 1, so the Li at index 1 is passed and index 2 is returned. Returns -1
		 * when the name is not in strList.
		 */
		private int clientIndex(int groupPosition, int childPosition) {
			Object name = assort.getHashList().getValueIndex(groupPosition, childPosition);
			int skip = 0;
			for (int c = 0; c < childPosition; c++) {
				if (name.equals(assort.getHashList().getValueIndex(groupPosition, c))) {
					skip++;
				}
			}
			for (int i = 0; i < strList.size(); i++) {
				// skip-- is a post-decrement: each earlier match is tested against the current
				// count and then uses up one skip.
				if (name.equals(strList.get(i)) && skip-- == 0) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return assort.getHashList().getValueListIndex(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return assort.getHashList().getValueListIndex(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return assort.getHashList().size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_communicate_contacts_listview, null);
				// A clickable header view takes the tap itself, so tapping a header does not
				// collapse the group that initView expanded.
				convertView.setClickable(true);
			}
			TextView alpha = (TextView) convertView.findViewById(R.id.frag_comm_cont_name);
			// The header text is taken from the group's first name through getFirstChar, not from
			// the group key.
			alpha.setText(assort.getFirstChar((String) assort.getHashList().getValueIndex(groupPosition, 0)));
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// The ids are the positions themselves, and these stay fixed because the grouping is
			// built once in the adapter constructor.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ViewHolder {
			public TextView name;
			public CheckBox checkbox;
		}

		public AssortPinyinList getAssort() {
			return assort;
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// finish runs even when nothing is ticked; okPlan then sets no result, so the caller gets
		// RESULT_CANCELED.
		case R.id.NewPlanOK:
			okPlan();
			finish();
			break;
		case R.id.NewPlanBack:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	/**
	 * Runs only when at least one client is ticked. It gathers the ticked beans from checkedData
	 * in HashMap order, not list order, collects each bean's projectid and posts them with seetype
	 * "1". It then returns the beans under the "NewPlan" extra. The POST is asynchronous, so the
	 * activity closes without waiting for the reply.
	 */
	private void okPlan() {
		if (checkedData.size()!=0) {
			List<String> id = new ArrayList<String>();
			Set<Integer> keyData=checkedData.keySet();
			List<ClientInfoBean> list=new ArrayList<ClientInfoBean>();
			for(Integer i:keyData)
			{
				list.add(checkedData.get(i));
			}
			for (int i = 0; i < list.size(); i++) {
				id.add(list.get(i).getProjectid());
			}
			setDataToService(Bimp.userphone, time, "1", id);
			Intent intent = new Intent();
			// The cast works because ArrayList is Serializable; ClientInfoBean has to be
			// serializable as well for the extra to be written.
			intent.putExtra("NewPlan", (Serializable)list);
			setResult(RESULT_OK, intent);
		}
	}
	/**
	 * Sends {"userphone", "seetime", "seetype", "projectids": [...]} as a JSON POST. If a
	 * JSONException occurs while building, the partly filled object is still sent.
	 */
	private void setDataToService(String userphone,String seetime,String seetype,List<String> projectids)
	{
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("userphone", userphone);
			jsonObject.put("seetime", seetime);
			jsonObject.put("seetype", seetype);
			JSONArray array=new JSONArray();
			for (int i = 0; i < projectids.size(); i++) {
				array.put(projectids.get(i));
			}
			jsonObject.put("projectids", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("tag", "新增拜访客户提交的json数据"+jsonObject.toString());
		JsonRequest<JSONObject> objectRequest=new JsonObjectRequest(Request.Method.POST,DataURL.SAVE_APP_SEE_START, jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i("tag", "请求成功后-----新增拜访开户---------"+response.toString());	
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Log.i("tag", "请求失败后------------"+arg0.toString());
				Toast.makeText(getApplicationContext(), "网络请求过时", Toast.LENGTH_SHORT).show();
			}
		});
		// A 150000 ms timeout with zero retries, so the save is sent only once; a failure only
		// shows a toast.
		objectRequest.setRetryPolicy(new DefaultRetryPolicy(
				150000, 
				0, 
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); 
		RequestManager.addRequest(objectRequest, null);
	}
	/**
	 * The parameters are joined into the query string as given; onCreate passes an empty name and
	 * tip "1".
	 */
	private void getAddDataFromService(String conparyid,String name,String tip)
	{
		String url=DataURL.SELECT_ALL_CLIENT+"?conparyid="+conparyid+"&name="+name+"&tip="+tip;
		Log.i("tag", "查询所有客户url"+url);
		JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.GET, url,null , new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i("tag", "-----------"+response.toString());
				Gson gson=new Gson();
				ClientInfoDataBean data2=gson.fromJson(response.toString(),ClientInfoDataBean.class);
				// Only status "200" fills data. Any other status still calls initView, which then
				// builds an empty list.
				if (data2.getStatus().equals("200")) {
					data=new ArrayList<ClientInfoBean>();
					for (int i = 0; i < data2.getBody().size(); i++) {
						// Only address, projectid and consumer are copied: consumer is the name
						// shown in the list and projectid is what okPlan submits.
						ClientInfoBean dataBean=new ClientInfoBean();
						dataBean.setAddress(data2.getBody().get(i).getAddress());
						dataBean.setProjectid(data2.getBody().get(i).getProjectid());
						dataBean.setConsumer(data2.getBody().get(i).getConsumer());
						data.add(dataBean);
					}
				}
				initView();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getApplicationContext(), "网络请求超时", Toast.LENGTH_SHORT).show();
			}
		});
		
		RequestManager.addRequest(objectRequest, null);
	}
	class CheckedItem {
		/* 保存选中的项  */
		public int group = 0;
		public int child = 0;

		public CheckedItem(int groupPosition, int childPosition) {
			group = groupPosition;
			child = childPosition;
		}
	}
}
