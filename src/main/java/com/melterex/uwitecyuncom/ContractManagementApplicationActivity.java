/*
 * Shows one contract-management form. The "name" extra from the intent picks which form fragment
 * fills the container, and a list below it shows the approval entries built by getListData. The
 * list data must exist before the adapter is created, and the form fragment is added only on a
 * fresh start.
 */
package com.melterex.uwitecyuncom;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationAdapter;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyClearingReportedFragmentFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyContractManagementFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyFinalVerdictFragmentFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyPunishmentRecordFragmentFormFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagementFragment.MyRewardsRecordFragmentFormFragment;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ContractManagementApplicationActivity extends FragmentActivity {
    @ViewInject(R.id.activity_contractmanagement_linear)
    private LinearLayout back;
    @ViewInject(R.id.activity_contractmanagement_listview)
    private MyListView mListView;
    private LeaveApplicationAdapter mAdapter;
    /**
     * Null until getListData runs; onCreate calls it before building the adapter that reads this
     * list.
     */
    private List<LeaveApplicationData> mApplicationDatas = null;
    /**
     * Label from the "name" extra; init compares it against the same six labels that
     * ContractManagementActivity uses.
     */
    private String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contractmanagement);
        ViewUtils.inject(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getListData();
        mAdapter = new LeaveApplicationAdapter(this, mApplicationDatas);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        str = getIntent().getStringExtra("name");
        // On recreation FragmentManager restores the earlier fragment itself, so adding one again
        // would stack a second form in the container.
        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Both acceptance labels use MyContractManagementFormFragment. A label matching none of
        // the six commits an empty transaction and leaves the container empty.
        if (str.equals("双包验收")) {
            transaction.add(R.id.activity_contractmanagement_fragment, new MyContractManagementFormFragment());
        } else if (str.equals("包工验收")) {
            transaction.add(R.id.activity_contractmanagement_fragment, new MyContractManagementFormFragment());
        } else if (str.equals("结算上报")) {
            transaction.add(R.id.activity_contractmanagement_fragment, new MyClearingReportedFragmentFormFragment());
        } else if (str.equals("终审定案")) {
            transaction.add(R.id.activity_contractmanagement_fragment, new MyFinalVerdictFragmentFormFragment());
        } else if (str.equals("处罚记录")) {
            transaction.add(R.id.activity_contractmanagement_fragment, new MyPunishmentRecordFragmentFormFragment());
        } else if (str.equals("奖励记录")) {
            transaction.add(R.id.activity_contractmanagement_fragment, new MyRewardsRecordFragmentFormFragment());
        }
        transaction.commit();
    }

    /**
     * Builds two identical entries, each with the name "经理", the state "同意" and a long repeated
     * description.
     */
    private void getListData() {
        mApplicationDatas = new ArrayList<LeaveApplicationData>();
        for (int i = 0; i < 2; i++) {
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setName("经理");
            mApplicationData.setState("同意");
            mApplicationData.setDescribe("我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们我们");
            mApplicationDatas.add(mApplicationData);
        }
    }
}
