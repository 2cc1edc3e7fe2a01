/*
 * Drives a schedule-entry form: a type picker, a filterable name picker, start and completion date
 * pickers, and a growing list of sub-item rows, each with its own progress picker. Each picker is
 * a popup window. The chosen value comes back as a ConfirmaFirstEvent through EventBus to
 * onEventMainThread. The shared field id records which picker was opened last, so the callback
 * knows which field to fill and which popup to dismiss. Rows are backed by two parallel lists:
 * mList drives the row count and progress text, and mListadapter receives the text typed into each
 * row. Submit opens ChatActivity, either for a user passed in the intent or for a group found by
 * its description.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.utils.FORMUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Form state is shared between the click handlers, the event callback and the inner adapter, which
 * reads mList, id, imm and view of this instance directly.
 */
public class ScheduleManagementActivity extends Activity {
	@ViewInject(R.id.activity_schedulemanagement_linear)//返回
	private LinearLayout back;
	@ViewInject(R.id.activity_schedulemanagement_collect)//提交
	private TextView submit;
	/**
	 * Root view inflated once in onCreate; it anchors every popup and supplies the window token
	 * used to hide the soft keyboard.
	 */
	private View view;//View
	
	@ViewInject(R.id.activity_schedulemanagement_select)//下拉框选择人名称
    private EditText select_name;
	
	@ViewInject(R.id.schedulemanagement_text)//类型
    private TextView type;
	@ViewInject(R.id.schedulemanagement_date_commence)//开工日期
    private TextView date_commence;
	@ViewInject(R.id.schedulemanagement_completion_date)//竣工日期
    private TextView completion_date;
	@ViewInject(R.id.schedulemanagement_project_time)//工程时间
    private EditText project_time;
	
	/**
	 * Single adapter for the row list; handlers that change mList or mListadapter call
	 * notifyDataSetChanged on it so rows are rebound.
	 */
	private ScheduleManagementAdapter mAdapter;
	@ViewInject(R.id.schedulemanagement_function_addDetailProcess)//listview
    private MyListView function_addDetailProcess;
	@ViewInject(R.id.schedulemanagement_addDetailProcess)//添加listview明细条目
    private LinearLayout addDetailProcess;
	
	/** PopupWindow选择日期 */
    private TimePopupWindow mPopupWindow;
    /**
     * List picker reused for the type (id 1), the name (id 2) and a row's progress (id 5); each
     * click builds a new instance, and the event callback dismisses whichever one is current.
     */
    public IhgchkPopupWindow mIhgchkPopupWindow;
    
	@ViewInject(R.id.schedulemanagement_title)//总进度
    private RelativeLayout title;
	
	@ViewInject(R.id.activity_schedulemanagement_relative)//下拉框选择
	private RelativeLayout relative;
	@ViewInject(R.id.schedulemanagement_datecommence_relative)//开工日期
    private RelativeLayout datecommence_relative;
	@ViewInject(R.id.schedulemanagement_completiondate_relative)//竣工日期
    private RelativeLayout completiondate_relative;
	
	/**
	 * Which picker acted last: 1 type, 2 name, 3 start date, 4 completion date, 5 row progress or
	 * row added; onEventMainThread branches on it.
	 */
	public int id;
	/**
	 * Type options, copied into list in onCreate and shown by the title picker.
	 */
	private String[] str = {"总进度","工程进度周报","特种进度日报"};
	private List<String> list = new ArrayList<String>();
    
    /**
     * Ten sample entries filled in onCreate; the full source for the name picker.
     */
    private List<String> list2 = new ArrayList<String>();
    /**
     * Filtered subset of list2, cleared and rebuilt on each name-picker click.
     */
    private List<String> data = new ArrayList<String>();
	
	@ViewInject(R.id.schedulemanagement_select)//清空下拉框选择
	private TextView qingxz;
	/**
	 * Trimmed text of select_name at the moment the name picker is opened, used as the filter
	 * string.
	 */
	private String select_names;//所需要的数据  
	public InputMethodManager imm;
	/**
	 * Read from the intent extra "toChatUsername"; when non-null, submit opens a one-to-one chat
	 * with that user instead of the group chat.
	 */
	private String clientUsername;
   
	/**
	 * One bean per row: its size is the row count, and its number field holds the progress text
	 * shown in that row.
	 */
	private List<ReimburseDataBean> mList = new ArrayList<ReimburseDataBean>();//初始化的数据
	/**
	 * Parallel to mList by index; the row EditTexts write their text into the bean at the same
	 * index when focus changes. Both lists start with one bean and grow together.
	 */
	public List<ReimburseDataBean> mListadapter = new ArrayList<ReimburseDataBean>();//初始化的数据
	
	
	private ArrayList<ApproverDataBean> mDataBeans =new ArrayList<ApproverDataBean>(); //审批
	
   
    /**
     * Group ids picked in onCreate from groups whose description contains "all" or "server"; they
     * stay null when no description matches.
     */
    private String all;
    private String server;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating by hand keeps a reference to the root, which the popups and keyboard calls
		// need later.
		view = getLayoutInflater().inflate(R.layout.activity_schedulemanagement, null);
		
		// The maps are created before the adapter is attached, so row listeners and the delete
		// handler never find them null.
		mapObjproject_name = new ConcurrentHashMap<Integer, Object>();
		mapObjtotal_period = new ConcurrentHashMap<Integer, Object>();
		mapObjQuantity_completed = new ConcurrentHashMap<Integer, Object>();
		mapObjremaining_duration = new ConcurrentHashMap<Integer, Object>();
		mapObjschedule= new ConcurrentHashMap<Integer, Object>();
		
		setContentView(view);//加载视图
		// Fills the @ViewInject fields by id, so it must follow setContentView or the ids would
		// not be found.
		ViewUtils.inject(this);
		
		for(int i=0;i<str.length;i++){
    		list.add(str[i]);
    	}
		
		for(int i=0;i<10;i++){
    		list2.add("示例公司"+i);
    	}
		imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Registers onEventMainThread for picker results; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		ReimburseDataBean bean = new ReimburseDataBean();//初始化数据
		// Clearing before adding guarantees the form opens with exactly one row.
		if(mList!=null)
		{
			mList.clear();
		}
		mList.add(bean);
		// A matching bean goes into mListadapter so both lists have the same size and index 0
		// exists in each.
		ReimburseDataBean mBean2 = new ReimburseDataBean();
		mListadapter.add(mBean2);
		mAdapter = new ScheduleManagementAdapter(ScheduleManagementActivity.this);
		function_addDetailProcess.setAdapter(mAdapter);
		/************************聊天传值用，如果有值就跳转聊天*******************************************/
		clientUsername = getIntent().getStringExtra("toChatUsername");
		/*********************查找all群和server群的ID***********************************************/
		List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
		// Later matches overwrite earlier ones, so the last group whose description contains "all"
		// wins; a description containing both words counts only as "all", because that branch is
		// tested first.
		for(int i=0;i<grouplist.size();i++){
			String descr = grouplist.get(i).getDescription();
			if(descr!=null&&descr.contains("all")){
				all = grouplist.get(i).getGroupId();
				Log.i("FFF", "all ---- "+all);
			}else if(descr!=null&&descr.contains("server")){
				server = grouplist.get(i).getGroupId();
				Log.i("FFF", "server ---- "+server);
			}
		}
		onclick();//点击事件
	}
	private void onclick() {
		// While a finger is down the parent is asked not to intercept touches, so this field can
		// scroll its own text inside a scrolling parent; ACTION_UP releases it, and returning
		// false lets normal editing continue.
		select_name.setOnTouchListener(new OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                v.getParent().requestDisallowInterceptTouchEvent(true);  
                switch (event.getAction() & MotionEvent.ACTION_MASK) {  
                case MotionEvent.ACTION_UP:  
                    v.getParent().requestDisallowInterceptTouchEvent(false);  
                    break;  
                }  
                return false;  
            }  
        });
		// The qingxz view is shown only while the name field is empty and is hidden as soon as it
		// holds any text.
		select_name.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if(s.toString().equals("")){
					qingxz.setVisibility(View.VISIBLE);//qingkong TextView显示
				}else{
					qingxz.setVisibility(View.GONE);//qingkong TextView消失
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override  
			public void afterTextChanged(Editable s) {
				// 改变后调用    
			}
		});
		// Same touch handling as select_name, so the multi-line project time field scrolls itself.
		project_time.setOnTouchListener(new OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                v.getParent().requestDisallowInterceptTouchEvent(true);  
                switch (event.getAction() & MotionEvent.ACTION_MASK) {  
                case MotionEvent.ACTION_UP:  
                    v.getParent().requestDisallowInterceptTouchEvent(false);  
                    break;  
                }  
                return false;  
            }  
        });
		
		//*************** 点击跳转到聊天  ************************//
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ScheduleManagementActivity.this.onBackPressed();
			}
		});
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//************聊天页面******************************
				if(clientUsername!=null){
					Intent intent = new Intent();//启动聊天页面
		            intent.putExtra("userId",clientUsername);//发送地址过去
		            intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
		            intent.putExtra("id", 1);
		            intent.setClass(ScheduleManagementActivity.this, ChatActivity.class);//启动Activity
		            startActivity(intent);
				}else{
					Intent intent = new Intent();//启动聊天页面
		            intent.putExtra("userId", all);
		            intent.putExtra("chatType", 2);
		            intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
		            intent.putExtra("id", 10);
		            intent.setClass(ScheduleManagementActivity.this, ChatActivity.class);
		            startActivity(intent);
				}
				//************聊天页面******************************
			}
		});
		// Type picker: id 1 routes the selected text into the type field.
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				id=1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(ScheduleManagementActivity.this,list);
		    	mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Name picker: matching is a plain substring test, so typing "3" keeps only "示例公司3", "示例"
		// keeps all ten, and an empty field shows the whole list2.
		relative.setOnClickListener(new OnClickListener() {//下拉框选择
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				data.clear();
				id = 2;
				select_names=select_name.getText().toString().trim();
				if (!select_names.equals("") && select_names != null) {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(ScheduleManagementActivity.this, data);
				}else{
					mIhgchkPopupWindow = new IhgchkPopupWindow(ScheduleManagementActivity.this, list2);
				}
		    	mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Start-date picker: id 3 routes the chosen date into date_commence.
		datecommence_relative.setOnClickListener(new OnClickListener() {//开工日期
			@Override
			public void onClick(View v) {
				id = 3;
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				mPopupWindow = new TimePopupWindow(
						ScheduleManagementActivity.this, 0, "");
		    	mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Completion-date picker: id 4 routes the chosen date into completion_date.
		completiondate_relative.setOnClickListener(new OnClickListener() {//竣工日期
			@Override
			public void onClick(View v) {
				id = 4;
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				mPopupWindow = new TimePopupWindow(
						ScheduleManagementActivity.this, 0, "");
		    	mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// A bean is appended to both lists to keep their indices aligned. id becomes 5 although no
		// popup opens, so a later event with id still 5 is written into the row at mAdapter.pos.
		addDetailProcess.setOnClickListener(new OnClickListener() {//增加明细条目
			@Override
			public void onClick(View v) {
				id = 5;
				ReimburseDataBean bean = new ReimburseDataBean();
				mList.add(bean);
				ReimburseDataBean mBean2 = new ReimburseDataBean();
				mListadapter.add(mBean2);
				mAdapter.notifyDataSetChanged();
			}
		});
	}
	
	/****************刷新UI****************/
		public void onEventMainThread(ConfirmaFirstEvent event) {
			String msg = event.getNumber();
			if(!msg.equals("")){
				if(id==1){
					type.setText(msg);
					mIhgchkPopupWindow.dismiss();
				}else if(id==2){
					select_name.setText(msg);
					mIhgchkPopupWindow.dismiss();
				}else if(id==3){
					date_commence.setText(msg);
					mPopupWindow.dismiss();
				}else if(id==4){
					completion_date.setText(msg);
					mPopupWindow.dismiss();
				}else if(id==5){
					// mAdapter.pos was set by the row's progress click; writing into that mList
					// bean and refreshing makes getView show the value in the row's schedule text.
					ReimburseDataBean b = mList.get(mAdapter.pos);
					b.setNumber(msg);
					mAdapter.notifyDataSetChanged();
					mIhgchkPopupWindow.dismiss();
				}
			}else{
				if(id==1){
					mIhgchkPopupWindow.dismiss();
				}else if(id==2){
					mIhgchkPopupWindow.dismiss();
				}else if(id==3){
					mPopupWindow.dismiss();
				}else if(id==4){
					mPopupWindow.dismiss();
				}else if(id==5){
					mIhgchkPopupWindow.dismiss();
				}
			}
		};
		
		/**
		 * Inner class, so getView reads and writes the activity's mList, mListadapter, id, imm,
		 * view and popup fields.
		 */
		class ScheduleManagementAdapter extends BaseAdapter {
			private LayoutInflater inflater;//载入listview布局
			private Context context;
			/**
			 * Progress options (ahead, normal, behind) shown by each row's progress picker.
			 */
			private String[] str = {"提前","正常","滞后"};
	        private List<String> list = new ArrayList<String>();
			public ScheduleManagementAdapter(Context context) {
				super();
				this.context = context;
				inflater = LayoutInflater.from(context);
				for(int i=0;i<str.length;i++){
		    		list.add(str[i]);
		    	}
			}
			
			@Override
			public int getCount() {
				// The row count is mList.size(); 0 is returned only when mList is null.
				if(mList != null || (mList != null && mList.size() != 0)){  
		            return mList.size();  
		        }else{  
		            return 0;  
		        } 
			}
		
			@Override
			public ReimburseDataBean getItem(int item) {
				return mList.get(item);
			}
		
			@Override
			public long getItemId(int id) {
				return id;
			}
		
			@Override
			public View getView(final int position, View convertView, final ViewGroup parent) {
		        Holder holder;
				// A row view is inflated and injected only when none is recycled; otherwise its
				// holder comes back from the view tag.
				if(convertView == null){
		        	holder = new Holder((int)(Math.random()*50)+50+3333333);
					convertView = inflater.inflate(R.layout.activity_schedulemanagement_listview, null);
					ViewUtils.inject(holder, convertView);//注入view和事件
					convertView.setTag(holder);
				}else{
					holder = (Holder) convertView.getTag();
				}

				/*********************************布局设置********************************************/
				// minEms 存放条目序号（position+1），供各监听器找回所在行
				if(position == 0){
					holder.delete.setVisibility(View.GONE);
					holder.itemproject.setText("分项工程("+(position+1)+")");
					holder.delete.setMinEms(position+1);
					holder.project_name.setMinEms(position+1);
					holder.total_period.setMinEms(position+1);
					holder.Quantity_completed.setMinEms(position+1);
					holder.remaining_duration.setMinEms(position+1);
					holder.schedule.setMinEms(position+1);
				}else{
					holder.delete.setVisibility(View.VISIBLE);
					holder.itemproject.setText("分项工程("+(position+1)+")");
					holder.delete.setMinEms(position+1);
					holder.project_name.setMinEms(position+1);
					holder.total_period.setMinEms(position+1);
					holder.Quantity_completed.setMinEms(position+1);
					holder.remaining_duration.setMinEms(position+1);
					holder.schedule.setMinEms(position+1);
				}
				// Delete reads the row index from the minEms of the first touchable of the clicked
				// view and uses it to look up that row's saved EditTexts. It then removes the row
				// from mList by the captured position and from mListadapter by that index. The
				// refresh renumbers the labels of the remaining rows.
				holder.delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText gc = (EditText) mapObjproject_name.get(((TextView)v.getTouchables().get(0)).getMinEms()-1);
						EditText zgq = (EditText) mapObjtotal_period.get(((TextView)v.getTouchables().get(0)).getMinEms()-1);
						EditText ywc = (EditText) mapObjQuantity_completed.get(((TextView)v.getTouchables().get(0)).getMinEms()-1);
						EditText sygq = (EditText) mapObjremaining_duration.get(((TextView)v.getTouchables().get(0)).getMinEms()-1);
						
						FORMUtils.attEditTextSetValue(gc, mapObjproject_name,v);
						FORMUtils.attEditTextSetValue(zgq, mapObjtotal_period,v);
						FORMUtils.attEditTextSetValue(ywc, mapObjQuantity_completed,v);
						FORMUtils.attEditTextSetValue(sygq, mapObjremaining_duration,v);
						
						mList.remove(position);
						mListadapter.remove(((TextView)v.getTouchables().get(0)).getMinEms()-1);
						mAdapter.notifyDataSetChanged();
					}
				});
				
			    holder.project_name.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,int count) {
						if (s.toString().equals("")) {
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
			    // Runs on both gaining and losing focus. It stores the EditText in the map under
			    // its zero-based row index and copies its current text into the mListadapter bean,
			    // but only when that index is within the list. For example, leaving the field in
			    // row 2 puts key 1 and updates mListadapter.get(1).
			    holder.project_name.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						EditText gc = (EditText)v.getTouchables().get(0);
						mapObjproject_name.put(gc.getMinEms()-1, gc);
						if(gc.getMinEms()-1<mListadapter.size()){
							mListadapter.get(gc.getMinEms()-1).setProject_name(gc.getText().toString());
						}
						
					}
				});
				
			    holder.total_period.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,int count) {
						if (s.toString().equals("")) {
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
			    // Same focus handling for the total-period column, written through
			    // setTotal_period.
			    holder.total_period.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						EditText zgq = (EditText)v.getTouchables().get(0);
						mapObjtotal_period.put(zgq.getMinEms()-1, zgq);
						if(zgq.getMinEms()-1<mListadapter.size()){
							mListadapter.get(zgq.getMinEms()-1).setTotal_period(zgq.getText().toString());
						}
					}
				});
			    
			    
			    holder.Quantity_completed.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,int count) {
						if (s.toString().equals("")) {
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
			    // Same focus handling for the completed-quantity column, written through
			    // setQuantity_completed.
			    holder.Quantity_completed.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						EditText ywc = (EditText)v.getTouchables().get(0);
						mapObjQuantity_completed.put(ywc.getMinEms()-1, ywc);
						if(ywc.getMinEms()-1<mListadapter.size()){
							mListadapter.get(ywc.getMinEms()-1).setQuantity_completed(ywc.getText().toString());
						}
					}
				});
			    
			    holder.remaining_duration.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,int count) {
						if (s.toString().equals("")) {
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
			    // Same focus handling for the remaining-duration column, written through
			    // setRemaining_duration.
			    holder.remaining_duration.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						EditText sygq = (EditText)v.getTouchables().get(0);
						mapObjremaining_duration.put(sygq.getMinEms()-1, sygq);
						if(sygq.getMinEms()-1<mListadapter.size()){
							mListadapter.get(sygq.getMinEms()-1).setRemaining_duration(sygq.getText().toString());
						}
					}
				});
			    
			    
			    /****************************进度选择*********************************/
				holder.title.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pos = position;//listview点击上
						id = 5;
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						mIhgchkPopupWindow = new IhgchkPopupWindow(context,list);
				    	mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				});
				
				/**********************显示已选进度***********************/
				ReimburseDataBean b = mList.get(position);
				if (b.getNumber() == null) {
					holder.schedule.setText("");
				} else {
					holder.schedule.setText(b.getNumber());
				}
				
				// Same parent-intercept handling as the activity's own EditTexts, applied to each
				// editable column.
				holder.project_name.setOnTouchListener(new OnTouchListener() {  
		            @Override  
		            public boolean onTouch(View v, MotionEvent event) {  
		                v.getParent().requestDisallowInterceptTouchEvent(true);  
		                switch (event.getAction() & MotionEvent.ACTION_MASK) {  
		                case MotionEvent.ACTION_UP:  
		                    v.getParent().requestDisallowInterceptTouchEvent(false);  
		                    break;  
		                }  
		                return false;  
		            }  
		        });
				holder.total_period.setOnTouchListener(new OnTouchListener() {  
		            @Override  
		            public boolean onTouch(View v, MotionEvent event) {  
		                v.getParent().requestDisallowInterceptTouchEvent(true);  
		                switch (event.getAction() & MotionEvent.ACTION_MASK) {  
		                case MotionEvent.ACTION_UP:  
		                    v.getParent().requestDisallowInterceptTouchEvent(false);  
		                    break;  
		                }  
		                return false;  
		            }  
		        });
				holder.Quantity_completed.setOnTouchListener(new OnTouchListener() {  
		            @Override  
		            public boolean onTouch(View v, MotionEvent event) {  
		                v.getParent().requestDisallowInterceptTouchEvent(true);  
		                switch (event.getAction() & MotionEvent.ACTION_MASK) {  
		                case MotionEvent.ACTION_UP:  
		                    v.getParent().requestDisallowInterceptTouchEvent(false);  
		                    break;  
		                }  
		                return false;  
		            }  
		        });
				holder.remaining_duration.setOnTouchListener(new OnTouchListener() {  
		            @Override  
		            public boolean onTouch(View v, MotionEvent event) {  
		                v.getParent().requestDisallowInterceptTouchEvent(true);  
		                switch (event.getAction() & MotionEvent.ACTION_MASK) {  
		                case MotionEvent.ACTION_UP:  
		                    v.getParent().requestDisallowInterceptTouchEvent(false);  
		                    break;  
		                }  
		                return false;  
		            }  
		        });
				return convertView;
			}
			/**
			 * Row whose progress picker was opened last; onEventMainThread uses it to index mList.
			 */
			public int pos;
			/**
			 * View references for one row, filled by ViewUtils.inject(holder, convertView) and
			 * kept on the row view as its tag.
			 */
			private class Holder {
				  @ViewInject(R.id.schedulemanagement_listview_title)//进度选择
			      private RelativeLayout title;
				  
				  @ViewInject(R.id.schedulemanagement_listview_itemproject)//分项工程
			      private TextView itemproject;
				  
				  @ViewInject(R.id.schedulemanagement_listview_project_name)//工程名称
			      private EditText project_name;
				  
				  @ViewInject(R.id.schedulemanagement_listview_total_period)//总工期(天)
			      private EditText total_period;
				  
				  @ViewInject(R.id.schedulemanagement_listview_Quantity_completed)//已完成数量
			      private EditText Quantity_completed;
				  
				  @ViewInject(R.id.schedulemanagement_listview_remaining_duration)//剩余工期(天)
			      private EditText remaining_duration;
			      
				  @ViewInject(R.id.schedulemanagement_listview_text)//进度
			      private TextView schedule;

			      @ViewInject(R.id.schedulemanagement_listview_delete)//删除
			      private TextView delete;
			      
			      private int ids;
			      public Holder(int ids){
			    	  this.ids = ids;
			      }
			}
		}
	/**
	 * Keyed by zero-based row index (minEms-1); each holds the EditText of that column that last
	 * changed focus in the row, and the delete handler reads them.
	 */
	private ConcurrentHashMap<Integer, Object> mapObjproject_name;//保存编辑
	private ConcurrentHashMap<Integer, Object> mapObjtotal_period;//保存编辑
	private ConcurrentHashMap<Integer, Object> mapObjQuantity_completed;//保存编辑
	private ConcurrentHashMap<Integer, Object> mapObjremaining_duration;//保存编辑
	private ConcurrentHashMap<Integer, Object> mapObjschedule;//保存编辑
	
	/**
	 * Passed as the CustomConfig.FROM_WITCH_CHAT extra to ChatActivity on both submit paths.
	 */
	private int PIC1_CHAT = 5;

	@Override
	public void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
