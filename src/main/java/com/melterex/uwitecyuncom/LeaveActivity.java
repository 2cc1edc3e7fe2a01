/*
 * Collects a leave request form and sends it as JSON to the server. The leave type, start time,
 * end time and duration each come from a popup that reports its choice back through an EventBus
 * ConfirmaFirstEvent; the shared number field records which popup is open, so the event handler
 * knows which text field and formJson key to fill. Photos and approvers are kept in Bimp's static
 * collections, which other activities also change, and the department is rebuilt from
 * Bimp.mDataBeanLists when DepartmentActivity returns. On submit every field is checked and a
 * Volley POST is sent; a network error stores the form values in local SQLite instead.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.db.DbOpenHelper;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimeDatePopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.modle.LeaveDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.FormUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.util.Res;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.melterex.uwitecyuncom.webservice.Webservice;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假单表单
 */
public class LeaveActivity extends Activity {

    /**
     * Request code for DepartmentActivity; its result triggers setDeparment whatever the result
     * code is.
     */
    private final int TEAMDEPARTMENTRELAS = 2;
    /**
     * Request code for ApproverActivity; its result only scrolls to the bottom, since the approver
     * grid itself is refreshed in onRestart.
     */
    private final int APPROVER = 3;

    /**
     * Static helper that each onCreate replaces; only the Volley error listener opens a database
     * from it.
     */
    private static DbOpenHelper instance;

    public static final String SystemUtil = null;

    @ViewInject(R.id.leave_noScrollgridview)
    private MyGridView noScrollgridview;
    @ViewInject(R.id.leave_approver_gridview)//审批人
    private MyGridView approver_button;
    @ViewInject(R.id.leave_title)                 //假单类型
    private RelativeLayout title;
    @ViewInject(R.id.leave_title_text)             //假单类型
    private TextView title_name;
    @ViewInject(R.id.leave_start_data)          //开始时间
    private TextView start_data;
    @ViewInject(R.id.leave_end_data)
    private TextView end_data;
    @ViewInject(R.id.leave_duration_relative)
    private RelativeLayout relative;
    @ViewInject(R.id.leave_duration)            //时长
    private TextView duration;
    @ViewInject(R.id.activity_leave_edit)//原因
    private EditText reason_name;
    @ViewInject(R.id.leave_photograph)//拍照
    private ImageView photograph;
    @ViewInject(R.id.activity_leave_collect)//提交
    private TextView mSubmit;
    @ViewInject(R.id.activity_leave_linear)//返回键
    private LinearLayout back;
    @ViewInject(R.id.leave_department_title)//部门人员
    private RelativeLayout department;
    @ViewInject(R.id.leave_department_name)
    private TextView department_name;

    /**
     * Extra named toChatUsername; when it is null, a successful submit neither sets a result nor
     * finishes the activity.
     */
    private String clientUsername;

    /**
     * Request code for the camera intent; onActivityResult matches it in its first case.
     */
    private static final int TAKE_PICTURE = 0x000001;

    private View parentView;

    /**
     * Camera / album / cancel popup; it is built in Init, which runs in a posted Runnable, so it
     * stays null until onCreate has returned.
     */
    private PopupWindow pop = null;
    @ViewInject(R.id.ll_popup)
    private LinearLayout ll_popup;

    private PhotoGridViewAdapter adapter;

    private ProgressDialog progressDialog;

    /**
     * Selects which popup is open: 1 start time, 2 end time, 3 duration, 4 leave type.
     * onEventMainThread reads it to route the picked value, and with 0 it does nothing.
     */
    private int number = 0;

    /**
     * Leave type labels, copied into list in onCreate and handed to IhgchkPopupWindow.
     */
    private String[] str = {"事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "路途假", "其他"};
    private String[] strs = {"开发部", "系统部", "人事部", "研发部"};

    private ScrollView sView;

    /**
     * Sent under CustomConfig.FROM_WITCH_CHAT in the result intent after a successful submit.
     */
    private int PIC1_CHAT = 5;

    /**
     * depart and the five fields below are snapshots taken when submit is pressed; the error
     * listener writes these snapshots to SQLite.
     */
    private String depart;
    private String Type;                //假单类型
    private String startTime;            // 开始日期
    private String endTime;
    private String time;
    private String reason;   // 请假事由

    IhgchkPopupWindow mIhgchkPopupWindow;//请假类型Popup
    private List<String> list = new ArrayList<>();
    private List<String> data = new ArrayList<>();

    TimeDatePopupWindow mDatePopupWindow;//时长Popup
    TimePopupWindow mPopupWindow;

    /**
     * Accumulates the request body: times, duration and type come from onEventMainThread,
     * department from setDeparment, reason at submit, and FormUtils adds more. put replaces an
     * existing key, so a second choice overwrites the first.
     */
    JSONObject formJson = new JSONObject();

    private ApproverGridViewAdapter mGridViewAdapter;

    private Handler handler = new Handler();//Handler处理器

    public InputMethodManager imm;

    /**
     * Rebuilt from Bimp.mDataBeanLists on each setDeparment call.
     */
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        instance = new DbOpenHelper(getApplicationContext());
        // Inflated by hand so the same view can serve as the popups' anchor and as the window
        // token for hiding the keyboard.
        parentView = getLayoutInflater().inflate(R.layout.activity_leave, null);

        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        for (int i = 0; i < strs.length; i++) {
            data.add(strs[i]);
        }

        setContentView(parentView);

        // Fills the @ViewInject fields from the content view, so it must come after
        // setContentView.
        ViewUtils.inject(this);//View注入

        // Subscribes onEventMainThread to ConfirmaFirstEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);//订阅者

        clientUsername = getIntent().getStringExtra("toChatUsername");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Init is deferred to the next message-loop turn, so pop and adapter are null until then,
        // while onClick below sets up its listeners right away.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Init();
            }
        });

        // Wires all form listeners and creates mGridViewAdapter synchronously, which onRestart
        // later depends on.
        onClick();

        sView = (ScrollView) findViewById(R.id.leave_ScrollView);
    }

    /**
     * 页面数据初始
     */
    private void Init() {

        pop = new PopupWindow(LeaveActivity.this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        // Replaces the injected ll_popup with the popup's own layout, so the clearAnimation calls
        // below act on the popup content.
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Dims the area behind the popup with a translucent black background.
        pop.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // A tap on the dimmed parent outside the buttons closes the popup, just as cancel does.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Opens the album without asking for a result; the photo grid is refreshed in onRestart
        // when the user comes back.
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaveActivity.this,
                        AlbumActivity.class);
                startActivity(intent);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PhotoGridViewAdapter(this);
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        // Tapping a photo opens GalleryActivity with position "1" and the tapped index as ID.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(LeaveActivity.this,
                        GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", arg2);
                startActivity(intent);
            }
        });

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hides the soft keyboard first so the popup is not shown behind it at the bottom
                // of parentView.
                imm.hideSoftInputFromWindow(parentView
                        .getWindowToken(), 0);
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Returns str unchanged, or an empty string when str is null; for example null gives "" and
     * "abc" gives "abc", and the loop does not change that.
     */
    public String getString(String str) {
        String path = str;
        if (str == null) {
            path = "";
        } else {
            for (int i = str.length() - 1; i > 0; i--) {
                str.charAt(i);
            }
        }
        return path;
    }

    @Override
    protected void onRestart() {
        // Runs when the user comes back from the album, gallery or approver screens; both grids
        // are redrawn from the shared Bimp state, and setmDataBeans reloads the approver list
        // first.
        adapter.notifyDataSetChanged();
        mGridViewAdapter.setmDataBeans();
        mGridViewAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    //调用相机拍照
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A new photo is accepted only when RESULT_OK and fewer than 9 are already
                // selected, so the list tops out at 9; with 9 photos the capture is dropped.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                    // Uses the current time in milliseconds as the saved file name, so each
                    // capture gets a name of its own.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // Reads the thumbnail Bitmap the camera returns in the "data" extra.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Rebuilds the department label from Bimp.mDataBeanLists, which DepartmentActivity
            // fills.
            case TEAMDEPARTMENTRELAS:
                try {
                    setDeparment();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case APPROVER:
                scrollToBottom();
                break;
        }
    }

    //销毁全局变量
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static Bimp collections so the next form opened does not inherit this form's
        // photos, approvers or departments.
        if (Bimp.tempSelectBitmap != null) {
            Log.i("FFF", "finish");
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
     * Handler post
     */
    private void scrollToBottom() {
        // Posted so the scroll runs after the layout has taken in the newly added approver cells.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //将ScrollView移动到最底部
                sView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 获取表单数据
     */
    private void onClick() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Takes a snapshot of every field, because the error listener later reads these
                // fields rather than the views.
                depart = department_name.getText().toString().trim();
                Type = title_name.getText().toString().trim();
                startTime = start_data.getText().toString().trim();
                endTime = end_data.getText().toString().trim();
                time = duration.getText().toString().trim();
                reason = reason_name.getText().toString().trim();

                // Submits only when all six texts are non-empty and there is at least one photo
                // and at least one approver; otherwise it shows a toast.
                if (!depart.equals("") && !Type.equals("") && !startTime.equals("") &&
                        !endTime.equals("") && !time.equals("") && !reason.equals("") &&
                        Bimp.tempSelectBitmap.size() != 0 && Bimp.mApproverDataBeans.size() != 0) {

                    // ApproveActivity is started at once, before the request is sent and whatever
                    // its outcome.
                    Intent intent = new Intent(getApplicationContext(), ApproveActivity.class);
                    startActivity(intent);

                    try {
                        // The reason is the only value added here; the time, duration and type
                        // keys already hold what the popups last confirmed.
                        formJson.put("请假事由", reason_name.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Both FormUtils calls take formJson before it is serialized into the request
                    // body.
                    FormUtils.setFormImg(formJson);
                    FormUtils.setApp(formJson);

                    Log.i("aaa", "aaaaaaaaaaaa" + formJson);

                    // POSTs formJson as the JSON body to DataURL.LEAVE_ACTIVITY.
                    JsonRequest<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, DataURL.LEAVE_ACTIVITY, formJson,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    Gson gson = new Gson();
                                    // Status is compared as the string "200"; any other value
                                    // shows a toast with the text "400".
                                    LeaveDataBean bean = gson.fromJson(jsonObject.toString(), LeaveDataBean.class);

                                    if (bean.getStatus().equals("200")) {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        // Only when this activity was opened with toChatUsername
                                        // does it return userId, chat type 5 and id 1 to the
                                        // caller and finish.
                                        if (clientUsername != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("userId", clientUsername);
                                            intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                                            intent.putExtra("id", 1);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "400", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            // Any Volley error, including a timeout, shows a toast and then
                            // inserts one row of the snapshot values into the local database.
                            Toast.makeText(getApplicationContext(), "网络请求过时", Toast.LENGTH_SHORT).show();
                            SQLiteDatabase db = instance.getWritableDatabase();//打开数据库

                            ContentValues values = new ContentValues();

                            values.put("department_name", depart);
                            values.put("title_name", Type);
                            values.put("start_data", startTime);
                            values.put("end_data", endTime);
                            values.put("duration", time);
                            values.put("reason_name", reason);

                            db.insert("数据库表名", null, values);
                        }
                    });
                    // Timeout of 150000 ms, that is 150 s, with 0 retries and backoff 1.0, so
                    // exactly one attempt is made.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 0, 1.0f));
                    // Queued through RequestManager with a null tag.
                    RequestManager.addRequest(jsonRequest, null);
                } else {
                    Toast.makeText(getApplicationContext(), "表单不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        reason_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the reason box, the parent is kept from taking the touch so
                // the multi-line text can scroll itself; ACTION_UP gives the parent back control.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Returns false so the EditText still handles the touch as usual.
                return false;
            }
        });

        //审批人
        approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Created here rather than in Init, so it exists by the time onRestart calls it.
        mGridViewAdapter = new ApproverGridViewAdapter(this);
        approver_button.setAdapter(mGridViewAdapter);
        approver_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The cell after the last approver is the add button: with 2 approvers, positions
                // 0 and 1 remove that approver and position 2 opens ApproverActivity.
                if (arg2 == Bimp.mApproverDataBeans.size()) {
                    Intent intent = new Intent(LeaveActivity.this, ApproverActivity.class);
                    startActivityForResult(intent, APPROVER);
                } else {
                    // Removes the approver by its bean's key from the shared Bimp collection, then
                    // reloads and redraws the grid.
                    Bimp.mApproverDataBeans.remove(((ApproverDataBean) mGridViewAdapter.getmDataBeans().get(arg2)).getKey());
                    mGridViewAdapter.setmDataBeans();
                    mGridViewAdapter.notifyDataSetChanged();
                }
            }
        });

        //假单类型
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tells onEventMainThread that the next ConfirmaFirstEvent is the leave type.
                number = 4;
                imm.hideSoftInputFromWindow(parentView
                        .getWindowToken(), 0);

                mIhgchkPopupWindow = new IhgchkPopupWindow(LeaveActivity.this, list);
                //显示窗口
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_leave_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        //时长
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                number = 3;
                imm.hideSoftInputFromWindow(parentView
                        .getWindowToken(), 0);
                // The current duration text is passed so the popup can start from it.
                time = duration.getText().toString().trim();
                mDatePopupWindow = new TimeDatePopupWindow(LeaveActivity.this, time);
                //显示窗口
                mDatePopupWindow.showAtLocation((View) findViewById(R.id.activity_leave_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        //开始日期
        start_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the popup is created, because TimePopupWindow also receives number to
                // tell start from end.
                number = 1;
                imm.hideSoftInputFromWindow(parentView
                        .getWindowToken(), 0);
                startTime = start_data.getText().toString().trim();
                mPopupWindow = new TimePopupWindow(LeaveActivity.this, number, startTime);
                //显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_leave_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        end_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the end time popup, so the confirmed value goes to end_data and the end
                // time key.
                number = 2;
                imm.hideSoftInputFromWindow(parentView
                        .getWindowToken(), 0);
                endTime = end_data.getText().toString().trim();
                mPopupWindow = new TimePopupWindow(LeaveActivity.this, number, endTime);
                //显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_leave_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        //所属部门
        department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Department selection comes back through onActivityResult with
                // TEAMDEPARTMENTRELAS.
                Intent intent = new Intent(LeaveActivity.this, DepartmentActivity.class);
                startActivityForResult(intent, TEAMDEPARTMENTRELAS);
            }
        });
    }

    /**
     * EventBus delivers ConfirmaFirstEvent on the main thread. A non-empty value fills the field
     * chosen by number and writes its formJson key; an empty value only closes the open popup. For
     * example, with number 3 and "2", duration shows "2" and the duration key becomes "2".
     */
    public void onEventMainThread(ConfirmaFirstEvent event) throws JSONException {
        String msg = event.getNumber();
        if (!msg.equals("")) {
            if (number == 1) {
                start_data.setText(msg);
                formJson.put("开始时间", msg);
                mPopupWindow.dismiss();
            } else if (number == 2) {
                end_data.setText(msg);
                formJson.put("结束时间", msg);
                mPopupWindow.dismiss();
            } else if (number == 3) {
                duration.setText(msg);
                formJson.put("请假时长", msg);
                mDatePopupWindow.dismiss();
            } else if (number == 4) {
                title_name.setText(msg);
                formJson.put("请假类型", msg);
                mIhgchkPopupWindow.dismiss();
            }
        } else {
            if (number == 1) {
                mPopupWindow.dismiss();
            } else if (number == 2) {
                mPopupWindow.dismiss();
            } else if (number == 3) {
                mDatePopupWindow.dismiss();
            } else if (number == 4) {
                mIhgchkPopupWindow.dismiss();
            } else if (number == 5) {
                mIhgchkPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies every value of Bimp.mDataBeanLists, in the map's iteration order, into mDataBeans,
     * then joins their names with commas. For example, names A and B give "A,B," and then "A,B".
     * An empty map clears the label but leaves any earlier department key in formJson.
     */
    private void setDeparment() throws JSONException {
        Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists.entrySet().iterator();
        if (mDataBeans != null) {
            mDataBeans.clear();
            while (iter.hasNext()) {
                Map.Entry<String, ApproverDataBean> entry = iter.next();
                mDataBeans.add(entry.getValue());
            }

            String sss = "";
            for (int i = 0; i < mDataBeans.size(); i++) {
                ApproverDataBean bean = mDataBeans.get(i);
                String strs = bean.getName();

                sss += strs + ",";
            }

            if (!sss.equals("")) {
                // Drops the trailing comma the loop always appends.
                String str = sss.substring(0, sss.length() - 1);
                formJson.put("所属部门", str);
                department_name.setText(str);
            } else {
                department_name.setText("");
            }
        }
    }

    /**
     * Returns null when DataUtils reports no network; otherwise it returns Webservice.submit's
     * result, or 0 if that call throws.
     */
    private class submitAsyncTask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... arg0) {
            if (DataUtils.checkNetState(LeaveActivity.this)) {
                int result = 0;

                try {
                    result = Webservice.submit(str[0], str[1]);
                } catch (Exception e) {
                    Log.e("FFF", result + "");
                    e.printStackTrace();
                }

                return result;
            } else {
                return null;
            }
        }
    }
}
