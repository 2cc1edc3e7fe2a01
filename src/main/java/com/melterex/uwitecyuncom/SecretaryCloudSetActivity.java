/*
 * A settings screen with one switch row: tapping the row flips the EaseSwitchButton to the
 * opposite of its current state, and the back row leaves through onBackPressed.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SecretaryCloudSetActivity extends Activity {

	@ViewInject(R.id.secretarycloudsetBack)
	private LinearLayout back;
	@ViewInject(R.id.secretarycloudset_switch_btn)
	private EaseSwitchButton switchButton;
	@ViewInject(R.id.switch_secretarycloudset)
	private RelativeLayout switch_secretarycloudset;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secretarycloudset);
		ViewUtils.inject(this);
		onclick();
	}

	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		switch_secretarycloudset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toggleBlockGroup();
			}
		});
	}

	// Flips the switch state on the UI thread
	private void toggleBlockGroup() {
		// The state is read on the UI thread at tap time; the worker thread then only posts the
		// close or open back through runOnUiThread, since Android views may only be changed on the
		// UI thread.
		if (switchButton.isSwitchOpen()) {

			new Thread(new Runnable() {
				public void run() {
					try {

						runOnUiThread(new Runnable() {
							public void run() {
								switchButton.closeSwitch();
							}
						});
					} catch (Exception e) {
						// On the closing path, a failure prints the stack trace and shows the
						// remove_group_of string as a short toast.
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(),
										R.string.remove_group_of, Toast.LENGTH_SHORT)
										.show();
							}
						});
					}

					}
			}).start();


		} else {

			new Thread(new Runnable() {
				public void run() {
					try {

						runOnUiThread(new Runnable() {
							public void run() {
								switchButton.openSwitch();
							}
						});
					} catch (Exception e) {
						// On the opening path, a failure only prints the stack trace.
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
							}
						});
					}

				}
			}).start();
		}
	}
}
