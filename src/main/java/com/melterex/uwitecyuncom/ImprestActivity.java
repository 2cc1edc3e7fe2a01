/*
 * Builds a form for a request whose type is picked from a popup, with department, bid or
 * performance name, remark and approver sections. Choices made on other screens come back through
 * static collections on Bimp. On DepartmentActivity's result, setDeparment reads
 * Bimp.mDataBeanLists, and the approver grid is refreshed on onRestart. The id field records which
 * popup was opened last, so the ConfirmaFirstEvent handler knows which field gets the chosen
 * string. Leaving with back clears both Bimp collections. Submit reads the text fields and checks
 * the network state.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.Res;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImprestActivity extends Activity{
	/**备用金*/
	private View parentView;
	@ViewInject(R.id.activity_imprest_select)
	private TextView select_name;
	@ViewInject(R.id.imprest_use_edit)
	private EditText use_name;
	@ViewInject(R.id.imprest_remark_edit)
	private EditText remark_name;
	@ViewInject(R.id.activity_imprest_collect)
	private TextView mSubmit;
	@ViewInject(R.id.activity_imprest_linear)
	private LinearLayout back;
	
	@ViewInject(R.id.activity_imprest_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.imprest_title)
	private RelativeLayout title;
	@ViewInject(R.id.imprest_text)
	private TextView text;
	
	@ViewInject(R.id.activity_imprest_names)
	private TextView recipients_name;
	@ViewInject(R.id.activity_imprest_recipients_relative)
	private RelativeLayout recipients_relative;
	@ViewInject(R.id.activity_imprest_name)
	private TextView name;
	@ViewInject(R.id.activity_imprest_edit)
	private EditText bid_name;
	
	@ViewInject( R.id.imprest_approver_gridview)
	private MyGridView approver_button;
	private ApproverGridViewAdapter mGridViewAdapter;
	
	
	private String select_names;
	private String use_names;
	private String remark_names;
	private String bid_names;
	
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	private final int TEAMDEPARTMENTRELAS = 2;
	private final int APPROVER = 3;
	
	private InputMethodManager imm;					//软键盘管理
	IhgchkPopupWindow mIhgchkPopupWindow;
	/**
	 * Set to 1 by the type row and 3 by the recipients row; the event handler maps each value to
	 * the field it fills.
	 */
	private int id = 0;
	private ScrollView sView;
	private String[] expenseTypes = {"人员备用金","项目部备用金","其他","投标保金","履约备用金"};
	private String[] departments = {"开发部","系统部","人事部","研发部"};
	/**
	 * list holds the expense types, listdata the ten unit names, and lists the filtered subset
	 * shown in the most recent unit popup.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();
	private List<String> listdata = new ArrayList<String>();
	private List<String> lists = new ArrayList<String>();
	
	private Handler handler = new Handler();
	
	/**
	 * Rebuilt from Bimp.mDataBeanLists each time DepartmentActivity returns.
	 */
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();			//选中的部门
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		parentView = getLayoutInflater().inflate(R.layout.activity_imprest, null);
		setContentView(parentView);
		
		for (int i = 0; i < expenseTypes.length; i++) {
			list.add(expenseTypes[i]);
		}
		for (int i = 0; i < departments.length; i++) {
			data.add(departments[i]);
		}
		// Ten names, from "示例单位0" to "示例单位9", form the pool that the bid name text filters.
		for (int i = 0; i < 10; i++) {
			listdata.add("示例单位"+i);
		}
		// Must precede onClick(), which sets listeners on the injected views.
		ViewUtils.inject(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EventBus.getDefault().register(this);			//注册Eventbus
		onClick();
		
		sView = (ScrollView) findViewById(R.id.imprest_ScrollView);
	}
	
	@Override
	protected void onRestart(){
		// Refreshes the approver grid each time the activity comes back to the foreground, for
		// example after ApproverActivity closes. The adapter is created in onClick(), so it
		// already exists here.
		mGridViewAdapter.setmDataBeans();
		mGridViewAdapter.notifyDataSetChanged();
		super.onRestart();
	}
	
	@Override
	public void onBackPressed() {
		// The Bimp collections are static and outlive this activity, so they are emptied here so
		// the next form does not start with this one's selections.
		super.onBackPressed();
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		if (Bimp.mDataBeanLists != null) {
			Bimp.mDataBeanLists.clear();
		}
		 finish();
	}
	
	private void onClick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select_names = select_name.getText().toString().trim();
				use_names = use_name.getText().toString().trim();
				remark_names = remark_name.getText().toString().trim();
				Log.i("FFF","select_names--------"+select_names);
				Log.i("FFF","use_names--------"+use_names);
				if (DataUtils.checkNetState(getApplicationContext())) {
					
				} else {
					Toast.makeText(getApplicationContext(), "网络未连接,请连接网络", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		/**解决ScrollView中嵌套EditText的滑动冲突*/
	    remark_name.setOnTouchListener(new View.OnTouchListener() {  
	        @Override  
	        public boolean onTouch(View v, MotionEvent event) {  
	        	// Stops the ScrollView from taking the touch stream so the remark box can scroll
	        	// its own text. The flag is released on ACTION_UP, and returning false leaves
	        	// normal EditText handling in place.
	        	v.getParent().requestDisallowInterceptTouchEvent(true); 
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {  
	            case MotionEvent.ACTION_UP:  
	            	v.getParent().requestDisallowInterceptTouchEvent(false);  
	                break;  
	            }  
	            return false;  
	        }  
	    });
		
		approver_button.setSelector(new ColorDrawable(0x00000000));			//gridview去除点击时候的背景
		
		// The adapter is created here, so onRestart relies on onClick() having run in onCreate.
		mGridViewAdapter = new ApproverGridViewAdapter(ImprestActivity.this);
		approver_button.setAdapter( mGridViewAdapter );
		
		approver_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell just past the last selected approver opens ApproverActivity; with two
				// approvers, position 2 is that cell. Any other position removes that approver's
				// key from the shared collection and rebuilds the grid.
				if (position == Bimp.mApproverDataBeans.size()){
					Intent intent = new Intent(ImprestActivity.this, ApproverActivity.class);
					startActivityForResult(intent, APPROVER);
				}else{
					Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
					Bimp.mApproverDataBeans.remove(mGridViewAdapter.getmDataBeans().get(position).getKey());
					mGridViewAdapter.setmDataBeans();
					mGridViewAdapter.notifyDataSetChanged();
				}
			}
		});
		
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard before the popup is shown at the bottom of the screen.
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); 
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(ImprestActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_imprest_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImprestActivity.this, DepartmentActivity.class);
				startActivityForResult(intent, TEAMDEPARTMENTRELAS);
			}
		});
		
		recipients_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); 
				// Cleared so that matches from an earlier tap do not pile up.
				lists.clear();
				id = 3;
				bid_names = bid_name.getText().toString().trim();
				// Empty text shows all ten names. Otherwise only the names containing the text
				// anywhere are shown; for example, "3" keeps just "示例单位3".
				if (bid_names.equals("") || bid_names == null) {
					mIhgchkPopupWindow = new IhgchkPopupWindow(ImprestActivity.this, listdata);
				} else {
					for (int i = 0; i < listdata.size(); i++) {
						String ss = listdata.get(i);
						int a = ss.indexOf(bid_names);
						if (a != -1) {
							lists.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(ImprestActivity.this, lists);
				}
				mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_imprest_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// Only the request code decides the action; resultCode and the returned intent are not
		// read.
		switch (requestCode){
		case TEAMDEPARTMENTRELAS:
			setDeparment();
			break;
		case APPROVER:
			scrollToBottom();
			break;
		}
	}
	
	private void scrollToBottom() {					//控制ScrollView到底部
		// Posted to the main looper so the scroll runs after onActivityResult returns, not inside
		// it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				sView.fullScroll(ScrollView.FOCUS_DOWN);  
			}
		});
	}
	
private void setDeparment(){					//部门
		
		// Copies the map's values in iteration order and joins their names with commas, dropping
		// the trailing one. Names A and B give "A,B", and an empty map clears the field.
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists.entrySet().iterator();
		
		if (mDataBeans != null) {
			mDataBeans.clear();
			while (iter.hasNext()) {																
				Map.Entry<String, ApproverDataBean> entry = iter.next();
				mDataBeans.add(entry.getValue());
			}
			String sss = "";
			for (int i = 0; i < mDataBeans.size(); i++) {
				ApproverDataBean bean = mDataBeans.get(i);
				String beanName = bean.getName();
				sss += beanName+",";
			}
			if (!sss.equals("")) {
				String selected = sss.substring(0, sss.length()-1);
				select_name.setText(selected);
			} else {
				select_name.setText("");
			}
		}
	}
	
	/**
	 * Routes a non-empty string by id. For id 1, the first three types show the department row and
	 * hide the recipients row. The bid and performance types hide the department row, then show
	 * and relabel the recipients row. The popup is closed on every path.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event){
		String msg = event.getNumber();
		Log.i("FFF", "msg --- " + msg);
		if (!msg.equals("")){
			Log.i("FFF", "msg --- msg");
			if (id == 1) {
				if (msg.equals("人员备用金"))
				{
					text.setText(msg);
					relative.setVisibility(View.VISIBLE);
					recipients_relative.setVisibility(View.GONE);
				}else if(msg.equals("项目部备用金")){
					text.setText(msg);
					relative.setVisibility(View.VISIBLE);
					recipients_relative.setVisibility(View.GONE);
				}else if(msg.equals("其他")){
					text.setText(msg);
					relative.setVisibility(View.VISIBLE);
					recipients_relative.setVisibility(View.GONE);
				}else if(msg.equals("投标保金")){
					text.setText(msg);
					recipients_name.setText("投标名称：");
					relative.setVisibility(View.GONE);
					recipients_relative.setVisibility(View.VISIBLE);
				}else if(msg.equals("履约备用金")){
					text.setText(msg);
					recipients_name.setText("履约名称：");
					relative.setVisibility(View.GONE);
					recipients_relative.setVisibility(View.VISIBLE);
				}
			}else if (id == 2){
				select_name.setText(msg);
			}else if (id == 3) {
				bid_name.setText(msg);
			}
			mIhgchkPopupWindow.dismiss();
		}else{
			mIhgchkPopupWindow.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);			//注销Eventbus
	}
}
