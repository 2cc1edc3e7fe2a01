/*
 * Shows one pending demand note. onCreateView inflates the layout, binds five TextViews, fills a
 * one-item list with a bean built in code and copies its fields into the views. The helper order
 * matters, because initgetData reads both the view fields set by initId and the mList set by
 * initData.
 */
package com.melterex.uwitecyuncom.fragment.otherpendingapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyPendingDemandNoteFragment extends Fragment{
    private TextView department;
    private TextView time;
    public TextView type_name;
    private TextView aptitude;
    private TextView remark_edit;
    private List<OtherDataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demandnote,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_demandnote_department);
        time = (TextView) view.findViewById(R.id.fragment_demandnote_time);
        type_name = (TextView) view.findViewById(R.id.fragment_demandnote_yintype);
        aptitude = (TextView) view.findViewById(R.id.fragment_demandnote_aptitude);
        // The field named remark_edit is bound to the describe view id and receives the remark.
        remark_edit = (TextView) view.findViewById(R.id.fragment_demandnote_describe);
    }

    /**
     * type holds the value for the type view, detail the value for the aptitude view, and remark
     * the long description text.
     */
    private void initData() {
        mList=new ArrayList();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("开发部");
        mBean.setTime("2016年05月18日 16时");
        mBean.setType("示例公司");
        mBean.setDetail("示例公司信息");
        mBean.setRemark("备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注");
        mList.add(mBean);
    }

    /**
     * Index 0 is the only bean in mList; an empty list would throw IndexOutOfBoundsException here.
     */
    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        type_name.setText(mBean.getType());
        aptitude.setText(mBean.getDetail());
        remark_edit.setText(mBean.getRemark());

    }
}
