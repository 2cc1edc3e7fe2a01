/*
 * Collects a fund plan. The user picks a plan type and a company from bottom pop-up lists, types a
 * description, and fills any number of detail rows (amount, project name, remark) whose amounts
 * are summed into a total. Picks come back as a ConfirmaFirstEvent on the EventBus registered in
 * onCreate, and the field id records which picker is open so onEventMainThread knows where to put
 * the result. Rows are backed by two lists grown together: mList only sets the row count for
 * FundPlanAdapter, while mListadapter holds each row's typed values. Submit either returns a
 * result to the caller or opens a group chat.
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
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.utils.FORMUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FundPlanActivity extends Activity {

	@ViewInject(R.id.activity_fundplan_linear)
	private LinearLayout back;
	@ViewInject(R.id.activity_fundplan_collect)
	private TextView submit;
	@ViewInject(R.id.fundplan_text)
	private TextView type;
	@ViewInject(R.id.activity_fundplan_select)
	private EditText select_name;
	@ViewInject(R.id.activity_fundplan_relative)
	private RelativeLayout relative;
	@ViewInject(R.id.fundplan_function_addDetailProcess)
	private MyListView function_addDetailProcess;
	@ViewInject(R.id.fundplan_addDetailProcess)
	private LinearLayout addDetailProcess;
	@ViewInject(R.id.activity_fundplan_explain)
	private EditText explain;
	@ViewInject(R.id.fundplan_title)
	private RelativeLayout title;
	@ViewInject(R.id.activity_fundplan_name)
	private TextView fundplan_name;
	@ViewInject(R.id.activity_fundplan_total)
	private TextView total;
	
	private View view;
	/**
	 * Recreated on every title or company tap; onEventMainThread dismisses whichever pop-up was
	 * created last.
	 */
	IhgchkPopupWindow mIhgchkPopupWindow;
	/**
	 * Plan types offered by the title picker; onEventMainThread matches these exact strings to
	 * choose the name label.
	 */
	private String[] str = { "部门计划","项目计划","其他计划","临增计划" };
	/**
	 * Entries for the plan-type picker, copied from str in onCreate.
	 */
	private List<String>  list=new ArrayList<String>();
	/**
	 * Ten sample company names shown by the company picker when the search box is empty.
	 */
	private List<String>  list2=new ArrayList<String>();
	/**
	 * Subset of list2 matching the search text; cleared before each company-picker tap.
	 */
	private List<String>  data=new ArrayList<String>();
	private String select_names;
	/**
	 * Set to 1 while the plan-type picker is open and 2 while the company picker is open; any
	 * other value makes a picked item only dismiss the pop-up.
	 */
	private int id;
	private InputMethodManager imm;
	private String clientUsername,all,server;
	/**
	 * One entry per visible row; only its size is read, by getCount.
	 */
	private List<ReimburseDataBean> mList = new ArrayList<ReimburseDataBean>();
	/**
	 * Per-row typed values, indexed by zero-based row; every add and remove in this class keeps it
	 * the same length as mList.
	 */
	private List<ReimburseDataBean> mListadapter = new ArrayList<ReimburseDataBean>();
	private FundPlanAdapter mAdapter;
	public FundPlanAdapter.Holder holder;
	/**
	 * Maps from zero-based row index to that row's amount, project name and remark EditText,
	 * filled on focus changes and read when a row is deleted.
	 */
	private ConcurrentHashMap<Integer, Object> mapObj;
	private ConcurrentHashMap<Integer, Object> mapObjprojectname;
	private ConcurrentHashMap<Integer, Object> mapObjremark;
	public List<android.R.integer> arrayList = new ArrayList<android.R.integer>();
	public int positions;
	/**
	 * Sent as CustomConfig.FROM_WITCH_CHAT in both submit paths.
	 */
	private int PIC1_CHAT = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.activity_fundplan, null);
		mapObj = new ConcurrentHashMap<Integer, Object>();
		mapObjprojectname = new ConcurrentHashMap<Integer, Object>();
		mapObjremark = new ConcurrentHashMap<Integer, Object>();
		setContentView(view);
		// Runs after setContentView because injection looks up the annotated ids in the content
		// view, and the handlers set up in onclick need those fields to be non-null.
		ViewUtils.inject(this);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		for (int i = 0; i < 10; i++) {
			list2.add("示例公司"+i);
		}
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//初始化eventbus
		EventBus.getDefault().register(this);
		// Seeds one bean in each list so the detail list opens with a single row, row 1.
		ReimburseDataBean bean = new ReimburseDataBean();
		if (mList != null) {
			mList.clear();
		}
		mList.add(bean);
		
		ReimburseDataBean mBean2 = new ReimburseDataBean();
		mListadapter.add(mBean2);
		mAdapter = new FundPlanAdapter(this);
		function_addDetailProcess.setAdapter(mAdapter);
		
		clientUsername = getIntent().getStringExtra("toChatUsername");
		// Scans the joined groups by description. A description containing "all" sets all;
		// otherwise one containing "server" sets server. A later match overwrites an earlier one,
		// and if nothing matches the field stays null.
		List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
		
		for(int i = 0;i < grouplist.size();i++ ){
			String descr = grouplist.get(i).getDescription();
			if(descr != null && descr.contains("all")){
				all =  grouplist.get(i).getGroupId();//全体群组
				Log.i("FFF", "all ---- "+all);
			}else if(descr != null && descr.contains("server")){
				server =  grouplist.get(i).getGroupId();//客服消息
				Log.i("FFF", "server ---- "+server);
			}
		}
		
		// Called last because its handlers use both the injected views and mAdapter.
		onclick();
	}

	private void onclick() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With a chat partner passed in, the choice is handed back to the calling activity
				// with id 1 and this screen closes. Without one, ChatActivity opens for the "all"
				// group found in onCreate, with chatType 2 and id 10, and this screen stays open.
				if(clientUsername != null){
				Intent intent = new Intent();
				intent.putExtra("userId", clientUsername);
				intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
				intent.putExtra("id", 1);
				setResult(RESULT_OK, intent);
				finish();
				}else{
					Intent intent = new Intent();
					intent.putExtra("userId", all);
					intent.putExtra("chatType", 2);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 10);
					intent.setClass(FundPlanActivity.this,
							ChatActivity.class);
					startActivity(intent);
				}
				
			}
		});
		title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// Set before showing, so the event handler writes the picked item into the type
				// field.
				id=1;
					mIhgchkPopupWindow = new IhgchkPopupWindow(FundPlanActivity.this, list);
					mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_fundplan_mian),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		relative.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				data.clear();
				id=2;
				// Substring filter: the query "3" leaves only the name ending in 3. Text of only
				// spaces trims to empty and shows all ten names.
				select_names=select_name.getText().toString().trim();
				if(!select_names.equals("")&&select_names!=null){
					for (int i = 0; i < list2.size(); i++) {
						String ss=list2.get(i);
						if(ss.indexOf(select_names)!=-1){
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(FundPlanActivity.this, data);
				}else{
					mIhgchkPopupWindow = new IhgchkPopupWindow(FundPlanActivity.this, list2);
				}
				mIhgchkPopupWindow.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		
		select_name.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the scrolling parent from taking the gesture, so the multi-line field can
				// scroll its own text. The hold is released on ACTION_UP, and returning false
				// keeps normal EditText handling such as focus and cursor.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {    
				case MotionEvent.ACTION_UP:    
					v.getParent().requestDisallowInterceptTouchEvent(false);    
					break;    

				}    
				return false;
			}
		});
		addDetailProcess.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Adds one bean to each list to keep them aligned, then redraws with one more row.
				ReimburseDataBean bean = new ReimburseDataBean();
				mList.add(bean);
				ReimburseDataBean mBean2 = new ReimburseDataBean();
				mListadapter.add(mBean2);
				mAdapter.notifyDataSetChanged();		
			}
		});
		explain.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same scroll hand-off as the search field.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {    
				case MotionEvent.ACTION_UP:    
					v.getParent().requestDisallowInterceptTouchEvent(false); 
					break;
				}    
				return false;
			}
		});
		
	}
	/**
	 * Receives the string picked in the pop-up. An empty string only closes the pop-up. Only the
	 * project plan switches the label to project name; the other three types show department name.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		if (!msg.equals("")) {
			if (id==1) {
				type.setText(msg);
				if (msg.equals("部门计划")) {
					fundplan_name.setText("部门名称：");
				}else if (msg.equals("项目计划")) {
					fundplan_name.setText("项目名称：");
				}else if (msg.equals("其他计划")) {
					fundplan_name.setText("部门名称：");
				}else if (msg.equals("临增计划")) {
					fundplan_name.setText("部门名称：");
				}
			}else if(id==2){
				select_name.setText(msg);
			}
			mIhgchkPopupWindow.dismiss();
		}else{
			mIhgchkPopupWindow.dismiss();
		}
	}
	
	class FundPlanAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private String str;
		public FundPlanAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count is the size of mList.
			return (mList == null && mList.size() == 0) ? 0 : mList.size();
		}

		@Override
		public ReimburseDataBean getItem(int item) {
			return mList.get(item);
		}

		@Override
		public long getItemId(int id) {
			// The position itself serves as the item id.
			return id;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The listeners below are attached only when a row view is first inflated. Recycled
			// views keep them, so each handler finds its row through the minEms value set at the
			// end of getView instead of capturing position.
			if (convertView == null) {
				int times = (int) (Math.random() * 50) + 50;
				holder = new Holder(times + 3333333);
				convertView = inflater
						.inflate(R.layout.activity_fundplan_listview, null);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
				holder.delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// For a plain clickable view, getTouchables holds the view itself, so this
						// reads the delete button's own minEms. Subtracting one gives the row
						// index (row 3 gives index 2), which fetches that row's three EditTexts.
						EditText ev =  (EditText) mapObj.get(((TextView) v.getTouchables().get(0)).getMinEms()-1);
						EditText fy =  (EditText) mapObjprojectname.get(((TextView) v.getTouchables().get(0)).getMinEms()-1);
						EditText bz=  (EditText) mapObjremark.get(((TextView) v.getTouchables().get(0)).getMinEms()-1);
						FORMUtils.attEditTextSetValue(ev, mapObj, v);
						FORMUtils.attEditTextSetValue(fy, mapObjprojectname, v);
						FORMUtils.attEditTextSetValue(bz, mapObjremark, v);
						// mList only counts rows, so dropping its last entry shrinks the list by
						// one. The tapped row's values are removed from mListadapter at that row's
						// own index, and the remaining rows move up and are renumbered on redraw.
						mList.remove(mList.size() - 1);
						mListadapter.remove(((TextView) v.getTouchables().get(0)).getMinEms()-1);
						notifyDataSetChanged();
						// Sums every row that has an amount. For example, "100" and "250" plus one
						// unset row gives 350. Integer.parseInt throws NumberFormatException for
						// text that is not a whole number.
						int to = 0;
						for (int i = 0; i < mListadapter.size(); i++) {
							if (mListadapter.get(i).getMonery()!=null) {
								int strs = Integer.parseInt(mListadapter.get(i).getMonery());
								to += strs ;
							}
						}
						total.setText(to+"");
					}
				});
				holder.monery.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						if (s.toString().equals("")) {
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				// Lets the focus handler get this row's holder back from the view.
				holder.monery.setTag(holder);
				holder.monery
						.setOnFocusChangeListener(new OnFocusChangeListener() {

							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								Holder holder = (Holder) v.getTag();
								// An amount is committed only when focus leaves a non-empty field.
								// The EditText goes into mapObj, its text is copied into the row
								// bean, and the total is summed as in the delete handler. For a
								// row index past mListadapter the store is skipped, but the total
								// is still recomputed.
								if (!hasFocus) {
									final EditText ev = (EditText) v.getTouchables().get(0);
									if (!ev.getText().toString().equalsIgnoreCase("")) {
										mapObj.put(ev.getMinEms() -1, ev);
										if ((ev.getMinEms() -1) < mListadapter.size()) {
										mListadapter.get(ev.getMinEms() -1).setMonery(ev.getText().toString());
										if (holder.monery.getText().toString().trim().equalsIgnoreCase("")) {
											return;
										}
										}
										int to = 0;
										for (int i = 0; i < mListadapter.size(); i++) {
											if (mListadapter.get(i).getMonery()!=null) {
												int str = Integer.parseInt(mListadapter.get(i).getMonery());
												to += str ;
											}
										}
										total.setText(to+"");
									}
								}
							}
						});
				holder.project_name.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						if (s.toString().equals("")) {
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				holder.project_name.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Runs on both gaining and losing focus, so the bean holds the text as of
						// the last focus change, empty text included.
						final EditText fy = (EditText) v.getTouchables().get(0);
						mapObjprojectname.put(fy.getMinEms() -1, fy);
						if ((fy.getMinEms() -1) < mListadapter.size()){
						mListadapter.get(fy.getMinEms() -1).setProjectName(fy.getText().toString());
						}
					}
				});
				holder.remark.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						if (s.toString().equals("")) {
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				holder.remark.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Same as the project-name handler, for the remark field and mapObjremark.
						final EditText fy = (EditText) v.getTouchables().get(0);
						mapObjremark.put(fy.getMinEms() -1, fy);
						if ((fy.getMinEms() -1) < mListadapter.size()){
						mListadapter.get(fy.getMinEms() -1).setRemark(fy.getText().toString());
						}
					}
				});
				holder.project_name.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Same scroll hand-off as the search field, applied to each row's editable
						// fields.
						v.getParent().requestDisallowInterceptTouchEvent(true);
						switch (event.getAction() & MotionEvent.ACTION_MASK) {    
						case MotionEvent.ACTION_UP:    
							v.getParent().requestDisallowInterceptTouchEvent(false);    
							break; 
						}  
						return false;
					}
				});
				holder.monery.setOnTouchListener(new OnTouchListener() {
					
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
				holder.remark.setOnTouchListener(new OnTouchListener() {
					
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
			} else {
				holder = (Holder) convertView.getTag();
			}
			//用minEms保存每行控件的行号(position+1)
			if (position == 0) {
				holder.delete.setVisibility(View.GONE);
				holder.funddetails.setText("资金明细(" + (position+1) + ")");
				holder.delete.setMinEms(position+1);
				holder.monery.setMinEms(position+1);
				holder.project_name.setMinEms(position+1);
				holder.remark.setMinEms(position+1);
			} else {
				holder.delete.setVisibility(View.VISIBLE);
				holder.funddetails.setText("资金明细(" + (position+1) + ")");
				holder.delete.setMinEms(position+1);
				holder.monery.setMinEms(position+1);
				holder.project_name.setMinEms(position+1);
				holder.remark.setMinEms(position+1);
			}
			return convertView;
		}

		/**
		 * Views of one row, found by ViewUtils.inject on the row layout and stored as the row
		 * view's tag.
		 */
		public class Holder {
			@ViewInject(R.id.fundplan_listview_funddetails)
			private TextView funddetails;
			@ViewInject(R.id.fundplan_listview_delete)
			private TextView delete;
			@ViewInject(R.id.fundplan_listview_monery)
			public EditText monery;
			@ViewInject(R.id.fundplan_listview_project_name)
			private EditText project_name;
			@ViewInject(R.id.activity_fundplan_remark)
			private EditText remark;
			private int ids;

			public Holder(int ids) {
				this.ids = ids;
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus no longer holds this destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
