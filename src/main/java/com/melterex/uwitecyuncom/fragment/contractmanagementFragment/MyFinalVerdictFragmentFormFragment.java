/*
 * Builds a read-only final-verdict form. It inflates the layout, looks up its text views, fills a
 * one-item bean list and appends two settlement rows to a container. The rows reuse the
 * clearing-report item layout and row-container id, and only the first label of each row is set,
 * numbered from 1. The bean list is filled but is not shown in any view here.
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

public class MyFinalVerdictFragmentFormFragment extends Fragment{

    /**
     * initId assigns these during onCreateView; they are public so that code outside the fragment
     * can reach them after that.
     */
    public TextView type,name,ren,number;
    private TextView measurement,money,firsttrial,rprecord,form,remark;
    private LinearLayout linear;

    private List<OtherDataBean> mList = null;
    private List<String> list = new ArrayList<>();
    private List<LeaveApplicationData> mApplicationDatas = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the root later with the layout
        // parameters from container.
        View view = inflater.inflate(R.layout.fragment_finalverdictfragmentapplicationform,container,false);
        initId(view);
        initData();

        // i runs from 1 to 2, giving rows labelled 结算(1) and 结算(2).
        for (int i = 1; i < 3; i++) {
            // Row views are inflated without a parent and appended to linear; yansa and yansb are
            // looked up but left unchanged.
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
        type = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_type);
        name = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_name);
        ren = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_ren);
        number = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_number);
        money = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_money);
        // This id is shared with the clearing-report form, so
        // fragment_finalverdictfragmentapplicationform must contain a LinearLayout with it for the
        // row loop to find linear.
        linear = (LinearLayout)view.findViewById(R.id.include_ClearingReportedFragmentapplication_linear);
        measurement = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_measurement);
        firsttrial = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_firsttrial);
        rprecord = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_rprecord);
        remark = (TextView)view.findViewById(R.id.fragment_FinalVerdictFragment_remark);
    }

    /**
     * Builds mList anew on each call, so recreating the view still leaves one bean, not two.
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
