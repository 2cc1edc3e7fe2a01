/*
 * Full-screen image viewer that reads a serialized list of LeaveApplicationData from the intent
 * extras under "key". For each entry it creates an ImageView and loads the entry's image into it
 * with BitmapUtils. The anonymous PagerAdapter serves those ImageViews straight from imglist, so
 * the list's contents decide which pages the ViewPager shows.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收查看大图页面
 */
public class AcceptanceActivity extends Activity {
	
	private ImageView imageView;
	
	private List<ImageView> imglist;
	private ArrayList<View> list;
	private ArrayList<LeaveApplicationData> ab;		//获取传过来的数据
	private ImageView[] imageViews;
	private ViewGroup group;
	/** ViewPager */
	private ViewPager viewPager;


	/**
	 * Each page object is the ImageView itself, so isViewFromObject compares identity.
	 * instantiateItem adds the view at the given position to the container, and destroyItem
	 * removes it.
	 */
	PagerAdapter pagerAdapter =new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public int getCount() {
			return imglist.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imglist.get(position));
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imglist.get(position));
			return imglist.get(position);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acceptance);
		
		getLayoutInflater();
		ab = (ArrayList<LeaveApplicationData>) getIntent().getExtras().getSerializable("key"); 		//获取的数据
		// The list is created before the adapter is attached because getCount reads its size.
		imglist = new ArrayList<ImageView>();
		
		ViewPager viewpage = (ViewPager) findViewById(R.id.viewpager);
		viewpage.setAdapter(pagerAdapter);

		for(LeaveApplicationData app:ab){
			ImageView iv = new ImageView(getApplicationContext());
			BitmapUtils bitmapUtils = new BitmapUtils(getApplicationContext());
			bitmapUtils.display(iv, app.getImage());
			imglist.add(iv);
			// The adapter is notified after each addition so its count tracks the list. With two
			// entries, the count goes from 1 to 2.
			pagerAdapter.notifyDataSetChanged();
		}
	}
}
