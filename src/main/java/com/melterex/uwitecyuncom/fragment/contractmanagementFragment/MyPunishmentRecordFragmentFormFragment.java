/*
 * Builds a read-only punishment-record form. It inflates the layout, looks up its type, name,
 * person, number, cause, opinion, fine and remark text views, and fills a one-item bean list.
 * Unlike the settlement and acceptance forms, it appends no repeated rows, and nothing here writes
 * the bean into the views.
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

public class MyPunishmentRecordFragmentFormFragment extends Fragment{

    /**
     * initId assigns these during onCreateView; they are public so that code outside the fragment
     * can reach them after that.
     */
    public TextView type,type_name,name,ren,number;
    private TextView punish_cause,punish_opinion,fine_money,remark;

    private List<OtherDataBean> mList = null;
    private List<String> list = new ArrayList<>();
    private List<LeaveApplicationData> mApplicationDatas = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches this root itself.
        View view = inflater.inflate(R.layout.fragment_punishmentrecordfragmentapplicationform,container,false);
        initId(view);
        initData();

        return view;
    }

    private void initId(View view){
        type_name = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_typename);
        name = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_name);
        ren = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_ren);
        number = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_number);
        type = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_type);
        punish_cause = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_cause);
        punish_opinion = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_opinion);
        fine_money = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_money);
        remark = (TextView)view.findViewById(R.id.fragment_PunishmentRecordFragment_remark);
    }

    /**
     * Builds mList anew on each call, so a rebuilt view holds one bean rather than an extra copy.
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
