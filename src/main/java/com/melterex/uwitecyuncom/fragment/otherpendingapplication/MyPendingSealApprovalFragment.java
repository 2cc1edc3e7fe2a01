/*
 * Displays a pending seal-approval form: a header with department and time from one hard-coded
 * OtherDataBean, plus a grid of image entries. onCreateView binds the views, fills and reads the
 * one-item list, builds two LeaveApplicationData items, and only then creates the grid adapter
 * over that list. getListData must precede the adapter's construction, or the adapter would be
 * given a null list.
 */
package com.melterex.uwitecyuncom.fragment.otherpendingapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.modle.OtherDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;

import java.util.ArrayList;
import java.util.List;

/*
* 功能：印章审批（等待审批用）
* */
public class MyPendingSealApprovalFragment extends Fragment {

    private TextView department,time,refundfile,filenumber,presentedunit;
    /**
     * Public, so code holding the fragment can set the seal type and file type text once
     * onCreateView has bound them.
     */
    public TextView type_name,file_type;
    private CheckBox type_check,ifurgent_check;
    private MyGridView mGridView;
    private LeaveApplicationGridViewAdapter mGridViewAdapter;
    private List<LeaveApplicationData> mApplicationDatas = null;
    private List<OtherDataBean> mList = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sealapprovalfragment, null);
        initId(inflate);
        initData();
        initgetData();
        getListData();
        // mApplicationDatas is filled by getListData just above; building the adapter earlier
        // would pass null.
        mGridViewAdapter = new LeaveApplicationGridViewAdapter(getActivity(), mApplicationDatas);
        mGridView.setAdapter(mGridViewAdapter);// 为GridView加入适配器
        // Asks the grid to redraw from the adapter's current data.
        mGridViewAdapter.notifyDataSetChanged();
        return inflate;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_department);
        time = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_time);
        type_name = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_yintype);
        type_check = (CheckBox) view.findViewById(R.id.fragment_sealapprovalapplication_ifgoout);
        file_type = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_filetype);
        refundfile = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_filename);
        filenumber = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_number);
        presentedunit = (TextView) view.findViewById(R.id.fragment_sealapprovalapplication_company);
        ifurgent_check = (CheckBox) view.findViewById(R.id.fragment_sealapprovalapplication_ifurgent);
        mGridView = (MyGridView) view.findViewById(R.id.fragment_sealapprovalapplication_gridview);
    }

    /**
     * Creates a new list on each call rather than adding to the existing one.
     */
    private void getListData() {
        mApplicationDatas = new ArrayList<LeaveApplicationData>();
        // Two iterations, so the grid gets two items carrying the same image address.
        for (int i=0;i<2;i++){
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
            mApplicationDatas.add(mApplicationData);
        }
    }

    private void initData() {
        mList = new ArrayList<>();
        OtherDataBean mBean = new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");

        mList.add(mBean);
    }

    private void initgetData() {
        // Reads index zero, which initData must already have filled; only department and time are
        // set, so the other header views keep their layout values.
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
    }
}
