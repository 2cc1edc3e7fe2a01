/*
 * Displays a recruitment approval form from one fixed OtherDataBean. onCreateView runs initId to
 * bind nine TextViews, initData to build the bean, and then initgetData to copy its properties
 * into those views, so initgetData depends on both earlier steps.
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

public class MyRecruitmentApprovalFragment extends Fragment {

    //单据基本信息
    private TextView department,time,requirements,demannumber,postnumber,dutydeman,remark;
    /**
     * Stays null until initData replaces it with a one-element list.
     */
    private List<OtherDataBean> mList=null;
    /**
     * Public so other code can reach these two views; they are null until initId runs.
     */
    public TextView studyrequirement,posttime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitmentapproval, null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view)
    {
      department=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_department);
        time=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_time);
        requirements=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_requirements);
        demannumber=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_demannumber);
        postnumber=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_postnumber);
        studyrequirement=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_studyrequirement);
        dutydeman=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_dutydeman);
        posttime=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_posttime);
        remark=(TextView)view.findViewById(R.id.fragment_recruitmentapproval_remark);
    }

    private void initData()
    {
        mList=new ArrayList<>();
        // The bean's property names do not match what they display: title feeds requirements,
        // detail feeds demannumber, company feeds postnumber, content feeds studyrequirement,
        // filename feeds dutydeman, and type feeds posttime.
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("示例科技");
        mBean.setDetail("10");
        mBean.setCompany("6");
        mBean.setContent("本科");
        mBean.setFilename("认真完成工作");
        mBean.setType("2016年05月20日 9时");
        mBean.setRemark("示例科技示例科技示例科技示例科技示例科技示例科技示例科技示例科技示例科技示例科技示例科技示例科技");

        mList.add(mBean);
    }

    private void initgetData()
    {
        // Only index 0 is read, so extra beans would be ignored, an empty list would make get(0)
        // throw, and a null list would throw NullPointerException.
        OtherDataBean mBean=mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        requirements.setText(mBean.getTitle());
        demannumber.setText(mBean.getDetail());
        postnumber.setText(mBean.getCompany());
        studyrequirement.setText(mBean.getContent());
        dutydeman.setText(mBean.getFilename());
        posttime.setText(mBean.getType());
        remark.setText(mBean.getRemark());
    }

}
