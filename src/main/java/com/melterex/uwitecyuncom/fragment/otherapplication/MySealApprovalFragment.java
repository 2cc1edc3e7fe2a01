/*
 * Shows a seal approval form with department and time taken from one fixed OtherDataBean, plus a
 * grid of two image items. onCreateView binds the views, fills the header through initData and
 * initgetData, and builds the grid list in getListData. Only then does it create the
 * LeaveApplicationGridViewAdapter, because the adapter takes mApplicationDatas, which is null
 * before getListData runs. The check boxes and the remaining text views are bound but receive no
 * values here.
 */
package com.melterex.uwitecyuncom.fragment.otherapplication;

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

public class MySealApprovalFragment extends Fragment {

    private CheckBox type_check,ifurgent_check;
    /**
     * Public so code outside the fragment can set the seal type and file type texts after
     * onCreateView.
     */
    public TextView type_name,file_type;
    private TextView department,time,refundfile,filenumber,presentedunit;
    private List<OtherDataBean> mList=null;
    private MyGridView mGridView;
    private LeaveApplicationGridViewAdapter mGridViewAdapter;
    /**
     * Backing list for the grid; the adapter receives this reference, so it must be assigned
     * before the adapter is constructed.
     */
    private List<LeaveApplicationData> mApplicationDatas=null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sealapprovalfragment, null);
        initId(view);
        initData();
        initgetData();
        getListData();
        mGridViewAdapter=new LeaveApplicationGridViewAdapter(getActivity(),mApplicationDatas);
        mGridView.setAdapter(mGridViewAdapter);
        // Tells the grid to draw from the adapter's current contents right after the adapter is
        // attached.
        mGridViewAdapter.notifyDataSetChanged();
        return view;
    }

    private void initId(View view)
    {
        department=(TextView)view.findViewById(R.id.fragment_sealapprovalapplication_department);
        time=(TextView)view.findViewById(R.id.fragment_sealapprovalapplication_time);
        type_name=(TextView)view.findViewById(R.id.fragment_sealapprovalapplication_yintype);
        type_check=(CheckBox)view.findViewById(R.id.fragment_sealapprovalapplication_ifgoout);
        file_type=(TextView) view.findViewById(R.id.fragment_sealapprovalapplication_filetype);
        refundfile=(TextView)view.findViewById(R.id.fragment_sealapprovalapplication_filename);
        filenumber=(TextView)view.findViewById(R.id.fragment_sealapprovalapplication_number);
        presentedunit=(TextView)view.findViewById(R.id.fragment_sealapprovalapplication_company);
        ifurgent_check= (CheckBox)view.findViewById(R.id.fragment_sealapprovalapplication_ifurgent);

        // Cast to MyGridView, so the layout must declare this id with that type.
        mGridView = (MyGridView) view.findViewById(R.id.fragment_sealapprovalapplication_gridview);
    }
    private void getListData() {
        mApplicationDatas = new ArrayList<>();
        // Adds two entries with the same image address, so the grid shows two items.
        for (int i = 0; i < 2; i++) {
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
            mApplicationDatas.add(mApplicationData);
        }
    }
        private void initData()
    {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mList.add(mBean);
    }

    private void initgetData()
    {
        // Requires initData to have run first; get(0) throws on an empty list.
        OtherDataBean mBean=mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
    }
}
