/*
 * Builds an overtime request form with start and end time pickers, a duration picker, a department
 * screen, an approver grid, a reason box and photos from the camera or an album. Picker popups
 * report back through EventBus as a ConfirmaFirstEvent, and the field number records which picker
 * is open so onEventMainThread knows which text view to fill and which popup to dismiss. Photos,
 * approvers and departments are held in static collections on Bimp, which other screens edit too;
 * this activity redraws its grids from them on restart and empties them on back. Submitting checks
 * that each value is filled, opens ApproveActivity, then posts the form as JSON through a Volley
 * queue created on first use.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimeDatePopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.util.Res;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OvertimeActivity extends Activity {

    @ViewInject(R.id.overtime_start_data)
    private TextView start_data;
    /**
     * Injected from the activity layout at first, then replaced in Init by the view with the same
     * id inside the photo popup, which is the layout the popup buttons clear animations on.
     */
    @ViewInject(R.id.ll_popup)
    private LinearLayout ll_popup;
    @ViewInject(R.id.overtime_end_data)
    private TextView end_data;
    @ViewInject(R.id.activity_overtime_edit)
    private EditText reason_name;
    @ViewInject(R.id.overtime_duration)
    private TextView duration;
    @ViewInject(R.id.overtime_department_title)
    private RelativeLayout department;
    @ViewInject(R.id.overtime_duration_relative)
    private RelativeLayout relative;
    @ViewInject(R.id.overtime_department_name)
    private TextView department_name;
    @ViewInject(R.id.overtime_approver_gridview)
    private MyGridView approver_button;
    @ViewInject(R.id.overtime_noScrollgridview)
    private MyGridView noScrollgridview;
    @ViewInject(R.id.activity_overtime_collect)
    private TextView mSubmit;
    @ViewInject(R.id.overtime_photograph)
    private ImageView photograph;

    @ViewInject(R.id.activity_overtime_linear)
    private LinearLayout back;

    private PhotoGridViewAdapter adapter;

    private ApproverGridViewAdapter mGridViewAdapter;

    private View parentView;
    /**
     * Request codes for startActivityForResult; with TAKE_PICTURE as 1, the department screen as 2
     * and the approver screen as 3, onActivityResult can tell the three sources apart.
     */
    private final int TEAMDEPARTMENTRELAS = 2;
    private final int APPROVER = 3;

    private PopupWindow pop = null;
    private Handler handler = new Handler();

    private String depart;
    private String startTime;
    private String endTime;
    private String time;
    private String reason;

    /**
     * 当前打开的选择器：1 起始时间，2 结束时间，3 时长，4 部门
     */
    private int number = 0;

    private String[] str = {"开发部", "系统部", "人事部", "研发部"};
    private List<String> list = new ArrayList<String>();
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

    public InputMethodManager imm;//输入框控制器

    TimePopupWindow mPopupWindow;//时间选择器

    TimeDatePopupWindow mDatePopupWindow;//时长选择器

    IhgchkPopupWindow mIhgchkPopupWindow;//部门选择器

    Handler mHandler=new Handler();//初始化handler

    private ScrollView sView;

    private RequestQueue mQueue;

    /**
     * Init is posted to the handler, so it runs after onCreate returns, while onClick() runs at
     * once and creates mGridViewAdapter; the photo adapter and photo popup exist only after the
     * posted task has run. Registering with EventBus here pairs with unregistering in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        parentView = getLayoutInflater().inflate(R.layout.activity_overtime, null);
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        setContentView(parentView);
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Init();
            }
        });
        onClick();
        sView= (ScrollView) findViewById(R.id.overtime_ScrollView);
    }

    /**
     * Builds the bottom popup offering camera, album or cancel, and sets up the photo grid; each
     * way out of the popup dismisses it and clears the animation on its inner layout.
     */
    private void Init() {
        pop = new PopupWindow(OvertimeActivity.this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // A semi-transparent black backdrop; with focusable and outside-touchable set, a tap
        // beyond the popup closes it.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Tapping the popup's root area outside the buttons closes it the same way Cancel does.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(OvertimeActivity.this, AlbumActivity.class);
                startActivity(intent);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PhotoGridViewAdapter(OvertimeActivity.this);
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        // A tap on a photo opens GalleryActivity with the tapped index as "ID" and "position" set
        // to "1".
        noScrollgridview.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Intent intent = new Intent(OvertimeActivity.this,
                        GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", arg2);
                startActivity(intent);
            }
        });

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The keyboard is hidden first so it does not cover the popup shown at the bottom
                // of parentView.
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                // 弹出菜单
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Returns an empty string for null and otherwise the argument unchanged.
     */
    public String getString(String s) {
        String path = s;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    /**
     * Runs on return from the album, gallery, approver or department screens, which change the
     * shared Bimp collections; setmDataBeans makes the approver adapter read them again before
     * both grids redraw. This relies on Init having already created adapter.
     */
    @Override
    protected void onRestart() {
        adapter.notifyDataSetChanged();
        mGridViewAdapter.setmDataBeans();
        mGridViewAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    private static final int TAKE_PICTURE = 1;

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only while fewer than 9 are held, so the count stops at 9. The
                // bitmap is the thumbnail from the "data" extra, because no output file was
                // requested, and it is saved under the current time in milliseconds as its file
                // name.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Runs whatever the result code is, so leaving the department screen without a choice
            // still redisplays the current selection.
            case TEAMDEPARTMENTRELAS:
                setDeparment();
                break;
            case APPROVER:
                // The scroll is posted rather than run at once, so the returned approver list can
                // be laid out before the ScrollView jumps to its end.
                scrollToBottom();
                break;
        }

    }

    private void scrollToBottom() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Clears the static photo, approver and department selections so the next form opened starts
     * empty.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (Bimp.tempSelectBitmap != null) {
            Log.i("FFF", "finish");
            // Removing the list's contents from itself empties it, just as clear() would.
            Bimp.tempSelectBitmap.removeAll(Bimp.tempSelectBitmap);
        }
        if (Bimp.mApproverDataBeans != null) {
            Bimp.mApproverDataBeans.clear();
        }
        if (Bimp.mDataBeanLists != null) {
            Bimp.mDataBeanLists.clear();
        }
        finish();
    }

    /**
     * Sets up every control. It also creates mGridViewAdapter, which onRestart depends on.
     */
    private void onClick() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                depart = department_name.getText().toString().trim();
                startTime = start_data.getText().toString().trim();
                endTime = end_data.getText().toString().trim();
                time = duration.getText().toString().trim();
                reason = reason_name.getText().toString().trim();

                // The start and end texts still read "请选择时间" and the duration still reads "0小时"
                // until their pickers are confirmed, so those values count as empty. At least one
                // photo and one approver are also required. If any value is missing, a toast is
                // shown and the method returns before a request is built.
                if (!depart.equals("") && !startTime.equals("请选择时间") && !endTime.equals("请选择时间") && !time.equals("0小时") && !reason.equals("") && Bimp.tempSelectBitmap.size() != 0 && Bimp.mApproverDataBeans.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), ApproveActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "表单不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 连接服务器上传数据
                try {
                    // The queue is made on the first valid submit and reused after that; onDestroy
                    // stops it.
                    if (mQueue == null) {
                        mQueue = Volley.newRequestQueue(OvertimeActivity.this);
                    }
                    //创建参数
                    JSONObject  json = new JSONObject();
                    json.put("depart",depart);
                    json.put("startTime",startTime);
                    json.put("endTime",endTime);
                    json.put("time",time);
                    json.put("reason",reason);

                    json.put("","");

                    JsonRequest<JSONObject>  jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, "地址", json,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject json) {
                                    Log.i("tag","请求成功后--------------"+json.toString());
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            Log.i("tag","请求失败后------------"+arg0.toString());
                            Toast.makeText(getApplicationContext(), "网络请求过时", Toast.LENGTH_SHORT).show();
                        }
                    });
                    /** 请求等待时间*/
                    jsonRequest.setRetryPolicy(
                            new DefaultRetryPolicy(150000, 0,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    //请求加入队列
                    mQueue.add(jsonRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        reason_name.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //禁止父控件拦截触摸事件，由输入框自身处理滚动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    //松开时恢复父控件的拦截
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the EditText still handle the touch itself, for the cursor
                // and for scrolling.
                return false;
            }
        });

        // 部门相关关系
        department.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The chosen departments are not read from the result Intent; setDeparment reads
                // them from Bimp.mDataBeanLists when request code 2 comes back.
                Intent intent = new Intent(OvertimeActivity.this, DepartmentActivity.class);
                startActivityForResult(intent, TEAMDEPARTMENTRELAS);
            }
        });

        // 时长
        relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // number must be set before the popup is built, because onEventMainThread routes
                // the picker's event by it.
                number = 3;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                time = duration.getText().toString().trim();
                // Each tap builds a fresh picker and hands it the current duration text.
                mDatePopupWindow = new TimeDatePopupWindow(OvertimeActivity.this, time);
                //显示窗口
                mDatePopupWindow.showAtLocation((View) findViewById(R.id.activity_overtime_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        // 起始时间
        start_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                number = 1;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); //隐藏软键盘
                startTime = start_data.getText().toString().trim();
                // TimePopupWindow also receives number, 1 for the start time and 2 for the end
                // time.
                mPopupWindow = new TimePopupWindow(OvertimeActivity.this, number, startTime);
                //显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_overtime_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        // 结束时间
        end_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                number = 2;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0); //隐藏软键盘
                endTime = end_data.getText().toString().trim();
                mPopupWindow = new TimePopupWindow(OvertimeActivity.this, number, endTime);
                //显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_overtime_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridViewAdapter = new ApproverGridViewAdapter(this);
        approver_button.setAdapter(mGridViewAdapter);
        approver_button.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The cell at the index equal to the approver count is the one after the last
                // approver, and tapping it opens ApproverActivity. Tapping any other cell removes
                // that approver from Bimp.mApproverDataBeans by its key and reloads the grid. With
                // two approvers, positions 0 and 1 remove and position 2 adds.
                if (arg2 == Bimp.mApproverDataBeans.size()) {
                    Intent intent = new Intent(OvertimeActivity.this, ApproverActivity.class);
                    startActivityForResult(intent, APPROVER);
                } else {
                    Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
                    Bimp.mApproverDataBeans.remove(((ApproverDataBean) mGridViewAdapter.getmDataBeans().get(arg2)).getKey());
                    mGridViewAdapter.setmDataBeans();
                    mGridViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 在主线程接收选择器返回的值，并关闭对应的选择器
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {
        // An empty msg means the picker closed without a choice, so the popup matching number is
        // only dismissed and the field keeps its text. A non-empty msg fills that field first. If
        // number is not 1 to 4, the event changes nothing.
        String msg = event.getNumber();
        Log.i("FFF", "msg --- " + msg);
        if (!msg.equals("")) {
            Log.i("FFF", "msg --- msg");
            if (number == 1) {
                start_data.setText(msg);
                mPopupWindow.dismiss();
            } else if (number == 2) {
                end_data.setText(msg);
                mPopupWindow.dismiss();
            } else if (number == 3) {
                duration.setText(msg);
                mDatePopupWindow.dismiss();
            } else if (number == 4) {
                department_name.setText(msg);
                mIhgchkPopupWindow.dismiss();
            }
        } else if (msg.equals("")) {
            if (number == 1) {
                mPopupWindow.dismiss();
            } else if (number == 2) {
                mPopupWindow.dismiss();
            } else if (number == 3) {
                mDatePopupWindow.dismiss();
            } else if (number == 4) {
                mIhgchkPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    /**
     * Refills mDataBeans from the values of Bimp.mDataBeanLists, in the map's iteration order, and
     * shows their names joined by commas. For names A and B the loop builds "A,B," and the
     * substring drops the last comma to give "A,B". An empty map leaves sss empty, which clears
     * the field.
     */
    private void setDeparment() {
        /**
         * 第一个参数是key的类型，第二个则是value的类型。entrySet()返回此映射中包含的映射关系的 set 视图，返回一个存储为键值对的Set。
         * Map.Entry表示Map中的一个实体(一个key-value对)
         */
        // Iterator方法来遍历
        Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists.entrySet().iterator();
        if (mDataBeans != null) {
            // Cleared first so that repeated returns from the department screen do not add the
            // same entries twice.
            mDataBeans.clear();
            while (iter.hasNext()) {
                // 取出每个entry
                Map.Entry<String, ApproverDataBean> entry = iter.next();
                mDataBeans.add(entry.getValue());
            }
            // 将名称以逗号拼接后显示
            String sss="";
            for (int i = 0; i < mDataBeans.size(); i++) {
                ApproverDataBean bean=mDataBeans.get(i);
                String strs=bean.getName();
                sss +=strs+",";
            }
            if(!sss.equals("")){
                String str=sss.substring(0, sss.length()-1);
                department_name.setText(str);
            }else{
                department_name.setText("");
            }
        }
    }

}
