/*
 * Full-screen preview of the image at the "path" extra, loaded through xUtils BitmapUtils. Tapping
 * the image closes the screen, while tapping delete returns RESULT_OK with operation "delete", so
 * the caller can tell a deletion from a plain close, which leaves the default canceled result.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

public class PreviewWindowActivity extends Activity implements View.OnClickListener{

	private ImageView imageView,deleteView;
	private BitmapUtils BU;
	private String uri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_window);
		imageView=(ImageView) findViewById(R.id.PreviewWindowImg);
		deleteView=(ImageView) findViewById(R.id.PreviewWindowDelete);
		BU=new BitmapUtils(this);
		uri=getIntent().getStringExtra("path");
		deleteView.setOnClickListener(this);
		imageView.setOnClickListener(this);
		if(uri!=null){
			BU.display(imageView, uri);
		}else{
			// With no path there is nothing to load, so the screen leaves immediately.
			onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.PreviewWindowImg:
			onBackPressed();
			break;
		case R.id.PreviewWindowDelete:
			Intent iten=new Intent();
			iten.putExtra("operation", "delete");
			setResult(Activity.RESULT_OK, iten);
			finish();
			break;
		}
		
	}

}
