/*
 * Shows one demand note as read-only text: onCreateView inflates the layout, binds five TextViews,
 * builds a one-element list with a hard-coded OtherDataBean and copies its fields into the views.
 * initgetData needs both the bound views and the filled list, so the call order in onCreateView
 * must stay as it is.
 */
package com.melterex.uwitecyuncom.fragment.otherapplication;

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

public class MyDemandNoteFragment extends Fragment {
    private TextView department;
    private TextView time;

    /**
     * Public, but null until initId runs during onCreateView.
     */
    public TextView type_name;
    private TextView aptitude;
    private TextView remark_edit;

    private List<OtherDataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_demandnote,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {

         department=(TextView) view.findViewById(R.id.fragment_demandnote_department);
         time=(TextView) view.findViewById(R.id.fragment_demandnote_time);
         type_name=(TextView) view.findViewById(R.id.fragment_demandnote_yintype);
         aptitude=(TextView) view.findViewById(R.id.fragment_demandnote_aptitude);
         remark_edit=(TextView) view.findViewById(R.id.fragment_demandnote_describe);
    }

    private void initData() {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("开发部");
        mBean.setTime("2016年05月18日 16时");
        mBean.setType("示例公司");
        mBean.setDetail("示例公司信息");
        mBean.setRemark("备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注备注");
        mList.add(mBean);
    }
    private void initgetData() {
            // get(0) relies on initData having added exactly one bean; an empty list would throw
            // here.
            OtherDataBean mBean=mList.get(0);
            department.setText(mBean.getDepartment());
            time.setText(mBean.getTime());
            // Slots pair with initData by setter: type feeds this view, detail the aptitude view
            // and remark the description view, so changing one side means changing the other.
            type_name.setText(mBean.getType());
            aptitude.setText(mBean.getDetail());
            remark_edit.setText(mBean.getRemark());
    }
}
