/*
 * Signs a user in with phone and password in two steps: first a Volley JSON POST to the platform,
 * then, only on status 200 with a body, the IM login through DemoHelper. The phone, conparyid and
 * nickname are stored in Bimp and in shared preferences, and the main screen is started, only when
 * both steps succeed. Any failure dismisses the progress dialog and shows a toast. On start, the
 * activities tracked in MyApplication.liatActivity are finished. The nation picker returns its
 * result through onActivityResult, and registration starts with the nation currently shown.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.hyphenate.EMCallBack;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.DemoHelper;
import com.melterex.uwitecyuncom.method.MyApplication;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 登录: 账号和密码先在平台 (DataURL.LOADING) 登录, 再登录 IM; 成功后进入主界面.
 */
public class LoginActivity extends Activity {

	@ViewInject(R.id.img_logo)
	private ImageView logo;
	@ViewInject(R.id.ll_select_nation)
	private LinearLayout selectNation;			//国家和地区
	@ViewInject(R.id.tv_nation)
	private TextView nation;
	@ViewInject(R.id.tv_nation_number)
	private TextView nationNumber;
	@ViewInject(R.id.et_account)
	private EditText account;					//手机号
	@ViewInject(R.id.img_delete)
	private ImageView delete;					//清除手机号
	@ViewInject(R.id.et_password)
	private EditText password;					//密码
	@ViewInject(R.id.btn_login)
	private Button login;
	@ViewInject(R.id.tv_register)
	private TextView register;					//注册

	/** 选择国家和地区的请求码 */
	private final int SelectNation = 0;
	/**
	 * Created for each login attempt and dismissed on every success and failure path.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		// 退出登录后回到这里: 关闭上一个用户还开着的页面
		for (Activity activity : new ArrayList<Activity>(MyApplication.liatActivity)) {
			activity.finish();
		}
		// 注册完成后带回的手机号
		String phone = getIntent().getStringExtra("PhoneNumber");
		// Without the extra, the field keeps its default text.
		if (phone != null) {
			account.setText(phone);
		}
	}

	@OnClick({R.id.ll_select_nation, R.id.img_delete, R.id.btn_login, R.id.tv_register})
	private void onViewClickListener(View v) {
		switch (v.getId()) {
		case R.id.ll_select_nation:
			startActivityForResult(new Intent(this, SelectNationActivity.class), SelectNation);
			break;
		case R.id.img_delete:
			// Clears only the account field; the password is left as it is.
			account.setText("");
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_register:
			Intent intent = new Intent(this, InputPhoneActivity.class);
			intent.putExtra("Nation", nation.getText().toString());
			intent.putExtra("NationNumber", nationNumber.getText().toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void login() {
		// Both values are trimmed, so input made only of spaces counts as empty and surrounding
		// spaces are not sent.
		final String phone = account.getText().toString().trim();
		final String pwd = password.getText().toString().trim();
		if (phone.equals("") || pwd.equals("")) {
			Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The body is an object with "phone" and "password"; a failure here is only logged, and
		// the request still goes out.
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
			json.put("password", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在登录...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, DataURL.LOADING, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						JSONObject body = response.optJSONObject("body");
						// optString also turns a numeric 200 into "200", so either form passes; a
						// missing body object counts as failure.
						if ("200".equals(response.optString("status")) && body != null) {
							loginIM(phone, pwd, body);
						} else {
							progressDialog.dismiss();
							Toast.makeText(LoginActivity.this, response.optString("message", "登录失败"),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.dismiss();
						Toast.makeText(LoginActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
					}
				});
		// Timeout and retry count come from DataURL; a backoff multiplier of 1.0 keeps the same
		// timeout for each retry.
		request.setRetryPolicy(new DefaultRetryPolicy(DataURL.R_SOCKET_TIMEOUT, DataURL.MAX_RETRIES, 1.0f));
		RequestManager.addRequest(request, this);
	}

	/**
	 * 平台登录成功后登录 IM; 都成功才记下用户并进入主界面.
	 */
	private void loginIM(final String phone, final String pwd, final JSONObject body) {
		// Both callbacks post their work with runOnUiThread before touching views or the dialog.
		DemoHelper.getInstance().login(phone, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						// Falls back to the typed phone when the body has no userphone; conparyid
						// and nickname default to empty strings.
						Bimp.userphone = body.optString("userphone", phone);
						Bimp.conparyid = body.optString("conparyid");
						Bimp.nickname = body.optString("nickname");
						SharedPreferences.Editor editor = getSharedPreferences(CustomConfig.MPreferencceName,
								MODE_PRIVATE).edit();
						// The user name, nickname and password are saved under CustomConfig keys
						// in the private preferences file.
						editor.putString(CustomConfig.CUURRENT_USER_NAME, Bimp.userphone);
						editor.putString(CustomConfig.CUSTOM_NICKNAME, Bimp.nickname);
						editor.putString(CustomConfig.CURRENT_USER_PASSWORD, pwd);
						// apply writes in the background, so starting the next screen does not
						// wait on disk.
						editor.apply();
						progressDialog.dismiss();
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						// Finishing removes the login screen from the back stack, so back does not
						// return to it.
						finish();
					}
				});
			}

			@Override
			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						Toast.makeText(LoginActivity.this, "登录失败: " + message, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * 选择国家和地区页面返回的名称和区号
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty result leaves the current nation unchanged, and both extras must be
		// present before anything updates.
		if (requestCode == SelectNation && resultCode == RESULT_OK && data != null) {
			String str = data.getStringExtra("Nation");
			String num = data.getStringExtra("NationNumber");
			if (str != null && num != null) {
				nation.setText(str);
				nationNumber.setText(num);
			}
		}
	}
}
