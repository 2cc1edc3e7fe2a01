/*
 * Lets the user write a post and attach pictures, then hands it back to the caller as a
 * WorkWorldBean. The picture grid and the album and gallery screens it opens all work on the
 * shared Bimp.tempSelectBitmap list, and the grid is refreshed in onRestart after those screens
 * change it. Publishing or going back empties that list, so the next post starts with no pictures.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.DemoHelper;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 工作圈 - 发布消息: 文字和相册里的图片 (Bimp.tempSelectBitmap, 最多9张).
 * 发布时把新的动态 (WorkWorldBean) 放在 extra "bean" 里返回 RESULT_OK, 工作圈把它加到最前面.
 */
public class WordWorldSendMessageActivity extends Activity {

	@ViewInject(R.id.WordWorldSendMessageBack)
	private LinearLayout back;
	@ViewInject(R.id.WordWorldSendMessageCommit)
	private TextView commit;
	@ViewInject(R.id.WordWorldSendMessageContentEt)
	private EditText content;
	@ViewInject(R.id.WordWorldSendMessageGridView)
	private GridView gridView;

	/**
	 * Reads Bimp.tempSelectBitmap directly on every bind and keeps no copy of its own.
	 */
	private PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_world_send_message);
		ViewUtils.inject(this);

		adapter = new PhotoAdapter(this);
		// A transparent selector hides the default highlight drawn behind a pressed cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		onclick();
	}

	@Override
	protected void onRestart() {
		// 相册和大图页改的是 Bimp.tempSelectBitmap
		adapter.notifyDataSetChanged();
		super.onRestart();
	}

	private void onclick() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一格是添加图片, 其他格看大图 (可删除)
				if (position == Bimp.tempSelectBitmap.size()) {
					startActivity(new Intent(WordWorldSendMessageActivity.this, AlbumActivity.class));
				} else {
					Intent intent = new Intent(WordWorldSendMessageActivity.this, GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = content.getText().toString().trim();
				// The text is trimmed first, so text made only of spaces counts as empty. A post
				// needs either text or at least one picture.
				if (text.equals("") && Bimp.tempSelectBitmap.size() == 0) {
					Toast.makeText(getApplicationContext(), "请输入内容或添加图片", Toast.LENGTH_SHORT).show();
					return;
				}
				WorkWorldBean bean = new WorkWorldBean();
				String name = DemoHelper.getInstance().getCurrentUsernName();
				// Falls back to Bimp.nickname when the helper gives no current user name.
				bean.setName(name != null ? name : Bimp.nickname);
				bean.setType("动态");
				// Clock time of publishing, for example "09:05" at five past nine.
				bean.setTitleTime(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
				bean.setTitleType(text);
				bean.setTime("刚刚");
				bean.setAddr("");
				bean.setAddress("");
				// Only the paths are copied into the bean. Entries without a path are left out, so
				// the bean can hold fewer photos than the grid showed.
				for (ImageItem item : Bimp.tempSelectBitmap) {
					if (item.getImagePath() != null) {
						bean.getPhotoUrls().add(item.getImagePath());
					}
				}
				Intent data = new Intent();
				data.putExtra("bean", bean);
				setResult(RESULT_OK, data);
				// Clearing the shared list after the paths were taken does not remove the path
				// strings already added to the bean.
				Bimp.tempSelectBitmap.clear();
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// 选的图片只属于这一条动态
		Bimp.tempSelectBitmap.clear();
		super.onBackPressed();
	}

	/**
	 * 选好的图片, 后面跟一个添加格 (9张时没有)
	 */
	class PhotoAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public PhotoAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			int size = Bimp.tempSelectBitmap.size();
			// Adds one extra cell for adding pictures while fewer than AlbumActivity.MAX are
			// picked. For example, 4 pictures give 5 cells, and MAX pictures give MAX cells.
			return size < AlbumActivity.MAX ? size + 1 : size;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflating against parent with attachToRoot false applies the grid's layout
				// params from the item XML without adding the view yet.
				convertView = inflater.inflate(R.layout.work_world_photo_layout, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.WordWorldItemPhoto);
			// Same rule as the click handler: the cell right after the last picture is the add
			// cell.
			if (position == Bimp.tempSelectBitmap.size()) {
				image.setImageResource(android.R.drawable.ic_input_add);
			} else {
				image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			}
			return convertView;
		}
	}
}
