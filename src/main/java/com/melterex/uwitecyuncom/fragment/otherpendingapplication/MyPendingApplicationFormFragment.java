/*
 * Shows one pending application form. onCreateView inflates the layout, looks up six TextViews,
 * builds a one-item list holding a single OtherDataBean filled in code, and copies that bean's
 * fields into the views. The three helpers share the view fields and mList. They must run in the
 * order initId, initData, initgetData, because the last one reads both.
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

public class MyPendingApplicationFormFragment extends Fragment{
    private TextView department;
    private TextView time;
    public TextView entrytime;
    public TextView departuretime;
    private TextView reasonleave;
    private TextView suggest;
    private List<OtherDataBean> mList = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with false lets the XML root take its layout params from the parent
        // without attaching it there; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_applicationform,container,false);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_applicationform_department);
        time = (TextView) view.findViewById(R.id.fragment_applicationform_time);
        entrytime = (TextView) view.findViewById(R.id.fragment_applicationform_entrytime);
        departuretime = (TextView) view.findViewById(R.id.fragment_applicationform_departuretime);
        reasonleave = (TextView) view.findViewById(R.id.fragment_applicationform_reasonleave);
        suggest = (TextView) view.findViewById(R.id.fragment_applicationform_suggest);
    }

    /**
     * Replaces mList with a new list holding exactly one bean. The title and company fields carry
     * the entry and departure times that initgetData reads back.
     */
    private void initData() {
        mList=new ArrayList();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("2016年05月19日 9时");
        mBean.setCompany("2016年05月28日 18时");
        mBean.setContent("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);

    }

    /**
     * Reads only index 0, so an empty or null mList would throw here. The reason-for-leave view
     * shows the remark and the suggestion view shows the content, so any change to a setter in
     * initData must be matched here.
     */
    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        entrytime.setText(mBean.getTitle());
        departuretime.setText(mBean.getCompany());
        reasonleave.setText(mBean.getRemark());
        suggest.setText(mBean.getContent());

    }
}
