/*
 * Builds the problem-handling form with two photo grids, a participant row and two description
 * fields. The two camera buttons share one capture request and set num first, so onActivityResult
 * knows which of Bimp's static lists the photo joins. The adapters render those shared lists, so
 * they are notified after each add and again in onRestart. Leaving with back empties the lists, so
 * the next form starts blank.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoBillGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FormViews;
import com.melterex.uwitecyuncom.utils.DataUtils;

/**
 * 问题处理：问题内容（照片和描述）、参与人员、处理结果（照片和描述）。
 * The content photos go into Bimp.tempSelectBitmap, the result photos into
 * Bimp.billtempSelectBitmap.
 */
public class ProblemSolvingActivity extends Activity {

	@ViewInject(R.id.activity_problemsolving_linear)
	private LinearLayout back;// 返回
	@ViewInject(R.id.activity_problemsolving_collect)
	private TextView mSubmit;// 提交
	@ViewInject(R.id.problemsolving_content_photograph)
	private ImageView content_photograph;
	@ViewInject(R.id.problemsolving_content_noScrollgridview)
	private MyGridView content_noScrollgridview;
	@ViewInject(R.id.problemsolving_content_description)
	private EditText content_description;// 问题描述
	@ViewInject(R.id.problemsolving_participationpeople_rela)
	private RelativeLayout relative;
	@ViewInject(R.id.problemsolving_participationpeople_text)
	private TextView participationpeople;// 参与人员
	@ViewInject(R.id.problemsolving_result_photograph)
	private ImageView result_photograph;
	@ViewInject(R.id.problemsolving_result_noScrollgridview)
	private MyGridView result_noScrollgridview;
	@ViewInject(R.id.problemsolving_regarding_described)
	private EditText regarding_described;// 处理结果

	public PhotoGridViewAdapter adapter;
	public PhotoBillGridViewAdapter billadapter;
	private View view;
	private InputMethodManager imm;
	/**
	 * Which photo list the next camera result belongs to: 1 content, 2 result.
	 */
	private int num;
	/**
	 * The request codes tell the camera result apart from the participant picker result in
	 * onActivityResult.
	 */
	private static final int TAKE_PICTURE = 1;
	private static final int PARTICIPATIONPEOPLE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.activity_problemsolving, null);
		setContentView(view);
		ViewUtils.inject(this);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// This needs the injected grids, so it runs after ViewUtils.inject.
		initPhoto();
		onclick();
	}

	private void initPhoto() {
		adapter = new PhotoGridViewAdapter(this);
		adapter.notifyDataSetChanged();
		content_noScrollgridview.setAdapter(adapter);
		FormViews.opensGallery(this, content_noScrollgridview, "1");
		billadapter = new PhotoBillGridViewAdapter(this);
		billadapter.notifyDataSetChanged();
		result_noScrollgridview.setAdapter(billadapter);
		FormViews.opensGallery(this, result_noScrollgridview, "11");
	}

	private void onclick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DataUtils.checkNetState(getApplicationContext())) {
					Toast.makeText(getApplicationContext(), "网络未连接,请连接网络",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
		content_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// num stays set until the other camera button changes it, so it must be set before
				// every capture.
				num = 1;
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
				photo();
			}
		});
		result_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				num = 2;
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
				photo();
			}
		});
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProblemSolvingActivity.this, ApproverActivity.class);
				startActivityForResult(intent, PARTICIPATIONPEOPLE);
			}
		});
		// Both description fields share the same touch listener from FormViews.
		content_description.setOnTouchListener(FormViews.SCROLL_INSIDE);
		regarding_described.setOnTouchListener(FormViews.SCROLL_INSIDE);
	}

	public void photo() {
		// With no output location given, the camera app returns its picture in the result Intent,
		// which is why savePhoto reads data.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	protected void onRestart() {
		// On return from another screen, such as the gallery, the grids redraw from Bimp's lists,
		// which may have changed meanwhile.
		adapter.notifyDataSetChanged();
		billadapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// Each list keeps at most 9 photos.
			if (resultCode == RESULT_OK) {
				// For example, when the content list already holds 9 photos, a tenth capture is
				// dropped with no message. A cancelled capture adds nothing either.
				if (num == 1 && Bimp.tempSelectBitmap.size() < 9) {
					Bimp.tempSelectBitmap.add(FormViews.savePhoto(data));
					adapter.notifyDataSetChanged();
				} else if (num == 2 && Bimp.billtempSelectBitmap.size() < 9) {
					Bimp.billtempSelectBitmap.add(FormViews.savePhoto(data));
					billadapter.notifyDataSetChanged();
				}
			}
			break;
		case PARTICIPATIONPEOPLE:
			// A cancelled pick leaves the previous participant text in place.
			if (resultCode == RESULT_OK) {
				participationpeople.setText(FormViews.approverNames());
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Bimp's lists are shared by every form, so they are emptied on leaving.
		Bimp.tempSelectBitmap.clear();
		Bimp.billtempSelectBitmap.clear();
		// Approvers are cleared too, because the participant picker fills that same list.
		Bimp.mApproverDataBeans.clear();
		finish();
	}
}
