/*
 * Runs the business-trip screen: a two-page ViewPager with the start-trip fragment at index 0 and
 * the stop-trip fragment at index 1, kept in step with a two-button RadioGroup and two indicator
 * lines. A PositioningUtils helper reports reverse-geocoding results to onGetPoiInfoResult, which
 * stores the POI list in data and makes the first POI both the start and the stop position. Picker
 * results arriving in onActivityResult index into that same list to replace one of the two
 * positions. The commit button writes both fragments' fields to the log once both positions exist.
 */
package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melterex.uwitecyuncom.adapter.EvectionPagerAdapter;
import com.melterex.uwitecyuncom.fragment.evection.StartEvectionFragment;
import com.melterex.uwitecyuncom.fragment.evection.StopEvectionFragment;
import com.melterex.uwitecyuncom.utils.PositioningUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差管理
 */
public class EvectionManageActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		View.OnClickListener, PositioningUtils.OnGetPoiInfoResult {

	private LinearLayout back;
	private RadioGroup mRadioGroup;
	private RadioButton startRB;
	private RadioButton stopRB;

	private View lineLift;
	private View lineRight;
	private TextView commit; // 提交按钮

	private ViewPager mViewPager; // 滑动主容器
	private StartEvectionFragment startEvection; // 开始出差
	private StopEvectionFragment stopEvection; // 结束出差

	private PositioningUtils positioning; // 百度定位封装
	/**
	 * Filled only by onGetPoiInfoResult; onActivityResult reads entries from it by the index
	 * returned in the "isChecked" extra.
	 */
	public List<PoiInfo> data; // poi数据
	private PoiInfo startPosition; // 开始 坐标
	private PoiInfo stopPosition; // 结束 坐标
	/**
	 * Used as request codes in onActivityResult to decide whether a picked POI updates the start
	 * or the stop fragment.
	 */
	public final int POSITION_SELECT_START = 0; // 开始
	public final int POSITION_SELECT_STOP = 1; // 结束

	/**
	 * 定义fragment数据源
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evection_manage);

		initView();
	}

	private void initView() {
		commit = (TextView) findViewById(R.id.EManage_Commit);

		lineLift = findViewById(R.id.EManage_LineLift);
		lineRight = findViewById(R.id.EManage_LineRight);

		back = (LinearLayout) findViewById(R.id.EManage_Back);
		mRadioGroup = (RadioGroup) findViewById(R.id.EManage_RadioGroup);
		startRB = (RadioButton) findViewById(R.id.EManage_RbStart);
		stopRB = (RadioButton) findViewById(R.id.EManage_RbStop);

		back.setOnClickListener(this);
		commit.setOnClickListener(this);

		/**
		 * ViewPager初始化数据
		 */
		mViewPager = (ViewPager) findViewById(R.id.EManage_ViewPager);
		mRadioGroup.setOnCheckedChangeListener(this);
		startEvection = new StartEvectionFragment();
		stopEvection = new StopEvectionFragment();

		// The add order fixes the page indices, 0 for start and 1 for stop, which the switch cases
		// in onCheckedChanged and onPageSelected rely on.
		fragments.add(startEvection);
		fragments.add(stopEvection);

		EvectionPagerAdapter fragmentAdapter = new EvectionPagerAdapter(
				getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(fragmentAdapter);
		mViewPager.addOnPageChangeListener(this);

		/**
		 * 初始化城市定位
		 */
		positioning = new PositioningUtils(getApplicationContext());
		// Results are delivered to onGetPoiInfoResult, which needs startEvection and stopEvection,
		// so the fragments are created first.
		positioning.setOnGetInfoResult(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.EManage_RbStart:
			// Changing the page fires onPageSelected, which checks startRB again; because it is
			// already checked, no further change event follows and the two listeners do not loop.
			mViewPager.setCurrentItem(0);
			lineLift.setVisibility(View.VISIBLE);
			lineRight.setVisibility(View.INVISIBLE);
			break;
		case R.id.EManage_RbStop:
			mViewPager.setCurrentItem(1);
			lineLift.setVisibility(View.INVISIBLE);
			lineRight.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 页面滑动时同步单选按钮和指示线
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// On a swipe this check fires onCheckedChanged, which then asks for the page that is
			// already current.
			startRB.setChecked(true);
			lineLift.setVisibility(View.VISIBLE);
			lineRight.setVisibility(View.INVISIBLE);
			break;
		case 1:
			stopRB.setChecked(true);
			lineLift.setVisibility(View.INVISIBLE);
			lineRight.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.EManage_Back:
			onBackPressed();
			break;
		case R.id.EManage_Commit:
			// Commit does nothing until both positions are set, which first happens when a geocode
			// result arrives with at least one POI.
			if (startPosition == null || stopPosition == null)
				break;
			// Both blocks only write the collected values to the log; nothing else is done with
			// them.
			Log.e("开始出差",
					new StringBuilder()
							.append(startPosition.name)
							.append("\n") // POI名称
							.append(startPosition.address)
							.append("\n") // POI地址
							.append(startEvection.formAddr.getText().toString())
							.append("\n") // 起始地址
							.append(startEvection.toAddr.getText().toString())
							.append("\n") // 目的地
							.append(startEvection.teask.getText().toString()) // 任务
					.toString());

			Log.e("开始出差",
					new StringBuilder()
							.append(stopPosition.name)
							.append("\n") // POI名称
							.append(stopPosition.address)
							.append("\n") // POI地址
							.append(stopEvection.ractualToAddr.getText()
									.toString()).append("\n") // 实际目的地
							.append(stopEvection.vehicle.getText().toString())
							.append("\n").append(stopEvection.Money.getText()
                                            .toString())
							.append("\n")
							.append(stopEvection.Documents.getText().toString()) // 出差证明
					.toString());
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and results without an intent leave both positions unchanged.
		if (resultCode != RESULT_OK || data == null)
			return;

		// -1 is the default when the picker sends no index and means nothing was chosen.
		int selectID = data.getIntExtra("isChecked", -1);
		if (selectID == -1) {
			return;
		}

		/**
		 * 填充回调的poi数据
		 */
		PoiInfo info = this.data.get(selectID);
		switch (requestCode) {
		case POSITION_SELECT_START:
			startPosition = info;
			// The index is kept so that a later geocode result passes it to the fragment again.
			startSelect = selectID;
			startEvection.updataPoistion(info, selectID);
			break;
		case POSITION_SELECT_STOP:
			stopPosition = info;
			stopSelect = selectID;
			stopEvection.updataPoistion(info, selectID);
			break;
		}

	}

	/**
	 * Last chosen indices into data; both stay 0 until a pick arrives.
	 */
	private int startSelect = 0;
	private int stopSelect = 0;

	@Override
	public void onGetPoiInfoResult(ReverseGeoCodeResult infoResult) {
		/**
		 * 反向地理编码结果
		 */
		data = infoResult.getPoiList();
		// With no POIs both positions stay as they were, though data already holds the new list.
		if (data == null || data.isEmpty())
			return;
		// The first POI becomes both start and stop, while each fragment also receives its stored
		// selection index, startSelect or stopSelect.
		PoiInfo info = this.data.get(0);
		startPosition = info;
		startEvection.updataPoistion(info, startSelect);
		stopPosition = info;
		stopEvection.updataPoistion(info, stopSelect);
	}

	@Override
	protected void onDestroy() {
		positioning.destroy();
		super.onDestroy();
	}

	/**
	 * 更新poi信息接口 Fragment向Activity传递数据的接口
	 */
	public interface OnUpdataPoistion {
		/**
		 * 反向地理编码结果回调更新
		 * 
		 * @param info
		 *            POI地理信息
		 * @param position
		 *            选着位置
		 */
		public void updataPoistion(PoiInfo info, int position);
	}
}
