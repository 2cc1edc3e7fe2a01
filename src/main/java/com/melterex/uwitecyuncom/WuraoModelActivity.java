/*
 * A settings screen with a switch and two time rows. The switch makes the disturbance panel
 * visible or invisible and shows a toast. Each time row opens a WWDatePopupWindow and sets flag to
 * mark which row asked. The ConfirmaFirstEvent delivered through EventBus is written to the start
 * or end label according to flag, and the matching window is then dismissed.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.method.WWDatePopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

public class WuraoModelActivity extends Activity {

	@ViewInject(R.id.WuraoModelBack)
	private LinearLayout back;
	
	@ViewInject(R.id.WuraoModelSwitch)
	private CheckBox mSwitch;

	@ViewInject(R.id.WuraoModelStartTime)
	private TextView startTime;
	
	@ViewInject(R.id.WuraoModelEedTime)
	private TextView endTime;
	
	@ViewInject(R.id.WuraoModelRl1)
	private RelativeLayout startTimeLayout;
	
	@ViewInject(R.id.WuraoModelRl2)
	private RelativeLayout endTimeLayout;
	
	@ViewInject(R.id.disturbance)
	LinearLayout disturbance;
	
	private WWDatePopupWindow window1;
	private WWDatePopupWindow window2;
	
	private View mView;
	
	/**
	 * 1 means the start row opened the last picker; any other value routes the reply to the end
	 * row and window2.
	 */
	private int flag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
        mView = inflater.inflate(R.layout.activity_wurao_model, null);
		setContentView(mView);
		// Must follow setContentView so the injected ids resolve in the inflated layout.
		ViewUtils.inject(this);
		EventBus.getDefault().register(this);
		initView();
	}
	
	private void initView() {
		
		
	}

    /**
     * xUtils binds this handler to clicks on the four listed ids during ViewUtils.inject.
     */
    @OnClick({R.id.WuraoModelBack, R.id.WuraoModelSwitch, R.id.WuraoModelRl1, R.id.WuraoModelRl2})
    private void onViewClickListener(View v) {

        switch (v.getId()) {
        	
        	case R.id.WuraoModelBack:
        		WuraoModelActivity.this.onBackPressed();
				break;
        	case R.id.WuraoModelSwitch:
        		if(mSwitch.isChecked()){
					disturbance.setVisibility(View.VISIBLE);
					Toast.makeText(WuraoModelActivity.this, "开", Toast.LENGTH_SHORT).show();
				}else{
					// INVISIBLE keeps the panel's space in the layout, unlike GONE, so views below
					// do not move.
					disturbance.setVisibility(View.INVISIBLE);
					Toast.makeText(WuraoModelActivity.this, "关", Toast.LENGTH_SHORT).show();
				}
				break;
        	case R.id.WuraoModelRl1:
        		window1 = new WWDatePopupWindow(WuraoModelActivity.this);
				// 显示窗口
				window1.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The flag is set after the window is shown; the reply is only handled when an
				// event arrives later.
				flag = 1;
				break;
        	case R.id.WuraoModelRl2:
        		window2 = new WWDatePopupWindow(WuraoModelActivity.this);
				// 显示窗口
				window2.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				flag = 2;
				break;
        	default:
            	break;
        }
    }


	// This method will be called when a ConfirmaFirstEvent is posted
    @SuppressWarnings("deprecation")
	public void onEventMainThread(ConfirmaFirstEvent event) {
    	// A non-empty reply sets the label chosen by flag; an empty reply only closes the window.
    	String msg = event.getNumber();
    	if (!msg.equals("")) {
    		if(flag == 1){
    			startTime.setText(msg);
    			window1.dismiss();
    		} else {
    			endTime.setText(msg);
    			window2.dismiss();
    		}
    	} else {
    		if(flag == 1){
    			window1.dismiss();
    		} else {
    			window2.dismiss();
    		}
    	}
    	
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
