package com.melterex.uwitecyuncom.method;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * IM 登录状态: signs the user in and out of the IM service (EMClient) and keeps the name signed in.
 */
public class DemoHelper {

	private static DemoHelper instance = null;

	/** The IM user name of the signed-in user, null when signed out. */
	private String username = null;

	private DemoHelper() {
	}

	public synchronized static DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	/**
	 * Signs in to the IM service; on success the name becomes the current user name.
	 */
	public void login(final String user, String pwd, final EMCallBack callback) {
		EMClient.getInstance().login(user, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				username = user;
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onError(int code, String error) {
				if (callback != null) {
					callback.onError(code, error);
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}
		});
	}

	/**
	 * Signs out of the IM service; on success the current user name is cleared.
	 *
	 * @param unbindDeviceToken whether to unbind the push token as well
	 */
	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
			@Override
			public void onSuccess() {
				username = null;
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onError(int code, String error) {
				if (callback != null) {
					callback.onError(code, error);
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}
		});
	}

	public String getCurrentUsernName() {
		return username;
	}
}
