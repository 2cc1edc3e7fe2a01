/*
 * Shows one inter-department cooperation request as read-only text: onCreateView inflates the
 * layout, binds eight TextViews, puts a single hard-coded OtherDataBean into mList and copies its
 * fields into the views. initgetData reads the bound views and mList.get(0), so initId and
 * initData must run before it. Nothing is read from arguments or saved state.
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

public class MyDepartmentCooperationFragment extends Fragment {
    private TextView department;
    private TextView time;
    private TextView teamReasons;
    private TextView teamDepartment;
    private TextView participationpeople;
    private TextView teammatter;
    private TextView anticipativeaim;
    private TextView anticipativetime;

    private List<OtherDataBean> mList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view=inflater.inflate(R.layout.fragment_departmentcooperation,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
         department=(TextView) view.findViewById(R.id.fragment_departmentcooperation_department);
         time=(TextView) view.findViewById(R.id.fragment_departmentcooperation_time);
         teamReasons=(TextView) view.findViewById(R.id.fragment_departmentcooperation_teamReasons);
         teamDepartment=(TextView) view.findViewById(R.id.fragment_departmentcooperation_teamDepartment);
         participationpeople=(TextView) view.findViewById(R.id.fragment_departmentcooperation_participationpeople);
         teammatter=(TextView) view.findViewById(R.id.fragment_departmentcooperation_teammatter);
         anticipativeaim=(TextView) view.findViewById(R.id.fragment_departmentcooperation_anticipativeaim);
         anticipativetime=(TextView) view.findViewById(R.id.fragment_departmentcooperation_anticipativetime);
    }

    private void initData() {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        // Generic slots carry the cooperation items: company holds the reason, content the
        // departments, detail the participants, filename the matter, number the aim and title the
        // expected time; initgetData reads them back in the same pairing.
        mBean.setCompany("项目需求");
        // The departments are one comma-separated string shown as is, not a list.
        mBean.setContent("开发部,研发部,人事部");
        mBean.setDetail("张三,李四,王五");
        mBean.setFilename("开发项目");
        mBean.setNumber("功能实现");
        mBean.setTitle("2016年08月17日 14时");
        mList.add(mBean);
    }

    private void initgetData() {
            // get(0) relies on initData having just added exactly one bean; an empty list would
            // throw here.
            OtherDataBean mBean=mList.get(0);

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
