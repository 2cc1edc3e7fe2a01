/*
 * Loads the company's client list from a server and shows it as an expandable list grouped and
 * sorted by first letter, with a side index bar for jumping between groups. onCreate starts a GET
 * request, and on a response the listener copies the parsed clients into data and calls initView,
 * which copies them into mcList and builds FirmListAdapter. The adapter turns each client into a
 * "consumer-address-projectid" key, fills the shared assort grouping with those keys and sorts it,
 * then resolves keys back to beans through beanMap when binding rows. Tapping a client records its
 * group and child position so that only that row shows its two-button menu, and the buttons open
 * the customer detail or position select screens.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.melterex.uwitecyuncom.method.AssortPinyinList;
import com.melterex.uwitecyuncom.method.AssortView;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.modle.ClientInfoDataBean;
import com.melterex.uwitecyuncom.pingyin.LanguageComparator_CN;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 临时拜访页面
 */
public class TemporaryVisitActivity extends Activity implements View.OnClickListener{

	private View mView;//根视图
	private FirmListAdapter adapter;//适配器
	private LinearLayout mBack;//返回按钮
	/**
	 * Together with index this picks the one row whose menu is shown; -1 matches no position, so
	 * no menu shows until a child is tapped.
	 */
	private int isChecked = -1;//记录点击子Item项，用于显示侧滑菜单
	private int index = -1;//记录点击组Item项，用于显示侧滑菜单
	private AssortView assortView;//右边部分assort(快速索引条)
	private EditText search;//搜索框
	private TextView number;//标题显示客户数量
	private ExpandableListView eListView;//客户底部列表
	/**
	 * The activity and FirmListAdapter share this one instance: the adapter's sort fills it and
	 * getAssort returns this same object.
	 */
	private AssortPinyinList assort = new AssortPinyinList();//按首字母分组的客户信息
	private List<ClientInfoBean> mcList = new ArrayList<ClientInfoBean>();//底部客户显示集合
	/**
	 * Filled by the response listener before initView copies it into mcList, so it must be
	 * complete before initView runs.
	 */
	private List<ClientInfoBean> data = new ArrayList<ClientInfoBean>();
	private ProgressDialog progressDialog;

	/**
	 * Keyed by child position only, so equal child positions in different groups write the same
	 * entry.
	 */
	private Map<Integer,ClientInfoBean> projectId = new HashMap<Integer,ClientInfoBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = getLayoutInflater().inflate(R.layout.activity_temporary_visit, null);
		setContentView(mView);
		// initView is only called from the response listener, so the list, adapter and listeners
		// exist only after a response arrives; on a request error they are never set up.
		getDataFromService(Bimp.conparyid, "", "1");
	}
	
	/**
	 * 初始化view
	 */
	private void initView() {
		eListView = (ExpandableListView) findViewById(R.id.TemporaryVisitListView);
		assortView = (AssortView) findViewById(R.id.TemporaryVisitAssortView);
		number = (TextView) findViewById(R.id.TemporaryVisitNumber);
		search = (EditText) findViewById(R.id.TemporaryVisitSearch);
		mBack = (LinearLayout) findViewById(R.id.TemporaryVisitBack);
		/**	返回按钮	*/
		mBack.setOnClickListener(this);
		search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		/**	监听AssortView的触摸事件，以及做出不同的响应	*/
		assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			// Inflated once when this listener is created and reused for every touch, so only the
			// text changes between letters.
			LayoutInflater inflater = LayoutInflater.from(TemporaryVisitActivity.this);
			View layoutView = inflater.inflate(R.layout.alert_dialog_menu_layout, null);
			TextView text = (TextView) layoutView.findViewById(R.id.content);
			PopupWindow popupWindow;
			
			@Override
			public void onTouchAssortUP() {
				if (popupWindow != null) { 
					popupWindow.dismiss();
				}
				popupWindow = null;
			}
			
			@Override
			public void onTouchAssortListener(String str) {
				// indexOfKey gives the group position for the touched letter, or -1 when no group
				// has that key; then the list does not scroll but the popup still shows the
				// letter.
				int selectPosition = adapter.getAssort().getHashList().indexOfKey(str);
				if(selectPosition!=-1){
					eListView.setSelectedGroup(selectPosition);
				}
				if (popupWindow != null) {
					text.setText(str);
				} else {
					// A 120 by 120 popup is created only on the first touch of a gesture;
					// onTouchAssortUP dismisses it and sets it to null, so the next gesture
					// creates a new one.
					popupWindow = new PopupWindow(layoutView, 120,120, false);
					// 显示PopupWindow
					popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
				}
				text.setText(str);
			}
		});
		/**	监听Firm的点击事件	*/
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Group and child are both stored because child positions restart at 0 in each
				// group; notifyDataSetChanged rebinds the visible rows so getChildView shows the
				// menu on the matching row and hides it on all others.
				isChecked = childPosition;
				index = groupPosition;
				adapter.notifyDataSetChanged();
				return true;
			}
		});
		// Must happen before the adapter is built, because its constructor reads mcList to build
		// keys and groups.
		mcList.addAll(data);
		adapter = new FirmListAdapter(TemporaryVisitActivity.this);
		eListView.setAdapter(adapter);
		/**	打开列表时，默认所有组都打开	*/
		int groupCount = adapter.getGroupCount();  
		// Groups are expanded only after setAdapter, because the group count comes from the
		// adapter's sorted grouping.
		for (int i = 0; i < groupCount; i++) {  
			eListView.expandGroup(i);
		}
		// Shows the total number of clients received, not the number of groups.
		number.setText(data.size()+"");
	}
	/**	点击不同控件的监听	*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.TemporaryVisitBack:
			onBackPressed();
			break;
		}
	}
	
	private void getDataFromService(String conparyId,String name,String tip){		
		 progressDialog = new ProgressDialog(TemporaryVisitActivity.this);
		 progressDialog.setMessage("请稍等...");
		 progressDialog.setCanceledOnTouchOutside(false);
		 progressDialog.show();
		 
		 // Values are appended as given; for the call from onCreate the query ends in
		 // "&name=&tip=1".
		 String url = DataURL.SELECT_ALL_CLIENT+"?conparyid="+
				 conparyId+"&name="+name+"&tip="+tip;
		 Log.i("tag", "查询所有客户url"+url);
		 JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, 
				                 url, null, new Response.Listener<JSONObject>() {

					                 @Override
					                 public void onResponse(JSONObject response) {
						                 Log.i("tag", "-----------"+response.toString());
						                 Gson gson = new Gson();
						                 // Gson maps the whole response onto ClientInfoDataBean,
						                 // and the body is copied only when the status string
						                 // equals "200".
						                 ClientInfoDataBean clientData = gson.fromJson(response.toString(), 
								                                                       ClientInfoDataBean.class);
						                 if (clientData.getStatus().equals("200")) {
							                 for (int i = 0; i < clientData.getBody().size(); i++) {
								// Only address, projectid and consumer are copied into the new
								// bean.
								ClientInfoBean infoBean = new ClientInfoBean();
								infoBean.setAddress(clientData.getBody().get(i).getAddress());
								infoBean.setProjectid(clientData.getBody().get(i).getProjectid());
								infoBean.setConsumer(clientData.getBody().get(i).getConsumer());
								data.add(infoBean);
							
							}
						}
						// Runs whatever the status, so a non-200 reply still builds the list from
						// data, possibly showing 0 clients.
						initView();
						progressDialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.dismiss();
						Toast.makeText(getApplicationContext(), "网络请求超时", Toast.LENGTH_SHORT).show();
					}
				});
		 // The request runs later; both listeners dismiss the progress dialog shown above.
		 RequestManager.addRequest(jsonObjectRequest, null);
	}

	/**
	 * 当前页面的adapter  继承BaseExpandableListAdapter
	 */
	class FirmListAdapter extends BaseExpandableListAdapter{
		
		/**
		 * Display keys in mcList order, one per client, used as input to the grouping.
		 */
		private List<String> strList = new ArrayList<String>();
		/**展示字符串对应的客户信息*/
		private Map<String, ClientInfoBean> beanMap = new HashMap<String, ClientInfoBean>();
		/**中文排序用的比较器	 */
		private com.melterex.uwitecyuncom.pingyin.LanguageComparator_CN cnSort = new com.melterex.uwitecyuncom.pingyin.LanguageComparator_CN();
		private Context context;
		private LayoutInflater inflater;
		
		public FirmListAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			initStringList();
			sort();
		}
		/**
		 * 设置客户展示的数据格式
		 */
		public void initStringList() {
			for (int i = 0; i < mcList.size(); i++) {
				// A client with consumer "A", address "B" and projectid 7 gets the key "A-B-7";
				// equal keys overwrite each other in beanMap while strList keeps both.
				String key = mcList.get(i).getConsumer()+"-"+mcList.get(i).getAddress()+"-"+
						mcList.get(i).getProjectid();
				strList.add(key);
				beanMap.put(key, mcList.get(i));
			}
		}
		/**
		 * 将客户数据分组，并对分组及组内数据排序
		 */
		private void sort() {
			// Each key is added to assort's hash list, which groups it; then the group keys are
			// ordered with cnSort, and the values within each group are ordered the same way.
			for (String s : strList) {
				assort.getHashList().add(s);
			}
			assort.getHashList().sortKeyComparator(cnSort);

			for(int i = 0 ;i < assort.getHashList().size();i++){
				Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
			}
		}
		
		@Override
		public String getChild(int groupPosition, int childPosition) {
			// The group and child position select a key in the sorted grouping, and beanMap turns
			// it back into the client, whose consumer name is returned.
			return beanMap.get(assort.getHashList().getValueIndex(groupPosition, childPosition)).getConsumer();
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are just positions within the group.
			return childPosition;
		}
		
		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Views are inflated and looked up once per recycled row; later binds reuse the holder
			// stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.temporary_firm, null);
				holder.firm = (TextView) convertView.findViewById(R.id.TemporaryFirm_Firm);
				holder.addr = (TextView) convertView.findViewById(R.id.TemporaryFirm_Addr);
				holder.leftImg = (ImageView) convertView.findViewById(R.id.TemporaryFirm_LeftImg);
				holder.menu = (LinearLayout) convertView.findViewById(R.id.TemporaryFirm_MenuLayout);
				holder.menu1 = (Button) convertView.findViewById(R.id.TemporaryFirm_Menu1);
				holder.menu2 = (Button) convertView.findViewById(R.id.TemporaryFirm_Menu2);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Same object as assort, reached through the adapter's field.
			String str = 
					adapter.getAssort().getHashList().getValueIndex(groupPosition, childPosition);
			ClientInfoBean bean = beanMap.get(str);
			projectId.put(childPosition,mcList.get(childPosition));
			
			holder.firm.setText(bean.getConsumer());
			holder.addr.setText(bean.getAddress());
			// Both positions must match the last tap, since one child position exists in several
			// groups.
			if (isChecked==childPosition&&TemporaryVisitActivity.this.index==groupPosition) {
				holder.menu.setVisibility(View.VISIBLE);
			}else {
				holder.menu.setVisibility(View.GONE);
			}
			/**	设置菜单项的监听事件	*/
			ViewListener viewListener = new ViewListener(bean.getConsumer(),bean.getAddress(),""+bean.getProjectid());
			holder.menu1.setOnClickListener(viewListener);
			holder.menu2.setOnClickListener(viewListener);
			return convertView;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			// Group and child counts come straight from the grouping built in sort, so they match
			// what getChildView looks up.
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
				convertView.setClickable(true);
			}
			TextView tvName = (TextView) convertView.findViewById(R.id.frag_comm_cont_name);
			// The header text comes from the group's first key, passed through
			// assort.getFirstChar.
			String str = assort.getHashList().getValueIndex(groupPosition, 0);
			
			// The returned view is reused for the next group, so the text is reset on every bind.
			tvName.setText(assort.getFirstChar(str));
			
			return convertView;
		}
		
		@Override
		public boolean hasStableIds() {
			return true;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public AssortPinyinList getAssort() {
			return assort;
		}
		
		/**建立一个ViewHolder，用于缓存布局*/
		class ViewHolder{
			TextView firm;
			TextView addr;
			ImageView leftImg;
			LinearLayout menu;
			Button menu1;
			Button menu2;
		}
		
		/** 向菜单的item添加监听事件  */
		class ViewListener implements View.OnClickListener{
			
			/**
			 * The three values are captured when the row is bound and read when either menu button
			 * is tapped.
			 */
			private String firm;
			private String addr;
			private String projectid;
			
			public ViewListener(String firm, String addr,String projectid) {
				this.firm = firm;
				this.addr = addr;
				this.projectid = projectid;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// One listener serves both buttons and branches on the clicked view's id.
				switch (v.getId()) {
				case R.id.TemporaryFirm_Menu1://进入客户界面
					intent.setClass(TemporaryVisitActivity.this, CustomerDetailsActivity.class);
					intent.putExtra("clientName", firm);
					// projectid is passed as a String, built from the bean's value in
					// getChildView.
					intent.putExtra("projectId", projectid);
					startActivity(intent);
					break;
				case R.id.TemporaryFirm_Menu2://进入location界面
					intent.setClass(TemporaryVisitActivity.this, PositionSelectActivity.class);
					// type is put as the int 1 beside the client name.
					intent.putExtra("type", 1);
					intent.putExtra("FirmName", firm);
					startActivity(intent);
					break;
				}
			}
			
		}
		
	}

}
