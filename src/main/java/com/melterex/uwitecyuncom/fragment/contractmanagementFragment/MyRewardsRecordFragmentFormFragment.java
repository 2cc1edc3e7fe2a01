/*
 * Builds the rewards-record form screen by inflating its layout, binding nine text views, and
 * preparing a one-item list of sample data. onCreateView runs the steps in a fixed order: it
 * inflates the layout, calls initId to look up each TextView by id, then calls initData to fill
 * mList with a single OtherDataBean holding fixed example values.
 */
package com.melterex.uwitecyuncom.fragment.contractmanagementFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

// 表单
public class MyRewardsRecordFragmentFormFragment extends Fragment
{

    /**
     * These five header fields are public, so any code holding this fragment can reach them
     * directly, unlike the four private body fields below.
     */
    public TextView
            type_name,
            name,
            ren,
            number,
            type;

    private TextView
            reward_cause,
            commend_opinion,
            reward_money,
            remark;

    /**
     * Stays null until initData runs during onCreateView.
     */
    private List<OtherDataBean> mList = null;

    private List<String> list = new ArrayList<String>();

    private List<LeaveApplicationData> mApplicationDatas = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot uses the container only for layout parameters; the
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_rewardsrecordfragmentapplicationform,container,false);
        initId(view);
        initData();
        return view;
    }

    private void initId(View view)
    {
        type_name= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_typename);

        name= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_name);

        ren= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_ren);

        number= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_number);

        type= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_form);

        reward_cause= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_cause);

        commend_opinion= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_opinion);

        reward_money= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_money);

        remark= (TextView) view.findViewById(R.id.fragment_MyRewardsRecordFragment_remark);

    }

    /**
     * mList is replaced by a new list on each call, so recreating the view leaves it with exactly
     * one bean rather than one more each time.
     */
    private void initData()
    {
        mList = new ArrayList<>();
        OtherDataBean mBean = new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        // The title and company setters receive date-time text in the same format as the time
        // value.
        mBean.setTitle("2016年05月19日 9时");
        mBean.setCompany("2016年05月28日 18时");
        mBean.setContent("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);

    }


}
