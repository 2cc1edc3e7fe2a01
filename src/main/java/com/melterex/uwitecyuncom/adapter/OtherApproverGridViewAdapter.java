/*
 * Shows approvers in a grid, copying them from a HashMap of ApproverDataBean into the list
 * mDataBeans, then adds one extra cell with the logo and "添加". The constructor fills the list once
 * through setmDataBeans. Later changes to the map appear only after setmDataBeans runs again and
 * the adapter is notified. The list is public and also returned by getmDataBeans, so callers share
 * the same instance the grid reads.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**Gridview适配器 **/
public class OtherApproverGridViewAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Cleared and refilled by setmDataBeans but never replaced, so references callers hold stay
	 * current.
	 */
	public  ArrayList<ApproverDataBean> mDataBeans=new ArrayList<ApproverDataBean>();
	private HashMap<String, ApproverDataBean> mApproverData=null;
	

	public OtherApproverGridViewAdapter(Context context,HashMap<String, ApproverDataBean> mApproverData) {
		this.context = context;
		this.mApproverData=mApproverData;
		inflater = LayoutInflater.from(context);		
		setmDataBeans();

	}

	@Override
	public int getCount() {
		
		// The grid has one cell more than there are approvers, for the add cell, and the check
		// keeps size+1 from overflowing. Example: 3 approvers give 4 cells, with the add cell at
		// position 3.
		return mDataBeans.size()!=Integer.MAX_VALUE?mDataBeans.size()+1:Integer.MAX_VALUE;
		
	}

	@Override
	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_approver_gridview,
					parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_approver_gridview_image);
			// The layout's own drawable is saved once per row view, so a view reused after showing
			// the logo can return to it.
			holder.defaultImage = holder.image.getDrawable();
			holder.name = (TextView) convertView
					.findViewById(R.id.item_approver_gridview_name);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		// The extra cell past the last approver shows the logo with "添加" as its name.
		if (position==mDataBeans.size()) {
			
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(),R.drawable.logo));
			holder.name.setText("添加");
			
		}else {
			// Restores the saved default image, since this view may last have shown the logo in
			// the add cell.
			holder.image.setImageDrawable(holder.defaultImage);
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(mDataBeans.get(position).getName());
		}
		return convertView;
	}
	public ArrayList<ApproverDataBean> getmDataBeans() {
		return mDataBeans;
	}
	/**
	 * Entries come in the HashMap's iteration order, not the order they were put in, so grid order
	 * can differ from insertion order. The map must not be null.
	 */
	public void  setmDataBeans() {
		//获取HashMap中每一个对象的集合
		Iterator<Map.Entry<String, ApproverDataBean>> iter = mApproverData.entrySet().iterator();
		
		if (mDataBeans!=null) {
			
			// Clearing first means repeated calls refill the list rather than appending
			// duplicates.
			mDataBeans.clear();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				mDataBeans.add((ApproverDataBean) entry.getValue());
				Log.i("FFF","entry.getValue()---"+entry.getValue());
			}
		}

	}

	public class ViewHolder {

		public ImageView image;
		public TextView name;
		public Drawable defaultImage;
	}

}
