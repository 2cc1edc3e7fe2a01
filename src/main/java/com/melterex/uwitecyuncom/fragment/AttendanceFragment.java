/*
 * Shows the attendance tab: a nine-cell grid of names and icons, plus a header avatar.
 * onCreateView inflates the layout and wires the click handlers at once. It also posts a task that
 * builds the name list and adapter after the view has been returned. Grid taps are dispatched by
 * position to a fixed activity per cell, and the avatar opens the personal center.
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

import com.melterex.uwitecyuncom.CloudMailActivity;
import com.melterex.uwitecyuncom.CloudmeetingActivity;
import com.melterex.uwitecyuncom.EvectionActivity;
import com.melterex.uwitecyuncom.GoOutActivity;
import com.melterex.uwitecyuncom.LeaveActivity;
import com.melterex.uwitecyuncom.MySubpageCheckActivity;
import com.melterex.uwitecyuncom.OvertimeActivity;
import com.melterex.uwitecyuncom.PerformanceActivity;
import com.melterex.uwitecyuncom.PersonalCenterActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.AttendanceAdapter;
import com.melterex.uwitecyuncom.modle.ContasctsChildBean;

import java.util.ArrayList;
import java.util.List;

public class AttendanceFragment extends Fragment {

	private ImageView imageRight;// 个人头像
	private GridView mGridView;// GridView
	private AttendanceAdapter mAdapter = null;// AttendanceAdapter
	private List<ContasctsChildBean> mChildBeans = null;//底部集合名字

	/**
	 * Order matters: onClick maps tap positions 0 to 7 to activities by index, so moving a name
	 * here means moving its matching branch as well.
	 */
	private String[] menuNames = { "考勤", "请假", "加班", "外出", "出差", "绩效", "云邮",
			"云会议", "更多" };// GridView的名字
	private int[] menuImages = { R.drawable.kaoqin, R.drawable.qinjia,
			R.drawable.jiaban, R.drawable.waichu, R.drawable.chuchai,
			R.drawable.jixiao, R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo };// GridView的图片
	
	/**
	 * Created with the fragment, so it posts to the looper of the thread that built the fragment.
	 */
	private Handler handler = new Handler();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_attendance, container,
				false);
		mGridView = (GridView) view.findViewById(R.id.attendance_gridView);
		imageRight = (ImageView) view.findViewById(R.id.attendance_img_right);

		// Deferred so that getListData and the adapter run after onCreateView returns; mGridView
		// is already found, so the posted task can use it.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				getListData();
				// 创建适配器
				mAdapter = new AttendanceAdapter(getActivity(), mChildBeans,
						menuImages);
				// 设置适配器
				mGridView.setAdapter(mAdapter);
			}
		});
		// Listeners attach before the adapter exists; the item listener reads only the position,
		// so it needs no data yet.
		onClick();// 点击事件
		return view;
	}

	/**
	 * 进入个人中心页面
	 */
	private void onClick() {
		imageRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						PersonalCenterActivity.class);
				getActivity().startActivity(intent);
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 8 (更多) has no branch, so tapping that cell does nothing.
				if (position == 0) {
					Intent intent = new Intent(getActivity(),
							MySubpageCheckActivity.class);// 考勤
					startActivity(intent);
				} else if (position == 1) {
					Intent intent = new Intent(getActivity(),
							LeaveActivity.class);// 请假
					startActivity(intent);
				} else if (position == 2) {
					Intent intent = new Intent(getActivity(),
							OvertimeActivity.class);// 加班
					startActivity(intent);
				} else if (position == 3) {
					Intent intent = new Intent(getActivity(),
							GoOutActivity.class);// 外出
					startActivity(intent);
				} else if (position == 4) {
					Intent intent = new Intent(getActivity(),
							EvectionActivity.class);// 出差
					startActivity(intent);
				} else if (position == 5) {
					Intent intent = new Intent(getActivity(),
							PerformanceActivity.class);// 绩效
					startActivity(intent);
				} else if (position == 6) {
					Intent intent = new Intent(getActivity(),
							CloudMailActivity.class);// 云邮
					startActivity(intent);
				}else if (position == 7) {
					Intent intent = new Intent(getActivity(),
							CloudmeetingActivity.class);// 云会议
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 加载 GridView数据
	 */
	private void getListData() {
		// Builds a fresh list on each call, with one bean per menu name, so the nine names give
		// nine cells.
		mChildBeans = new ArrayList<ContasctsChildBean>();
		for (int i = 0; i < menuNames.length; i++) {
			ContasctsChildBean mContasctsChildBean = new ContasctsChildBean();
			mContasctsChildBean.setName(menuNames[i]);
			mChildBeans.add(mContasctsChildBean);
		}
	}
}
