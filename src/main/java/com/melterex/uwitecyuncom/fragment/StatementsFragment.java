/*
 * Shows the reports tab: four embedded web previews, four report tiles, three shortcut images and
 * the avatar. onCreateView finds every view and routes all clicks to this fragment's onClick. It
 * configures each WebView through initView and only then loads the pages in addURl, so the
 * settings and client are in place before the first load. onClick dispatches on view id: the tiles
 * open ReportFormsSubpageActivity with a Type extra naming the report, and the images open the
 * work, office and attendance screens.
 */
package com.melterex.uwitecyuncom.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melterex.uwitecyuncom.AttendanceActivity;
import com.melterex.uwitecyuncom.OfficeActivity;
import com.melterex.uwitecyuncom.PersonalCenterActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ReportFormsSubpageActivity;
import com.melterex.uwitecyuncom.WorkActivity;

public class StatementsFragment extends Fragment implements View.OnClickListener {

	private ImageView imageViewRight;// 个人头像
	private ImageView imageView1, imageView2, imageView3;
	private WebView webview1, webview2, webview3, webview4;
	private View view1, view2, view3, view4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statements, container,
				false);
		webview1 = (WebView) view.findViewById(R.id.statements_webview1);
		webview2 = (WebView) view.findViewById(R.id.statements_webview2);
		webview3 = (WebView) view.findViewById(R.id.statements_webview3);
		webview4 = (WebView) view.findViewById(R.id.statements_webview4);
		view1 = (View) view.findViewById(R.id.statements_view1);
		view2 = (View) view.findViewById(R.id.statements_view2);
		view3 = (View) view.findViewById(R.id.statements_view3);
		view4 = (View) view.findViewById(R.id.statements_view4);
		imageViewRight = (ImageView) view
				.findViewById(R.id.statements_rightImg);
		imageView1 = (ImageView) view.findViewById(R.id.statements_Img1);
		imageView2 = (ImageView) view.findViewById(R.id.statements_Img2);
		imageView3 = (ImageView) view.findViewById(R.id.statements_Img3);
		// One listener instance, this fragment, serves all eight clickable views; onClick tells
		// them apart by id.
		imageViewRight.setOnClickListener(this);
		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		imageView3.setOnClickListener(this);

		view1.setOnClickListener(this);
		view2.setOnClickListener(this);
		view3.setOnClickListener(this);
		view4.setOnClickListener(this);
		// Must run before addURl so that JavaScript, file access, zoom and the in-view client
		// apply to the first page.
		initView();
		addURl();
		return view;
	}

	private void addURl() {
		// All four previews load the same address.
		webview1.loadUrl("https://www.baidu.com/");
		webview2.loadUrl("https://www.baidu.com/");
		webview3.loadUrl("https://www.baidu.com/");
		webview4.loadUrl("https://www.baidu.com/");
	}

	/**
	 * 初始化所有WebView
	 */
	private void initView() {
		initWebView(webview1);
		initWebView(webview2);
		initWebView(webview3);
		initWebView(webview4);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(WebView webView) {
		// 设置客户端
		WebSettings webSettings = webView.getSettings();
		// Applied per WebView; each instance has its own settings object, so all four receive the
		// same calls.
		webSettings.setJavaScriptEnabled(true);// 调用JS方法
		webSettings.setAllowFileAccess(true);// 设置可以访问文件
		webSettings.setBuiltInZoomControls(true);// 设置是否支持手势放大比例
		// A new client per view keeps link navigation inside that view instead of handing it to
		// another app.
		webView.setWebViewClient(new webViewClient());// 设置Web视图
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.statements_rightImg:
			Intent intent = new Intent(getActivity(),
					PersonalCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.statements_view1:
			Intent intent1 = new Intent(getActivity(),
					ReportFormsSubpageActivity.class);
			// The Type extra labels which report the subpage shows: 即时定位, 客户拜访, 客户总量 or 新增客户 for
			// tiles 1 to 4.
			intent1.putExtra("Type", "即时定位");
			startActivity(intent1);
			break;
		case R.id.statements_view2:
			Intent intent2 = new Intent(getActivity(),
					ReportFormsSubpageActivity.class);
			intent2.putExtra("Type", "客户拜访");
			startActivity(intent2);
			break;
		case R.id.statements_view3:
			Intent intent3 = new Intent(getActivity(),
					ReportFormsSubpageActivity.class);
			intent3.putExtra("Type", "客户总量");
			startActivity(intent3);
			break;
		case R.id.statements_view4:
			Intent intent4 = new Intent(getActivity(),
					ReportFormsSubpageActivity.class);
			intent4.putExtra("Type", "新增客户");
			startActivity(intent4);
			break;
		case R.id.statements_Img1:
			Intent workIntent = new Intent(getActivity(), WorkActivity.class);
			startActivity(workIntent);
			break;
		case R.id.statements_Img2:
			Intent officeIntent = new Intent(getActivity(),
					OfficeActivity.class);
			startActivity(officeIntent);
			break;
		case R.id.statements_Img3:
			Intent attendanceIntent = new Intent(getActivity(),
					AttendanceActivity.class);
			startActivity(attendanceIntent);
			break;

		// Any other id does nothing.
		default:
			break;
		}

	}

	/***
	 * 保证跳转新的网页也用WebView显示
	 */
	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Reloads the requested address in the same view and returns true to mark the
			// navigation handled, so the system does not open it elsewhere.
			view.loadUrl(url);
			return true;
		}
	}

}
