package com.melterex.uwitecyuncom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

/**
 * 报表: one report of the statements tab (the "Type" extra names it), with a time range to pick
 * and the report page in a WebView. Search shows the report page again.
 */
public class ReportFormsSubpageActivity extends Activity {

	/** 报表页面 (the page the statements tab shows its reports with) */
	private static final String REPORT_URL = "https://www.baidu.com/";

	@ViewInject(R.id.ReportFormsSubpageTitle)
	private TextView mTitleTv;
	// 开始时间
	@ViewInject(R.id.ReportFormsSubpageStartTime)
	private TextView mStartTimeTv;
	// 结束时间
	@ViewInject(R.id.ReportFormsSubpageEndTime)
	private TextView mEndTimeTv;
	@ViewInject(R.id.ReportFormsSubpageWebView)
	private WebView mWebView;

	private String mTitle;// 标题
	private View mView;
	private TimePopupWindow mPopupWindow;

	/**
	 * Which field the time picker fills: -1 none yet, 0 start time, 1 end time.
	 */
	private int mflag = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = getLayoutInflater().inflate(R.layout.activity_report_forms_subpage, null);
		setContentView(mView);
		ViewUtils.inject(this);
		EventBus.getDefault().register(this);
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		mTitle = getIntent().getStringExtra("Type");
		mTitleTv.setText(mTitle);// 标题
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// links open in this WebView, not in a browser
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.loadUrl(REPORT_URL);
	}

	@OnClick({ R.id.ReportFormsSubpageBack, R.id.ReportFormsSubpageSearch,
			R.id.ReportFormsSubpageSelectStartTime, R.id.ReportFormsSubpageSelectEndTime })
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.ReportFormsSubpageBack:// 返回键
			onBackPressed();
			break;
		case R.id.ReportFormsSubpageSearch:// 搜索
			mWebView.loadUrl(REPORT_URL);
			break;
		case R.id.ReportFormsSubpageSelectStartTime:// 开始时间
			mflag = 0;
			mPopupWindow = new TimePopupWindow(this, 0, mStartTimeTv.getText().toString());
			mPopupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ReportFormsSubpageSelectEndTime:// 结束时间
			mflag = 1;
			mPopupWindow = new TimePopupWindow(this, 1, mEndTimeTv.getText().toString());
			mPopupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	/**
	 * 时间回调: a picked time fills the field the picker was opened for; "" only closes it. Events
	 * while no picker of this screen is open are not for it.
	 */
	public void onEventMainThread(ConfirmaFirstEvent event) {
		if (mPopupWindow == null) {
			return;
		}
		String msg = event.getNumber();
		if (!msg.equals("")) {
			if (mflag == 0) {
				mStartTimeTv.setText(msg);
			} else if (mflag == 1) {
				mEndTimeTv.setText(msg);
			}
		}
		mPopupWindow.dismiss();
		mPopupWindow = null;
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
