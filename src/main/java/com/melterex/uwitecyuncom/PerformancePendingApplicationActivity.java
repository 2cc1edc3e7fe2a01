/*
 * Shows a performance review awaiting approval and lets the reviewer pick a decision. Tapping the
 * state row opens an IhgchkPopupWindow built from the two options. The EventBus handler for
 * ConfirmaFirstEvent writes a non-empty value into the state label and closes that popup. The
 * submit button only shows a toast. The EventBus registration in onCreate is paired with
 * unregistering in onDestroy, which also closes a popup that is still open.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 绩效考核待审批界面
 */
public class PerformancePendingApplicationActivity extends Activity {

    @ViewInject(R.id.activity_performancependingapplication_linear) private LinearLayout back;
    @ViewInject(R.id.activity_performancependingapplication_collect) private TextView collect;
    @ViewInject(R.id.performancependingapplication_relative) private RelativeLayout relative;
    @ViewInject(R.id.performancependingapplication_state) private TextView state;

    //popuwindow
    IhgchkPopupWindow mIhgchkPopupWindow;
    //弹出列表选项
    private String[] str = {"同意", "不同意"};
    /**
     * Filled in onCreate from str, in the same order, and passed to every popup opened from the
     * state row.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performancependingapplication);
        ViewUtils.inject(PerformancePendingApplicationActivity.this);

        for (int i = 0; i < str.length; i++){
            list.add(str[i]);
        }

        //EventBus注册
        EventBus.getDefault().register(this);
        // Listeners are attached after ViewUtils.inject has filled the @ViewInject fields; before
        // that the views they use are null.
        onclick();
    }

    /**
     * 监听器
     * */
    private void onclick(){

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
                // The tap only shows a short toast and sends nothing.
                Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
            }
        });


        // Each tap creates a new popup and overwrites mIhgchkPopupWindow, so the event handler and
        // onDestroy close the most recent one.
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出popuwindow
                mIhgchkPopupWindow = new IhgchkPopupWindow(PerformancePendingApplicationActivity.this,list);
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.performancependingapplication_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
    }

    /**
     * 在onEventMainThread(ConfirmaFirstEvent event)方法中处理，并获得传递过来的数据
     * @param event
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {

        //得到传过来的选项
        String msg = event.getNumber();
        Log.i("FFF","msg --- "+msg);

        // A non-empty value replaces the state label. An empty value leaves it unchanged. Both
        // paths dismiss the popup.
        if (!msg.equals("")){
            Log.i("FFF","msg --- msg");
            state.setText(msg);
            mIhgchkPopupWindow.dismiss();
        }else {

            mIhgchkPopupWindow.dismiss();

        }

    }



    /**
     * Unregistering stops events from reaching a destroyed instance. The null check covers the
     * case where no popup was ever opened.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mIhgchkPopupWindow != null) {
            mIhgchkPopupWindow.dismiss();
        }
    }

}
