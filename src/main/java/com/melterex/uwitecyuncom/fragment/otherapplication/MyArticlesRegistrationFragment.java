/*
 * Shows one article registration: onCreateView inflates the layout, binds three TextViews and a
 * LinearLayout, appends two generated item rows to that layout, then fills the text fields from a
 * single hard-coded OtherDataBean. getLayout must follow initId because it adds rows to linear,
 * and initgetData must follow initData because it reads mList.get(0).
 */
package com.melterex.uwitecyuncom.fragment.otherapplication;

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

public class MyArticlesRegistrationFragment extends Fragment {
    private TextView department;
    private TextView time;
    private TextView use;

    /**
     * Holds the item rows built in getLayout; it comes from the freshly inflated layout, so rows
     * do not pile up across view recreations.
     */
    private LinearLayout linear;

    private List<OtherDataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_articlesregistration,null);
        initId(view);
        getLayout();
        initData();
        initgetData();

        return view;
    }
    private void initId(View view) {
        department=(TextView) view.findViewById(R.id.fragment_articlesregistration_department);
        time=(TextView) view.findViewById(R.id.fragment_articlesregistration_time);
        linear=(LinearLayout) view.findViewById(R.id.fragment_articlesregistration_linear);
        use=(TextView) view.findViewById(R.id.fragment_articlesregistration_use);
    }
    private void getLayout() {
        // i takes the values 1 and 2, giving two rows; each row's label ends in (i) and its number
        // field shows i, so the second row shows (2) and 2.
        for (int i=1;i<3;i++){
            View view=LayoutInflater.from(getActivity()).inflate(R.layout.include_articlesregistration_linear_item,null);
            TextView test=(TextView) view.findViewById(R.id.include_articlesregistration_articlesregistrationment);
            TextView tradename=(TextView) view.findViewById(R.id.articlesregistration_tradename_text);
            TextView number=(TextView) view.findViewById(R.id.include_articlesregistration_number);
            test.setText("订货明细("+i+")");
            tradename.setText("电脑");
            // Concatenating with an empty string passes text; setText(int) would treat i as a
            // string resource id.
            number.setText(i+"");
            linear.addView(view);
        }
    }

    private void initData() {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setRemark("我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个");
        mList.add(mBean);
    }
    private void initgetData() {
        OtherDataBean mBean=mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        use.setText(mBean.getRemark());
    }
}
