/*
 * Status screen that reads four device states once, when created: overall network connectivity,
 * mobile data, Wi-Fi and GPS. Each getter asks a system service for a boolean and maps it to one
 * of two labels, which initView writes into its own TextView. Nothing updates the labels
 * afterwards, so they show the state at the moment the screen opened.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SystemStateActivity extends Activity {
	@ViewInject(R.id.SystemStateBack)
	private LinearLayout back;
	@ViewInject(R.id.SystemStateTv1)
	private TextView textView1;
	@ViewInject(R.id.SystemStateTv2)
	private TextView textView2;
	@ViewInject(R.id.SystemStateTv3)
	private TextView textView3;
	@ViewInject(R.id.SystemStateTv4)
	private TextView textView4;
	@ViewInject(R.id.SystemStateTv6)
	private TextView textView6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_state);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		textView1.setText(getNetworkState());
		textView2.setText(getMobileState());
		textView3.setText(getWiFiState());
		textView4.setText(getGpsState());

	}

	/**
	 * 监测GPS状态
	 */
	private String getGpsState() {
		String string = "";
		// 获取GPS开关状态
		Boolean aBoolean = Settings.Secure.isLocationProviderEnabled(getContentResolver(), LocationManager.GPS_PROVIDER);
		if (aBoolean) {
			string = "打开";
		} else {
			string = "关闭";
		}
		return string;
	}

	/**
	 * 判断wifi是否开启
	 */
	private String getWiFiState() {
		String string = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null, as on a device without Wi-Fi, is treated as off; only a connected network shows
		// "打开", so Wi-Fi that is on but unconnected shows "关闭".
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean connected = false;
		if (networkInfo != null) {
			connected = networkInfo.isConnected();
		}
		if (connected) {
			string = "打开";
		} else {
			string = "关闭";
		}
		return string;
	}

	/**
	 * 判断是否有网络连接
	 */
	private String getNetworkState() {
		String string = "";
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
		boolean isConnected = false;
		if (activeNetwork != null) {
			// A connection still being set up also counts as normal communication.
			isConnected = activeNetwork.isConnectedOrConnecting();
		}
		if (isConnected) {
			string = "与平台通信正常";
		} else {
			string = "与平台通信断开";
		}
		return string;
	}

	/**
	 * 判断移动网络是否开启
	 */
	private String getMobileState() {
		String string = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Same rule as Wi-Fi: null or not connected gives "关闭".
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean connected = false;
		if (networkInfo != null) {
			connected = networkInfo.isConnected();
		}
		if (connected) {
			string = "打开";
		} else {
			string = "关闭";
		}
		return string;
	}

}
