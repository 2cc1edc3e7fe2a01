/*
 * Shows one vehicle arrangement as read-only text: onCreateView inflates the layout, binds six
 * TextViews, puts a single hard-coded OtherDataBean into mList and copies its fields into the
 * views. initgetData depends on both earlier steps, since it reads the bound views and
 * mList.get(0). The values are the same on every creation.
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

public class MyArrangeVehicleFragment extends Fragment {
    private TextView department;
    private TextView caruse;
    /**
     * Public, and like endtime, null until initId has run in onCreateView.
     */
    public TextView stacttime;
    public TextView endtime;
    private TextView gotosite;
    private TextView remark;

    private List<OtherDataBean> mList=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View view=inflater.inflate(R.layout.fragment_arrangevehicle,null);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {

        department=(TextView) view.findViewById(R.id.fragment_arrangevehicle_department);
        caruse=(TextView) view.findViewById(R.id.fragment_arrangevehicle_caruse);
        stacttime=(TextView) view.findViewById(R.id.fragment_arrangevehicle_stacttime);
        endtime=(TextView) view.findViewById(R.id.fragment_arrangevehicle_endtime);
        gotosite=(TextView) view.findViewById(R.id.fragment_arrangevehicle_gotosite);
        remark=(TextView) view.findViewById(R.id.fragment_arrangevehicle_remark);
    }

    private void initData() {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("开发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("示例公司");
        mBean.setDetail("上海");
        mBean.setType("2016年05月20日 9时");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);
    }
    private void initgetData() {
            // get(0) relies on initData having added exactly one bean.
            OtherDataBean mBean=mList.get(0);
            department.setText(mBean.getDepartment());
            // Slots pair with initData by setter, not by name: title is the car use, time the
            // start, type the end and detail the destination.
            caruse.setText(mBean.getTitle());
            stacttime.setText(mBean.getTime());
            endtime.setText(mBean.getType());
            gotosite.setText(mBean.getDetail());
            remark.setText(mBean.getRemark());
    }
}
