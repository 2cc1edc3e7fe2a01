/*
 * Favourites screen. Only the back button is wired, through xUtils' @OnClick, and it calls
 * onBackPressed.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的收藏
 */
public class CollectionActivity extends Activity {

	@ViewInject(R.id.CollectionBack)
	private LinearLayout back;
	@ViewInject(R.id.CollectionListView)
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		// Injection must follow setContentView so the ids resolve in this layout. It also binds
		// the @OnClick method.
		ViewUtils.inject(this);
	}

	@OnClick(R.id.CollectionBack)
	private void onViewClickListener(View v) {
		onBackPressed();
	}
}
