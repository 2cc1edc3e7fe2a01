/*
 * Shows a web page in a WebView, with the title and address taken from the "Title" and "url"
 * intent extras. JavaScript is on and file access is off. Links are loaded in the same WebView,
 * and the back key steps back through its history before the activity closes. The back bar closes
 * the activity, and the collect icon only shows a toast.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NoticeActivity extends Activity {
    
    @ViewInject(R.id.activity_notice_linear)
    private LinearLayout back;
    @ViewInject(R.id.activity_notice_collect)
    private ImageView collect;// 收藏
    @ViewInject(R.id.activity_notice_webview)
    private WebView webview;
    @ViewInject(R.id.activity_notice_title)
    private TextView mTitle;
    
    private String url;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		ViewUtils.inject(this);
		
		initView();
		onClick();
	}

	private void initView() {
	    
	    String title = getIntent().getStringExtra("Title");
	    url = getIntent().getStringExtra("url");
	    mTitle.setText(title);// 设置标题
	    

	    // File access and cross-origin access from file URLs are turned off, while JavaScript
	    // stays on for the loaded pages.
	    WebSettings webSettings = webview.getSettings();
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setAllowFileAccess(false);
	    webSettings.setAllowFileAccessFromFileURLs(false);
	    webSettings.setAllowUniversalAccessFromFileURLs(false);
	    webSettings.setBuiltInZoomControls(true);// 设置支持缩放
	    webview.loadUrl(url);
	    webview.setWebViewClient(new webViewClient());
	}
	
	private void onClick() {
	    back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	    collect.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Toast.makeText(NoticeActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loading the URL here and returning true keeps links inside this WebView instead of passing
     * them to another app.
     */
    private class webViewClient extends WebViewClient {
        // 覆盖这个方法后，网页内的链接跳转依然可用
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    
    
    /**
     * While the WebView has history, back goes one page back and the event is consumed. Otherwise
     * the activity is finished here and false is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else {
            finish();
        }
        return false;
    }

}
