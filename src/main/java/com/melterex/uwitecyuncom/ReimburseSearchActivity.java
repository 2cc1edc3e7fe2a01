/*
 * Collects reimbursement search criteria: the type passed in as "Type", the departments chosen in
 * DepartmentActivity, and the start and end times picked in TimePopupWindow. The department screen
 * is started for a result; on RESULT_OK, setDeparment rebuilds mDataBeans from the shared map
 * Bimp.mDataBeanLists and shows the names. Time picks arrive as ConfirmaFirstEvent through
 * EventBus, and mflag records which field the open picker is for. The search button forwards the
 * type, the department beans and both time texts to ReimburseSearchListActivity.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 报销搜索
 */
public class ReimburseSearchActivity extends Activity {
	@ViewInject(R.id.ReimburseSearchReimburseType)
	private TextView mReimburseTypeTv;
	@ViewInject(R.id.ReimburseSearchTitle)
	private TextView mTitleTv;
	@ViewInject(R.id.ReimburseSearchDepartment)
	private TextView mDepartmentTv;// 部门
	// 开始时间
	@ViewInject(R.id.ReimburseSearchStartTime)
	private TextView mStartTimeTv;
	// 结束时间
	@ViewInject(R.id.ReimburseSearchEndTime)
	private TextView mEndTimeTv;

	private String mTitle;// 标题
	private View mView;
	private TimePopupWindow mPopupWindow;
	private final int REQUEST1 = 0;
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	/**
	 * Which time field the next picker result fills: -1 before any picker opens, 0 for the start
	 * time, 1 for the end time.
	 */
	private int mflag = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = getLayoutInflater().inflate(
				R.layout.activity_reimburse_search, null);
		setContentView(mView);
		ViewUtils.inject(this);
		EventBus.getDefault().register(this);
		initView();
	}

	private void initView() {
		mTitle = getIntent().getStringExtra("Type");
		mTitleTv.setText(mTitle);// 标题
		mReimburseTypeTv.setText(mTitle);// 标题
	}

	@OnClick({ R.id.ReimburseSearchBack, R.id.ReimburseSearchSearck,
			R.id.ReimburseSearchSelectDepartment,
			R.id.ReimburseSearchSelectStartTime,
			R.id.ReimburseSearchSelectEndTime })
	private void onViewClickListener(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ReimburseSearchBack:// 返回键
			onBackPressed();
			break;
		case R.id.ReimburseSearchSearck:// 搜索
			intent = new Intent(this, ReimburseSearchListActivity.class);
			intent.putExtra("Type", mTitle);
			// mDataBeans is sent as an extra, and the list screen reads it back with
			// getSerializableExtra("Department").
			intent.putExtra("Department", mDataBeans);
			intent.putExtra("StartTime", mStartTimeTv.getText().toString());
			intent.putExtra("EndTime", mEndTimeTv.getText().toString());
			startActivity(intent);
			break;
		case R.id.ReimburseSearchSelectDepartment:// 部门
			intent = new Intent(this, DepartmentActivity.class);
			startActivityForResult(intent, REQUEST1);
			break;
		case R.id.ReimburseSearchSelectStartTime:// 开始时间
			mflag = 0;
			mPopupWindow = new TimePopupWindow(this, 0, "");
			mPopupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ReimburseSearchSelectEndTime:// 结束时间
			mflag = 1;
			mPopupWindow = new TimePopupWindow(this, 0, "");
			mPopupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	/**
	 * 时间回调
	 * 
	 * @param event
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		String msg = event.getNumber();

		// An empty result only closes the popup; while mflag is still -1, a non-empty result is
		// also dropped after closing.
		if (!msg.equals("")) {
			if (mflag == 0) {
				mStartTimeTv.setText(msg);
			} else if (mflag == 1) {
				mEndTimeTv.setText(msg);
			}
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.dismiss();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Only the department request is handled, and only when the child returned RESULT_OK,
			// so a cancelled pick keeps the previous selection.
			case REQUEST1:
				setDeparment();// 设置部门名称
				break;
			}
		}
	}

	/**
	 * 设置部门名称
	 */
	private void setDeparment() {
		String sss = "";
		// 遍历map集合
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists
				.entrySet().iterator();// 获取key-value的set
		if (mDataBeans != null) {
			// Clears before refilling so the list mirrors the map exactly; the order follows the
			// map's iteration order.
			mDataBeans.clear();
			while (iter.hasNext()) {
				Map.Entry<String, ApproverDataBean> entry = (Map.Entry<String, ApproverDataBean>) iter
						.next();
				mDataBeans.add(entry.getValue());// 将返回的bean添加到数组中
			}

			for (int i = 0; i < mDataBeans.size(); i++) {
				ApproverDataBean bean = mDataBeans.get(i);// 取出bean
				String strs = bean.getName();// 获得姓名
				// Each name is followed by a comma, so picking A and B shows "A,B,", and an empty
				// map shows an empty string.
				sss += strs + ",";
			}

			mDepartmentTv.setText(sss);
		}
	}

	@Override
	protected void onDestroy() {
		// The map is reached statically and outlives this screen, so it is emptied here to keep
		// the selection from seeding the next search.
		Bimp.mDataBeanLists.clear();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
