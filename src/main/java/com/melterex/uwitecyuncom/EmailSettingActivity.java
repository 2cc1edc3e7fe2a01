/*
 * Shows two checkboxes for mail reminders and pinning the chat, and reports each new state in a
 * toast. Clicks on the back button, both checkboxes and the clear-history item are routed by the
 * @OnClick annotation into one handler. ViewUtils.inject wires that handler up after the layout is
 * set.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 邮箱设置界面:包括:邮件提醒，顶置聊天
 */

public class EmailSettingActivity extends Activity {

    @ViewInject(R.id.EmailSettingCb1)
    private CheckBox remindState;        //邮件提醒
    @ViewInject(R.id.EmailSettingCb2)
    private CheckBox overheadState;      //顶置聊天
    private String mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_setting);
        // Besides the fields, this also binds the @OnClick handler below; it must follow
        // setContentView so the ids resolve to inflated views.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        Intent intent = this.getIntent();
        // Null if the launching intent carries no "Account" extra.
        mAccount = intent.getStringExtra("Account");
    }

    /**
     * Runs after the checkbox has toggled itself, so isChecked reports the new state: ticking an
     * unchecked reminder box shows 邮件提醒:开.
     */
    @OnClick({R.id.EmailSettingBack, R.id.EmailSettingCb1, R.id.EmailSettingCb2, R.id.EmailSettingClearHistory})
    private void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.EmailSettingBack: //返回键
                onBackPressed();
                break;
            case R.id.EmailSettingCb1:  //邮件提醒
                if (remindState.isChecked()) {
                    Toast.makeText(this, "邮件提醒:开", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "邮件提醒:关", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.EmailSettingCb2: //顶置聊天
                if (overheadState.isChecked()) {
                    Toast.makeText(this, "顶置聊天:开", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "顶置聊天:关", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
