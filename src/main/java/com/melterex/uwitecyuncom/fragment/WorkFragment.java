/*
 * Builds the work home screen: a pager of three image pages above a grid of named cells, each cell
 * opening a module activity. onCreateView finds the views and sets the click listeners at once. It
 * then posts a Runnable that builds the pages, starts the pager, builds the bean list and sets the
 * grid adapter. The titles array supplies both the grid contents and the click dispatch, so its
 * order ties each cell to its activity.
 */
package com.melterex.uwitecyuncom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melterex.uwitecyuncom.ConcealedWorksActivity;
import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.EngineeringSupervisionActivity;
import com.melterex.uwitecyuncom.FinancialControlActivity;
import com.melterex.uwitecyuncom.FundPlanActivity;
import com.melterex.uwitecyuncom.MaintenanceManageActivity;
import com.melterex.uwitecyuncom.PersonalCenterActivity;
import com.melterex.uwitecyuncom.PurchasingManagementActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ScheduleManagementActivity;
import com.melterex.uwitecyuncom.StandardLibraryActivity;
import com.melterex.uwitecyuncom.SuperintendExamineActivity;
import com.melterex.uwitecyuncom.WorkPlanActivity;
import com.melterex.uwitecyuncom.adapter.AttendanceAdapter;
import com.melterex.uwitecyuncom.method.MyImgScroll;
import com.melterex.uwitecyuncom.modle.ContasctsChildBean;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends Fragment {
	private AttendanceAdapter mAdapter = null;
	private List<ContasctsChildBean> mChildBeans = null;

	private MyImgScroll myPager; // 页卡内容
	private List<View> listViews;
	private ImageView rightImg;
	private LinearLayout ovalLayout; // 圆点图层

	private GridView mGridView;

	/**
	 * Grid labels in display order. getListData makes one bean per entry, and the click handler
	 * matches names against these same indices, so reordering entries here changes which activity
	 * each cell opens unless the branches are reordered too.
	 */
	private String[] titles = { "财务管理", "资金计划", "工作计划", "工程管理", "采购管理",
			"进度管理", "隐蔽工程", "维保管理", "承包管理", "督控检查", "标准库", "更多" };

	/**
	 * Icons handed to AttendanceAdapter alongside mChildBeans; every entry is the same drawable.
	 */
	private int[] image = { R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo };

	/**
	 * Created with the fragment instance, so it is bound to the looper of the thread that builds
	 * the fragment; onCreateView posts its setup Runnable here.
	 */
	private Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_work, container, false);
		myPager = (MyImgScroll) view.findViewById(R.id.work_myvp);
		ovalLayout = (LinearLayout) view.findViewById(R.id.work_vb);
		mGridView = (GridView) view.findViewById(R.id.work_gridView);
		rightImg = (ImageView) view.findViewById(R.id.work_rightImg);
		// The Runnable runs only after onCreateView has returned, so until then mAdapter is null
		// and the grid has no adapter. InitViewPager must run before start, which receives
		// listViews. getListData must run before the adapter is built from mChildBeans.
		handler.post(new Runnable() {
			@Override
			public void run() {
				InitViewPager();
				myPager.start(getActivity(), listViews, 3000, ovalLayout,
						R.layout.ad_bottom_item, R.id.ad_item_v,
						R.drawable.tuoyuan, R.drawable.tuoyuan_copy);
				getListData();
				mAdapter = new AttendanceAdapter(getActivity(), mChildBeans,
						image);
				mGridView.setAdapter(mAdapter);
			}
		});
		// Listeners are set before the posted Runnable fills the grid; the item handler reads its
		// bean through parent, so it does not depend on mAdapter being set yet.
		onClick();
		return view;
	}

	private void onClick() {
		rightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						PersonalCenterActivity.class);
				getActivity().startActivity(intent);
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The name of the clicked bean is compared with == against each titles entry in
				// turn, and the first match picks the activity; for example, a bean whose name is
				// titles[4] starts PurchasingManagementActivity.
				ContasctsChildBean bean = (ContasctsChildBean) parent
						.getItemAtPosition(position);
				if (bean.getName() == titles[0]) {
					Intent intent = new Intent(getActivity(),
							FinancialControlActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[1]) {
					Intent intent = new Intent(getActivity(),
							FundPlanActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[2]) {
					Intent intent = new Intent(getActivity(),
							WorkPlanActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[3]) {
					Intent intent = new Intent(getActivity(),
							EngineeringSupervisionActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[4]) {
					Intent intent = new Intent(getActivity(),
							PurchasingManagementActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[5]) {
					Intent intent = new Intent(getActivity(),
							ScheduleManagementActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[6]) {
					Intent intent = new Intent(getActivity(),
							ConcealedWorksActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[7]) {
					Intent intent = new Intent(getActivity(),
							MaintenanceManageActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[8]) {
					Intent intent = new Intent(getActivity(),
							ContractManagementActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[9]) {
					Intent intent = new Intent(getActivity(),
							SuperintendExamineActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[10]) {
					Intent intent = new Intent(getActivity(),
							StandardLibraryActivity.class);
					startActivity(intent);
				} else if (bean.getName() == titles[11]) {

				}
			}
		});
	}

	/**
	 * 填入数据
	 */
	private void getListData() {
		// Each call starts a new list with one bean per titles entry and only the name set, so its
		// size equals titles.length, 12.
		mChildBeans = new ArrayList<ContasctsChildBean>();
		for (int i = 0; i < titles.length; i++) {
			ContasctsChildBean bean = new ContasctsChildBean();
			bean.setName(titles[i]);
			mChildBeans.add(bean);
		}
	}

	private void InitViewPager() {
		listViews = new ArrayList<View>();
		// Three page images, with the first and last using the same drawable.
		int[] imageResId = { R.drawable.ic_launcher, R.drawable.logo,
				R.drawable.ic_launcher };
		for (int i = 0; i < imageResId.length; i++) {
			ImageView imageView = new ImageView(getActivity());
			// The listener reads the pager's current index at click time rather than capturing i,
			// so the toast reports whichever page is showing when tapped.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(getActivity(),
							"点击了:" + myPager.getCurIndex(), Toast.LENGTH_SHORT)
							.show();
				}
			});
			imageView.setImageResource(imageResId[i]);
			// CENTER_CROP scales the image to fill the page and crops the overflow.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			listViews.add(imageView);
		}
	}

}
