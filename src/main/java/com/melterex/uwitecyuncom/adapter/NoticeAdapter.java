/*
 * Shows notice cards from a list of NoticeData: date, title, publish time, abstract, and a picture
 * that xUtils BitmapUtils loads from the item's picture address. Tapping the picture or the read
 * label opens NoticeActivity, with the notice title under "Title" and the item's content under
 * "url". Rows are recycled through a ViewHolder that ViewUtils.inject fills.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.NoticeActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.NoticeData;

import java.util.List;

/**
 * 通告适配器
 *
 */
public class NoticeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * 通告详情listvie的数据数组
	 */
	private List<NoticeData> mDatas = null;

	public NoticeAdapter(Context context, List<NoticeData> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be shown before data arrives.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int item) {
		return mDatas.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The row position serves as the item id.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_communicate_notice_listview, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// position is final so the click listeners below can capture it. They look the entry up in
		// mDatas again when tapped, so they open whatever entry sits at that index at tap time.
		NoticeData mData = mDatas.get(position);
		viewHolder.date.setText(mData.getCurrentdate());//日期
		viewHolder.title.setText(mData.getTitle());//标题
		viewHolder.time.setText(mData.getCreatdate());//发布时间
		viewHolder.content.setText(mData.getAbstractbbs());
		// A new BitmapUtils is created on every bind, and display loads the picture into the image
		// view.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(viewHolder.image, mData.getPicture());
		// New listeners replace the ones a recycled row held, so a tap always uses the position
		// just bound.
		viewHolder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, NoticeActivity.class);
				intent.putExtra("Title", mDatas.get(position).getTitle());
				intent.putExtra("url", mDatas.get(position).getContent());
				context.startActivity(intent);
			}
		});
		// Same target and extras as the picture tap, giving two ways into the same notice.
		viewHolder.read.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, NoticeActivity.class);
				intent.putExtra("Title", mDatas.get(position).getTitle());
				intent.putExtra("url", mDatas.get(position).getContent());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Each id must exist in fragment_communicate_notice_listview, because inject maps every
	 * annotated field to the view with that id.
	 */
	private class ViewHolder {
		@ViewInject(R.id.frag_comm_notice_list_date)
		private TextView date;
		@ViewInject(R.id.frag_comm_notice_list_table)
		private TextView title;
		@ViewInject(R.id.frag_comm_notice_list_time)
		private TextView time;
		@ViewInject(R.id.frag_comm_notice_list_content)
		private TextView content;
		@ViewInject(R.id.frag_comm_notice_list_image)
		private ImageView image;
		@ViewInject(R.id.frag_comm_notice_list_read)
		private TextView read;
	}
}
