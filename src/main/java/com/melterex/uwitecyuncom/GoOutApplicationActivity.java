/*
 * Shows a fixed set of approval entries in both a list and a grid, and a tap on any grid cell
 * opens AcceptanceActivity carrying the whole set. getListData must run before the adapters are
 * built, because both take mApplicationDatas, which starts out null.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationAdapter;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoOutApplicationActivity extends Activity {
    @ViewInject(R.id.include_gooutapplication_gridview)
    private MyGridView mGridView;
    @ViewInject(R.id.activity_gooutapplication_listview)
    private MyListView mListView;
    @ViewInject(R.id.activity_gooutapplication_linear)
    private LinearLayout back;
    private LeaveApplicationAdapter mAdapter;
    private LeaveApplicationGridViewAdapter mGridViewAdapter;
    /**
     * Null until getListData fills it in onCreate.
     */
    private List<LeaveApplicationData> mApplicationDatas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gooutapplication);
        ViewUtils.inject(this);
        // Must run before either adapter is created, or both would receive null.
        getListData();
        mAdapter = new LeaveApplicationAdapter(GoOutApplicationActivity.this, mApplicationDatas);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mGridViewAdapter = new LeaveApplicationGridViewAdapter(GoOutApplicationActivity.this, mApplicationDatas);
        mGridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.notifyDataSetChanged();
        onclick();
    }

    private void onclick() {
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every cell sends the entire list under "key"; the tapped position is not used.
        mGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(GoOutApplicationActivity.this, AcceptanceActivity.class);
                Bundle bundleObject = new Bundle();
                // ArrayList is Serializable, so the list itself can go into the Bundle as a whole.
                bundleObject.putSerializable("key", (Serializable) mApplicationDatas);
                intent.putExtras(bundleObject);
                startActivity(intent);
            }
        });

    }

    /**
     * Creates a fresh list of two identical entries, each with the same name, state, description
     * and image address.
     */
    private void getListData() {
        mApplicationDatas = new ArrayList<LeaveApplicationData>();
        for (int i = 0; i < 2; i++) {
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setName("经理");
            mApplicationData.setState("同意");
            mApplicationData
                    .setDescribe("\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec\u6211\u4eec");
            mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
            mApplicationDatas.add(mApplicationData);
        }

    }

}
