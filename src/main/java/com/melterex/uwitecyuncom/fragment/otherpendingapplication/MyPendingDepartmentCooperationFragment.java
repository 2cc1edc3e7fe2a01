/*
 * Shows one pending interdepartmental cooperation request. onCreateView inflates the layout, binds
 * eight TextViews, builds a single OtherDataBean in code and copies eight of its fields into them.
 * initId and initData must both run before initgetData, which dereferences the view fields and
 * mList.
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

public class MyPendingDepartmentCooperationFragment extends Fragment{
    private TextView department;
    private TextView time;
    private TextView teamReasons;
    private TextView teamDepartment;
    private TextView participationpeople;
    private TextView teammatter;
    private TextView anticipativeaim;
    private TextView anticipativetime;
    /**
     * Holds the one bean whose fields fill the views; it is null until initData runs.
     */
    private List<OtherDataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_departmentcooperation,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_departmentcooperation_department);
        time = (TextView) view.findViewById(R.id.fragment_departmentcooperation_time);
        teamReasons = (TextView) view.findViewById(R.id.fragment_departmentcooperation_teamReasons);
        teamDepartment = (TextView) view.findViewById(R.id.fragment_departmentcooperation_teamDepartment);
        participationpeople = (TextView) view.findViewById(R.id.fragment_departmentcooperation_participationpeople);
        teammatter = (TextView) view.findViewById(R.id.fragment_departmentcooperation_teammatter);
        anticipativeaim = (TextView) view.findViewById(R.id.fragment_departmentcooperation_anticipativeaim);
        anticipativetime = (TextView) view.findViewById(R.id.fragment_departmentcooperation_anticipativetime);
    }

    /**
     * Generic bean fields carry this form's values: company holds the cooperation reason, content
     * the list of departments, detail the participants, filename the matter, number the expected
     * aim and title the expected time.
     */
    private void initData() {
        mList= new ArrayList();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setCompany("项目需求");
        mBean.setContent("开发部,研发部,人事部");
        mBean.setDetail("张三,李四,王五");
        mBean.setFilename("开发项目");
        mBean.setNumber("功能实现");
        mBean.setTitle("2016年08月17日 14时");
        mList.add(mBean);
    }
    /**
     * Each view reads the same bean field that initData set for it, so moving a value to another
     * setter means changing both methods together. get(0) throws if the list is empty.
     */
    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        teamReasons.setText(mBean.getCompany());
        teamDepartment.setText(mBean.getContent());
        participationpeople.setText(mBean.getDetail());
        teammatter.setText(mBean.getFilename());
        anticipativeaim.setText(mBean.getNumber());
        anticipativetime.setText(mBean.getTitle());

    }
}
