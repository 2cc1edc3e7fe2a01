/*
 * One-button message dialog that shows the "content" extra and labels its button with
 * "ButtonText", or a default label when that extra is absent. onClickOK closes it and has the
 * public (View) signature that an XML android:onClick binding requires.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PopupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup);
		TextView textView=(TextView)findViewById(R.id.hintTextView);
		Button btn=(Button)findViewById(R.id.hintBtnOK);
		String content=getIntent().getStringExtra("content");
		String ButtonText=getIntent().getStringExtra("ButtonText");
		if(ButtonText!=null){
			btn.setText(ButtonText);
		}else{
			btn.setText("确定");
		}
		if(content!=null){
			textView.setText(content);
		}else {
			// Without content there is nothing to show, so the activity finishes before it is ever
			// seen.
			finish();
		}
	}
	public void onClickOK(View view){
		finish();
	}

}
