/*
 * Shows one pending general approval. onCreateView inflates the layout, binds four TextViews,
 * builds a single OtherDataBean in code and copies its department, time, title and content into
 * them. initgetData depends on initId and initData having run first, because it reads the view
 * fields and mList.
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

public class MyPendingGeneralFragment extends Fragment{
    private TextView department;
    private TextView time;
    private TextView approvetitle;
    private TextView approvecontent;
    /**
     * Null until initData replaces it with a one-bean list.
     */
    private List<OtherDataBean> mList = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
          department = (TextView) view.findViewById(R.id.fragment_general_department);
          time = (TextView) view.findViewById(R.id.fragment_general_time);
          approvetitle = (TextView) view.findViewById(R.id.fragment_general_approvetitle);
          approvecontent = (TextView) view.findViewById(R.id.fragment_general_approvecontent);
    }

    /**
     * Only department, time, title and content are set, and those four are the only getters
     * initgetData calls.
     */
    private void initData() {
        mList=new ArrayList();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("示例公司");
        mBean.setContent("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);
    }
    /**
     * Reads mList at index 0; with no bean there this would throw before any view is set.
     */
    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        approvetitle.setText(mBean.getTitle());
        approvecontent.setText(mBean.getContent());
    }
}
