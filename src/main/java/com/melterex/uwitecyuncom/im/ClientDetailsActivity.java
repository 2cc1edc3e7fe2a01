/*
 * Shows a client's detail screen with two switch rows and a fixed client name, and flips each
 * switch when its row is tapped. onCreate inflates the layout, init looks up the views and fills
 * in the name, and the row listeners all go to onClick, which picks a toggle by view id. Each
 * toggle reads the switch state on the UI thread and then starts a worker thread. That worker
 * posts the open or close back to the UI thread, so the switch view is only changed on the main
 * thread. Both back paths just finish the activity.
 */
package com.melterex.uwitecyuncom.im;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.ui.BaseActivity;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.melterex.uwitecyuncom.R;

/**
 * 客户标签的详情页
 */
public class ClientDetailsActivity extends BaseActivity implements View.OnClickListener {
	
    /**
     * Tapping this row flips switchButtonTop, not switchButton, through messagePlacedTop.
     */
    private RelativeLayout blacklistLayout;
    private RelativeLayout changeGroupNameLayout;
    private EaseSwitchButton switchButton;
    private EaseSwitchButton switchButtonTop;
    private RelativeLayout rl_switch_block_groupmsg;
    private TextView names;
    public static ClientDetailsActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_client_details);

        // init must run before the listeners below are set, because it assigns the fields they are
        // set on.
        init();
        blacklistLayout.setOnClickListener(this);
        changeGroupNameLayout.setOnClickListener(this);
    }
    private void init() {
        blacklistLayout = (RelativeLayout) findViewById(R.id.client_rl_blacklist);
        changeGroupNameLayout = (RelativeLayout) findViewById(R.id.rl_change_client_name);
        // This row gets its listener inside init, while the other two rows get theirs in onCreate;
        // all three clicks reach onClick.
        rl_switch_block_groupmsg = (RelativeLayout) findViewById(R.id.rl_switch_block_clientmsg);
        switchButton = (EaseSwitchButton) findViewById(R.id.client_switch_btn);
        // 把群组置顶
        switchButtonTop = (EaseSwitchButton) findViewById(R.id.client_switch_btn_blacklist);
        names =  (TextView) findViewById(R.id.change_client_name);

        // item click listener
        rl_switch_block_groupmsg.setOnClickListener(this);
        // The name shown is a fixed string and is not read from any data.
        names.setText("测试客户");
    }


    @Override
    public void onClick(View v) {

        // Only the two row ids below do anything; any other id, including rl_change_client_name,
        // falls to default.
        switch (v.getId()) {
        case R.id.client_rl_blacklist: // 群组置顶

            messagePlacedTop();
            break;
     
        case R.id.rl_switch_block_clientmsg: // 屏蔽群消息
            toggleBlockGroup();

            break;
        default:
            break;
        }

    }
    //屏蔽群组消息
    private void toggleBlockGroup() {
        // The state is read here on the UI thread before the worker starts, so a tap on an open
        // switch closes it and a tap on a closed one opens it.
        if (switchButton.isSwitchOpen()) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The change is posted back because the switch is a view and must be
                        // changed on the main thread; the worker thread does no other work.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchButton.closeSwitch();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached only if posting the close throws; it shows a short toast built
                        // from the string resource.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        R.string.remove_group_of,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchButton.openSwitch();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }).start();

        }
    }

    // 消息置顶
    private void messagePlacedTop() {
        // Same open-or-close pattern as toggleBlockGroup, applied to switchButtonTop.
        if (switchButtonTop.isSwitchOpen()) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchButtonTop.closeSwitch();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        R.string.remove_group_of,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchButtonTop.openSwitch();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }).start();

        }
    }

    @Override
    public void back(View view) {
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }


}
