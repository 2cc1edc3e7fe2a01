package com.melterex.uwitecyuncom.method;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

/**
 * 时长选择器: a wheel of whole hours; 确定 posts the duration as "N小时" in a ConfirmaFirstEvent,
 * 取消 posts "". The host dismisses the popup in its onEventMainThread.
 */
public class TimeDatePopupWindow extends PopupWindow {

	private static final int MAX_HOURS = 99;
	private NumberPicker mHours;

	/**
	 * @param time the duration the field shows now ("N小时", or null before any pick); the wheel
	 *             opens at it, else at 1
	 */
	public TimeDatePopupWindow(Context context, String time) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_timedate, null);
		mHours = (NumberPicker) view.findViewById(R.id.timedate_hours);
		mHours.setMinValue(1);
		mHours.setMaxValue(MAX_HOURS);
		int hours = 1;
		if (time != null && time.endsWith("小时")) {
			try {
				hours = Integer.parseInt(time.substring(0, time.length() - 2).trim());
			} catch (NumberFormatException e) {
				hours = 1;
			}
		}
		mHours.setValue(Math.max(1, Math.min(MAX_HOURS, hours)));

		((TextView) view.findViewById(R.id.lhgchk_confirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ConfirmaFirstEvent(mHours.getValue() + "小时"));
			}
		});
		((TextView) view.findViewById(R.id.lhgchk_cancel)).setOnClickListener(new View.OnClickListener() {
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
