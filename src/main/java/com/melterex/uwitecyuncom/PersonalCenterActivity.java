/*
 * Personal-center menu screen that dispatches its row clicks by view id through one xUtils
 * @OnClick method, either going back or opening the collection or settings screens. It adds itself
 * to the static MyApplication.liatActivity list in onCreate and removes itself in onDestroy, so
 * that list holds this screen only while it is alive.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.method.MyApplication;

public class PersonalCenterActivity extends Activity{
	@ViewInject(R.id.PersonalCenterCollection)
	private RelativeLayout collection;
	@ViewInject(R.id.PersonalCenterSetting)
	private RelativeLayout setting;
	@ViewInject(R.id.PersonalCenterBack)
	private LinearLayout back;
	@ViewInject(R.id.PersonalCenterClearCache)
	private RelativeLayout clearcache;
	@ViewInject(R.id.PersonalCenterHeadImg)
	private ImageView HeadImg;
	@ViewInject(R.id.PersonalCenterNickName)
	private TextView name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ViewUtils.inject(this);
        // Registration happens after injection; onDestroy undoes it.
        MyApplication.liatActivity.add(this);
	}
	
	/**
	 * ViewUtils.inject binds these four ids to this method, which is why a private method still
	 * receives clicks.
	 */
	@OnClick({R.id.PersonalCenterBack,R.id.PersonalCenterCollection,R.id.PersonalCenterClearCache,R.id.PersonalCenterSetting })
	private void onViewClickListener(View v){
		switch( v.getId() ){
		case R.id.PersonalCenterBack:
			onBackPressed();
			break;
		case R.id.PersonalCenterCollection:
			Intent intent1=new Intent(this,CollectionActivity.class);
			startActivity(intent1);
			break;
		case R.id.PersonalCenterClearCache:
			break;
		case R.id.PersonalCenterSetting:
			Intent intent2=new Intent(this,SettingActivity.class);
			startActivity(intent2);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Without this removal, the static list would keep a reference to a destroyed activity.
		MyApplication.liatActivity.remove(this);
		super.onDestroy();
	}
}
