/*
 * Hosts a form screen whose body is one of twelve fragments, swapped in when the user picks a form
 * type from a bottom popup list. All popup results come back as ConfirmaFirstEvent through
 * EventBus, and onEventMainThread uses the public id field to decide which widget receives the
 * text, so whoever opens a popup must set id first. Department and approver choices are made in
 * separate activities. They are handed over through static maps on Bimp and read back in
 * onActivityResult. The submit button only checks connectivity.
 */
package com.melterex.uwitecyuncom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.OtherApproverGridViewAdapter;
import com.melterex.uwitecyuncom.fragment.other.ApplicationFormFragment;
import com.melterex.uwitecyuncom.fragment.other.ArrangeVehicleFragment;
import com.melterex.uwitecyuncom.fragment.other.ArticlesRegistrationFragment;
import com.melterex.uwitecyuncom.fragment.other.DemandNoteFragment;
import com.melterex.uwitecyuncom.fragment.other.DepartmentCooperationFragment;
import com.melterex.uwitecyuncom.fragment.other.GeneralFragment;
import com.melterex.uwitecyuncom.fragment.other.JHCUFragment;
import com.melterex.uwitecyuncom.fragment.other.OrderApprovalFragment;
import com.melterex.uwitecyuncom.fragment.other.QualificationsApplyFragment;
import com.melterex.uwitecyuncom.fragment.other.RecruitmentApprovalFragment;
import com.melterex.uwitecyuncom.fragment.other.SealApprovalFragment;
import com.melterex.uwitecyuncom.fragment.other.SubscribeApprovaFragment;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OtherActivity extends FragmentActivity {

	@ViewInject(R.id.activity_other_linear)
	private LinearLayout back;
	@ViewInject(R.id.other_title)
	private RelativeLayout title;
	@ViewInject(R.id.other_time_relative)
	private RelativeLayout time_relative;
	@ViewInject(R.id.other_text)
	private TextView text;
	@ViewInject(R.id.other_time)
	private TextView time;
	@ViewInject(R.id.activity_other_relative)
	private RelativeLayout relative;
	/**
	 * Request code for DepartmentActivity; a RESULT_OK with this code makes onActivityResult
	 * rebuild select_name from Bimp.mDataBeanLists.
	 */
	private final int TEAMDEPARTMENTRELAS = 2;
	@ViewInject(R.id.activity_other_select)
	private TextView select_name;
	@ViewInject(R.id.activity_other_collect)
	private TextView mSubmit;
	private ScrollView sView;
	@ViewInject(R.id.other_approver_gridview)
	private MyGridView approver_button;
	private OtherApproverGridViewAdapter mGridViewAdapter;

	private View parentView;

	public InputMethodManager imm;
	private String select_names;
	/**
	 * Request code for ApproverActivity; a RESULT_OK with this code replaces mApproverData with
	 * the contents of Bimp.mApproverDataBeans.
	 */
	private final int APPROVER = 123;

	/**
	 * Each fragment is created once per activity and reused by every replace, so the widgets that
	 * onEventMainThread writes to (type_name, time, etc.) belong to the same instance that is
	 * shown; the seal fragment is the one added at startup.
	 */
	SealApprovalFragment sealApprovalFragment = new SealApprovalFragment();
	SubscribeApprovaFragment approvaFragment = new SubscribeApprovaFragment();
	QualificationsApplyFragment mApplyFragment = new QualificationsApplyFragment();
	DemandNoteFragment mNoteFragment = new DemandNoteFragment();
	RecruitmentApprovalFragment mApprovalFragment = new RecruitmentApprovalFragment();
	JHCUFragment mJhcuFragment = new JHCUFragment();
	ArrangeVehicleFragment mVehicleFragment = new ArrangeVehicleFragment();
	OrderApprovalFragment mOrderApprovalFragment = new OrderApprovalFragment();
	ApplicationFormFragment mFormFragment = new ApplicationFormFragment();
	ArticlesRegistrationFragment mRegistrationFragment = new ArticlesRegistrationFragment();
	DepartmentCooperationFragment mCooperationFragment = new DepartmentCooperationFragment();
	GeneralFragment mGeneralFragment = new GeneralFragment();

	public TimePopupWindow mPopupWindow;
	public IhgchkPopupWindow mIhgchkPopupWindow;
	/**
	 * Chosen approvers keyed by string; insertion order is kept, so the grid lists them in pick
	 * order. The adapter is built on this same map reference, and setmDataBeans is called on it
	 * after every change.
	 */
	private LinkedHashMap<String, ApproverDataBean> mApproverData = new LinkedHashMap<String, ApproverDataBean>();
	/**
	 * 当前弹窗的来源标识，决定选中结果写到哪个控件
	 */
	public int id = 0;
	/**
	 * Labels for the form-type popup. The same literals are compared in onEventMainThread, so
	 * renaming one here without changing its branch there leaves the title updated but the
	 * fragment unchanged.
	 */
	private String[] str = new String[] { "印章审批", "申购审批", "资质申请", "票据申请", "招聘审批",
			"转正申请", "用车申请", "订货审批", "离职申请", "物品领用", "部门协作", "通用" };

	private String[] strs = new String[] { "开发部", "系统部", "人事部", "研发部" };
	private List<String> list = new ArrayList<String>();

	private List<String> data = new ArrayList<String>();
	/**
	 * Created on the main thread during field initialisation, so posted runnables run on the UI
	 * thread after the current layout work.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取根布局
		parentView = getLayoutInflater().inflate(R.layout.activity_other, null);
		setContentView(parentView);
		// Injection must run before onClick(), because every listener there is attached to an
		// injected field that is null until now.
		ViewUtils.inject(OtherActivity.this);
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		for (int i = 0; i < strs.length; i++) {
			data.add(strs[i]);
		}
		// Registered before any popup can be opened, so no selection event is missed; the matching
		// unregister is in onDestroy.
		EventBus.getDefault().register(this);
		// 获取键盘管理对象
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 默认碎片
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// The container starts empty, so add is used here; later switches in onEventMainThread use
		// replace on the same container.
		fragmentTransaction.add(R.id.other_fragment, sealApprovalFragment);
		fragmentTransaction.commit();
		onClick();
		initView();
	}

	private void initView() {
		sView = (ScrollView) findViewById(R.id.other_ScrollView);
	}

	@Override
	protected void onRestart() {
		// Refreshes the seal fragment's adapter regardless of which fragment is currently shown,
		// so that fragment's adapter field must already be set by the time the activity restarts.
		sealApprovalFragment.adapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		// The Bimp collections are static and outlive this activity, so they are emptied here;
		// otherwise the next opening of the screen would start with the old photos, approvers and
		// departments.
		super.onBackPressed();
		if (Bimp.tempSelectBitmap != null) {
			Log.i("FFF", "finish");
			// removeAll with the list itself as argument empties it.
			Bimp.tempSelectBitmap.removeAll(Bimp.tempSelectBitmap);
		}
		if (Bimp.mApproverDataBeans != null) {
			Bimp.mApproverDataBeans.clear();
		}
		if (Bimp.mDataBeanLists != null) {
			Bimp.mDataBeanLists.clear();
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

		// Reads the chosen department text and checks connectivity; when offline it shows a toast
		// and returns, and the connected branch does nothing further here.
		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				select_names = select_name.getText().toString().trim();
				Log.i("FFF", "select_names--------" + select_names);
				boolean checkNetState = DataUtils
						.checkNetState(getApplicationContext());
				if (checkNetState) {

				} else {
					Toast.makeText(getApplicationContext(), "网络未连接,请连接网络",
							Toast.LENGTH_SHORT).show();
					return;
				}

			}
		});
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 隐藏键盘
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
				// id 1 marks this popup as the form-type chooser, so the event handler sets the
				// title and swaps the fragment.
				id = 1;
				mIhgchkPopupWindow = new IhgchkPopupWindow(OtherActivity.this,
						list);
				mIhgchkPopupWindow.showAtLocation(
						(View) findViewById(R.id.activity_other_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OtherActivity.this,
						DepartmentActivity.class);
				// The selection is not returned in the Intent; onActivityResult reads it from
				// Bimp.mDataBeanLists.
				startActivityForResult(intent, TEAMDEPARTMENTRELAS);
			}
		});
		time_relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏键盘
				imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
				// id 3 routes the picked value to the shared time field.
				id = 3;
				mPopupWindow = new TimePopupWindow(OtherActivity.this, 0, "");
				mPopupWindow.showAtLocation(
						(View) findViewById(R.id.activity_other_mian),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		// A transparent selector removes the default pressed highlight on grid cells.
		approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mGridViewAdapter = new OtherApproverGridViewAdapter(OtherActivity.this,
				mApproverData);
		approver_button.setAdapter(mGridViewAdapter);
		approver_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// add
				if (position == mApproverData.size()) {

					Intent intent = new Intent(OtherActivity.this,
							ApproverActivity.class);

					// The static map is cleared and then filled with the current selection, so
					// ApproverActivity starts from what is already chosen and nothing stale is
					// left over.
					Bimp.mApproverDataBeans.clear();
					if (mApproverData != null && mApproverData.size() != 0) {
						Set<String> keySet = mApproverData.keySet();
						for (String string : keySet) {
							Bimp.mApproverDataBeans.put(string,
									mApproverData.get(string));
						}
					}

					startActivityForResult(intent, APPROVER);
				} else {
					Log.i("FFF", "Bimp.mApproverDataBeans---"
							+ Bimp.mApproverDataBeans);
					// Tapping an existing approver removes it. The key is taken from the adapter's
					// list at the same position, so that list must be in the same order as the
					// map. setmDataBeans and notifyDataSetChanged then redraw the grid without it.
					mApproverData.remove(mGridViewAdapter.getmDataBeans()
							.get(position).getKey());
					mGridViewAdapter.setmDataBeans();
					mGridViewAdapter.notifyDataSetChanged();
					return;
				}
			}
		});

	}

	/**
	 * Handles every popup result; the onEventMainThread name makes EventBus deliver it on the UI
	 * thread. An empty message means the popup closed with no choice, and then only the popup
	 * named by id is dismissed.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();
		if (!msg.equals("")) {

			// Sets the title and swaps the fragment to match the label. A label with no branch
			// still updates the title and closes the popup.
			if (id == 1) {
				text.setText(msg);
				if (msg.equals("印章审批")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							sealApprovalFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("申购审批")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							approvaFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("资质申请")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mApplyFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("票据申请")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mNoteFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("招聘审批")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mApprovalFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("转正申请")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mJhcuFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("用车申请")) {
					// The vehicle form has its own start and end time fields (ids 12 and 13), so
					// the shared time row is hidden for it only.
					time_relative.setVisibility(View.GONE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mVehicleFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("订货审批")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mOrderApprovalFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("离职申请")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mFormFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("物品领用")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mRegistrationFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("部门协作")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mCooperationFragment);
					fragmentTransaction.commit();
				} else if (msg.equals("通用")) {
					time_relative.setVisibility(View.VISIBLE);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fm
							.beginTransaction();
					fragmentTransaction.replace(R.id.other_fragment,
							mGeneralFragment);
					fragmentTransaction.commit();
				}
				// Dismissed after any label, matched or not.
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {
				select_name.setText(msg);
				mIhgchkPopupWindow.dismiss();
			} else if (id == 3) {
				time.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 4) {
				// Ids 4 to 8 write to a fragment's widget and close the popup stored in that
				// fragment, so that fragment's views and popup must exist. Ids 9 to 16 close the
				// activity's own popup fields, so the code that opens those popups must assign
				// them to mIhgchkPopupWindow or mPopupWindow here.
				sealApprovalFragment.type_name.setText(msg);
				sealApprovalFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 5) {
				sealApprovalFragment.file_name.setText(msg);
				sealApprovalFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 6) {
				approvaFragment.type_name.setText(msg);
				approvaFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 7) {
				mApplyFragment.type_name.setText(msg);
				mApplyFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 8) {
				mNoteFragment.type.setText(msg);
				mNoteFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 9) {
				mApprovalFragment.studyrequirement.setText(msg);
				mIhgchkPopupWindow.dismiss();
			} else if (id == 10) {
				mApprovalFragment.time.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 11) {
				mJhcuFragment.time.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 12) {
				mVehicleFragment.stacttime.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 13) {
				mVehicleFragment.endtime.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 14) {
				mFormFragment.time.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 15) {
				mFormFragment.departuretime.setText(msg);
				mPopupWindow.dismiss();
			} else if (id == 16) {
				mCooperationFragment.anticipativetime.setText(msg);
				mPopupWindow.dismiss();
			}

		} else {
			// No choice was made, so only the popup matching id is closed; the fields are left
			// unchanged.
			if (id == 1) {
				mIhgchkPopupWindow.dismiss();
			} else if (id == 2) {
				mIhgchkPopupWindow.dismiss();
			} else if (id == 3) {
				mPopupWindow.dismiss();
			} else if (id == 4) {
				sealApprovalFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 5) {
				sealApprovalFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 6) {
				approvaFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 7) {
				mApplyFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 8) {
				mNoteFragment.mIhgchkPopupWindow.dismiss();
			} else if (id == 9) {
				mIhgchkPopupWindow.dismiss();
			} else if (id == 10) {
				mPopupWindow.dismiss();
			} else if (id == 11) {
				mPopupWindow.dismiss();
			} else if (id == 12) {
				mPopupWindow.dismiss();
			} else if (id == 13) {
				mPopupWindow.dismiss();
			} else if (id == 14) {
				mPopupWindow.dismiss();
			} else if (id == 15) {
				mPopupWindow.dismiss();
			} else if (id == 16) {
				mPopupWindow.dismiss();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate so the finished activity no longer receives events.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored entirely, including the call to super.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case TEAMDEPARTMENTRELAS:
				setDeparment();
				break;

			case APPROVER:
				// Clearing first makes approvers removed in ApproverActivity disappear here too.
				// The static map is cleared after copying, so it only carries data during a pick.
				mApproverData.clear();
				Set<String> keySet = Bimp.mApproverDataBeans.keySet();
				for (String string : keySet) {
					mApproverData
							.put(string, Bimp.mApproverDataBeans.get(string));
				}
				Bimp.mApproverDataBeans.clear();
				mGridViewAdapter.setmDataBeans();
				mGridViewAdapter.notifyDataSetChanged();
				// Scrolls so the grid, which may have grown, is in view.
				scrollToBottom();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void scrollToBottom() {
		// Posted rather than run directly, so the scroll happens after the grid has been laid out
		// with its new rows.
		handler.post(new Runnable() {
			@Override
			public void run() {
				sView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Reused buffer that setDeparment clears and refills on each department result.
	 */
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	/**
	 * 将选中的部门名称用逗号拼接后显示
	 */
	private void setDeparment() {
		ApproverDataBean mApproverDataBean;
		// Reads the chosen departments from the static Bimp map, in its iteration order.
		Iterator<Map.Entry<String, ApproverDataBean>> it = Bimp.mDataBeanLists.entrySet().iterator();

		if (mDataBeans != null) {
			mDataBeans.clear();
			while (it.hasNext()) {
				Map.Entry<String, ApproverDataBean> entry = it.next();
				mDataBeans.add(entry.getValue());
			}
			String sss = "";
			for (int i = 0; i < mDataBeans.size(); i++) {
				mApproverDataBean = mDataBeans.get(i);
				String strs = mApproverDataBean.getName();
				sss += strs + ",";

			}
			// Drops the trailing comma: names A and B build "A,B," and display as "A,B". An empty
			// map leaves sss empty, and the field is cleared.
			if (!sss.equals("")) {
				String str = sss.substring(0, sss.length() - 1);
				select_name.setText(str);
			} else {
				select_name.setText("");
				return;
			}
		}
	}
}
