/*
 * Builds a form for logging one piece of correspondence: the user picks one of four categories,
 * picks company and courier names from bottom popups, fills a scanned order number and attaches
 * photos. Each picker is an IhgchkPopupWindow shown over the main layout, and the chosen text
 * comes back through EventBus as a ConfirmaFirstEvent. The shared field id is set by whichever
 * picker opened last, and it decides which widget receives the value. Photos are kept in the
 * static list Bimp.tempSelectBitmap, and the grid adapter is notified after each change. onCreate
 * injects the views and registers with EventBus, wires the click handlers at once, and posts Init
 * so that it runs after onCreate returns.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.util.Res;
import com.melterex.uwitecyuncom.utils.DataUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all form state in instance fields; the only state shared beyond this screen is the static
 * Bimp lists, which are emptied on back press.
 */
public class AdministrationActivity extends Activity {

    /**
     * Photo source popup built in Init; the photograph click listener that shows it is also
     * attached in Init, so the popup always exists whenever it can be opened.
     */
    private PopupWindow pop = null;

    /**
     * Injected from the activity layout, then reassigned in Init to the popup's own layout, so
     * every later clearAnimation call acts on the popup content.
     */
    @ViewInject(R.id.ll_popup)
    private LinearLayout ll_popup;
    //控件设置
    @ViewInject(R.id.administration_select)
    private TextView qingxz;
    /**
     * Hint shown over the supplier field only while that field is empty, toggled by the
     * TextWatcher in onClick.
     */
    @ViewInject(R.id.administration_suppliername)
    private TextView supplier_qxz;
    //返回
    @ViewInject(R.id.activity_administration_linear)
    private LinearLayout back;
    @ViewInject(R.id.administration_photograph)
    private ImageView photograph;

    // 九宫格
    @ViewInject(R.id.administration_noScrollgridview)
    private MyGridView noScrollgridview;
    /**
     * Created in Init; onRestart and onActivityResult call notifyDataSetChanged on it, which
     * assumes Init has already run.
     */
    private PhotoGridViewAdapter adapter;

    @ViewInject(R.id.administration_xingzheng)
    private TextView name;
    @ViewInject(R.id.administration_tv2)
    private TextView number;
    @ViewInject(R.id.administration_tv3)
    private TextView uploading;


    /**
     * Receives the decoded text of a REQUEST_CODE_SCAN result.
     */
    @ViewInject(R.id.administration_oddnumber_edit)
    private EditText oddnumber_name;
    /**
     * The String fields hold trimmed snapshots of their EditTexts, taken when the submit button or
     * a picker is clicked.
     */
    private String oddnumber_names;
    @ViewInject(R.id.activity_administration_select)
    private EditText select_name;
    private String select_names;
    @ViewInject(R.id.administration_suppliername_edit)
    private EditText supplier_name;
    private String supplier_names;
    @ViewInject(R.id.administration_kehu_edit)
    private EditText kehu_name;
    private String kehu_names;
    @ViewInject(R.id.administration_remark_edit)
    private EditText remark_name;
    private String remark_names;
    @ViewInject(R.id.administration_xingzheng_edit)
    private EditText xingzheng_name;
    private String xingzheng_names;
    @ViewInject(R.id.administration_kuaidi_text)
    private TextView kuaidi_name;
    @ViewInject(R.id.administration_select_iv)
    private RelativeLayout relative;
    @ViewInject(R.id.administration_xingzheng_rela)
    private RelativeLayout xingzheng_rela;
    @ViewInject(R.id.administration_suppliername_iv)
    private RelativeLayout suppliername;
    @ViewInject(R.id.administration_kehu_iv)
    private RelativeLayout kehu;
    @ViewInject(R.id.administration_kehu_rela)
    private RelativeLayout kehu_rela;
    @ViewInject(R.id.administration_gonghan_rela)
    private RelativeLayout gonghan_rela;
    @ViewInject(R.id.administration_kuaidi_rela)
    private RelativeLayout kuaidi_rela;
    /**
     * Shows the category last picked from the title popup.
     */
    @ViewInject(R.id.administration_text)
    private TextView text;
    @ViewInject(R.id.administration_title)
    private RelativeLayout title;
    //完成提交
    @ViewInject(R.id.activity_administration_collect)
    private TextView mSubmit;

    /**
     * Root of the inflated layout; it supplies the window token for hiding the keyboard and is the
     * anchor for the photo popup.
     */
    private View parentView;
    private InputMethodManager imm;
    /**
     * Value 1, distinct from REQUEST_CODE_SCAN (0), so at most one branch of onActivityResult
     * matches a given result.
     */
    private static final int TAKE_PICTURE = 0x000001;

    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Extra name under which a scan result intent carries the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Which picker is open: 1 category, 2 select, 3 supplier, 4 kehu, 5 courier. At 0 no branch of
     * onEventMainThread writes a field.
     */
    private int id = 0;
    /**
     * The most recently created picker; onEventMainThread dismisses it after handling a selection.
     */
    IhgchkPopupWindow mIhgchkPopupWindow;

    /**
     * Category labels; onEventMainThread compares the returned text with these exact strings, so a
     * label changed here must also change in the matching branch.
     */
    private String[] str = {"行政来函","客户来函","公函回复","快递收发"};
    /**
     * Category options for the title picker, copied from str in onCreate.
     */
    private List<String> list1 = new ArrayList<String>();

    /**
     * Ten sample company names; the select, supplier and kehu pickers show all of them, or the
     * subset matching the typed text.
     */
    private List<String> list2 = new ArrayList<String>();

    /**
     * Filter result reused by three pickers; each of them clears it first so earlier matches never
     * carry over.
     */
    private  List<String> list10 = new ArrayList<String>();

    /**
     * Five courier names for the kuaidi picker.
     */
    private  List<String > data = new ArrayList<String>();

    /**
     * Created on the main thread in field initialisation, so posted work runs on the UI thread.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three option lists before any picker can be opened.
        for (int i = 0; i < 10; i++) {
            list2.add("示例公司" + i);
        }
        for (int i = 0; i < str.length; i++) {
            list1.add(str[i]);
        }
        for (int i = 0; i < 5; i++) {
            data.add("快递公司" + i);
        }
        Res.init(this);
        parentView = getLayoutInflater().inflate(R.layout.activity_administration, null);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(parentView);
        // Must follow setContentView so the annotated fields resolve against this layout; onClick
        // dereferences them right afterwards.
        ViewUtils.inject(this);
        // Registers so onEventMainThread receives picker selections; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Init is deferred to the next message-loop pass, while onClick runs at once. Nothing in
        // onClick depends on Init's pop or adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Init();
            }
        });

        onClick();

    }

    /**
     * 初始化
     */
    private void Init() {
        // Builds the photo source popup with camera, album and cancel buttons, then sets up the
        // photo grid and the photograph button that opens the popup.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a tap outside the popup
        // dismisses it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // ARGB colour with alpha 0xb0 (176 of 255), a mostly opaque black backdrop behind the
        // buttons.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the dimmed backdrop closes the popup just like the cancel button does.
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
                // Starts the camera for a TAKE_PICTURE result, then closes the popup.
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AlbumActivity; the grid catches up in onRestart when this screen returns.
                Intent intent = new Intent(AdministrationActivity.this,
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
        adapter = new PhotoGridViewAdapter(AdministrationActivity.this);
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens GalleryActivity with the string extra "position" set to "1" and the tapped
            // grid index as the int extra "ID".
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdministrationActivity.this,
                        GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hides the soft keyboard first so the bottom popup is not drawn beneath it.
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Overloads Activity.getString(int) by parameter type. It maps null to an empty string and
     * returns any other argument unchanged, e.g. null gives "" and "abc" gives "abc".
     */
    public String getString(String string) {
        String result = null;
        // 如果传递过来的参数是null，等于空字符串
        if (string == null) {
            result = "";
        } else {
            result = string;
            int index = string.length() - 1;
            while (index > 0) {
                string.charAt(index);
                index--;
            }
        }
        return result;
    }


    @Override
    protected void onRestart() {
        // Refreshes the grid when the screen returns to the front, so changes made to
        // Bimp.tempSelectBitmap while another screen was showing become visible.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }


    /**
     * Launches the system camera without an output file, so the result carries only the thumbnail
     * handled in onActivityResult.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==TAKE_PICTURE){
                // Photos are capped at 9 in the shared Bimp list. With no
                // output file passed to the camera, the "data" extra holds only a small thumbnail.
                // That thumbnail is saved under the current time in milliseconds.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // Reads the thumbnail bitmap. The read assumes a non-null result intent, which
                    // holds when resultCode is RESULT_OK.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    // The item is stored with its bitmap only; the saved file name is not recorded
                    // on it.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.notifyDataSetChanged();
                }
        }
        // Scan results only change the order number field, and only when the result is OK and
        // carries an intent.
        if(requestCode==REQUEST_CODE_SCAN){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    oddnumber_name.setText(content);
                }
            }
        }
        
    }

    @Override
    public void onBackPressed() {
        // Empties the static photo and approver lists, so the next opening of this screen starts
        // with no attachments.
        super.onBackPressed();
        if(Bimp.tempSelectBitmap!=null){
            Log.i("FFF", "finish");
            Bimp.tempSelectBitmap.removeAll(
                    Bimp.tempSelectBitmap);
        }
        if(Bimp.mApproverDataBeans!=null){
            Bimp.mApproverDataBeans.clear();
        }
       finish();
    }

    /**
     * Attaches the listeners for back, the scroll-friendly text fields, the supplier hint, submit
     * and the five pickers.
     */
    private void onClick() {


        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        remark_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the remark field, the parent may not intercept
                // touches, so the multi-line field scrolls itself; ACTION_UP releases this.
                // Returning false lets the EditText still handle the event.
                v.getParent().requestDisallowInterceptTouchEvent( true );
                switch ( event.getAction() & MotionEvent.ACTION_MASK ) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent( false );
                        break;
                }
                return false;
            }
        });
        select_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same scroll handling as the remark field, applied to the select field.
                v.getParent().requestDisallowInterceptTouchEvent( true );
                switch ( event.getAction() & MotionEvent.ACTION_MASK ) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent( false );
                        break;
                }
                return false;
            }
        });

        supplier_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Fires on every edit, e.g. after a picker fills the field, so the hint disappears
                // once there is any text.
                if (s.toString().equals("")) {
                    supplier_qxz.setVisibility(View.VISIBLE);
                } else {
                    supplier_qxz.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        //完成提交
        mSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Submit snapshots the trimmed fields and logs two of them. Beyond that, its only
                // effect is a toast when DataUtils reports no network.
                select_names = select_name.getText().toString()
                        .trim();
                xingzheng_names = xingzheng_name.getText().toString()
                        .trim();//行政来函 单号
                supplier_names = supplier_name.getText().toString()
                        .trim();// 供应商名称
                oddnumber_names = oddnumber_name.getText().toString()
                        .trim();// 单号
                remark_names = remark_name.getText().toString().trim();// 备注
                Log.i("FFF", "select_names--------" + select_names);
                Log.i("FFF", "xingzheng_names--------" + xingzheng_names);

                if (!DataUtils
                        .checkNetState(AdministrationActivity.this)) {
                    Toast.makeText(AdministrationActivity.this, "网络未连接,请连接网络",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Category picker: id 1 routes the selection to the category branch of
                // onEventMainThread.
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                id = 1;
                mIhgchkPopupWindow = new IhgchkPopupWindow(
                        AdministrationActivity.this, list1);
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_administration_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                // Clears the previous filter result before building a new one.
                list10.clear();//清空list10

                id = 2;
                select_names = select_name.getText().toString().trim();
                // A case-sensitive substring filter over list2. For example, typing "3" leaves
                // only "示例公司3", and empty text shows all ten names. Text that matches nothing
                // opens an empty list.
                if (!select_names.equals("") && select_names != null) {
                    for (int i = 0; i < list2.size(); i++) {
                        String ss = list2.get(i);
                        if (ss.indexOf(select_names) != -1) {
                            list10.add(ss);
                        }
                    }
                    mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, list10);
                } else {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, list2);
                }
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_administration_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        suppliername.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                // Supplier picker: the same filter over list2, using the supplier text; id 3 sends
                // the choice to supplier_name.
                id = 3;
                list10.clear();//清空list10

                supplier_names = supplier_name.getText().toString().trim();
                if (!supplier_names.equals("") && supplier_names != null) {

                    for (int i = 0; i < list2.size(); i++) {
                        String ss = list2.get(i);
                        if (ss.indexOf(supplier_names) != -1) {
                            list10.add(ss);
                        }
                    }

                    mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, list10);
                } else {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, list2);
                }
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_administration_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        kehu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                // Client picker: the same filter over list2, using the kehu text; id 4 sends the
                // choice to kehu_name.
                id = 4;
                list10.clear();//清空list10

                kehu_names = kehu_name.getText().toString().trim();
                if (!kehu_names.equals("") && kehu_names != null) {

                    for (int i = 0; i < list2.size(); i++) {
                        String ss = list2.get(i);
                        if (ss.indexOf(kehu_names) != -1) {
                            list10.add(ss);
                        }
                    }

                    mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, list10);
                } else {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, list2);
                }
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_administration_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        kuaidi_rela.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View arg0) {

                                               imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                                               // Courier picker: it has no filter and always lists
                                               // all five names; id 5 sends the choice to
                                               // kuaidi_name.
                                               id = 5;
                                               mIhgchkPopupWindow = new IhgchkPopupWindow(AdministrationActivity.this, data);
                                               mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_administration_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                           }
                                       }
        );

    }

    /**
     * EventBus 接受数据
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {
        // Called on the main thread for each ConfirmaFirstEvent. An empty message only closes the
        // open picker.
        String msg = event.getNumber();
        Log.i("FFF", "msg --- " + msg);
        if (!msg.equals("")) {
            Log.i("FFF", "msg --- msg");
            // For a category choice, shows that category's section, hides the other three, and
            // renames the number and upload labels. Text that matches none of the four labels
            // changes nothing.
            if (id == 1) {

                if (msg.equals("行政来函")) {
                    text.setText(msg);
                    xingzheng_rela.setVisibility(View.VISIBLE);
                    kehu_rela.setVisibility(View.GONE);
                    gonghan_rela.setVisibility(View.GONE);
                    kuaidi_rela.setVisibility(View.GONE);

                    number.setText("行政单号:");
                    uploading.setText("行政上传:");

                } else if(msg.equals("客户来函")){
                    text.setText(msg);
                    xingzheng_rela.setVisibility(View.GONE);
                    kehu_rela.setVisibility(View.VISIBLE);
                    gonghan_rela.setVisibility(View.GONE);
                    kuaidi_rela.setVisibility(View.GONE);

                    number.setText("客户单号:");
                    uploading.setText("客户上传:");

                }  else if(msg.equals("公函回复")){
                    text.setText(msg);
                    xingzheng_rela.setVisibility(View.GONE);
                    kehu_rela.setVisibility(View.GONE);
                    gonghan_rela.setVisibility(View.VISIBLE);
                    kuaidi_rela.setVisibility(View.GONE);
                    number.setText("公函单号:");
                    uploading.setText("公函上传:");

                }  else if(msg.equals("快递收发")){
                    text.setText(msg);
                    xingzheng_rela.setVisibility(View.GONE);
                    kehu_rela.setVisibility(View.GONE);
                    gonghan_rela.setVisibility(View.GONE);
                    kuaidi_rela.setVisibility(View.VISIBLE);
                    number.setText("快递单号:");
                    uploading.setText("快递上传:");

                }

            } else if (id == 2) {
                // For ids 2 to 5, the chosen text is written straight into the field that belongs
                // to the opening picker.
                select_name.setText(msg);
            } else if (id == 3) {
                supplier_name.setText(msg);
            } else if (id == 4) {
                kehu_name.setText(msg);
            } else if (id == 5){
                kuaidi_name.setText(msg);
            }
            // Both branches close the picker that produced the event.
            mIhgchkPopupWindow.dismiss();
        } else {
            mIhgchkPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

}
