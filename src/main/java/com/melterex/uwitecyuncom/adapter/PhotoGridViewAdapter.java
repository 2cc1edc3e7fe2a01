/*
 * A grid adapter whose data is the static Bimp.tempSelectBitmap list, not anything held here.
 * Every instance therefore shows the same photos, and changes made elsewhere appear only after
 * notifyDataSetChanged. Each cell shows the bitmap at its position with a delete button that
 * removes that entry from the shared list and redraws. shape and selectedPosition are stored and
 * returned but never read by getView.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.util.Bimp;

/**
 * 发布信息界面或添加界面的图片Gridview适配器 (Bimp.tempSelectBitmap)
 *
 */
public class PhotoGridViewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 stands for no selection; only the setter and getter touch it.
	 */
	private int selectedPosition = -1;

	public PhotoGridViewAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	@Override
	public int getCount() {
		// Always equals the number of selected bitmaps in Bimp.tempSelectBitmap.
		return Bimp.tempSelectBitmap.size()!= 9 ? Bimp.tempSelectBitmap.size(): 9;
	}

	@Override
	public Object getItem(int position) {
		// Returns null, and getItemId returns 0, so callers must read Bimp.tempSelectBitmap by
		// position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private boolean shape;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Recycled cells keep their child views in the tag, so findViewById runs only when a cell
		// is first inflated.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.delete = (ImageView) convertView
					.findViewById(R.id.item_grida_image_delete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position == Bimp.tempSelectBitmap.size()) {
			holder.image.setVisibility(View.GONE);
			holder.delete.setVisibility(View.GONE);

			if (position == 9) {
				holder.image.setVisibility(View.GONE);
				holder.delete.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
					.getBitmap());
			holder.image.setVisibility(View.VISIBLE);
			holder.delete.setVisibility(View.VISIBLE);
		}

		// Set on every bind, replacing the listener from the cell's previous position, so delete
		// removes the entry the cell shows now.
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.i("FFF", "position---" + position);
				// Removing an entry shifts the later bitmaps down by one.
				Bimp.tempSelectBitmap.remove(position);

				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
		public ImageView delete;
	}
}
