/*
 * Shows the About screen. After the layout is set, xUtils injects the annotated fields and binds
 * the click handler, and the version text is filled with the app's version name. A click on the
 * back area closes the screen, and each of the four rows opens its own screen.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity {
	
	@ViewInject(R.id.AboutUsBack)
	private LinearLayout back; 				//返回
	@ViewInject(R.id.AboutUsVersion)
	private TextView  version; 				//版本号
	@ViewInject(R.id.AboutUsTextView)
	private TextView  versionState; 		//版本状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Injection must come after setContentView so the ids can be found in the layout, and
		// before initView, which uses the version field.
		ViewUtils.inject(this);
		initView();
		
	}
	private void initView() {
		version.setText(getVersion());
	}
	/**
	 * The version id is registered here, but it has no case in the switch, so a tap on it falls
	 * through to default and does nothing.
	 */
	@OnClick({R.id.AboutUsBack, R.id.AboutUsRl2, R.id.AboutUsRl3, R.id.AboutUsRl4, R.id.AboutUsRl5, R.id.AboutUsVersion})
	private void onViewClickListener(View v){
		Intent intent ;
			switch (v.getId()) {
			case R.id.AboutUsBack: 		//关闭页面
				onBackPressed();
				break;
			case R.id.AboutUsRl2:  		//欢迎页
				intent = new Intent(AboutUsActivity.this,WelcomePageActivity.class);
				startActivity(intent);
				break;
			case R.id.AboutUsRl3: 		//服务条款
				intent = new Intent(AboutUsActivity.this,ServiceTermsActivity.class);
				startActivity(intent);
				break;
			case R.id.AboutUsRl4: 		//用户反馈
				intent = new Intent(AboutUsActivity.this,UserFeedbackActivity.class);
				startActivity(intent);
				break;
			case R.id.AboutUsRl5:		//联系客服
				intent = new Intent(AboutUsActivity.this,ContactCustomerServiceActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
	}
	/**
	 * Reads the versionName of this app's own package with flags 0. On any exception it prints the
	 * trace and returns null, which initView passes straight to setText.
	 */
	public String getVersion() {
		  try {
		    PackageManager manager = this.getPackageManager();
		    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		    String version = info.versionName;
		    return version;       
		  } catch (Exception e) {
		    e.printStackTrace();
		    return null;
		  }
		}
}
