/*
 * Collects a performance application form with start and end dates, several multi-line text
 * fields, an assessor chosen in DepartmentActivity and approvers chosen in ApproverActivity.
 * Choices from those two screens are not read from result intents. They come through the static
 * collections on Bimp: onActivityResult rebuilds the assessor label from Bimp.mDataBeanLists, and
 * the approver grid refreshes from its adapter on restart. The number field records which date
 * picker was opened last (2 for start, 3 for end). The ConfirmaFirstEvent handler uses it to
 * choose which label receives the text and which popup to close. Leaving through back clears both
 * Bimp collections.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimeDatePopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 绩效申请界面
 */
public class PerformanceActivity extends Activity {
    @ViewInject(R.id.performance_approver_gridview)
    private MyGridView approver_button; // 审批人
    @ViewInject(R.id.activity_performance_collect)
    private TextView mSubmit; //提交
    @ViewInject(R.id.activity_performance_linear)
    private LinearLayout back; //返回
    @ViewInject(R.id.performance_assessment_relative)
    private RelativeLayout assessment_relative;
    @ViewInject(R.id.performance_assessment)
    private TextView assessment_name;
    @ViewInject(R.id.performance_start_data)
    private TextView start_data; //开始时间
    @ViewInject(R.id.performance_end_data)
    private TextView end_data; // 结束时间
    @ViewInject(R.id.performance_work_edit)
    private EditText work; // 工作重点
    @ViewInject(R.id.performance_worktime_edit)
    private EditText worktime;  // 工作时间
    @ViewInject(R.id.performance_accord_edit)
    private EditText accord; // 契合点
    @ViewInject(R.id.performance_responsibility_edit)
    private EditText responsibility; // 难度及职责
    @ViewInject(R.id.performance_attainment_edit)
    private EditText attainment; // 达成度
    @ViewInject(R.id.performance_evaluation_edit)
    private EditText evaluation; // 自我评价


    // 起始时间
    private String startTime;
    private String endTime;

    // 切换标记
    private final int TEAMDEPARTMENTRELAS = 2;
    /**
     * Request codes for startActivityForResult: 2 for the assessor screen and 3 for the approver
     * screen. onActivityResult switches on them, so the two must stay distinct. They are used
     * separately from the values stored in number.
     */
    private final int APPROVER = 3;

    // 选择返回
    private int number = 0;

    private String[] str = {"开发部","系统部","人事部","研发部"};
    private List<String> list = new ArrayList<>();

    // Handler
    private Handler handler = new Handler();

    /**
     * Used only to hide the soft keyboard before a time picker opens, so the picker is not
     * covered.
     */
    public InputMethodManager imm;
    /**
     * Kept because hideSoftInputFromWindow needs a window token, and this inflated root view
     * provides it.
     */
    private View parentView;

    TimePopupWindow mPopupWindow;
    TimeDatePopupWindow mDatePopupWindow;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand instead of by resource id so that parentView can be held
        // for the keyboard calls.
        parentView = getLayoutInflater().inflate(R.layout.activity_performance,null);
        setContentView(parentView);
        ViewUtils.inject(PerformanceActivity.this);

        for (int i = 0; i < str.length; i++){
            list.add(str[i]);
        }

        //EventBus注册
        EventBus.getDefault().register(this);

        // 初始化软键盘管理器
        imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        // 监听
        onClick();
        // sView is assigned after onClick() but is read only in scrollToBottom, which runs later
        // from onActivityResult. It is therefore set by the time it is used.
        sView = (ScrollView) findViewById(R.id.performance_ScrollView);

    }

    /**
     * The branch runs whatever resultCode is, and data is never read. The selected values are
     * taken from Bimp's static collections.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case TEAMDEPARTMENTRELAS:
                setDeparment();
                break;
            case APPROVER:
                scrollToBottom(); //自动滚动到最底部
                break;
        }
    }

    /**
     * Posting to the handler runs fullScroll on a later pass of the main thread's message queue
     * instead of inside onActivityResult.
     */
    private void scrollToBottom(){
        handler.post(new Runnable() {
            public void run() {
                sView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 设置返回键
     */
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the shared Bimp collections stops the assessors and approvers picked here from
        // showing up the next time a screen reads them. Both null checks let this run even when
        // they were never filled.
        if (Bimp.mApproverDataBeans != null){
            Bimp.mApproverDataBeans.clear();
        }
        if (Bimp.mDataBeanLists != null) {
            Bimp.mDataBeanLists.clear();
        }
        finish();
    }

    /**
     * 重新打开activity
     */
    protected void onRestart() {
        // onRestart runs when this screen returns to the foreground, for example back from
        // ApproverActivity. The grid reloads its beans and redraws so that added approvers appear.
        mGridViewAdapter.setmDataBeans();
        mGridViewAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    // 滚动焦点刷新
    private ScrollView sView; // scrollView

    // gridView 适配器
    private ApproverGridViewAdapter mGridViewAdapter;
    /**
     * 监听器
     * */
    private void onClick(){

        // 返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 达成度滑动
        attainment.setOnTouchListener(new View.OnTouchListener() {

            // Stops the ScrollView from intercepting the drag while a finger is down, so the
            // multi-line field can scroll its own text. Interception is allowed again on
            // ACTION_UP. Returning false lets the EditText still handle the touch for focus and
            // cursor. Masking with ACTION_MASK removes the pointer-index bits, so multi-touch UP
            // events match too.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // 工作重点滑动
        work.setOnTouchListener(new View.OnTouchListener() {

            // Same touch handling as the listener above, applied to the work-focus field.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // 工作时间滑动
        worktime.setOnTouchListener(new View.OnTouchListener() {

            // Same touch handling, applied to the work-time field.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // 契合点滑动
        accord.setOnTouchListener(new View.OnTouchListener() {

            // Same touch handling, applied to the fit-point field.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // 难度及职责滑动
        responsibility.setOnTouchListener(new View.OnTouchListener() {

            // Same touch handling, applied to the difficulty-and-responsibility field.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        // 达成度滑动
        attainment.setOnTouchListener(new View.OnTouchListener() {

            // Same touch handling on attainment; as the later setOnTouchListener call, this one is
            // the listener that stays attached.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // 自我评价滑动
        evaluation.setOnTouchListener(new View.OnTouchListener() {

            // Same touch handling, applied to the self-evaluation field.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });


        // 切换考核人
        assessment_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PerformanceActivity.this,DepartmentActivity.class);
                // The chosen assessors come back through Bimp.mDataBeanLists and are shown by
                // setDeparment when onActivityResult receives this request code.
                startActivityForResult(intent,TEAMDEPARTMENTRELAS);
            }
        });

        // 审批人
        approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridViewAdapter = new ApproverGridViewAdapter(PerformanceActivity.this);
        approver_button.setAdapter(mGridViewAdapter);
        approver_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A tap whose position equals the number of approvers in Bimp.mApproverDataBeans
                // opens ApproverActivity. With 2 approvers, position 2 opens it, while positions 0
                // and 1 remove that approver.
                if (arg2 == Bimp.mApproverDataBeans.size()){
                    Intent intent = new Intent(PerformanceActivity.this,ApproverActivity.class);
                    startActivityForResult(intent,APPROVER);
                }else {
                    Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
                    // Removes the tapped bean by its key from the shared collection. setmDataBeans
                    // and notifyDataSetChanged then redraw the grid without it.
                    Bimp.mApproverDataBeans.remove(((ApproverDataBean) mGridViewAdapter.getmDataBeans().get(arg2)).getKey());
                    mGridViewAdapter.setmDataBeans();
                    mGridViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // 选择开始时间
        start_data.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting number to 2 makes onEventMainThread write the returned text into
                // start_data and dismiss this picker.
                number = 2;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); // 强制隐藏键盘
                // The current text is handed to the picker so it can open on the date already
                // shown.
                startTime = start_data.getText().toString().trim();
                // 弹出时间滚动轮
                mPopupWindow = new TimePopupWindow(PerformanceActivity.this,number,startTime);
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_performance_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });

        // 选择结束时间
        end_data.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting number to 3 routes the returned text into end_data.
                number = 3;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); // 强制隐藏键盘
                endTime = end_data.getText().toString().trim();
                // 弹出时间滚动轮
                mPopupWindow = new TimePopupWindow(PerformanceActivity.this,number,endTime);
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_performance_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });

    }

    /**
     * Initialised here and only cleared afterwards, so the null check in setDeparment always
     * passes. It is rebuilt from scratch on every call.
     */
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

    private void setDeparment(){

        // Walks the entries of Bimp.mDataBeanLists in the map's own iteration order, and the names
        // appear in that order.
        Iterator<Map.Entry<String,ApproverDataBean>> iter = Bimp.mDataBeanLists.entrySet().iterator();
        if (mDataBeans != null){
            mDataBeans.clear();
            while (iter.hasNext()) {
                Map.Entry<String,ApproverDataBean> entry = iter.next();
                mDataBeans.add(entry.getValue());
            }
            // Joins the names with a trailing comma and then cuts the last character. Names A and
            // B give "A,B," and then "A,B". An empty map leaves sss as "", and the label is
            // cleared.
            String sss = "";
            for (int i = 0;i<mDataBeans.size();i++){
                ApproverDataBean bean = mDataBeans.get(i);
                String strs = bean.getName();
                sss += strs +",";
            }
            if (!sss.equals("")){
                String str = sss.substring(0,sss.length()-1);
                assessment_name.setText(str);
            }else {
                assessment_name.setText("");
            }
        }
    }
    IhgchkPopupWindow mIhgchkPopupWindow;
    /**
     * 在onEventMainThread(ConfirmaFirstEvent event)方法中处理，并获得传递过来的数据
     * @param event
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {

        //得到传过来的选项
        String msg = event.getNumber();
        Log.i("FFF", "msg --- " + msg);

        // For a non-empty value, number decides the target: 1 writes the assessor label, 2 the
        // start date, 3 the end date. For example, number 3 with "x" shows x in end_data. An empty
        // value only closes the matching popup.
        if (!msg.equals("")) {
            Log.i("FFF", "msg --- msg");
            if (number == 1) {
                assessment_name.setText(msg);  //考核人
                mIhgchkPopupWindow.dismiss();

            }else if (number == 2){
                start_data.setText(msg);
                mPopupWindow.dismiss();
            }else if (number == 3){
                end_data .setText(msg);
                mPopupWindow.dismiss();
            }
        } else {
            if (number == 1){
                mIhgchkPopupWindow.dismiss();
            }

            if (number == 2) {
                mPopupWindow.dismiss();
            } else if (number == 3){
                mPopupWindow.dismiss();
            }

        }
    }

    /**
     * 结束
     */
    public void onDestroy() {
        // Matches the register call in onCreate, so the handler stops receiving ConfirmaFirstEvent
        // once the activity is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
