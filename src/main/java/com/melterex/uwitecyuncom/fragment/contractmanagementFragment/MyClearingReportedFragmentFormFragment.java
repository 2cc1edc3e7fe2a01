/*
 * Builds a read-only clearing-report form. It inflates the layout, looks up its text views, fills
 * a one-item bean list and appends two repeated row views to a container. Each row is inflated
 * from a separate item layout, and only its first label is set, numbered from 1. The bean list is
 * filled inside the fragment but is not written to any view here.
 */
package com.melterex.uwitecyuncom.fragment.contractmanagementFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyClearingReportedFragmentFormFragment extends Fragment{

    /**
     * initId assigns these during onCreateView; they are public so that code outside the fragment
     * can reach the form's views after that.
     */
    public TextView type,name,ren,number,type_name;
    private TextView measurement,money,firsttrial,rprecord,form,remark;
    private LinearLayout linear;

    private List<OtherDataBean> mList = null;
    private List<String> list = new ArrayList<>();
    private List<LeaveApplicationData> mApplicationDatas = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container with attachToRoot false, so the root keeps its layout
        // parameters and the fragment manager attaches it later.
        View view = inflater.inflate(R.layout.fragment_clearingreportedfragmentapplicationform,container,false);
        // initId must run before the loop below, because the loop appends to linear.
        initId(view);
        initData();

        // i runs from 1 to 2, giving two rows labelled 结算(1) and 结算(2); the upper bound sets the
        // row count.
        for (int i = 1; i < 3; i++) {
            // Each row is a fresh inflation with no parent and is added to linear by hand; yansa
            // and yansb are looked up but keep whatever the item layout gives them.
            View views = LayoutInflater.from(getActivity()).inflate(R.layout.include_clearingreportedfragment_linear_item,null);

            TextView yans,yansa,yansb;

            yans = (TextView)views.findViewById(R.id.include_ClearingReportedFragment_js);
            yansa = (TextView)views.findViewById(R.id.include_ClearingReportedFragment_jsa);
            yansb = (TextView)views.findViewById(R.id.include_ClearingReportedFragment_jsb);

            yans.setText("结算(" + i + ")");
            linear.addView(views);
        }

        return view;
    }

    private void initId(View view){
        type = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_type);
        name = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_name);
        ren = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_ren);
        number = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_number);
        type_name = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_typename);
        money = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_money);
        linear = (LinearLayout)view.findViewById(R.id.include_ClearingReportedFragmentapplication_linear);
        measurement = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_measurement);
        firsttrial = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_firsttrial);
        rprecord = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_rprecord);
        remark = (TextView)view.findViewById(R.id.fragment_ClearingReportedFragment_remark);
    }

    /**
     * Builds mList anew on each call, so a rebuilt view leaves exactly one bean instead of adding
     * another.
     */
    private void initData() {
        mList = new ArrayList<>();

        OtherDataBean mBean = new OtherDataBean();

        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("2016年05月19日 9时");
        mBean.setCompany("2016年05月28日 18时");
        mBean.setContent("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);
    }
}
