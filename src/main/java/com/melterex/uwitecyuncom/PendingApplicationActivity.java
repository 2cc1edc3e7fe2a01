/*
 * Shows a leave request awaiting approval. onCreate fills a grid with seven placeholder entries,
 * wires the click listeners and registers with EventBus for ConfirmaFirstEvent posts. Tapping the
 * state row builds an IhgchkPopupWindow from the two-item option list. onEventMainThread writes
 * any non-empty event value into the state label and closes the latest popup. Tapping a grid item
 * opens AcceptanceActivity. onDestroy undoes the EventBus registration and closes a popup that is
 * still open.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请假待审批界面
 */
public class PendingApplicationActivity extends Activity {
    @ViewInject(R.id.activity_pendingapplication_linear) private LinearLayout back;
    @ViewInject(R.id.activity_pendingapplication_collect) private TextView collect;
    @ViewInject(R.id.include_application_gridview) private MyGridView mGridView; //GridView
    @ViewInject(R.id.pendingapplication_relative) private RelativeLayout relative;
    @ViewInject(R.id.pendingapplication_state) private TextView state;

    // gridView 适配器
    private LeaveApplicationGridViewAdapter mGridViewAdapter;
    //数据bean
    private List<LeaveApplicationData> mApplicationDatas = null;
    //popuwindow
    IhgchkPopupWindow mIhgchkPopupWindow;
    //弹出列表选项
    private String[] str = {"同意", "不同意"};
    /**
     * Filled once in onCreate from str, so it holds the two options in the same order; every popup
     * created by the state row receives this same list.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendingapplication);
        ViewUtils.inject(PendingApplicationActivity.this);

        // Runs on a fresh instance each time onCreate is called, so list starts empty and ends
        // with exactly str.length items.
        for (int i = 0; i < str.length; i++){
            list.add(str[i]);
        }

        //EventBus注册
        EventBus.getDefault().register(this);
        //请假申请条目
        getListData();
        // getListData must run first; the adapter is handed mApplicationDatas, which is null until
        // getListData assigns it.
        mGridViewAdapter = new LeaveApplicationGridViewAdapter(PendingApplicationActivity.this,mApplicationDatas);
        mGridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.notifyDataSetChanged();
        onclick();
    }

    /**
     * 监听器
     * */
    private void onclick(){
        //进入详细信息界面
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent();
                intent.setClass(PendingApplicationActivity.this,AcceptanceActivity.class);
                Bundle bundleObject = new Bundle();
                // The cast succeeds because getListData stores an ArrayList, which is
                // Serializable. AcceptanceActivity has to read it back under the same "key" name.
                // The tapped position (arg2) is not passed on.
                bundleObject.putSerializable("key", (Serializable) mApplicationDatas); // 传递整个数据列表
                intent.putExtras(bundleObject);
                startActivity(intent);

            }
        });

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //提交
        collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
            }
        });


        // Each tap creates a new popup and overwrites mIhgchkPopupWindow, so onEventMainThread and
        // onDestroy always act on the most recently opened one.
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出popuwindow
                mIhgchkPopupWindow = new IhgchkPopupWindow(PendingApplicationActivity.this,list);
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.pendingapplication_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }



    /**
     * Builds seven entries, and only the image is set on each; the grid therefore always shows
     * seven identical items.
     */
    private void getListData(){
        mApplicationDatas = new ArrayList<LeaveApplicationData>();
        for (int i = 0;i<7;i++){
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
            mApplicationDatas.add(mApplicationData);
        }
    }

    /**
     * 在onEventMainThread(ConfirmaFirstEvent event)方法中处理，并获得传递过来的数据
     * @param event
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {

        //得到传过来的选项
        String msg = event.getNumber();
        Log.i("FFF","msg --- "+msg);

        // A non-empty value replaces the state label. An empty value leaves the label as it was.
        // Both branches close the popup.
        if (!msg.equals("")){
            Log.i("FFF","msg --- msg");
            state.setText(msg);
            mIhgchkPopupWindow.dismiss();
        }else {

            mIhgchkPopupWindow.dismiss();

        }

    }



    /**
     * The unregister matches the register in onCreate, so no events reach this instance after it
     * is destroyed. The null check covers the case where the state row was never tapped.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mIhgchkPopupWindow != null) {
            mIhgchkPopupWindow.dismiss();
        }
    }








}
