/*
 * Shows the office tab: an auto-scrolling banner of three images above a grid of feature
 * shortcuts. The visible shortcuts come from the shared list Bimp.tempstr, which is seeded with a
 * default set on first use. 更多 opens MoreInterfaceActivity with all the names, and when a
 * ConfirmaFirstEvent arrives on the main thread the grid is rebuilt from Bimp.tempstr. The
 * fragment registers with EventBus in onCreateView and unregisters in onDestroy, so events reach
 * it only between those calls. Grid taps are matched by name, not position, because the cell order
 * depends on the current list.
 */
package com.melterex.uwitecyuncom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melterex.uwitecyuncom.AdministrationActivity;
import com.melterex.uwitecyuncom.ApproveActivity;
import com.melterex.uwitecyuncom.ClientActivity;
import com.melterex.uwitecyuncom.ConferenceActivity;
import com.melterex.uwitecyuncom.ContractActivity;
import com.melterex.uwitecyuncom.ImprestActivity;
import com.melterex.uwitecyuncom.IndependentProjectActivity;
import com.melterex.uwitecyuncom.MoreInterfaceActivity;
import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.PaymentActivity;
import com.melterex.uwitecyuncom.PersonalCenterActivity;
import com.melterex.uwitecyuncom.ProblemSolvingActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ReimburseActivity;
import com.melterex.uwitecyuncom.VisitingActivity;
import com.melterex.uwitecyuncom.adapter.AttendanceAdapter;
import com.melterex.uwitecyuncom.method.MyImgScroll;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.ContasctsChildBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfficeFragment extends Fragment{
	private List<View> listViews; // 图片组
	private MyImgScroll myPager; // 广告图片轮播
	private LinearLayout ovalLayout; // 轮播广告选择标志
	private ImageView rightImg;// 个人头像
	private GridView mGridView;// GridView
	private AttendanceAdapter mAdapter = null;// AttendanceAdapter
	private List<ContasctsChildBean> mChildBeans = null;//底部集合名字

	/**
	 * Full catalogue of 13 names passed to MoreInterfaceActivity; only the subset in Bimp.tempstr
	 * is shown, and getListData seeds that subset from indexes 0 to 2 plus the last entry.
	 */
	private String[] menuNames = { "公文", "报销", "合同", "付款", "备用金","拜访", "客户",
			"其他", "会议", "问题处理","独立项目", "审批","更多" };// GridView的名字
	private int[] menuImages = { R.drawable.gongwen, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo, R.drawable.gengduo,
			R.drawable.gengduo, R.drawable.gengduo,R.drawable.gengduo, R.drawable.gengduo,R.drawable.gengduo,
			R.drawable.gengduo };// GridView的图片
	/**
	 * Created with the fragment, so posted tasks run on the looper of the thread that built it.
	 */
	private Handler handler = new Handler();
	/**
	 * Request code for the MoreInterfaceActivity launch.
	 */
	private final static int OFFICEMORE = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_office, container,
				false);
		mGridView = (GridView) view.findViewById(R.id.office_gridView);
		myPager = (MyImgScroll) view.findViewById(R.id.office_myvp);
		ovalLayout = (LinearLayout) view.findViewById(R.id.office_vb);
		rightImg = (ImageView) view.findViewById(R.id.office_rightImg);
		// Deferred until after the view is returned; InitViewPager must run before start because
		// it fills listViews.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				InitViewPager();
				// Hands the banner views, a 3 * 1000 value, the indicator layout, the item layout
				// and id, and the two dot drawables to MyImgScroll.
				myPager.start(getActivity(), listViews, 3 * 1000, ovalLayout,
						R.layout.ad_bottom_item, R.id.ad_item_v, R.drawable.tuoyuan,
						R.drawable.tuoyuan_copy);	
				getListData();
				// 创建适配器
				mAdapter = new AttendanceAdapter(getActivity(), mChildBeans,
						menuImages);
				// 设置适配器
				mGridView.setAdapter(mAdapter);
			}
		});
		// Paired with the unregister in onDestroy; events are delivered to onEventMainThread.
		EventBus.getDefault().register(this);
		onClick();// 点击事件
		return view;
	}

	/**
	 * 个人中心页面和gridview的所有页面
	 */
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatch reads the bean's name because positions shift with the user's
				// selection; for example, the default list [公文, 报销, 合同, 更多] puts 更多 at position 3.
				ContasctsChildBean bean = mChildBeans.get(position);
				if (bean.getName().equals("公文")) {
					Intent intent = new Intent(getActivity(),
							AdministrationActivity.class);//公文
					startActivity(intent);
				} else if(bean.getName().equals("报销")){
					Intent intent = new Intent(getActivity(),
							ReimburseActivity.class);//报销
					startActivity(intent);
				}else if(bean.getName().equals("合同")){
					Intent intent = new Intent(getActivity(),
							ContractActivity.class);//合同
					startActivity(intent);
				}else if(bean.getName().equals("付款")){
					Intent intent = new Intent(getActivity(),
							PaymentActivity.class);//付款
					startActivity(intent);
				}else if(bean.getName().equals("备用金")){
					Intent intent = new Intent(getActivity(),
							ImprestActivity.class);//备用金
					startActivity(intent);
				}else if(bean.getName().equals("拜访")){
					Intent intent = new Intent(getActivity(),
							VisitingActivity.class);//拜访
					startActivity(intent);
				}else if(bean.getName().equals("客户")){
					Intent intent = new Intent(getActivity(),
							ClientActivity.class);//客户
					// Passes 客户 under the key clientId to the client screen.
					intent.putExtra("clientId", "客户");
					startActivity(intent);
				}else if(bean.getName().equals("其他")){
					Intent intent = new Intent(getActivity(),
							OtherActivity.class);//其他
					startActivity(intent);
				}else if(bean.getName().equals("会议")){
					Intent intent = new Intent(getActivity(),
							ConferenceActivity.class);//会议
					startActivity(intent);
				}else if(bean.getName().equals("问题处理")){
					Intent intent = new Intent(getActivity(),
							ProblemSolvingActivity.class);//问题处理
					startActivity(intent);
				}else if(bean.getName().equals("独立项目")){
					Intent intent = new Intent(getActivity(),
							IndependentProjectActivity.class);//独立项目
					startActivity(intent);
				}else if(bean.getName().equals("审批")){
					Intent intent = new Intent(getActivity(),
							ApproveActivity.class);//审批
					startActivity(intent);
				}else if(bean.getName().equals("更多")){
					Intent intent = new Intent(getActivity(),
							MoreInterfaceActivity.class);//更多
					// Sends the whole 13-name catalogue so the next screen can offer every
					// shortcut, and starts it for a result with OFFICEMORE.
					intent.putExtra("more", menuNames);
					startActivityForResult(intent, OFFICEMORE);
				}
			}
		});
	}
	
	/**
	 * 加载 GridView数据
	 */
	private void getListData() {
		mChildBeans = new ArrayList<ContasctsChildBean>();
		// Seeds Bimp.tempstr with 公文, 报销, 合同 and the last name 更多 when it is empty; a later
		// sign-in in the same process keeps the grid as the user left it.
		if (Bimp.tempstr.isEmpty()) {
			for (int i = 0; i < 3; i++) {
				Bimp.tempstr.add(menuNames[i]);
			}
			Bimp.tempstr.add(menuNames[menuNames.length-1]);
		}
		mChildBeans.clear();
		// Creates one bean per entry in Bimp.tempstr, in list order, so the default seed yields
		// four cells.
		for (int i = 0; i < Bimp.tempstr.size(); i++) {
			ContasctsChildBean mContasctsChildBean = new ContasctsChildBean();
			mContasctsChildBean.setName(Bimp.tempstr.get(i));
			mChildBeans.add(mContasctsChildBean);
		}
	}
	
	private void InitViewPager() {
		// Builds three banner images, each a CENTER_CROP ImageView whose tap shows a toast with
		// the pager's current index.
		listViews = new ArrayList<View>();
		int[] imgIdArray = new int[] {R.drawable.ic_launcher, R.drawable.logo,
				R.drawable.ic_launcher };
		ImageView img;
		for (int i = 0; i < imgIdArray.length; i++) {
			img = new ImageView(getActivity());
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getActivity(), "点击了:" + myPager.getCurIndex(),
							Toast.LENGTH_SHORT).show();
				}
			});
			img.setImageResource(imgIdArray[i]);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			listViews.add(img);
		}
	}

	/**
	 * EventBus获取数据
	 * @param event
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		// The grid is rebuilt only when the event's number is non-empty. In that case mChildBeans
		// is refilled in place from Bimp.tempstr rather than reassigned, and the adapter is then
		// told that the data changed.
		String msg = event.getNumber();
		Log.i("FFF", "msg --- "+msg);
		if(!msg.equals("")){
			Log.i("tag", Bimp.tempstr.size()+"====");
			mChildBeans.clear();
			for (int i = 0; i < Bimp.tempstr.size(); i++) {
				ContasctsChildBean mContasctsChildBean = new ContasctsChildBean();
				mContasctsChildBean.setName(Bimp.tempstr.get(i));
				mChildBeans.add(mContasctsChildBean);
			}
			mAdapter.notifyDataSetChanged(); 
		}
	}
	
	/**
	 * Clears the grid list and unregisters from EventBus so no further events reach this destroyed
	 * fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mChildBeans.clear();
		EventBus.getDefault().unregister(this);
	}
}
