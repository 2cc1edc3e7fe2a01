/*
 * Pages through one of the shared Bimp photo lists in a ViewPager and deletes the photo on screen
 * straight from that list. Because the list is shared, the forms that own it see the deletion. The
 * adapter reads list on every call, and after a deletion notifyDataSetChanged, together with
 * POSITION_NONE, rebuilds every page. The title is refreshed after each page change or deletion.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.List;

/**
 * 看选好的图片并可删除. extra "position": "1" 是 Bimp.tempSelectBitmap, "11" 是单据的
 * Bimp.billtempSelectBitmap (删除时 Bimp.max 跟着减); "ID" 是先显示的那张的下标.
 * 删完最后一张就关闭; 表单在 onRestart 里重读表.
 */
public class GalleryActivity extends Activity {

	@ViewInject(R.id.gallery_back)
	private LinearLayout back;
	@ViewInject(R.id.gallery_title)
	private TextView title;
	@ViewInject(R.id.gallery_del)
	private Button del;
	@ViewInject(R.id.photogallery01)
	private ViewPager pager;

	/**
	 * An alias of the Bimp list, not a copy, so removals here change the shared list.
	 */
	private List<ImageItem> list;
	private boolean bill;
	private GalleryPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);
		ViewUtils.inject(this);

		// Any other value, or no extra at all, selects the plain photo list.
		bill = "11".equals(getIntent().getStringExtra("position"));
		list = bill ? Bimp.billtempSelectBitmap : Bimp.tempSelectBitmap;
		// An empty list would leave no page to show and give a clamp upper bound of -1.
		if (list.size() == 0) {
			finish();
			return;
		}
		adapter = new GalleryPagerAdapter();
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		int id = getIntent().getIntExtra("ID", 0);
		// Clamps the start index: with 3 photos, ID 5 gives page 2 and ID -1 gives page 0. Passing
		// false skips the scroll animation.
		pager.setCurrentItem(Math.max(0, Math.min(id, list.size() - 1)), false);
		showTitle();

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the photo now shown; after the refresh the pager keeps its current index
				// within the shorter list.
				list.remove(pager.getCurrentItem());
				if (bill) {
					// Keeps the bill photo count equal to the length of the bill list.
					Bimp.max--;
				}
				adapter.notifyDataSetChanged();
				if (list.size() == 0) {
					finish();
					return;
				}
				showTitle();
			}
		});
	}

	/** 标题: 第几张/共几张 */
	private void showTitle() {
		// Example: index 0 in a list of 4 reads 1/4.
		title.setText((pager.getCurrentItem() + 1) + "/" + list.size());
	}

	class GalleryPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(GalleryActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(list.get(position).getBitmap());
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 删除后所有页重建, 图片跟上新的下标
			return POSITION_NONE;
		}
	}
}
