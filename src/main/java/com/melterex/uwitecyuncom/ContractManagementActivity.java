/*
 * Runs the contract-management screen. A header picks one of six categories and swaps the matching
 * fragment into a single container. Two search fields get their picks from bottom popup lists, an
 * approver grid shows the shared Bimp approver collection, and a submit button opens ChatActivity.
 * Each picker sets the public id field before its popup is shown, and the choice comes back as an
 * EventBus ConfirmaFirstEvent. onEventMainThread then uses id to decide which text field gets the
 * value and which popup to dismiss. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.ApproverGridViewAdapter;
import com.melterex.uwitecyuncom.fragment.contractmanagement.AcceptanceFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagement.ClearingReportedFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagement.ContractorFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagement.FinalVerdictFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagement.PunishmentRecordFragment;
import com.melterex.uwitecyuncom.fragment.contractmanagement.RewardsRecordFragment;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ContractManagementActivity extends FragmentActivity {
    @ViewInject(R.id.activity_contractmanagement_linear)
    private LinearLayout back;
    @ViewInject(R.id.activity_contractmanagement_collect)
    private TextView submit;
    @ViewInject(R.id.contractmanagement_title)
    private RelativeLayout title;
    @ViewInject(R.id.activity_contractmanagement_relative)
    private RelativeLayout relative;
    @ViewInject(R.id.contractmanagement_relative_contractno)
    private RelativeLayout contractno;
    @ViewInject(R.id.contractmanagement_approver_gridview)
    private MyGridView approver_button;
    @ViewInject(R.id.contractmanagement_text)
    private TextView type;
    @ViewInject(R.id.contractmanagement_select_contractor)
    private EditText contractor;
    @ViewInject(R.id.contractmanagement_select_contractno)
    private EditText select_contractno;
    @ViewInject(R.id.activity_contractmanagement_select)
    private EditText select_name;
    @ViewInject(R.id.contractmanagement_remark_edit)
    private EditText remark;
    /**
     * Holds its own list, which it rebuilds from Bimp.mApproverDataBeans through setmDataBeans(),
     * so it must be told to rebuild after every change to that collection.
     */
    private ApproverGridViewAdapter mGridViewAdapter;
    /**
     * The inflated root view is kept so popups can be anchored to it and the keyboard can be
     * hidden through its window token.
     */
    private View view;
    /**
     * The six category fragments are created once with the activity and reused on every switch, so
     * each keeps its fields (such as type_name and its popup) between switches; onEventMainThread
     * reaches into those fields directly.
     */
    AcceptanceFragment mAcceptanceFragment = new AcceptanceFragment();
    ContractorFragment mContractorFragment = new ContractorFragment();
    ClearingReportedFragment mReportedFragment = new ClearingReportedFragment();
    FinalVerdictFragment mVerdictFragment = new FinalVerdictFragment();
    PunishmentRecordFragment mRecordFragment = new PunishmentRecordFragment();
    RewardsRecordFragment mRewardsFragment = new RewardsRecordFragment();
    public IhgchkPopupWindow mIhgchkPopupWindow;
    /**
     * Labels for the header popup; onEventMainThread compares the chosen text against these exact
     * strings, so a label changed here must also be changed there.
     */
    private String[] str = new String[]{"双包验收", "包工验收", "结算上报", "终审定案", "处罚记录", "奖励记录"};
    /**
     * list is filled from str for the header popup; list2 holds sample company names that both
     * search popups draw from.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> list2 = new ArrayList<String>();
    public InputMethodManager imm;
    // 记录当前是哪个popupwindow在选择
    public int id;
    private String select_names;
    private String select_contractnos;
    /**
     * Filtered matches for the current search, cleared at the start of each search so it holds
     * only the latest query's results.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * Passed to ChatActivity under CustomConfig.FROM_WITCH_CHAT for both the direct and the group
     * chat.
     */
    private int PIC1_CHAT = 5;
    /**
     * Read from the "toChatUsername" extra; when it is null, submit opens the group chat stored in
     * all instead.
     */
    private String clientUsername;
    /**
     * all and server are group ids found by scanning group descriptions in onCreate; they stay
     * null when no group description matches.
     */
    private String all;
    private String server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating by hand, rather than passing the layout id to setContentView, keeps a
        // reference to the root for popups and the keyboard token.
        view = getLayoutInflater().inflate(R.layout.activity_contractmanagement, null);
        setContentView(view);
        // Fills every @ViewInject field; it must run after setContentView and before init and
        // onclick, which use those fields.
        ViewUtils.inject(this);
        // 添加参考数据
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        // Ten placeholder names, "示例公司0" to "示例公司9".
        for (int i = 0; i < 10; i++) {
            list2.add("示例公司" + i);
        }

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 注册事件订阅
        EventBus.getDefault().register(this);
        // The acceptance fragment is shown first, matching the first label in str; later category
        // switches use replace on the same container.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.contractmanagement_fragment, mAcceptanceFragment);
        transaction.commit();

        init();
        // 聊天对象的标识
        clientUsername = getIntent().getStringExtra("toChatUsername");
        // Scans the groups EMClient knows locally. The "all" test comes first, so a group whose
        // description contains both words is taken as all. When several groups match the same
        // word, the last one wins.
        List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
        for (int i = 0; i < grouplist.size(); i++) {
            String descr = grouplist.get(i).getDescription();
            if (descr != null && descr.contains("all")) {
                all = grouplist.get(i).getGroupId();
                Log.i("FFF", "all ---- " + all);
            } else if (descr != null && descr.contains("server")) {
                server = grouplist.get(i).getGroupId();
                Log.i("FFF", "server ---- " + server);
            }
        }
        onclick();
    }

    /**
     * Position equal to the size of Bimp.mApproverDataBeans, one past the last approver, opens
     * ApproverActivity; any other position removes that approver. With two approvers, positions 0
     * and 1 remove and position 2 opens the picker.
     */
    private void init() {
        // A transparent selector hides the default press highlight on grid cells.
        approver_button.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridViewAdapter = new ApproverGridViewAdapter(this);
        approver_button.setAdapter(mGridViewAdapter);
        approver_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == Bimp.mApproverDataBeans.size()) {
                    Intent intent = new Intent(ContractManagementActivity.this, ApproverActivity.class);
                    startActivity(intent);
                } else {
                    Log.i("FFF", "Bimp.mApproverDataBeans---" + Bimp.mApproverDataBeans);
                    // The approver is removed from the shared collection by its key, then
                    // setmDataBeans re-reads the collection so the adapter's list matches it
                    // before the grid redraws.
                    Bimp.mApproverDataBeans.remove(((ApproverDataBean) mGridViewAdapter.getmDataBeans().get(position)).getKey());
                    mGridViewAdapter.setmDataBeans();
                    mGridViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Wires back, submit, the header and the two search rows. Each popup-opening listener hides
     * the keyboard, sets id to its picker number and builds a new IhgchkPopupWindow, which
     * replaces the one held in mIhgchkPopupWindow.
     */
    private void onclick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A username from the intent leads to a direct chat with that user; otherwise a
                // group chat (chatType 2) opens with the all group.
                if (clientUsername != null) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", clientUsername);
                    intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                    intent.putExtra("id", 1);
                    intent.setClass(ContractManagementActivity.this, ChatActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("userId", all);
                    intent.putExtra("chatType", 2);
                    intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                    intent.putExtra("id", 10);
                    intent.setClass(ContractManagementActivity.this, ChatActivity.class);
                    startActivity(intent);
                }
            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden so it does not cover the popup shown at the bottom.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏
                // 虚拟键盘
                id = 1;
                mIhgchkPopupWindow = new IhgchkPopupWindow(ContractManagementActivity.this, list);
                // 在底部显示
                mIhgchkPopupWindow.showAtLocation(ContractManagementActivity.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏
                // 虚拟键盘
                data.clear();
                // Picker 2 writes its result into select_name.
                id = 2;
                select_names = select_name.getText().toString().trim();
                if (!select_names.equals("") && select_names != null) {
                    for (int i = 0; i < list2.size(); i++) {
                        String ss = list2.get(i);
                        if (ss.indexOf(select_names) != -1) {
                            data.add(ss);
                        }
                    }
                    mIhgchkPopupWindow = new IhgchkPopupWindow(ContractManagementActivity.this, data);
                } else {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(ContractManagementActivity.this, list2);
                }
                // 在底部显示
                mIhgchkPopupWindow.showAtLocation(ContractManagementActivity.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        select_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is on the field, parent containers are asked not to intercept,
                // so drags reach the field instead of scrolling the page; the request is released
                // on ACTION_UP. Returning false lets the EditText still handle the touch for focus
                // and cursor.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        contractno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏
                // 虚拟键盘
                data.clear();
                // Picker 3 writes its result into select_contractno; it filters list2 the same way
                // as the name search.
                id = 3;
                select_contractnos = select_contractno.getText().toString().trim();
                if (!select_contractnos.equals("") && select_contractnos != null) {
                    for (int i = 0; i < list2.size(); i++) {
                        String ss = list2.get(i);
                        if (ss.indexOf(select_contractnos) != -1) {
                            data.add(ss);
                        }
                    }
                    mIhgchkPopupWindow = new IhgchkPopupWindow(ContractManagementActivity.this, data);
                } else {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(ContractManagementActivity.this, list2);
                }
                // 在底部显示
                mIhgchkPopupWindow.showAtLocation(ContractManagementActivity.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Same touch handling as select_name: parents are blocked from intercepting until
        // ACTION_UP.
        contractor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Same touch handling for the contract number field.
        select_contractno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Same touch handling for the remark field.
        remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        // Runs when the activity comes back from being stopped, for example after
        // ApproverActivity. It rebuilds the approver grid from the shared collection and refreshes
        // the fragment adapters; the contractor fragment's adapter is refreshed only when it
        // exists.
        mGridViewAdapter.setmDataBeans();
        mGridViewAdapter.notifyDataSetChanged();
        mAcceptanceFragment.adapter.notifyDataSetChanged();
        if (mContractorFragment.adapter != null) {
            mContractorFragment.adapter.notifyDataSetChanged();
        }
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared Bimp selections (images and approvers) so the next time the screen
        // opens it starts empty.
        if (Bimp.tempSelectBitmap != null) {
            Bimp.tempSelectBitmap.clear();
        }
        if (Bimp.mApproverDataBeans != null) {
            Bimp.mApproverDataBeans.clear();
        }
        finish();
    }

    /**
     * popupwindow 接收过来的数据
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {
        // Empty text means nothing was chosen, so only the popup for the current id is dismissed.
        String msg = event.getNumber();
        Log.i("FFF", "msg --- " + msg);
        if (!msg.equals("")) {
            Log.i("FFF", "msg --- " + "msg");
            // For the header, type is set even when the label matches none of the six; in that
            // case the fragment stays unchanged and the popup is just dismissed.
            if (id == 1) {
                type.setText(msg);
                if (msg.equals("双包验收")) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.contractmanagement_fragment, mAcceptanceFragment);
                    transaction.commit();
                } else if(msg.equals("包工验收")){
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.contractmanagement_fragment, mContractorFragment);
                    transaction.commit();
                }else if(msg.equals("结算上报")){
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.contractmanagement_fragment, mReportedFragment);
                    transaction.commit();
                }else if(msg.equals("终审定案")){
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.contractmanagement_fragment, mVerdictFragment);
                    transaction.commit();
                }else if(msg.equals("处罚记录")){
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.contractmanagement_fragment, mRecordFragment);
                    transaction.commit();
                }else if(msg.equals("奖励记录")){
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.contractmanagement_fragment, mRewardsFragment);
                    transaction.commit();
                }
                mIhgchkPopupWindow.dismiss();
            } else if (id == 2) {
                select_name.setText(msg);
                mIhgchkPopupWindow.dismiss();
            } else if (id == 3) {
                select_contractno.setText(msg);
                mIhgchkPopupWindow.dismiss();
            }else if (id == 4) {
                // Ids 4 to 8 belong to popups owned by the fragments; the value goes into that
                // fragment's type_name and that fragment's popup is dismissed.
                mAcceptanceFragment.type_name.setText(msg);
                mAcceptanceFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 5) {
                mReportedFragment.type_name.setText(msg);
                mReportedFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 6) {
                mVerdictFragment.type_name.setText(msg);
                mVerdictFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 7) {
                mRecordFragment.type_name.setText(msg);
                mRecordFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 8) {
                mRewardsFragment.type_name.setText(msg);
                mRewardsFragment.mIhgchkPopupWindow.dismiss();
            }
        } else {
            // The same id routing as above, but no field is changed.
            if (id == 1) {
                mIhgchkPopupWindow.dismiss();
            } else if (id == 2) {
                mIhgchkPopupWindow.dismiss();
            } else if (id == 3) {
                mIhgchkPopupWindow.dismiss();
            }else if (id == 4) {
                mAcceptanceFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 5) {
                mReportedFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 6) {
                mVerdictFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 7) {
                mRecordFragment.mIhgchkPopupWindow.dismiss();
            }else if (id == 8) {
                mRewardsFragment.mIhgchkPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate; once unregistered, this activity no longer
        // receives ConfirmaFirstEvent.
        EventBus.getDefault().unregister(this);
    }
}
