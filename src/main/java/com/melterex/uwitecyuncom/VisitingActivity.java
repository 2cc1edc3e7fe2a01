/*
 * Shows a month calendar of client visits for the signed-in user and, under it, the selected day's
 * visits with counts of planned and completed ones. Each date tap asks the server for that day's
 * visits, caches them in mapData keyed by the date string, adds the date to MarksDate so the
 * calendar marks it, and rebuilds data, the list the adapter reads, through initList. Where the
 * date falls relative to today sets state and the floating button's title, and the title alone
 * decides which screen onClick opens. Plans returned from those screens go back into the same map
 * and marks.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionsMenu;
import com.melterex.uwitecyuncom.method.KCalendar;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.modle.ClientInfoDataBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.melterex.uwitecyuncom.utils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VisitingActivity extends Activity implements KCalendar.OnCalendarClickListener,View.OnClickListener,
KCalendar.OnCalendarDateChangedListener, AdapterView.OnItemClickListener {
	
	//日历
	private KCalendar calendar;
	//日历的标题
	private TextView titleDate;
	//悬浮按钮
	private FloatingActionsMenu menu;
	//临时拜访
	private FloatingActionButton menuAction1;
	//显示内容的ListView
	private ListView mListView;
	/**计划总次数 ，完成总次数  **/
	private TextView mPlanTv,mCompleteTv;
	private LinearLayout mBack;
	
	//计划状态
	private final int NEW_PLAN = 0;
	/**
	 * Both values double as request codes for startActivityForResult; state also takes -1 for
	 * dates before today, which hides the floating menu.
	 */
	private final int ALTER_PLAN = 1;
	//计划状态
	private int state = NEW_PLAN;
	// 当前日期
	private String NowYMD = new TimeUtil().getYMD();
	// 当前年月
	private String NowYM;
	/**
	 * Starts as today's date and then holds the dateFormat of the last tapped day; it is the key
	 * for mapData and MarksDate and the time extra sent to the plan screens.
	 */
	private String checkedDate;
	//日历上标记 的数据
	private List<String> MarksDate = new ArrayList<>();
	//适配器
	private VisitingAdapter adapter = null;
	//存放每天的数据
	private HashMap<String, List<ClientInfoBean>> mapData = new HashMap<String, List<ClientInfoBean>>();
	//存放每天经过处理后的数据
	private List<ClientInfoBean> data = new ArrayList<ClientInfoBean>();
	//进度条Dialog
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visiting);
		
		/**查询所有拜访客户的数据**/
		getDataFromService(Bimp.conparyid, Bimp.userphone, NowYMD, "1");
		// initList(NowYMD) at the end of initView fills the list only if today's visits are
		// already in mapData; otherwise the response handler refreshes it once today's data is
		// cached.
		initView();
	}
	
	private void initView(){
		mBack = (LinearLayout) findViewById(R.id.VisitingBack);
		mPlanTv = (TextView) findViewById(R.id.VisitingPlan);
		mCompleteTv = (TextView) findViewById(R.id.VisitingComplete);
		
		calendar = (KCalendar)findViewById(R.id.VisitingCalendar);
		titleDate = (TextView) findViewById(R.id.VisitingTitleDate);
		menu = (FloatingActionsMenu) findViewById(R.id.visitong_multiple_actions);
		menuAction1 = (FloatingActionButton) menu.findViewById(R.id.visitong_action1);
		mListView = (ListView) findViewById(R.id.VisitingListView);
		
		calendar.setOnCalendarClickListener(this);
		calendar.setOnCalendarDateChangedListener(this);
		
		// The year-month is shown with dashes replaced by dots, the same dotted form
		// onCalendarDateChanged writes on later month changes.
		NowYM = new TimeUtil().getYM();
		// 设置日历标题
		titleDate.setText(NowYM.replaceAll("-", "."));
		// checkedDate 当前选中 的日期
		checkedDate = NowYMD;
		
		menuAction1.setOnClickListener(this);
		mBack.setOnClickListener(this);
		
		adapter = new VisitingAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
		initList(NowYMD);
	}
	
	//填充某一天的数据给List，并更新计划数和完成数
	public void initList(String date){
		//如果Map中包含该日期，就把数据填充给List,并更新ListView展示界面
		if(mapData.containsKey(date)){
			//删掉之前的数据
			data.clear();
			//把这一天的数据给List
			List<ClientInfoBean> list = mapData.get(date);
			//完成的计划
			int num = 0;
			// Done visits are inserted at index 0 and others appended, so done ones come first in
			// reverse of their original order: [A done, B open, C done] becomes [C, A, B], with
			// plan count 3 and complete count 2.
			for (int i = 0; i < list.size(); i++) {
				//如果该位置的数据状态为已经完成，就把它排在每天数据的最前面，同时完成 计划++
				if (list.get(i).isState()) {
					data.add(0, list.get(i));
					num++;
				} else {
					data.add(list.get(i));
				}
			}
			//刷新ListView界面
			adapter.notifyDataSetChanged();
			// The plan count is every visit of the day, done or not; the complete count is only
			// the done ones.
			mPlanTv.setText(data.size()+"");
			mCompleteTv.setText(num+"");
		}else {
			// A date with no cached visits shows an empty list and zero counts.
			data.clear();
			adapter.notifyDataSetChanged();
			mPlanTv.setText("0");
			mCompleteTv.setText("0");
		}
	}
	
	/**每改变一个月就会调用此方法**/
	@Override
	public void onCalendarDateChanged(int year, int month) {
		// Pads one-digit months so the title keeps two month digits: year 2015 and month 3 give
		// 2015.03.
		if(month<10){
			titleDate.setText(year+"."+"0"+month);
		}else {
			titleDate.setText(year+"."+month);
		}
	}
	
	/**每选中一个具体数字的日期就会调用此方法**/
	@Override
	public void onCalendarClick(int row, int col, String dateFormat) {
		// Clickability is switched off here and turned back on below only for today or a later
		// date; past dates hide the menu instead.
		menu.setClickable(false);
		checkedDate = dateFormat;
		// The lines below first show whatever mapData already holds; the response handler calls
		// initList again only if checkedDate still equals this date when the response comes in.
		getDataFromService(Bimp.conparyid, Bimp.userphone, checkedDate, "1");
		/**点了上个月或下个月的日期，日历就切换到相应的月**/
		int curMark = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
		// A difference of 1 means the previous month, and -11 covers the year wrap: calendar month
		// 1 and tapped month 12 give 1 - 12 = -11, so the calendar steps back to December.
		if ((calendar.getCalendarMonth() - curMark) == 1 || (calendar.getCalendarMonth() - curMark) == -11) {
			calendar.lastMonth();
		} else if ((curMark - calendar.getCalendarMonth()) == 1 || (curMark - calendar.getCalendarMonth()) == -11) {
			calendar.nextMonth();
		}
		//给当前点击的日期添加颜色
		calendar.removeAllBgColor();
		// Clearing all backgrounds first leaves only the tapped day with the checked background.
		calendar.setCalendarDayBgColor(dateFormat,	R.drawable.calendar_checked);
		//当点到日历的某一天的时候，把浮动按钮的子按钮收回去
		menu.collapse();
		//判断时间，使其显示为“临时拜访”、“新增计划”或“修改计划”
		long Mchecked = TimeUtil.toMillisecond(checkedDate);
		long Mtoday = TimeUtil.toMillisecond(NowYMD);
		if (Mchecked == Mtoday) {
			state = NEW_PLAN;
			menuAction1.setTitle("临时拜访");
			menu.setVisibility(View.VISIBLE);
			menu.setClickable(true);
		} else if (Mchecked > Mtoday) {
			state = ALTER_PLAN;
			menuAction1.setTitle("新增计划");
			//起初没有数据，就设置为“新增计划”否则为“修改计划”。
			for (int i = 0; i < MarksDate.size(); i++) {
				if (checkedDate.equals(MarksDate.get(i))) {
					menuAction1.setTitle("修改计划");
				}
			}
			menu.setVisibility(View.VISIBLE);
			menu.setClickable(true);
			
		} else if (Mchecked < Mtoday) {
			// -1 matches neither named state; the adapter has its own branch for it.
			state = -1;
			menu.setVisibility(View.GONE);
		}
		
		initList(checkedDate);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.VisitingBack:
			onBackPressed();
			break;
		case R.id.visitong_action1:
			FloatingActionButton menuAction = (FloatingActionButton) v;
				Intent intent = new Intent();
				// The action is chosen from the button's title text, so these strings must match
				// those set in onCalendarClick, onActivityResult and the response handler.
				if (menuAction.getTitle().equals("临时拜访")) {
					intent.setClass(VisitingActivity.this, TemporaryVisitActivity.class);
					startActivity(intent);
				} else if (menuAction.getTitle().equals("新增计划")) {
					intent.setClass(VisitingActivity.this, NewPlanActivity.class);
					intent.putExtra("time", checkedDate);
					// The request code tells onActivityResult which kind of screen answered.
					startActivityForResult(intent, NEW_PLAN);
				} else if (menuAction.getTitle().equals("修改计划")) {
					intent.setClass(VisitingActivity.this, AlterPlanActivity.class);
					// The whole current day's list goes as one extra; data is an ArrayList, which
					// implements Serializable.
					intent.putExtra("FirmList", (Serializable) data);
					intent.putExtra("time", checkedDate);
					startActivityForResult(intent, ALTER_PLAN);
				}
				menu.collapse();
				break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled screen or one without a result Intent leaves the cache, marks and title
		// unchanged.
		if (resultCode==RESULT_OK&&data!=null) {
			switch (requestCode) {
			case NEW_PLAN:
				// Both plan screens return the plan list under the same NewPlan key.
				List<ClientInfoBean> list = (List<ClientInfoBean>) data.getSerializableExtra("NewPlan");
				if (list != null) {
					mapData.put(checkedDate, list);
					MarksDate.add(checkedDate);
					calendar.addMarks(MarksDate, 0);
					menuAction1.setTitle("修改计划");
					initList(checkedDate);
				}
				break;
			case ALTER_PLAN:
				List<ClientInfoBean> list2 = (List<ClientInfoBean>) data.getSerializableExtra("NewPlan");
				if (list2 != null) {
					// An empty list means every visit of the day was removed, so the date loses
					// its cache entry and mark and the button goes back to 新增计划.
					if (list2.size() == 0) {
						mapData.remove(checkedDate);
						MarksDate.remove(checkedDate);
						//先清除原来的标记，再重新加上标记，这样才能去除掉当天的标记
						calendar.removeAllMarks();
						calendar.addMarks(MarksDate, 0);
						menuAction1.setTitle("新增计划");
						initList(checkedDate);
					} else {
						mapData.put(checkedDate, list2);
						menuAction1.setTitle("修改计划");
						initList(checkedDate);
					}  
				}
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int poistion, long id) {
		// Only visits not yet done open the details screen; tapping a done one does nothing.
		if (!data.get(poistion).isState()) {
			Intent intent = new Intent(VisitingActivity.this,
					CustomerDetailsActivity.class);
			intent.putExtra("clientName", data.get(poistion).getConsumer());
			intent.putExtra("projectId", data.get(poistion).getProjectid());
			intent.putExtra("seeid", data.get(poistion).getSeeid());
			startActivity(intent);
		}
	}
	
	/**查询所有的拜访数据**/
	private void getDataFromService(String conparyid,String userphone,String visittime,String tip){
		
		//启动进度对话框
		progressDialog = new ProgressDialog(VisitingActivity.this);
		
		progressDialog.setMessage("正在请求数据...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		
		// Parameters are joined into the query string as given; every call in this class passes
		// tip as 1.
		String url = DataURL.VISIT_ALL+"?conparyid="+conparyid+"&userphone="+userphone+"&visittime="+visittime+"&tip="+tip;
		Log.i("tag", "拜访查询的url"+url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.i("tag", "-----------"+response.toString());
				Gson gson = new Gson();
				ClientInfoDataBean infoBean = gson.fromJson(response.toString(), ClientInfoDataBean.class);
				// Status is compared as the string 200; any other status leaves the cache and list
				// as they are and only closes the dialog.
				if(infoBean.getStatus().equals("200")){
					List<ClientInfoBean> day = new ArrayList<ClientInfoBean>();
					for (int i = 0; i < infoBean.getBody().size(); i++) {
						// Each body item is copied into a new bean holding the shown name and
						// address, the status and the ids the details screen needs.
						ClientInfoBean bean = new ClientInfoBean();
						bean.setConsumer(infoBean.getBody().get(i).getConsumer());
						bean.setSeeid(infoBean.getBody().get(i).getSeeid());
						bean.setProjectid(infoBean.getBody().get(i).getProjectid());
						bean.setProjectaddress(infoBean.getBody().get(i).getProjectaddress());
						bean.setStatus(infoBean.getBody().get(i).getStatus());
						// status "1" is a visit done
						bean.setState("1".equals(bean.getStatus()));
						day.add(bean);
					}
					// The day's visits go to the map the list and the calendar marks are built from.
					if (day.size() != 0) {
						// An empty day is not stored, so an older cached list for that date stays
						// in place.
						mapData.put(visittime, day);
						// The contains check keeps a day fetched again from being listed twice in
						// the marks.
						if (!MarksDate.contains(visittime)) MarksDate.add(visittime);
						calendar.addMarks(MarksDate, 0);
						// Switches the button to editing only while the user is still on this
						// future date.
						if (state == ALTER_PLAN && visittime.equals(checkedDate)) menuAction1.setTitle("修改计划");
					}
					if (visittime.equals(checkedDate)) initList(checkedDate);
				}
				progressDialog.dismiss();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络请求超时", Toast.LENGTH_SHORT).show();
			}
		});
		RequestManager.addRequest(jsonObjectRequest, null);
	}
	
	//ListView适配器
	class VisitingAdapter extends BaseAdapter{
		
		private Context context;

		public VisitingAdapter(Context context) {
			this.context = context;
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
			ViewHolder holder = null;
			// Rows are recycled: only when convertView is null is a row inflated and its views
			// cached in a ViewHolder tag; a reused row gets its holder back from the tag.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.visiting_record, null);
				holder.firm = (TextView) convertView.findViewById(R.id.visiting_record_firm);
				holder.addr = (TextView) convertView.findViewById(R.id.visiting_record_addr);
				holder.leftImg = (ImageView) convertView.findViewById(R.id.visiting_record_leftImg);
				holder.rightImg = (ImageView) convertView.findViewById(R.id.visiting_record_rightImg);
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.firm.setText(data.get(position).getConsumer());
			holder.addr.setText(data.get(position).getProjectaddress());
			
			// All three state branches give the same look: a done visit shows the checked image,
			// an open one hides it, and hiding it again stops a recycled row from keeping an old
			// check.
			if (state == NEW_PLAN) {
				//拜访记录的样式
				if (data.get(position).isState()) {
					holder.rightImg.setBackgroundResource(R.drawable.plugin_camera_choosed);
					holder.rightImg.setVisibility(View.VISIBLE);
				}else {
					holder.rightImg.setVisibility(View.GONE);
				}
			}else if (state == ALTER_PLAN){
				//计划的样式
				if (data.get(position).isState()) {
					holder.rightImg.setBackgroundResource(R.drawable.plugin_camera_choosed);
					holder.rightImg.setVisibility(View.VISIBLE);
				}else {
					holder.rightImg.setVisibility(View.GONE);
				}
			}else if (state == -1) {
				//小于今天的日期的样式
				if (data.get(position).isState()) {
					holder.rightImg.setBackgroundResource(R.drawable.plugin_camera_choosed);
					holder.rightImg.setVisibility(View.VISIBLE);
				}else {
					holder.rightImg.setVisibility(View.GONE);
				}
			}
			
			return convertView;
		}
		class ViewHolder{
			TextView firm;
			TextView addr;
			ImageView leftImg;
			ImageView rightImg;
		}
	}
}
