/*
 * Collects feedback text, a phone number and pictures chosen in AlbumActivity, and shows a live
 * character count such as "37/200" next to the text. The pictures live in the shared
 * Bimp.tempSelectBitmap list, which PhotoGridViewAdapter reads. The grid is refreshed when the
 * user comes back from the album, and the list is emptied when the screen is left with back.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.Res;

/**
 * 用户反馈: 意见 (最多 200 字, 显示已输入字数), 联系电话, 相册里选的图片.
 */
public class UserFeedbackActivity extends Activity {

	@ViewInject(R.id.UserFeedbackBack)
	private LinearLayout back;
	@ViewInject(R.id.UserFeedbackEditText)
	private EditText content;								//意见
	@ViewInject(R.id.UserFeedbackLength)
	private TextView length;								//字数
	@ViewInject(R.id.UserFeedbackPhone)
	private EditText phone;									//联系电话
	@ViewInject(R.id.UserFeedbackAddImg)
	private TextView addImg;								//添加图片
	@ViewInject(R.id.UserFeedbackGridView)
	private GridView mGridView;

	/** 意见的最大字数, 与布局的 maxLength 一致 */
	private final int MAX_LENGTH = 200;
	private PhotoGridViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
		Res.init(this);
		ViewUtils.inject(this);
		content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so typing "hello" shows "5/200". The count is of
				// characters in the Editable, not bytes.
				length.setText(s.length() + "/" + MAX_LENGTH);
			}
		});
		// The adapter keeps no list of its own; it reads Bimp.tempSelectBitmap on each bind, so
		// notifyDataSetChanged is enough to show new picks.
		adapter = new PhotoGridViewAdapter(this);
		mGridView.setAdapter(adapter);
	}

	@OnClick({R.id.UserFeedbackBack, R.id.UserFeedbackAddImg})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.UserFeedbackBack:
			onBackPressed();
			break;
		case R.id.UserFeedbackAddImg:
			startActivity(new Intent(this, AlbumActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		// 相册页选的图片在 Bimp.tempSelectBitmap 中
		adapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// 选的图片是共用的, 离开时清空, 下一个页面从零开始
		Bimp.tempSelectBitmap.clear();
	}
}
