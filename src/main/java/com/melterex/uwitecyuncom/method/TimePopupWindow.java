package com.melterex.uwitecyuncom.method;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.ypy.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器: date and time wheels; 确定 posts the pick as "yyyy-MM-dd HH:mm" in a ConfirmaFirstEvent,
 * 取消 posts "". The host dismisses the popup in its onEventMainThread.
 */
public class TimePopupWindow extends PopupWindow {

	private DatePicker mDatePicker;
	private TimePicker mTimePicker;

	/**
	 * @param number the host's own field number (start, end, ...): the host routes the result by
	 *               it, the picker does not need it
	 * @param time   the text the field shows now; the wheels open at it when it is a time in the
	 *               format above, else at the present time
	 */
	public TimePopupWindow(Context context, int number, String time) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_time, null);
		mDatePicker = (DatePicker) view.findViewById(R.id.lhgchk_datetimepicker);
		mTimePicker = (TimePicker) view.findViewById(R.id.hour);
		mTimePicker.setIs24HourView(true);

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		if (time != null) {
			try {
				calendar.setTime(format.parse(time));
			} catch (ParseException e) {
				// not a time yet (e.g. "请选择时间"): open at now
			}
		}
		mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

		((TextView) view.findViewById(R.id.lhgchk_confirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
						mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth(),
						mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
				EventBus.getDefault().post(new ConfirmaFirstEvent(text));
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
