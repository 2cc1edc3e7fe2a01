/*
 * Hosts a budget-forecast form that swaps between four forecast fragments in one container and
 * uses bottom pop-up lists for picking a forecast type or a sample company. Each pop-up's choice
 * comes back as a ConfirmaFirstEvent on EventBus, and the shared id field tells onEventMainThread
 * which view or fragment field the picked text belongs to, so id must be set before a pop-up
 * opens. The submit button either hands a result back to a calling chat screen or opens
 * ChatActivity for a group found by scanning the joined groups' descriptions. Leaving the screen
 * or switching forecast type clears the shared Bimp image lists.
 */
package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.financialcontrol.ArtificialForecastFragment;
import com.melterex.uwitecyuncom.fragment.financialcontrol.CostForecastFragment;
import com.melterex.uwitecyuncom.fragment.financialcontrol.MaterialForecastFragment;
import com.melterex.uwitecyuncom.fragment.financialcontrol.MechanisticForecastFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 费控界面
 * */
public class FinancialControlActivity extends FragmentActivity {
	/**
	 * Views marked with ViewInject stay null until ViewUtils.inject runs in onCreate, so no
	 * listener may be attached before that call.
	 */
	@ViewInject(R.id.activity_financialcontrol_linear)
	private LinearLayout back;// 返回

	@ViewInject(R.id.activity_financialcontrol_collect)
	private TextView submit;// 提交

	@ViewInject(R.id.financialcontrol_title)
	private RelativeLayout title;

	@ViewInject(R.id.financialcontrol_text)
	private TextView type;// 预算类型

	//搜索框为空时显示的提示
	@ViewInject(R.id.financialcontrol_select)
	private TextView qingxz;

	/**
	 * Rebuilt each time a pop-up opens in this activity; onEventMainThread dismisses whichever
	 * instance is current for ids 1 and 2.
	 */
	public IhgchkPopupWindow mIhgchkPopupWindow;

	/**
	 * Replaced by the restored instance in onCreate when the container already holds one, so later
	 * replace calls and field accesses reach the fragment actually shown.
	 */
	ArtificialForecastFragment mArtificialFragment = new ArtificialForecastFragment();// 人工预报
	MechanisticForecastFragment mechanisticFragment = new MechanisticForecastFragment();// 机械预报
	MaterialForecastFragment materialFragment = new MaterialForecastFragment();// 材料预报
	CostForecastFragment mCostFragment = new CostForecastFragment();// 费用预报

	/**
	 * These labels must match the strings compared in onEventMainThread exactly, or picking one
	 * sets the title text but swaps no fragment.
	 */
	private String[] forecastTypes = { "人工预报", "机械预报", "材料预报", "费用预报" };// 预算类型
	private List<String> list = new ArrayList<String>();

	public InputMethodManager imm;//键盘

	private View view;

	@ViewInject(R.id.activity_financialcontrol_relative)
	private RelativeLayout relative;// 输入框

	@ViewInject(R.id.activity_financialcontrol_select)
	private EditText select_name;// 输入的字符

	@ViewInject(R.id.financialcontrol_remark_edit)
	private EditText remark;// 备注

	//判断从聊天页面跳转
	private String clientUsername;

	/**
	 * Sent as CustomConfig.FROM_WITCH_CHAT with the value 1 on both submit paths.
	 */
	private int PIC1_CHAT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is kept in view because its window token is later needed to hide the
		// soft keyboard.
		view = getLayoutInflater().inflate(R.layout.activity_financialcontrol, null);
		setContentView(view);
		ViewUtils.inject(this);


		for (int j = 0; j < forecastTypes.length; j++) {// 预算类型
			list.add(forecastTypes[j]);
		}
		// Fills the member pop-up source with ten entries, "示例公司0" to "示例公司9", which the search
		// box filters.
		for (int i = 0; i < 10; i++) {
			list2.add("示例公司" + i);
		}


		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		//注册订阅者
		EventBus.getDefault().register(this);
		// After a configuration change the fragment manager restores the fragment itself, so
		// adding a fresh one here would stack a second fragment in the same container.
		FragmentManager fdManager = getSupportFragmentManager();
		Fragment restored = fdManager.findFragmentById(R.id.financialcontrol_fragment);
		// Only on a first launch is the artificial forecast fragment added as the default form.
		if (restored == null) {
			FragmentTransaction transaction = fdManager.beginTransaction();
			transaction.add(R.id.financialcontrol_fragment, mArtificialFragment);
			transaction.commit();
		} else if (restored instanceof ArtificialForecastFragment) {
			mArtificialFragment = (ArtificialForecastFragment) restored;
		} else if (restored instanceof MechanisticForecastFragment) {
			mechanisticFragment = (MechanisticForecastFragment) restored;
		} else if (restored instanceof MaterialForecastFragment) {
			materialFragment = (MaterialForecastFragment) restored;
		} else if (restored instanceof CostForecastFragment) {
			mCostFragment = (CostForecastFragment) restored;
		}

		//判断从聊天页面跳转
		clientUsername = getIntent().getStringExtra("toChatUsername");

		//查找全员群和客服群
		List<EMGroup> grouplist = EMClient.getInstance().groupManager()
				.getAllGroups();
		// Each group whose description contains "all" or "server" sets the matching field; with
		// several matches the last one scanned wins, and "all" is tested first, so a description
		// with both words counts only as "all".
		for(int i=0;i<grouplist.size();i++){
			String description = grouplist.get(i).getDescription();
			if (description!=null && description.contains("all")){
				all = grouplist.get(i).getGroupId();
				Log.i("FFF", "all ---- "+all);
			}else if (description!=null && description.contains("server")){
				server = grouplist.get(i).getGroupId();
				Log.i("FFF", "server ---- "+server);
			}
		}

		onclick();
	}


	/**
	 * Wires every click, touch and text listener; it runs at the end of onCreate because it needs
	 * the injected views and the filled lists.
	 */
	private void onclick() {

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			// When opened from a chat, the username is returned to the caller with id 1 and the
			// activity closes; otherwise a new chat screen is opened.
			@Override
			public void onClick(View v) {
				//判断从聊天页面跳转
				if(clientUsername != null){
					Intent intent = new Intent();
					intent.putExtra("userId", clientUsername);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
					intent.putExtra("id", 1);
					FinancialControlActivity.this.setResult(RESULT_OK, intent);
					FinancialControlActivity.this.finish();
				} else {
					// Only when DataURL.SEND is 0 is a chat opened; any other value just shows a
					// toast.
					if (DataURL.SEND == 0){
						Intent intent = new Intent();
						// The all-staff group is preferred over the service group; if neither was
						// found, no userId extra is put.
						if (all!=null){
							intent.putExtra("userId", all);
						}else if(server!=null){
							intent.putExtra("userId", server);
						}
						intent.putExtra("chatType", 2);
						intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
						intent.putExtra("id", 10);
						intent.setClass(FinancialControlActivity.this, ChatActivity.class);
						startActivity(intent);
					}else {
						Toast.makeText(getApplicationContext(), "不发送动态", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		title.setOnClickListener(new View.OnClickListener() {//预算类型

			@Override
			public void onClick(View v) {
				// The keyboard is hidden first so the bottom pop-up is not drawn under it.
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// id 1 routes the coming pick to the forecast-type branch of onEventMainThread.
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(FinancialControlActivity.this, list);
				mIhgchkPopupWindow.showAtLocation((View) FinancialControlActivity.this
								.findViewById(R.id.activity_financialcontrol_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		relative.setOnClickListener(new View.OnClickListener() {//成员选项

			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// data is reused on every click, so it is cleared before refiltering to drop the
				// previous matches.
				data.clear();
				id = 2;
				// The search text is trimmed, so input of only spaces shows the full unfiltered
				// list.
				select_names = select_name.getText().toString().trim();
				if(select_names.equals("") || select_names==null){
					mIhgchkPopupWindow = new IhgchkPopupWindow(FinancialControlActivity.this, list2);
				}else{
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						// Substring match on each entry: typing "5" leaves only "示例公司5", while
						// "示例" keeps all ten.
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}

					mIhgchkPopupWindow = new IhgchkPopupWindow(FinancialControlActivity.this, data);
				}
				mIhgchkPopupWindow.showAtLocation((View) FinancialControlActivity.this
								.findViewById(R.id.activity_financialcontrol_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		//解决ScrollView中EditText的上下滑动
		select_name.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the enclosing ScrollView from taking the gesture while the finger is down,
				// so the text field can scroll its own content.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK){
					case MotionEvent.ACTION_UP:
						// On lift the parent may intercept again, so the page scrolls normally
						// after the touch ends.
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				// Returning false lets the EditText still handle the touch for focus and cursor
				// placement.
				return false;
			}
		});

		//搜索框内容变化监听
		select_name.addTextChangedListener(new TextWatcher() {
			//输入前之前调用，String s 输入之前EditText中的内容，start 开始位置， count 即将要删除的字数（若是改变则代表被改变的字数，下同），after改变后的字数，下同
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			//内容变化时回调，s 为改变后的内容

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The hint view stands in for an empty search box and is hidden as soon as any
				// character is typed.
				if(s.toString().equals("")){
					qingxz.setVisibility(View.VISIBLE);
				}else{
					qingxz.setVisibility(View.GONE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		remark.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK){
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				return false;
			}
		});
	}


	//清空已选图片
	@Override
	public void onBackPressed() {
		// Bimp holds image lists that outlive this screen, so they are emptied here to stop picked
		// images from showing in the next form.
		if (Bimp.tempSelectBitmap != null){
			Bimp.tempSelectBitmap.clear();
		}
		if (Bimp.billtempSelectBitmap != null){
			Bimp.billtempSelectBitmap.clear();
		}
		FinancialControlActivity.this.finish();
		super.onBackPressed();
	}

	/**
	 * Selects which pop-up the next event answers; only 1 and 2 are assigned in this class, while
	 * 3 to 7 route the text into fields of the artificial or mechanistic fragment.
	 */
	public int id;

	/*
	  订阅者回调，EventBus 按方法名查找
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		// EventBus calls this method on the main thread because of its name, which is why views
		// can be updated directly.
		String msg = event.getNumber();
		Log.i("FFF", "msg --- "+msg);
		// An empty string means nothing was picked, and the else branch only closes the pop-up
		// that matches id.
		if (!msg.equals("")) {

			Log.i("FFF", "msg --- msg");
			if (id == 1) {//预算类型
				type.setText(msg);
				// Before each fragment swap the shared image lists are cleared, so photos picked
				// in one forecast type do not carry into another.
				if(msg.equals("人工预报")){
					if (Bimp.tempSelectBitmap != null){
						Bimp.tempSelectBitmap.clear();
					}
					if (Bimp.billtempSelectBitmap != null){
						Bimp.billtempSelectBitmap.clear();
					}
					FragmentManager fdManager = getSupportFragmentManager();
					FragmentTransaction transaction = fdManager.beginTransaction();
					transaction.replace(R.id.financialcontrol_fragment, mArtificialFragment);
					transaction.commit();
				}else if(msg.equals("机械预报")){
					if (Bimp.tempSelectBitmap != null){
						Bimp.tempSelectBitmap.clear();
					}
					if (Bimp.billtempSelectBitmap != null){
						Bimp.billtempSelectBitmap.clear();
					}
					FragmentManager fdManager = getSupportFragmentManager();
					FragmentTransaction transaction = fdManager.beginTransaction();
					transaction.replace(R.id.financialcontrol_fragment, mechanisticFragment);
					transaction.commit();
				}else if(msg.equals("材料预报")){
					if (Bimp.tempSelectBitmap != null){
						Bimp.tempSelectBitmap.clear();
					}
					if (Bimp.billtempSelectBitmap != null){
						Bimp.billtempSelectBitmap.clear();
					}
					FragmentManager fdManager = getSupportFragmentManager();
					FragmentTransaction transaction = fdManager.beginTransaction();
					transaction.replace(R.id.financialcontrol_fragment, materialFragment);
					transaction.commit();
				}else if(msg.equals("费用预报")){
					if (Bimp.tempSelectBitmap != null){
						Bimp.tempSelectBitmap.clear();
					}
					if (Bimp.billtempSelectBitmap != null){
						Bimp.billtempSelectBitmap.clear();
					}
					FragmentManager fdManager = getSupportFragmentManager();
					FragmentTransaction transaction = fdManager.beginTransaction();
					transaction.replace(R.id.financialcontrol_fragment, mCostFragment);
					transaction.commit();
				}
				// Runs even when msg matches none of the four labels, so the pop-up closes while
				// the fragment stays as it was.
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {//选择成员
				select_name.setText(msg);
				mIhgchkPopupWindow.dismiss();
			}else if(id ==3){//劳务队
				mArtificialFragment.name.setText(msg);
				mArtificialFragment.mIhgchkPopupWindow.dismiss();
			}else if(id ==4){//用工类型
				mArtificialFragment.type.setText(msg);
				// The work type decides which input block is visible: "计时工" shows linear only,
				// "包工" shows linear_contractor only, and "其他" shows both.
				if(msg.equals("计时工")){
					mArtificialFragment.linear.setVisibility(View.VISIBLE);
					mArtificialFragment.linear_contractor.setVisibility(View.GONE);
				}else if(msg.equals("包工")){
					mArtificialFragment.linear.setVisibility(View.GONE);
					mArtificialFragment.linear_contractor.setVisibility(View.VISIBLE);
				}else if(msg.equals("其他")){
					mArtificialFragment.linear.setVisibility(View.VISIBLE);
					mArtificialFragment.linear_contractor.setVisibility(View.VISIBLE);
				}
				mArtificialFragment.mIhgchkPopupWindow.dismiss();
			}else if(id ==5){//单位

				mArtificialFragment.time.setText(msg);
				mArtificialFragment.mIhgchkPopupWindow.dismiss();
			}else if(id == 6){
				mechanisticFragment.type.setText(msg);
				// Same visibility rule for the mechanistic form, keyed on "计时", "承包" and "其他".
				if(msg.equals("计时")){
					mechanisticFragment.linear.setVisibility(View.VISIBLE);
					mechanisticFragment.linear_contractor.setVisibility(View.GONE);
				}else if(msg.equals("承包")){
					mechanisticFragment.linear.setVisibility(View.GONE);
					mechanisticFragment.linear_contractor.setVisibility(View.VISIBLE);
				}else if(msg.equals("其他")){
					mechanisticFragment.linear.setVisibility(View.VISIBLE);
					mechanisticFragment.linear_contractor.setVisibility(View.VISIBLE);
				}
				mechanisticFragment.mIhgchkPopupWindow.dismiss();
			}else if(id ==7){//单位
				mechanisticFragment.time.setText(msg);
				mechanisticFragment.mIhgchkPopupWindow.dismiss();
			}
		}else{
			if (id == 1) {//预算类型
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {//选择成员
				mIhgchkPopupWindow.dismiss();
			}else if(id ==3){//劳务队
				mArtificialFragment.mIhgchkPopupWindow.dismiss();
			}else if(id ==4){//用工类型
				mArtificialFragment.mIhgchkPopupWindow.dismiss();
			}else if(id ==5){//单位
				mArtificialFragment.mIhgchkPopupWindow.dismiss();
			}else if(id == 6){
				mechanisticFragment.mIhgchkPopupWindow.dismiss();
			}else if(id ==7){//单位
				mechanisticFragment.mIhgchkPopupWindow.dismiss();
			}
		}
	}



	/**
	 * Full member list, filled in onCreate; data holds the filtered subset shown when the search
	 * box has text.
	 */
	private List<String> list2 = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();

	private String select_names;

	//全员群和客服群的群号
	private String all;
	/**
	 * Both group ids stay null when no joined group's description has the matching word.
	 */
	private String server;

	/*
	注销订阅者
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus stops holding and calling this
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
