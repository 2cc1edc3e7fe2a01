/*
 * Manual sync screen with two inflated pages in a ViewPager and a row of small square views that
 * mark the current page. mData holds the pages and mView holds the marks in the same order, so
 * index i in one list matches index i in the other. On each page change, the mark for the selected
 * page turns red and the others take the second colour.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ManualSyncActivity extends Activity {

    // 手动同步
    @ViewInject(R.id.ManualSyncTv)
    private TextView mSync;
    @ViewInject(R.id.ManualSyncViewPager)
    private ViewPager mViewPager;
    @ViewInject(R.id.ManualSyncLayout)
    private LinearLayout mlayout;
    /**
     * Pages are kept here and reused: the adapter adds and removes these same views instead of
     * inflating new ones.
     */
    private List<View> mData = new ArrayList<>();
    private List<View> mView = new ArrayList<>();
    private ManualSyncAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_sync_main);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        View view1 = getLayoutInflater().inflate(R.layout.manualsync_view1, null);
        View view2 = getLayoutInflater().inflate(R.layout.manualsync_view2, null);
        mData.add(view1);
        mData.add(view2);
        // The adapter is set after both pages are added, so getCount returns 2 from the start.
        adapter = new ManualSyncAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 改变每个布局物体的颜色
                for (int i = 0; i < mView.size(); i++) {
                    if (position == i) {
                        mView.get(i).setBackgroundColor(getResources().getColor(R.color.tv_Red));
                    } else {
                        mView.get(i).setBackgroundColor(getResources().getColor(R.color.tv_Black6));
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        /*
         * 每个布局物体间距及长宽
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
        layoutParams.setMargins(10, 0, 0, 0);
        // 根据数据源动态生成每个物体
        for (int i = 0; i < mData.size(); i++) {
            View view = new View(this);
            view.setLayoutParams(layoutParams);
            // The first mark starts red because the pager opens on page 0, and onPageSelected does
            // not fire for that initial page.
            if (i == 0) {
                view.setBackgroundColor(getResources().getColor(R.color.tv_Red));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.tv_Black6));
            }
            mView.add(view);
            mlayout.addView(view);
        }
    }

    /**
     * Each page's View is itself the key object returned by instantiateItem, which is why
     * isViewFromObject compares by identity.
     */
    class ManualSyncAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The stored page is detached from the container but stays in mData for the next
            // instantiateItem call.
            container.removeView(mData.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mData.get(position));
            return mData.get(position);
        }

    }

}
