/*
 * Builds a seal and qualification request form with a seal-type picker row, a qualification name,
 * two check boxes and a remark field. The host activity is kept from onAttach and used when the
 * seal-type row is tapped: a field on it is set, the soft keyboard is hidden, and a popup listing
 * the sample entries is shown at the bottom of the activity's root layout.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简述：资质印章申请
 */
public class QualificationsApplyFragment extends Fragment {
    private RelativeLayout sealtype;//印章类别
    public TextView type_name;
    private EditText aptitude;//资质名称
    private CheckBox type_check;
    private CheckBox ifurgent_check;//加急
    private EditText remark_name;//备注
    private OtherActivity mActivity;
    public IhgchkPopupWindow mIhgchkPopupWindow;//印章类别弹框
    /**
     * Filled with five sample labels each time the view is created.
     */
    private List<String> data = new ArrayList<String>();//测试数据

    @Override
    public void onAttach(Context activity) {
        // The cast requires the host to be an OtherActivity; any other host throws
        // ClassCastException here.
        mActivity=(OtherActivity) activity;
        super.onAttach(activity);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_qualificationsapply, null);
        initId(view);
        // Clearing first keeps the list at five entries when the view is recreated, since the
        // field outlives the view.
        data.clear();
        for (int i = 0; i < 5; i++) {
            data.add("示例公司"+ i);
        }
        onclick(view);
        return view;
    }

    private void initId(View view) {
        sealtype = (RelativeLayout) view.findViewById(R.id.qualificationsapply_type_rela);
        type_name = (TextView) view.findViewById(R.id.qualificationsapply_type_text);
        aptitude=(EditText) view.findViewById(R.id.qualificationsapply_aptitude_edit);
        type_check = (CheckBox) view.findViewById(R.id.qualificationsapply_type_check);
        ifurgent_check = (CheckBox) view.findViewById(R.id.qualificationsapply_ifurgent_check);
        remark_name = (EditText) view.findViewById(R.id.qualificationsapply_remark_edit);

    }

    private void onclick(View view ) {
        //印章类别的监听事件
        sealtype.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                mActivity.id=7;
                // The keyboard is hidden with the window token of the fragment's root view, which
                // is passed in as view.
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // A new popup is built on every tap from the current list, and the field keeps
                // only the latest one.
                mIhgchkPopupWindow=new IhgchkPopupWindow(getActivity(), data);
                // The popup is anchored to the activity's root layout at bottom centre, with no
                // offset.
                mIhgchkPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.activity_other_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        //备注拖动监听事件
        remark_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holds off the parent's touch interception until the finger lifts, so the field
                // can scroll its own text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()& MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //资质
        aptitude.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()& MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }
}
