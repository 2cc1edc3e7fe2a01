/*
 * Shows the mail account passed in the "Account" extra and sends taps on the header and two rows
 * to other screens, each carrying that account along. The xUtils @OnClick method dispatches by
 * view id to go back, to the settings screen, or to InboxActivity with a "Title" extra of "1" or
 * "2" depending on the row tapped.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyEmailActivity extends Activity {
    @ViewInject(R.id.MyEmailHeadImg)
    private ImageView mHeadImg;

    @ViewInject(R.id.MyEmailName)
    private TextView mName;

    @ViewInject(R.id.MyEmailAccount)
    private TextView mAccountTv;

    /**
     * Kept so every outgoing intent passes on the same account; it is null when the extra is
     * missing.
     */
    private String mAccount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_email);
        // Binds both @ViewInject fields and the @OnClick handler, so it has to follow
        // setContentView.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mAccount = getIntent().getStringExtra("Account");    //获取账号
        mAccountTv.setText(mAccount);
    }

    /**
     * 视图点击事件
     * @param view
     */
    @OnClick({R.id.MyEmailBack,R.id.MyEmailSetting,R.id.MyEmailRl1,R.id.MyEmailRl2})
    private void onViewClickListener(View view){
        switch (view.getId()){
            //返回
            case R.id.MyEmailBack:
                onBackPressed();
                break;
            //邮箱设置
            case R.id.MyEmailSetting:
                Intent setting = new Intent(this,EmailSettingActivity.class);
                setting.putExtra("Account",mAccount);
                startActivity(setting);
                break;
            case R.id.MyEmailRl1:
                Intent intent = new Intent(this,InboxActivity.class);
                intent.putExtra("Account",mAccount);
                // Both rows open the same activity and differ only in this Title value.
                intent.putExtra("Title","1");
                startActivity(intent);
                break;
            case R.id.MyEmailRl2:
                Intent intent1 = new Intent(this,InboxActivity.class);
                intent1.putExtra("Account",mAccount);
                intent1.putExtra("Title","2");
                startActivity(intent1);
                break;
            default:break;
        }
    }
}
