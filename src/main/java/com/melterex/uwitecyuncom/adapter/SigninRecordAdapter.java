/*
 * Shows sign-in records from a list passed in through setData, each with status, check time,
 * address name, address and an optional picture. Every recycled row keeps its own xUtils
 * BitmapUtils in the ViewHolder to load that picture.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.SigninInfoBean;

import java.util.List;

public class SigninRecordAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Null until setData is called, and getCount reports 0 in the meantime.
	 */
	private List<SigninInfoBean> data;
	
	public SigninRecordAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any records arrive.
		return data != null ? data.size() : 0;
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
	public View getView(int positoin, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.subpager_record, null);
			holder.ico = (ImageView) view.findViewById(R.id.record_img2);
			holder.type = (TextView) view.findViewById(R.id.record_tv1);
			holder.time = (TextView) view.findViewById(R.id.record_tv2);
			holder.name = (TextView) view.findViewById(R.id.record_tv3);
			holder.addr = (TextView) view.findViewById(R.id.record_tv4);
			// One BitmapUtils is made per row view when it is inflated and reused on every later
			// bind of that view.
			holder.bitmapUtils = new BitmapUtils(context);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		String uri = data.get(positoin).getPicture();
		// A null picture hides the icon. Entries with a picture show it again, since views are
		// recycled.
		if (uri != null){
			holder.ico.setVisibility(View.VISIBLE);
			holder.bitmapUtils.display(holder.ico, uri);
		}else{
			holder.ico.setVisibility(View.GONE);
		}
		holder.type.setText(data.get(positoin).getStatu());
		holder.time.setText(data.get(positoin).getChecktime());
		holder.name.setText(data.get(positoin).getAddressname());
		holder.addr.setText(data.get(positoin).getAddress());

		return view;
	}

	public List<SigninInfoBean> getData() {
		return data;
	}

	/**
	 * Only the reference is replaced, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(List<SigninInfoBean> data) {
		this.data = data;
	}

	class ViewHolder{
		BitmapUtils bitmapUtils;
		ImageView ico;
		TextView type;
		TextView time;
		TextView name;
		TextView addr;
	}

}
