/*
 * Shows a bottom popup with 24-hour hour and minute wheels and reports the choice over the default
 * EventBus, not through a callback. 确定 posts the wheels' time as a ConfirmaFirstEvent, 取消 posts
 * one with empty text, and neither button closes the popup itself.
 */
package com.melterex.uwitecyuncom.method;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.util.Locale;

/**
 * 勿扰时段的时刻选择器: hour and minute wheels (24 h); 确定 posts "HH:mm" in a ConfirmaFirstEvent,
 * 取消 posts "". The host dismisses the popup in its onEventMainThread.
 */
public class WWDatePopupWindow extends PopupWindow {

	private TimePicker mTimePicker;

	public WWDatePopupWindow(Activity context) {
		super(context);
		View view = context.getLayoutInflater().inflate(R.layout.ww_popup_timedate, null);
		mTimePicker = (TimePicker) view.findViewById(R.id.hour);
		// In 24-hour mode getCurrentHour gives 0 to 23, so the text needs no AM/PM part; the
		// wheels are not preset and open at the picker's own default.
		mTimePicker.setIs24HourView(true);

		((TextView) view.findViewById(R.id.lhgchk_confirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both parts are padded to two digits, so hour 9 and minute 5 become "09:05".
				EventBus.getDefault().post(new ConfirmaFirstEvent(String.format(Locale.CHINA, "%02d:%02d",
						mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute())));
			}
		});
		((TextView) view.findViewById(R.id.lhgchk_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty text is how the host tells a cancel from a pick.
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
