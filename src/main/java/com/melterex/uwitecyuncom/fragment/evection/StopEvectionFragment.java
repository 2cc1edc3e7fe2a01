/*
 * Shows a form with a tappable position row, three public EditText fields and a vehicle TextView.
 * The position row works like the one in StartEvectionFragment but uses request code 1, and the
 * picked POI comes back through updataPoistion. Tapping the vehicle text opens an
 * IhgchkPopupWindow listing four transport names; the choice returns as a ConfirmaFirstEvent on
 * EventBus, which onEventMainThread handles. The fragment also builds a PopupWindow whose buttons
 * write fixed names into the vehicle text, and all these clicks go through the single onClick
 * switch.
 */
package com.melterex.uwitecyuncom.fragment.evection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melterex.uwitecyuncom.EvectionManageActivity;
import com.melterex.uwitecyuncom.PositionSelectActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StopEvectionFragment extends Fragment implements View.OnClickListener, EvectionManageActivity.OnUpdataPoistion{

    private View mView;
    private RelativeLayout layout;
    private EvectionManageActivity mActivity;
    /**
     * Index of the chosen position, 0 by default, passed back to PositionSelectActivity as
     * "isChecked".
     */
    private int isSelect;
    private TextView poistionName;
    private TextView poistionAddr;
    public EditText ractualToAddr;
    public EditText Money;
    public EditText Documents;
    public TextView vehicle;
    /**
     * Source for typeData; the order here is the order of the names in the list handed to
     * IhgchkPopupWindow.
     */
    private String[] str= {"轮船","火车","汽车","飞机"};
    private List<String> typeData = new ArrayList<String>();
    private PopupWindow window;
    private IhgchkPopupWindow mIhgchkPopupWindow;

	@Override
    public void onAttach(Context context) {
        // Requires an EvectionManageActivity host, since mActivity.data and
        // mActivity.startActivityForResult are used later.
        mActivity = (EvectionManageActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Refills the four transport names on every view creation. These names are the choices passed
    	// to IhgchkPopupWindow.
    	typeData.clear();
    	for(int i=0;i<str.length;i++) {
    		typeData.add(str[i]);
    	}
        mView = inflater.inflate(R.layout.stop_evection_fragment, null);
        layout = (RelativeLayout) mView.findViewById(R.id.stop_select_position);
        poistionName = (TextView) mView.findViewById(R.id.stop_positionName);
        poistionAddr = (TextView) mView.findViewById(R.id.stop_positionAddr);
        ractualToAddr = (EditText) mView.findViewById(R.id.EManage_EtRactualToAddr);
        Money = (EditText) mView.findViewById(R.id.EManage_EtMoney);
        Documents = (EditText) mView.findViewById(R.id.EManage_EtDocuments);
        vehicle = (TextView) mView.findViewById(R.id.EManage_TvVehicle);
        // Registered here and unregistered in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        layout.setOnClickListener(this);
        vehicle.setOnClickListener(this);
        initView();
        return mView;
    }

    private void initView() {
    	// A new PopupWindow is built for each view, and all five of its buttons share this
    	// fragment's onClick.
    	window = new PopupWindow();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.select_vehicle_popup, null); // 引入窗口配置文件
		Button steamer = (Button) view.findViewById(R.id.tab_popup_1);
		Button car = (Button) view.findViewById(R.id.tab_popup_2);
		Button train = (Button) view.findViewById(R.id.tab_popup_3);
		Button Plane = (Button) view.findViewById(R.id.tab_popup_4);
		Button cancel = (Button) view.findViewById(R.id.tab_popup_5);

		steamer.setOnClickListener(this);
		car.setOnClickListener(this);
		train.setOnClickListener(this);
		Plane.setOnClickListener(this);
		cancel.setOnClickListener(this);

		// 设置弹出窗体的宽高
		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		window.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		window.setBackgroundDrawable(dw);
		// 设置popWindow的显示和消失动画
		window.setContentView(view);

		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

    @Override
    public void onClick(View v) {
        // One switch serves the popup buttons, the position row and the vehicle text, told apart
        // by view id.
        switch (v.getId()) {
            // Each of the four popup buttons writes its fixed name into vehicle and closes the
            // popup; tab_popup_5 only closes it.
            case R.id.tab_popup_1:
            	vehicle.setText("轮船");
				window.dismiss();
				break;
			case R.id.tab_popup_2:
				vehicle.setText("汽车");
				window.dismiss();
				break;
			case R.id.tab_popup_3: 
				vehicle.setText("火车");
				window.dismiss();
				break;
			case R.id.tab_popup_4: 
				vehicle.setText("飞机");
				window.dismiss();
				break;
			case R.id.tab_popup_5:
				window.dismiss();
				break;
			case R.id.stop_select_position:
	            Intent intent = new Intent(getActivity(), PositionSelectActivity.class);
	            intent.putExtra("PoiList", (Serializable) mActivity.data);
	            intent.putExtra("isChecked", isSelect);
	            // Request code 1 lets the host activity tell this result apart from
	            // StartEvectionFragment's, which uses 0. The result goes to the activity, not this
	            // fragment.
	            mActivity.startActivityForResult(intent, 1);
	        	break;
			case R.id.EManage_TvVehicle:
				// A fresh popup is created on every tap and kept in mIhgchkPopupWindow so that
				// onEventMainThread can dismiss it.
				mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(),typeData);
				mIhgchkPopupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

        }
    }

	@Override
	public void updataPoistion(PoiInfo poi, int select) {
		// Remembered so the next picker launch passes the same index back as "isChecked".
		isSelect = select;
        poistionName.setText(poi.name);
        poistionAddr.setText(poi.address);
	}
	
	
	
	/**
	 * EventBus delivers to a method of this name on the main thread, so it may touch views. A
	 * non-empty number replaces the vehicle text, and an empty one leaves the text as it was. In
	 * both cases the popup is closed.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event){
		String number = event.getNumber();
		if (!number.equals("")){
			vehicle.setText(number);
			mIhgchkPopupWindow.dismiss();
		}else{
			mIhgchkPopupWindow.dismiss();
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call in onCreateView, so no events reach the fragment once its
		// view is destroyed.
		EventBus.getDefault().unregister(this);
	}
	
}
