/*
 * Shows one pending articles-registration request. It binds four views and fills three of them
 * from a single OtherDataBean built in code, and it also adds order-detail rows to a LinearLayout.
 * onCreateView calls initId first, because getLayout adds rows to linear and initgetData writes to
 * the text views. initData must come before initgetData, which reads mList.
 */
package com.melterex.uwitecyuncom.fragment.otherpendingapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyPendingArticlesRegistrationFragment extends Fragment{
    private TextView department;
    private TextView time;
    private LinearLayout linear;

    private List<OtherDataBean> mList;
    private TextView use;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articlesregistration,null);
        initId(view);
        getLayout();
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_articlesregistration_department);
        time = (TextView) view.findViewById(R.id.fragment_articlesregistration_time);
        linear = (LinearLayout) view.findViewById(R.id.fragment_articlesregistration_linear);
        use = (TextView) view.findViewById(R.id.fragment_articlesregistration_use);
    }

    //动态引入组件
    private void getLayout() {
        // The loop runs for i = 1 and 2 only, so it adds two rows. They are labelled with index 1
        // and 2, show the same item name, and have quantity text "1" and "2".
        for (int i = 1; i < 3; i++) {
            // Each row is inflated with no parent and then attached by linear.addView. getActivity
            // supplies the context while the fragment is attached.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_articlesregistration_linear_item, null);
            TextView test = (TextView) view.findViewById(R.id.include_articlesregistration_articlesregistrationment);
            TextView tradename = (TextView) view.findViewById(R.id.articlesregistration_tradename_text);
            TextView number  = (TextView) view.findViewById(R.id.include_articlesregistration_number);

            test.setText("订货明细(" + i + ")");
            tradename.setText("电脑");
            // Concatenating with an empty string turns the int into text; passing the int alone to
            // setText would be read as a string resource id.
            number.setText(""+i);

            linear.addView(view);
        }
    }

    private void initData() {
        mList=new ArrayList();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setRemark("我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个");
        mList.add(mBean);
    }

    /**
     * Only department, time and remark are read. The remark is shown in the usage view.
     */
    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        use.setText(mBean.getRemark());
    }
}
