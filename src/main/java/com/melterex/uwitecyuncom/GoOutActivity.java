/*
 * Runs the go-out request form, which has start and end time pickers, a duration picker, a
 * department summary, an approver grid and a photo grid. Chosen photos and approvers are kept in
 * static collections on Bimp that other screens also fill, so this screen refreshes its adapters
 * from them in onRestart and clears them when Back is pressed. Picker popups send their result
 * through EventBus, and onEventMainThread uses the number field to decide which text view to fill
 * and which popup to dismiss. Init is posted to the handler, so the photo popup and photo adapter
 * exist only after onCreate has returned.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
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
import android.view.View.OnClickListener;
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

/**
 * 描述：外出申请界面
 */
public class GoOutActivity extends Activity {
    @ViewInject(R.id.activity_goout_linear)
    private LinearLayout back;
    @ViewInject(R.id.activity_goout_collect)
    private TextView mSubmit;
    @ViewInject(R.id.goout_duration)
    private TextView duration;
    @ViewInject(R.id.goout_department_name)
    private TextView department_name;
    /**
     * Init reassigns this to the layout inside the photo popup, so after Init it no longer points
     * at the injected view.
     */
    @ViewInject(R.id.ll_popup)
    private LinearLayout ll_popup;
    @ViewInject(R.id.goout_start_data)
    private TextView start_data;
    @ViewInject(R.id.goout_end_data)
    private TextView end_data;
    @ViewInject(R.id.activity_goout_edit)
    private EditText reason_name;// 描述
    @ViewInject(R.id.goout_department_title)
    private RelativeLayout department;// 生效部门

    @ViewInject(R.id.goout_photograph)
    private ImageView photograph;

    @ViewInject(R.id.goout_approver_gridview)
    private MyGridView approver_button;// 审批人

    @ViewInject(R.id.goout_duration_relative)
    private RelativeLayout relative;

    public InputMethodManager imm;
    private View parentView;
    /**
     * Records which picker is open (1 start time, 2 end time, 3 duration) so onEventMainThread can
     * route the result; stays 0 until a picker is opened, and then an event changes nothing.
     */
    private int number = 0;
    private String depart;// 生效部门
    private String time;
    private String startTime;
    private String endTime;
    TimePopupWindow mPopupWindow;
    IhgchkPopupWindow mIhgchkPopupWindow;
    TimeDatePopupWindow mDatePopupWindow;

    private String[] str = { "开发部", "系统部", "人事部", "研发部" };
    private List<String> list = new ArrayList<String>();

    /************************* 选择图片 **********************************/
    @ViewInject(R.id.goout_noScrollgridview)
    private MyGridView noScrollgridview;
    private PopupWindow pop = null;
    private PhotoGridViewAdapter adapter;
    /**
     * Both handlers are created on the main thread, so posted runnables run on the UI thread after
     * the current message finishes.
     */
    Handler mHandler = new Handler();
    // 拍照
    private static final int TAKE_PICTURE = 1;
    private final int TEAMDEPARTMENTRELAS = 0x002;// 生效部门
    private final int APPROVER = 0x003;// 审批人返回
    private ScrollView sView;

    private Handler handler = new Handler();
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

    // 审批人
    private ApproverGridViewAdapter mGridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }

        // Res is initialised with this activity before the layout is inflated.
        Res.init(GoOutActivity.this);
        parentView = getLayoutInflater().inflate(R.layout.activity_goout, null);
        setContentView(parentView);
        // Must follow setContentView because the injected views are looked up in the content view;
        // onClick below reads those fields, so it must come after this.
        ViewUtils.inject(this);
        // Registration makes onEventMainThread receive ConfirmaFirstEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Deferred until after onCreate returns, so pop and adapter are still null during onCreate
        // and onClick.
        handler.post(new Runnable() {
            public void run() {
                Init();
            }
        });
        onClick();
        sView = (ScrollView) findViewById(R.id.goout_ScrollView);
    }

    private void Init() {
        // Bottom sheet with camera, album and cancel choices; being focusable and touchable
        // outside lets a tap outside dismiss it, over a translucent black backdrop.
        pop = new PopupWindow(GoOutActivity.this);
        View view = this.getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Tapping the backdrop, like each button, dismisses the sheet and stops any animation on
        // its layout.
        parent.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The photo comes back later in onActivityResult under TAKE_PICTURE.
                photo();

                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });
        bt2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Nothing is returned here; new picks show up when onRestart refreshes the photo
                // grid.
                Intent intent = new Intent(GoOutActivity.this, AlbumActivity.class);
                startActivity(intent);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Notified again in onActivityResult after a photo is added to Bimp.tempSelectBitmap.
        adapter = new PhotoGridViewAdapter(this);
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the gallery with the string "1" under "position" and the tapped index
                // under "ID".
                Intent intent = new Intent(GoOutActivity.this, GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
        photograph.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Hides the keyboard first so the sheet is shown at the bottom of the whole form.
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);

                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * Returns the empty string for null and the input unchanged otherwise.
     */
    public String getString(String s) {
        String id = s;
        if (s == null) {
            id = "";
        } else {
            for (int i = s.length() - 1; i > 0; i--) {
                s.charAt(i);
            }
        }
        return id;
    }

    /**
     * Runs when another screen such as the album, gallery or approver picker closes; it needs Init
     * and onClick to have created both adapters, and it reloads approvers from shared state before
     * redrawing.
     */
    protected void onRestart() {
        adapter.notifyDataSetChanged();
        mGridViewAdapter.setmDataBeans();
        mGridViewAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    /*
     * 拍照
     */
    public void photo() {
        // Because no output file is passed, the camera returns only a small bitmap in the result
        // extras under "data", which onActivityResult reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case TAKE_PICTURE:
            // Adds a photo only while fewer than 9 are selected and the capture succeeded; with 9
            // already chosen, the new shot is dropped.
            if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                // Current time in milliseconds gives each saved bitmap its own file name.
                String fileName = String.valueOf(System.currentTimeMillis());
                Bitmap bm = (Bitmap) data.getExtras().get("data");
                FileUtils.saveBitmap(bm, fileName);

                ImageItem takePhoto = new ImageItem();
                takePhoto.setBitmap(bm);
                Bimp.tempSelectBitmap.add(takePhoto);
                adapter.notifyDataSetChanged();
            }
            break;
        // The result code is not checked, so the department text is rebuilt however the chooser
        // closed.
        case TEAMDEPARTMENTRELAS:
            setDeparment();
            break;
        case APPROVER:
            // Only scrolls; the approver grid itself is refreshed in onRestart.
            scrollToBottom();
            break;

        }
    }

    /**
     * Posted so the scroll runs after the ScrollView has laid out its new content.
     */
    private void scrollToBottom() {
        handler.post(new Runnable() {
            public void run() {
                sView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Rebuilds mDataBeans from the values of Bimp.mDataBeanLists and shows their names joined by
     * commas; for names A and B the loop builds "A,B," and the trailing comma is cut to give
     * "A,B", while an empty map shows "".
     */
    private void setDeparment() {
        Iterator iter = Bimp.mDataBeanLists.entrySet().iterator();
        if (mDataBeans != null) {
            mDataBeans.clear();
            for (; iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object val = entry.getValue();
                mDataBeans.add((ApproverDataBean) val);
            }
            String sss = "";
            for (int i = 0; i < mDataBeans.size(); i++) {
                ApproverDataBean mDataBean = mDataBeans.get(i);
                String strs = mDataBean.getName();
                sss = sss + strs + ",";
            }

            if (!sss.equals("")) {
                // This local str hides the field of the same name.
                String str = sss.substring(0, sss.length() - 1);
                department_name.setText(str);
            } else {
                department_name.setText("");
            }
        }
    }

    /********************************* /选择图片 **********************************/

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Empties the shared photo, approver and department collections so the next form starts
        // blank.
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

    private void onClick() {
        // 返回
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Lets the multi-line reason box scroll inside the ScrollView by stopping the parent from
        // intercepting touches until the finger lifts; returning false leaves normal EditText
        // handling in place.
        reason_name.setOnTouchListener(new OnTouchListener() {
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
        // 生效部门
        department.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoOutActivity.this, DepartmentActivity.class);
                startActivityForResult(intent, TEAMDEPARTMENTRELAS);
            }
        });

        // 时长
        relative.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Set before the popup opens so the picked value lands in duration; the current
                // text is passed as the popup's starting value.
                number = 3;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                time = duration.getText().toString().trim();
                mDatePopupWindow = new TimeDatePopupWindow(GoOutActivity.this, time);
                mDatePopupWindow.showAtLocation((View) findViewById(R.id.activity_goout_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 显示位置
            }
        });
        // 开始时间
        start_data.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Start and end share mPopupWindow and are told apart by number, which is also
                // passed to the popup.
                number = 1;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                startTime = start_data.getText().toString().trim();
                mPopupWindow = new TimePopupWindow(GoOutActivity.this, number, startTime);
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_goout_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 显示位置

            }
        });
        // 结束时间
        end_data.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                number = 2;
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                endTime = end_data.getText().toString().trim();
                mPopupWindow = new TimePopupWindow(GoOutActivity.this, number, endTime);
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_goout_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 显示位置

            }
        });

        // 审批人
        approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A tap at a position equal to the approver count opens ApproverActivity to add one; any
        // other tap removes that approver by key. With 2 approvers, positions 0 and 1 remove and
        // position 2 adds.
        mGridViewAdapter = new ApproverGridViewAdapter(this);
        approver_button.setAdapter(mGridViewAdapter);
        approver_button.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == Bimp.mApproverDataBeans.size()) {
                    Intent intent = new Intent(GoOutActivity.this, ApproverActivity.class);
                    startActivityForResult(intent, APPROVER);
                } else {
                    Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
                    // Removes the entry from the shared Bimp store and then reloads the adapter
                    // from it, so the grid and the store stay in step.
                    Bimp.mApproverDataBeans.remove(((ApproverDataBean) mGridViewAdapter.getmDataBeans().get(position)).getKey());
                    mGridViewAdapter.setmDataBeans();
                    mGridViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 接收弹窗选择的结果
    public void onEventMainThread(ConfirmaFirstEvent event) {
        // A non-empty message fills the field chosen by number and then dismisses that popup,
        // while an empty one only dismisses it.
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
        } else {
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

    public void onDestroy() {
        // 用完EventBus后在onDestroy中进行解注册
        super.onDestroy();
        // Paired with register in onCreate so the bus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }

}
