/*
 * Shows a date-grouped mail list under a title chosen from the "Title" extra, and lets a long
 * press delete one mail. onCreate inflates and injects the views, then initView fills the static
 * mData with three date groups of two mails each, but only while no other instance is alive, as
 * counted by sInstances. The adapter reports a long press with the group position and the index
 * inside the group; this activity records both and opens a bottom popup whose delete action edits
 * mData and rebuilds the adapter. The other clicks either go back or start another activity with
 * the "Account" extra.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.adapter.InboxAdapter;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionsMenu;
import com.melterex.uwitecyuncom.modle.InboxLsitBean;
import com.melterex.uwitecyuncom.modle.MailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件箱
 */
public class InboxActivity extends Activity implements InboxAdapter.OnItemLongClickX {
    @ViewInject(R.id.InboxTitle)
    private TextView mTitleTv;
    @ViewInject(R.id.InboxMyEmail)
    ImageView inboxMyEmail;
    @ViewInject(R.id.visitong_multiple_actions)
    private FloatingActionsMenu menu;
    @ViewInject(R.id.visitong_action1)
    private FloatingActionButton menuAction1;
    @ViewInject(R.id.InboxSearch)
    private EditText mSearch;
    @ViewInject(R.id.InboxListView)
    private ListView mListView;

    private InboxAdapter adapter;
    private PopupWindow window;
    private View parentView;
    private String mAccount;
    private String mTitle;
    /**
     * Group position and in-group index of the last long-pressed mail, written by onItemLongClickX
     * and read by the popup's delete action.
     */
    private int mPosition, mIndex;
    
    /**
     * Static, so it outlives the activity and is shared by every instance. initView appends three
     * date groups to it when no other instance is alive, and the last onDestroy empties it.
     */
    public static List<InboxLsitBean> mData = new ArrayList<InboxLsitBean>();
    /**
     * Live-instance count, raised in initView and lowered in onDestroy; with one instance open, a
     * second one sees 1 and reuses mData as it is instead of appending three more groups.
     */
    private static int sInstances;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_inbox, null);
        setContentView(parentView);
        // Must follow setContentView so the annotated views exist in the hierarchy, and precede
        // initView, which uses them.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        menuAction1.setTitle("发邮件");
        mAccount = getIntent().getStringExtra("Account");
        //标题名称
        mTitle = getIntent().getStringExtra("Title");
        // A missing extra keeps the my-mail button visible; "1" and "2" hide it, and any other
        // value leaves both the title and the button as they are.
        if (mTitle == null) {
            mTitleTv.setText("我的邮件");
        } else if (mTitle.equals("1")) {
            mTitleTv.setText("收件箱");
            inboxMyEmail.setVisibility(View.GONE);
        } else if (mTitle.equals("2")) {
            mTitleTv.setText("发件箱");
            inboxMyEmail.setVisibility(View.GONE);
        }

        //填充数据
        String t[] = {"6月1日", "6月2日", "6月3日"};
        // The sInstances test sits in the loop condition, so the whole loop is skipped when
        // another instance is alive; each group takes the date string as its title, and the same
        // string is passed into both MailBean constructors.
        for (int i = 0; sInstances == 0 && i < t.length; i++) {
            InboxLsitBean inbox = new InboxLsitBean();
            inbox.setTitle(t[i]);
            //构造测试数据
            MailBean mailBean1 = new MailBean(false, "李四", t[i], "完美世界", "一粒尘可填海，一根草斩尽日月星辰，弹指间天翻地覆。群雄并起，万族林立，诸圣争霸，乱天动地。问苍茫大地，谁主沉浮？！ 　　一个少年从大荒中走出，一切从这里开始");
            MailBean mailBean2 = new MailBean(false, "张三", t[i], "万域之王", "太古时代，有擎天巨灵，身如星辰，翱翔宙宇。有身怀异血的各族大尊，破灭虚空，再造天地，有古炼气士，远渡星河，教化众生。不知因何原因，一个时代悄然终结，万域隔绝，太古巨擎一一销声匿迹。时隔多年，少年聂天，通过一滴鲜血，重回太古。");
            inbox.getData().add(mailBean1);
            inbox.getData().add(mailBean2);
            
            mData.add(inbox);
        }
        // Counted only after seeding, so the first instance still sees zero in the loop above.
        sInstances++;

        // Each place that rebuilds the list (here, onRestart and the delete action) also registers
        // this activity again as the long-press listener on the new adapter.
        adapter = new InboxAdapter(this, mData);
        mListView.setAdapter(adapter);
        //listview条目长按监听事件
        adapter.setLongListener(this);
    }


    /**
     * xUtils routes clicks on these three view ids here; the account read in initView is forwarded
     * to both activities that can be started.
     */
    @OnClick({R.id.InboxBack, R.id.InboxMyEmail, R.id.visitong_action1})
    private void onViewClickListener(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.InboxBack:
                onBackPressed();
                break;
            case R.id.InboxMyEmail:
                intent = new Intent(this, MyEmailActivity.class);
                intent.putExtra("Account", mAccount);
                startActivity(intent);
                break;
            case R.id.visitong_action1:
                intent = new Intent(this, SendMailActivity.class);
                intent.putExtra("Account", mAccount);
                startActivity(intent);
                //收起fab动画
                menu.collapse();
                break;
        }
    }

    
    @Override
    protected void onRestart() {
        
        // The adapter is rebuilt on return, so the list reflects the current mData, including
        // changes made while this activity was stopped.
        adapter = new InboxAdapter(this, mData);
        mListView.setAdapter(adapter);
        //listview条目长按监听事件
        adapter.setLongListener(this);
        
        Toast.makeText(InboxActivity.this, "onRestart", Toast.LENGTH_SHORT).show();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        
        // Empties the shared static list when the last instance of this activity is destroyed.
        if (--sInstances == 0) {
            mData.clear();
        }
        Toast.makeText(InboxActivity.this, "onDestroy", Toast.LENGTH_SHORT).show();
        super.onDestroy();
    }

    /**
     * 弹出popupwindow
     */
    private void showPopwindow() {
        // A new PopupWindow is built on every long press and kept in window so that all three
        // click handlers can dismiss it.
        window = new PopupWindow(this);
        View view = getLayoutInflater().inflate(
                R.layout.evection_tab_popup, null);
        TextView tab1 = (TextView) view.findViewById(R.id.tab_popup_1);
        TextView tab2 = (TextView) view.findViewById(R.id.tab_popup_2);
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.tab_popup_bg);
        tab1.setText("删除");
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                List<MailBean> list = mData.get(mPosition).getData();
                // Deleting the only mail in a group removes the whole group, so no empty group is
                // left; e.g. group 0 holding two mails with mIndex 1 keeps group 0 with one mail,
                // and a second delete there removes group 0.
                if (list.size() == 1) {
                    mData.remove(mPosition);
                } else {
                    mData.get(mPosition).getData().remove(mIndex);
                }
                // The adapter is recreated rather than notified, which is why the long-press
                // listener has to be set again.
                adapter = new InboxAdapter(InboxActivity.this, mData);
                mListView.setAdapter(adapter);
                adapter.setLongListener(InboxActivity.this);
                window.dismiss();
            }
        });

        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                window.dismiss();
            }
        });
        // 点击区域外部，popupwindow消失
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                window.dismiss();
            }
        });

        window.setWidth(LayoutParams.MATCH_PARENT);
        window.setHeight(LayoutParams.WRAP_CONTENT);
        // 点击popupwindow界面外的区域，popupwindow消失
        window.setFocusable(true);
        // ARGB 0xb0000000 is black at about 69% opacity, drawn behind the popup's content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setContentView(view);
        // 关联动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // popupwindow消失的时候
            @Override
            public void onDismiss() {
            }
        });
        // 需要关联对象
        window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    //-------------------------- 实现OnItemLongClickX接口的方法 --------------------------

    /**
     * 条目长按事件回调
     *
     * @param position  分组位置
     * @param index     组内条目位置
     */
    @Override
    public boolean onItemLongClickX(AdapterView<?> arg0, View view, int position, int index, long arg3) {
        //记录长按条目的位置
        mPosition = position;
        mIndex = index;
        //弹出操作框
        showPopwindow();
        return true;
    }
}
