/*
 * Displays a pending recruitment-approval form with one hard-coded sample record. onCreateView
 * binds nine text views, builds a one-element list of OtherDataBean and copies that record into
 * the views. The bean's general-purpose fields carry the recruitment data: title holds the
 * requirements, detail the demand count, company the post count, content the study requirement,
 * filename the duty and type the post time.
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

/*
* 功能：招聘审批(等待审批用)
* */
public class MyPendingRecruitmentApprovalFragment extends Fragment {

    private TextView department, time, remark,requirements,demannumber,postnumber,dutydeman;
    /**
     * Public so outside code can reach them; they stay null until initId runs inside onCreateView.
     */
    public TextView studyrequirement, posttime;
    private List<OtherDataBean> mList = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_recruitmentapproval, null);
        initId(inflate);
        // initData must come before initgetData, which reads the list at index zero.
        initData();
        initgetData();
        return inflate;
    }

    private void initId(View view){
        department = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_department);
        time = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_time);
        requirements = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_requirements);
        demannumber = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_demannumber);
        postnumber = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_postnumber);
        studyrequirement = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_studyrequirement);
        dutydeman = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_dutydeman);
        posttime = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_posttime);
        remark = (TextView) view.findViewById(R.id.fragment_recruitmentapproval_remark);
    }

    private void initData() {
        mList = new ArrayList<>();
        OtherDataBean mBean = new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("示例公司");
        // Counts are stored as strings because initgetData passes them straight to setText.
        mBean.setDetail("10");
        mBean.setCompany("6");
        mBean.setContent("本科");
        mBean.setFilename("认真完成工作");
        mBean.setType("2016年05月20日 9时");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司"
        +"示例公司示例公司");

        mList.add(mBean);
    }

    private void initgetData() {
        // Only the first element is shown; the list holds just the one bean added in initData.
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        requirements.setText(mBean.getTitle());
        demannumber.setText(mBean.getDetail());
        postnumber.setText(mBean.getCompany());
        studyrequirement.setText(mBean.getContent());
        dutydeman.setText(mBean.getFilename());
        posttime.setText(mBean.getType());
        remark.setText(mBean.getRemark());
    }
}
