/*
 * Lists the standard-library sections. Each numbered row opens PersonStandardActivity with its own
 * "Title" extra, and the back bar returns to the previous screen.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 标准库
 */
public class StandardLibraryActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_library);
		ViewUtils.inject(this);
	}

	/**
	 * These ids are bound to this method by ViewUtils.inject in onCreate.
	 */
	@OnClick({ R.id.StandardLibraryBack, R.id.StandardLibraryRl1,
			R.id.StandardLibraryRl2, R.id.StandardLibraryRl3,
			R.id.StandardLibraryRl4, R.id.StandardLibraryRl5,
			R.id.StandardLibraryRl6, R.id.StandardLibraryRl7,
			R.id.StandardLibraryRl8 })
	private void onViewClickListener(View v)
	{
		Intent intent;
		// All eight rows open the same activity, and the "Title" string is the only value that
		// differs between them.
		switch (v.getId())
		{
		case R.id.StandardLibraryBack:
			onBackPressed();
			break;
		case R.id.StandardLibraryRl1:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "做人标准");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl2:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "做事标准");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl3:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "培训教材");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl4:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "员工教材");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl5:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "所在部门");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl6:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "所在岗位");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl7:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "从事工作");
			startActivity(intent);
			break;
		case R.id.StandardLibraryRl8:
			intent = new Intent(StandardLibraryActivity.this,
					PersonStandardActivity.class);
			intent.putExtra("Title", "基本信息");
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
