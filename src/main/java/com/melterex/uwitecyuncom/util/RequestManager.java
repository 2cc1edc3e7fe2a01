package com.melterex.uwitecyuncom.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求的队列: 整个应用只有一个, 由 Application 启动时 init 创建.
 */
public class RequestManager {
	private static RequestQueue mRequestQueue;

	/**
	 * 用 Application 创建队列 (MyApplication.onCreate 调用); 之前的队列停止.
	 */
	public static void init(Context context) {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	/**
	 * 把请求加入队列; tag 不为 null 时给请求打上标签.
	 */
	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		mRequestQueue.add(request);
	}
}
