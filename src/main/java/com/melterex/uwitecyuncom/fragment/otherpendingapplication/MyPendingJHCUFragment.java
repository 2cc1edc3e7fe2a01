/*
 * Shows one pending request with an entry time and an evaluation. onCreateView inflates the
 * layout, binds four TextViews, builds a single OtherDataBean in code and copies its fields into
 * them. initgetData needs initId and initData to have run first, because it reads the view fields
 * and mList.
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

public class MyPendingJHCUFragment extends Fragment{
    private TextView department;
    private TextView time;
    public TextView entrytime;
    private TextView evaluation;

    private List<OtherDataBean> mList=null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jhcu,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_jhcu_department);
        time = (TextView) view.findViewById(R.id.fragment_jhcu_time);
        entrytime = (TextView) view.findViewById(R.id.fragment_jhcu_entrytime);
        evaluation = (TextView) view.findViewById(R.id.fragment_jhcu_evaluation);
    }

    /**
     * The title field carries the entry time and the remark carries the evaluation text, matching
     * the getters in initgetData.
     */
    private void initData() {
        mList=new ArrayList();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("2016年05月19日 9时");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);
    }

    /**
     * Takes the first bean. The list built by initData holds exactly one, so get(0) succeeds when
     * called from onCreateView.
     */
    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        entrytime.setText(mBean.getTitle());
        evaluation.setText(mBean.getRemark());
}
}
