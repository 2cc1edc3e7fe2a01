/*
 * Shows a performance application's approval record as a list. onCreate builds one placeholder
 * LeaveApplicationData entry with a name, state, description and image. It hands the list to a
 * LeaveApplicationAdapter on the MyListView and wires the back button. The data is built inside
 * the activity and uses no intent or network input, so every launch shows the same single row.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationAdapter;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绩效申请信息
 */
public class PerformanceApplicationActivity extends Activity {
    @ViewInject(R.id.activity_performanceapplication_linear) private LinearLayout back;
    @ViewInject(R.id.activity_performanceapplication_listview) private MyListView mListView;

    //数据bean
    private List<LeaveApplicationData> mApplicationDatas = null;

    private LeaveApplicationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performanceapplication);
        ViewUtils.inject(PerformanceApplicationActivity.this);

        // getListData has to run before the adapter is built, because it is what assigns
        // mApplicationDatas from null to a list.
        getListData();
        mAdapter = new LeaveApplicationAdapter(PerformanceApplicationActivity.this,mApplicationDatas);
        mListView.setAdapter(mAdapter);
        // The adapter already has its data from the constructor; this call only asks the list view
        // to redraw.
        mAdapter.notifyDataSetChanged();
        onclick();
    }

    private void onclick(){

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Back simply defers to the system back handling, which finishes this activity.
                onBackPressed();
            }
        });

    }

    private void getListData(){
        mApplicationDatas = new ArrayList<LeaveApplicationData>();
        // The bound of 1 makes the body run once, for i = 0; raising it would add more identical
        // rows.
        for (int i = 0;i<1;i++){
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setName("经理");
            mApplicationData.setState("同意");
            mApplicationData.setDescribe("\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec");
            mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
            mApplicationDatas.add(mApplicationData);
        }
    }
}
