/*
 * Drives a form screen where the user picks one of eleven acceptance types from a bottom popup,
 * which swaps the matching fragment into a single container. The user can also pick a name from a
 * second popup filtered by the typed text, attach camera photos shown in a grid, and open a chat
 * screen. Both popups report the chosen text back through EventBus to onEventMainThread, and the
 * id field records which popup is open so the reply is applied to the right place. Captured photos
 * go into the static list Bimp.tempSelectBitmap, which onActivityResult fills and onBackPressed
 * empties. onCreate must inject views before any listener is attached.
 */
package com.melterex.uwitecyuncom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.fragment.concealedworks.BaseAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.BindingAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.ConcreteAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.EarthworkAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.GrooveAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.GroundAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.InstallationAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.PipeAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.TerrainAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.TheHoleAcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.concealedworks.TheyTurfAcceptanceFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConcealedWorksActivity extends FragmentActivity {

    @ViewInject(R.id.concealedworks_noScrollgridview)
    private GridView noScrollgridview;
    @ViewInject(R.id.concealedworks_photograph)
    private ImageView photograph;
    /**
     * Chat partner taken from the "toChatUsername" extra; when it is null, submitting opens the
     * group chat instead of a one-to-one chat.
     */
    private String clientUsername;
    public PhotoGridViewAdapter adapter;
    @ViewInject(R.id.activity_concealedworks_linear)
    private LinearLayout back;
    @ViewInject(R.id.concealedworks_text)
    private TextView type;
    @ViewInject(R.id.concealedworks_title)
    private RelativeLayout title;
    /**
     * Tells onEventMainThread which popup produced the event: 1 means the type list, 2 means the
     * name list, and 0 until either is opened, in which case events are ignored.
     */
    public int id;
    /**
     * Root view kept so its window token can hide the keyboard and it can anchor the popups.
     */
    private View view;
    IhgchkPopupWindow mIhgchkPopupWindow;
    public InputMethodManager imm;
    /**
     * Each fragment is built once per activity instance and reused by every replace, so choosing
     * the same type twice shows the same instance again.
     */
    GroundAcceptanceFragment mGroundFragment = new GroundAcceptanceFragment();    //地面
    EarthworkAcceptanceFragment mEarthworkFragment = new EarthworkAcceptanceFragment();
    ConcreteAcceptanceFragment mConcrete = new ConcreteAcceptanceFragment();
    GrooveAcceptanceFragment mGrooveFragment = new GrooveAcceptanceFragment();
    BindingAcceptanceFragment mBindingFragment = new BindingAcceptanceFragment();
    InstallationAcceptanceFragment mInstallationFragment = new InstallationAcceptanceFragment();
    TheyTurfAcceptanceFragment mTheyTurfFragment = new TheyTurfAcceptanceFragment();
    TheHoleAcceptanceFragment mTheHoleFragment = new TheHoleAcceptanceFragment();
    BaseAcceptanceFragment mBaseFragment = new BaseAcceptanceFragment();
    PipeAcceptanceFragment mPipeFragment = new PipeAcceptanceFragment();
    TerrainAcceptanceFragment mTerrainFragment = new TerrainAcceptanceFragment();


    /**
     * Labels offered by the type popup; onEventMainThread compares the picked text against these
     * exact strings to choose a fragment, so editing one here needs the matching branch changed
     * too.
     */
    private String[] str = {"平地土方验收", "沟槽土方验收", "平地碎石砼等验收", "沟槽验收", "钢筋绑扎验收", "模板安装验收", "小苗草皮土方验收", "种植穴验收", "基础验收", "埋管验收", "地形验收"};
    private List<String> list = new ArrayList<String>();
    /**
     * list2 is the full name list; data is rebuilt from it on each name-popup open and holds only
     * the entries that match the search text.
     */
    private List<String> list2 = new ArrayList<String>();
    private List<String> data = new ArrayList<String>();
    @ViewInject(R.id.activity_concealedworks_select)
    private EditText select_name;
    @ViewInject(R.id.activity_concealedworks_relative)
    private RelativeLayout relative;
    @ViewInject(R.id.concealedworks_select)
    private TextView qingxz;
    private String select_names;
    @ViewInject(R.id.activity_concealedworks_collect)
    private TextView submit;
    /**
     * Group ids found in onCreate; they stay null when no joined group's description matches.
     */
    private String all;
    private String server;
    @ViewInject(R.id.concealedworks_acceptance_edit)
    private EditText acceptance_edit;
    @ViewInject(R.id.concealedworks_remark_edit)
    private EditText remark;
    /**
     * Request code for the camera; onActivityResult only handles results carrying this code.
     */
    private final static int TAKE_PICTURE = 1;
    private int PIC1_CHAT = 5;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.activity_concealedworks, null);
        setContentView(view);

        // Must run before initPhoto and onclick, since they use the annotated views and those are
        // null until injection.
        ViewUtils.inject(this);
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }

        // Fills the name list with ten entries formed by appending 0 through 9 to a fixed prefix.
        for (int i = 0; i < 10; i++) {
            list2.add("示例公司" + i);
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Paired with unregister in onDestroy; without it popup selections never reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initPhoto();
        FragmentManager FragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentManager.beginTransaction();
        // Only adds the first fragment on a fresh start; after recreation the fragment manager
        // restores its own fragments, and adding again would stack a second one in the container.
        if (savedInstanceState == null) {
            transaction.add(R.id.concealedworks_fragment, mGroundFragment);

            transaction.commit();
        }

        Intent intent = getIntent();

        clientUsername = intent.getStringExtra("toChatUsername");
        // Scans the locally known groups: a description containing "all" sets all, otherwise one
        // containing "server" sets server. A description with both counts only as "all", and if
        // several groups match, the last one in the list wins.
        List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
        for (int i = 0; i < grouplist.size(); i++) {
            String des = grouplist.get(i).getDescription();
            if (des != null && des.contains("all")) {
                all = grouplist.get(i).getGroupId();
                Log.i("FFF", "all ---- " + all);
            } else if (des != null && des.contains("server")) {
                server = grouplist.get(i).getGroupId();
                Log.i("FFF", "server ---- " + server);
            }
        }
        onclick();
    }

    private void initPhoto() {
        /**
         * 选图片
         */
        adapter = new PhotoGridViewAdapter(this);
        // Called before setAdapter, so the grid has not yet been given this adapter when it is
        // notified.
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Tapping a grid cell opens the gallery with the tapped index under "ID", so that
                // photo can be shown.
                Intent intent = new Intent(ConcealedWorksActivity.this, GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", arg2);
                startActivity(intent);
            }
        });
    }


    private void onclick() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A known chat partner opens a one-to-one chat with id 1. Otherwise it opens the
                // group chat found in onCreate with chatType 2 and id 10, and the userId extra is
                // null if no "all" group was found.
                if (clientUsername != null) {
                    Intent intent = new Intent();
                    // 单聊
                    intent.putExtra("userId", clientUsername);
                    intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                    intent.putExtra("id", 1);
                    intent.setClass(ConcealedWorksActivity.this, ChatActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // 群聊
                    intent.putExtra("userId", all);
                    intent.putExtra("chatType", 2);
                    intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                    intent.putExtra("id", 10);
                    intent.setClass(ConcealedWorksActivity.this, ChatActivity.class);
                    startActivity(intent);
                }
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // Set before the popup opens so the selection event that follows is read as a type
                // choice.
                id = 1;
                mIhgchkPopupWindow = new IhgchkPopupWindow(ConcealedWorksActivity.this, list);
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // data is reused between opens, so it is emptied first or old matches would pile
                // up.
                data.clear();
                id = 2;
                select_names = select_name.getText().toString().trim();
                // Empty search text shows every name. Otherwise only names containing the text as
                // a substring are listed; for example the text "3" keeps just the entry ending in
                // 3. A popup with an empty list is still shown when nothing matches.
                if (select_names.equals("") || select_names == null) {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(ConcealedWorksActivity.this, list2);
                } else {
                    for (int i = 0; i < list2.size(); i++) {
                        String ss = list2.get(i);
                        if (ss.indexOf(select_names) != -1) {
                            data.add(ss);
                        }
                    }
                    mIhgchkPopupWindow = new IhgchkPopupWindow(ConcealedWorksActivity.this, data);
                }
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                photo();
            }
        });
        select_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the gesture so the text field can scroll
                // its own content; the parent gets touches back on ACTION_UP. Returning false lets
                // the field still handle the touch normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking removes the pointer-index bits, so ACTION_UP is recognised whichever
                // finger is involved.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        select_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
                // The hint view is visible only while the search field is empty and disappears as
                // soon as any text is typed.
                if (str.toString().equals("")) {
                    qingxz.setVisibility(View.VISIBLE);
                } else {
                    qingxz.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // Same scroll handling as the search field, so multi-line text in this field can scroll
        // inside the page.
        acceptance_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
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
        // Same scroll handling again for the remarks field.
        remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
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
    }

    @Override
    public void onBackPressed() {
        // Empties the shared static photo list so the next screen that uses it does not start with
        // this screen's pictures.
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        finish();
        super.onBackPressed();
    }

    public void photo() {
        // No output file is passed, so the camera returns only a small bitmap in the result
        // extras, which onActivityResult reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // Keeps at most nine photos, and a cancelled capture adds
                // nothing. The file name is the current time in milliseconds, so two photos saved
                // in the same millisecond would get the same name.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // Reads the bitmap under the "data" extra, which the camera puts there when no
                    // output location was given.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    // Refreshes the grid so the new photo shows.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public void onEventMainThread(ConfirmaFirstEvent event) {
        // An empty message means nothing was chosen: the open popup is closed and nothing else
        // changes.
        String msg = event.getNumber();
        if (!msg.equals("")) {
            // A type choice updates the heading text first, then swaps in the fragment whose label
            // matches. For example, picking the tenth label in str puts mPipeFragment in the
            // container. Text that matches no label changes only the heading and keeps the current
            // fragment.
            if (id == 1) {
                type.setText(msg);
                if (msg.equals("平地土方验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mGroundFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("沟槽土方验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mEarthworkFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("平地碎石砼等验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mConcrete);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("沟槽验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mGrooveFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("钢筋绑扎验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mBindingFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("模板安装验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mInstallationFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("小苗草皮土方验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mTheyTurfFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("种植穴验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mTheHoleFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("基础验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mBaseFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("埋管验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mPipeFragment);  //替换
                    transaction.commit();   //提交事务
                } else if (msg.equals("地形验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();   //开启事务
                    transaction.replace(R.id.concealedworks_fragment, mTerrainFragment);  //替换
                    transaction.commit();   //提交事务
                }
                // Dismisses the popup stored by the last open; that is the one just used, because
                // id and the popup are always set together.
                mIhgchkPopupWindow.dismiss();
            } else if (id == 2) {
                // A name choice only fills the search field; the field's text watcher then hides
                // the hint view.
                select_name.setText(msg);
                mIhgchkPopupWindow.dismiss();
            }
        } else {
            if (id == 1) {
                mIhgchkPopupWindow.dismiss();
            } else if (id == 2) {
                mIhgchkPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
