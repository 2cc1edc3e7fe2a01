/*
 * Shows one record of department, time, an entry time and an evaluation: onCreateView inflates the
 * layout, binds four TextViews, puts a single hard-coded OtherDataBean into mList and copies its
 * fields into the views. initgetData must run last, as it reads the bound views and mList.get(0).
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

public class MyJHCUFragment extends Fragment {

    private TextView department;
    private TextView time;

    /**
     * Public, but null until initId runs during onCreateView.
     */
    public TextView entrytime;
    private TextView evaluation;

    private List<OtherDataBean> mList=null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager attaches the returned view.
        View view=inflater.inflate(R.layout.fragment_jhcu,null);
        initId(view);
        initData();
        initgetData();

        return view;
    }

    private void initId(View view) {

         department=(TextView) view.findViewById(R.id.fragment_jhcu_department);
         time=(TextView) view.findViewById(R.id.fragment_jhcu_time);
         entrytime=(TextView) view.findViewById(R.id.fragment_jhcu_entrytime);
         evaluation=(TextView) view.findViewById(R.id.fragment_jhcu_evaluation);
    }
    private void initData() {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("2016年05月19日 9时");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);
    }
    private void initgetData() {
            OtherDataBean mBean=mList.get(0);
            department.setText(mBean.getDepartment());
            time.setText(mBean.getTime());
            // Title carries the entry time and remark the evaluation text, paired with the setters
            // in initData.
            entrytime.setText(mBean.getTitle());
            evaluation.setText(mBean.getRemark());
    }
}
