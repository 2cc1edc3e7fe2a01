package com.melterex.uwitecyuncom.method;

import android.app.Activity;
import android.app.Application;

import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.util.Res;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用 (the manifest's application): the set-up the app needs once, and the screens opened since
 * sign-in.
 */
public class MyApplication extends Application {

	/**
	 * Screens that belong to the signed-in user (MainActivity, PersonalCenterActivity): each adds
	 * itself in onCreate and removes itself in onDestroy; LoginActivity finishes those still open
	 * when it comes back after a logout.
	 */
	public static List<Activity> liatActivity = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// 网络请求队列
		RequestManager.init(this);
		Res.init(this);
	}
}
