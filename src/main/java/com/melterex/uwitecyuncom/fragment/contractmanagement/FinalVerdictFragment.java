package com.melterex.uwitecyuncom.fragment.contractmanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 终审定案: contract type (the host writes the pick into type_name, id 6), project overview,
 * numbered settlement rows, bill quantities, settlement book, reward/penalty record and the
 * approved amount.
 */
public class FinalVerdictFragment extends Fragment {
    public TextView type_name;
    public IhgchkPopupWindow mIhgchkPopupWindow;

    private View view;
    private MyListView function_addDetailProcess;
    private LinearLayout addDetailProcess;
    private List<ReimburseDataBean> mList = new ArrayList<>();
    private RecordRowAdapter mAdapter;
    private ContractManagementActivity mActivity;
    private RelativeLayout title_relative;
    private String[] typeNames = {"双包", "包工"};
    private List<String> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        mActivity = (ContractManagementActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finalverdict, null);
        function_addDetailProcess = (MyListView) view.findViewById(R.id.FinalVerdict_function_addDetailProcess);
        addDetailProcess = (LinearLayout) view.findViewById(R.id.FinalVerdict_addDetailProcess);
        title_relative = (RelativeLayout) view.findViewById(R.id.FinalVerdict_title);
        type_name = (TextView) view.findViewById(R.id.FinalVerdict_text);
        list.clear();
        for (int i = 0; i < typeNames.length; i++) {
            list.add(typeNames[i]);
        }
        // The form starts with one empty 结算 row each time it is shown.
        mList.clear();
        mList.add(new ReimburseDataBean());
        mAdapter = new RecordRowAdapter(getActivity(), mList, "结算", R.layout.fragment_clearingreported_listview, new int[]{
                R.id.fragment_ClearingReported_listview_funddetails, R.id.fragment_ClearingReported_listview_delete,
                R.id.ClearingReported_listview_content, R.id.ClearingReported_listview_contentA, R.id.ClearingReported_listview_contentB});
        function_addDetailProcess.setAdapter(mAdapter);
        addDetailProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.add(new ReimburseDataBean());
                mAdapter.notifyDataSetChanged();
            }
        });
        title_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mActivity.id = 6;
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), list);
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        return view;
    }
}
