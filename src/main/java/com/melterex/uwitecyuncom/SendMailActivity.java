/*
 * Runs a compose screen that shows the account passed in the "Account" extra and lets the user
 * fill the sender and recipient fields by picking people. Both pick buttons open ApproverActivity
 * for a result, and the request code decides which field gets filled. Tapping the hint layout
 * slides the recipient layout open and moves focus into the recipient field. When the sender field
 * gains focus, the layout collapses again if the recipient field has never been edited or has been
 * emptied. The shared static Bimp.mApproverDataBeans map is read after each pick and cleared when
 * the screen is destroyed.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 发送信息
 */
public class SendMailActivity extends Activity{
	@ViewInject(R.id.SendMailSenderEt)
	private EditText mailSenderEt;
	/**
	 * 标题
	 */
	@ViewInject(R.id.SendMailTitleEt)
	private EditText mailTitleEt;
	/**
	 * 收件人
	 */
	@ViewInject(R.id.SendMailPeopleEt)
	private EditText mailPeopleEt;
	/**
	 * 内容
	 */
	@ViewInject(R.id.SendMailContentEt)
	private EditText mailContentEt;
	/**
	 * 抄送
	 */
	@ViewInject(R.id.SendMailChaoSong)
	private TextView mChaoSongTv;
	/**
	 * 拉伸动画效果
	 */
	private Animation animation;
	/**
	 * 账号
	 */
	@ViewInject(R.id.SendMailAccount)
	private TextView mAccountTv;
	/**
	 * 收件人添加/移除布局
	 */
	@ViewInject(R.id.SendMailAddPeopleLayout)
	private LinearLayout mAddPeopleLayout;
	
	private String mAccount;
	
	/**
	 * The two request codes tell onActivityResult whether to fill the sender field or the
	 * recipient field.
	 */
	private final int REQUEST_CODE1 = 0;
	private final int REQUEST_CODE2 = 1;
	
	/**
	 * 收件人编辑框内容长度
	 */
	private int mailPeople = -1;
	
	/**
	 * Holds the last text seen by the recipient watcher, and stays null before any edit.
	 */
	private CharSequence infor;
	
	private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

	/**
	 * 发件人添加按钮
	 */
	@ViewInject(R.id.SendMailAddSender)
	ImageView sendMailAddSender;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_mail);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView()
	{
		animation = AnimationUtils.loadAnimation(this,R.anim.down_sliding);
		mAccount = getIntent().getStringExtra("Account");
		
		mAccountTv.setText(mAccount);
		
		mailSenderEt.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Losing focus is ignored. Only gaining focus can collapse the recipient layout.
				if (!hasFocus) return;
				// If the recipient field was never edited, infor is null and the else branch
				// collapses the layout. If it was edited, the layout collapses only when its
				// length is now 0. For example, typing "a" and deleting it gives mailPeople 0,
				// which collapses the layout.
				if (infor != "" && infor != null )
				{
					if (mailPeople == 0)
					{
						sendMailAddSender.setVisibility(View.VISIBLE);
						mChaoSongTv.setVisibility(View.VISIBLE);
						mAddPeopleLayout.setVisibility(View.GONE);
					}
				}else{
					sendMailAddSender.setVisibility(View.VISIBLE);
					mChaoSongTv.setVisibility(View.VISIBLE);
					mAddPeopleLayout.setVisibility(View.GONE);
					Toast.makeText(SendMailActivity.this, "隐藏", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		mailPeopleEt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				infor = s;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
			@Override
			public void afterTextChanged(Editable s)
			{
				mailPeople = s.length();
			}
		});
	}
	
	/**
	 * xUtils binds these view ids to this method during ViewUtils.inject in onCreate.
	 */
	@OnClick({R.id.SendMailBack,R.id.SendMailAddSender,R.id.SendMailAddPeople,R.id.SendMailHintLayout})
	private void onViewClickListener(View v){
		Intent intent = null;
		switch (v.getId())
		{
		case R.id.SendMailBack:
			onBackPressed();
			break;
		case R.id.SendMailAddSender:
			intent = new Intent(SendMailActivity.this,ApproverActivity.class);
			startActivityForResult(intent, REQUEST_CODE1);
			break;
		case R.id.SendMailAddPeople:
			intent = new Intent(SendMailActivity.this,ApproverActivity.class);
			startActivityForResult(intent, REQUEST_CODE2);
			break;
		case R.id.SendMailHintLayout://点击抄送布局
			// isShown is false while the layout or any ancestor is hidden. A second tap while the
			// layout is open does nothing.
			if (!mAddPeopleLayout.isShown())
			{
				mAddPeopleLayout.setVisibility(View.VISIBLE);
				mAddPeopleLayout.startAnimation(animation);
				sendMailAddSender.setVisibility(View.INVISIBLE);
				mailPeopleEt.isFocused();
				mChaoSongTv.setVisibility(View.GONE);
				// Moving focus here takes it away from the sender field, whose listener returns
				// early when focus is lost.
				mailPeopleEt.requestFocus();
				Toast.makeText(SendMailActivity.this, "显示", Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled picks are ignored, and the field keeps its current text.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case REQUEST_CODE1:
				setmDataBeans(mailSenderEt);
				break;
			case REQUEST_CODE2:
				setmDataBeans(mailPeopleEt);
				break;
			}
		}
	}
	
	private void setmDataBeans(EditText v) {
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mApproverDataBeans.entrySet().iterator();
		if (mDataBeans != null)
		{
			// Clearing first makes a new pick replace the earlier names instead of appending to
			// them.
			mDataBeans.clear();			
			while (iter.hasNext()) {
				  Map.Entry<String, ApproverDataBean> entry = iter.next();
				  ApproverDataBean bean2 = entry.getValue();
				  mDataBeans.add(bean2);
			}	
			// Names are joined in the map's iteration order, each followed by a comma. For
			// example, beans named A and B give "A,B,", and an empty map gives an empty field.
			String ss = "";
			for (int i = 0; i < mDataBeans.size(); i++) {
				  ApproverDataBean approverDataBean = mDataBeans.get(i);
				  String str = approverDataBean.getName();
				  ss = ss + str +",";
			 }
			v.setText(ss);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Clears the static selection so the next compose screen starts with nobody picked.
		Bimp.mApproverDataBeans.clear();
		super.onDestroy();
	}
}
