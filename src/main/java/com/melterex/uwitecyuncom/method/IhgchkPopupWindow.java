package com.melterex.uwitecyuncom.method;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 下拉选择框: lists the given texts; tapping one posts it as a ConfirmaFirstEvent, the cancel button
 * posts "". The host tells which field it fills by what it set before showing the popup, and
 * dismisses the popup in its onEventMainThread.
 */
public class IhgchkPopupWindow extends PopupWindow {

	private List<String> mList;

	public IhgchkPopupWindow(Context context, List<String> list) {
		super(context);
		this.mList = list;
		View view = LayoutInflater.from(context).inflate(R.layout.popup_lhgchk, null);
		ListView listView = (ListView) view.findViewById(R.id.lhgchk_listview);
		TextView cancel = (TextView) view.findViewById(R.id.lhgchk_cancel);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.popup_lhgchk_listview_item,
				R.id.lhgchk_listview_item, mList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				EventBus.getDefault().post(new ConfirmaFirstEvent(mList.get(position)));
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ConfirmaFirstEvent(""));
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setAnimationStyle(R.style.mypopwindow_anim_style);
	}
}
