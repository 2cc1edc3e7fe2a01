/*
 * Shows one MailBean passed in the "Mail" extra. The "position" and "index" extras locate that
 * mail inside the static InboxActivity.mData, a list of groups that each hold a list of mails. The
 * "more" button opens a bottom popup. Its first tab deletes the mail from that shared list and
 * closes the screen, the second tab dismisses the popup, and so does tapping its background.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.modle.MailBean;

import java.util.List;

/**
 * 邮件详情
 */
public class MailDetailsActivity extends Activity{
	
	@ViewInject(R.id.MailDetailsFromName)
	private TextView mFromNameTv;
	@ViewInject(R.id.MailDetailsTime)
	private TextView mTimeTv;
	@ViewInject(R.id.MailDetailsTitle)
	private TextView mTitleTv;
	@ViewInject(R.id.MailDetailsContent)
	private TextView mContentTv;
	private MailBean mMailBean;
	private View parentView;
	 private PopupWindow window;
	 private int position,index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is kept in parentView because showPopwindow anchors the popup to it.
		parentView = getLayoutInflater().inflate(R.layout.activity_mail_details, null);
		setContentView(parentView);
		ViewUtils.inject(this);
		initView();
	}
	private void initView() {
		// There is no null check here. If the "Mail" extra is absent, mMailBean is null and the
		// first setText call below throws.
		mMailBean = (MailBean)getIntent().getSerializableExtra("Mail");
		// A default of -1 marks a missing extra. The delete tab acts only when both values differ
		// from -1.
		position = getIntent().getIntExtra("position", -1);
		index = getIntent().getIntExtra("index", -1);
		mFromNameTv.setText(mMailBean.getFromName());
		mTimeTv.setText(mMailBean.getTime());
		mTitleTv.setText(mMailBean.getTitle());
		mContentTv.setText(mMailBean.getContent());
	}
	/**
	 * After ViewUtils.inject, xUtils routes clicks on both ids to this method through the
	 * annotation.
	 */
	@OnClick({R.id.MailDetailsBack,R.id.MailDetailsMore})
	private void onViewClickListener(View v){
		switch (v.getId()) {
		case R.id.MailDetailsBack: // 返回
			onBackPressed();
			break;
		case R.id.MailDetailsMore: // 更多
			showPopwindow();
			break;
		}
	}
	private void showPopwindow(){
		// A new popup is built on every tap of "more". The window field always points at the
		// latest one, which the listeners below dismiss.
		window = new PopupWindow(this);
       	View view = getLayoutInflater().inflate(R.layout.evection_tab_popup, null);       
       	TextView tab1 = (TextView)view.findViewById(R.id.tab_popup_1);
       	TextView tab2 = (TextView)view.findViewById(R.id.tab_popup_2);
       	RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.tab_popup_bg);
       	tab1.setText("删除");
       	tab1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Without both location extras, the delete tab does nothing and the popup stays
				// open.
				if(position!=-1&&index!=-1){
					List<MailBean> list = InboxActivity.mData.get(position).getData();
					// A group with a single mail is removed entirely rather than left empty. For
					// example, deleting index 1 from a group of three leaves that group with two
					// mails.
					if(list.size()==1){
						InboxActivity.mData.remove(position);
					}else{
						list.remove(index);
					}
					window.dismiss();
					finish();
				}
			}
		});
       			
       	tab2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});
       	layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});

       	window.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
       	window.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
       	// Being focusable lets the popup take key events, so the back key dismisses it. Together
       	// with the background drawable, a touch outside also dismisses it.
       	window.setFocusable(true);
       	// ARGB colour with alpha 0xb0, giving a translucent black backdrop.
       	ColorDrawable dw = new ColorDrawable(0xb0000000); 
       	window.setBackgroundDrawable(dw); 
       	window.setContentView(view);
       	window.setAnimationStyle(R.style.mypopwindow_anim_style);
       	window.setOnDismissListener(new PopupWindow.OnDismissListener() {          
       		@Override
       		public void onDismiss() {
       		}
       	});
       	window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0); 
	}

}
