/*
 * A month calendar view built entirely in code. init creates a weekday header and a 6 by 7 grid of
 * cells, each with a day number and a mark dot, held in parallel arrays indexed by row and column.
 * showMonth fills those arrays for calendarYear and calendarMonth, starting from the Sunday on or
 * before the 1st. It also applies the marks and backgrounds stored by date, and every setter and
 * month change calls it again. Horizontal flings are caught in dispatchTouchEvent, before the
 * cells' click listeners.
 */
package com.melterex.uwitecyuncom.method;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日历: one month as a grid of six weeks (Sunday first), the days of the months before and after
 * in grey. Days are named "yyyy-MM-dd". A day can carry a mark (a small dot under its number) and a
 * background. Tapping a day reports its row, column and date; a sideways fling, lastMonth and
 * nextMonth change the month and report the new year and month (1 to 12).
 */
public class KCalendar extends LinearLayout {

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int COLOR_DAY = Color.parseColor("#333333");
	private static final int COLOR_OTHER_MONTH = Color.parseColor("#BBBBBB");
	private static final int COLOR_TODAY = Color.parseColor("#1E88E5");
	private static final int COLOR_MARK = Color.parseColor("#FF7043");

	private int calendarYear;
	/** 1 to 12 */
	private int calendarMonth;
	/**
	 * showMonth fills this with each cell's "yyyy-MM-dd". Click listeners read it at click time,
	 * so they follow month changes without being rebound.
	 */
	private final String[][] dates = new String[ROWS][COLS];
	private final FrameLayout[][] cells = new FrameLayout[ROWS][COLS];
	private final TextView[][] dayTexts = new TextView[ROWS][COLS];
	private final View[][] markViews = new View[ROWS][COLS];
	/** date to the drawable of its mark (0: the plain dot) */
	private final Map<String, Integer> marksMap = new HashMap<String, Integer>();
	/** date to the drawable of its background */
	private final Map<String, Integer> dayBgColorMap = new HashMap<String, Integer>();

	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;
	private GestureDetector gestureDetector;

	public KCalendar(Context context) {
		super(context);
		init(context);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		LinearLayout week = new LinearLayout(context);
		for (int col = 0; col < COLS; col++) {
			TextView text = new TextView(context);
			text.setText(WEEK[col]);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.parseColor("#666666"));
			// Zero width with weight 1 splits the row into seven equal columns. The cells below
			// use the same scheme, so they line up under the weekday names.
			week.addView(text, new LayoutParams(0, dp(30), 1));
		}
		addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < COLS; col++) {
				FrameLayout cell = new FrameLayout(context);
				TextView day = new TextView(context);
				day.setGravity(Gravity.CENTER);
				cell.addView(day, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				View mark = new View(context);
				FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(dp(5), dp(5),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				markParams.bottomMargin = dp(4);
				cell.addView(mark, markParams);
				// r and c are final copies for the listener, which reads dates[r][c] at the moment
				// of the tap.
				final int r = row;
				final int c = col;
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							onCalendarClickListener.onCalendarClick(r, c, dates[r][c]);
						}
					}
				});
				cells[row][col] = cell;
				dayTexts[row][col] = day;
				markViews[row][col] = mark;
				line.addView(cell, new LayoutParams(0, dp(40), 1));
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				// A fling counts only if it moves more than 60 dp sideways and more sideways than
				// vertically. A leftward swipe (dx below 0) moves forward a month.
				if (Math.abs(dx) > dp(60) && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
					if (dx < 0) {
						nextMonth();
					} else {
						lastMonth();
					}
					return true;
				}
				return false;
			}
		});

		Calendar today = Calendar.getInstance();
		calendarYear = today.get(Calendar.YEAR);
		calendarMonth = today.get(Calendar.MONTH) + 1;
		showMonth();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeding the detector before normal dispatch lets it see touches that land on the
		// clickable cells. Its result is ignored, so the cells still receive their clicks.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Converts dp to pixels for the current display, dropping any fraction.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private static String format(Calendar day) {
		// A fixed locale keeps the digits the same on every device, so keys match the strings
		// passed to addMarks and setCalendarDayBgColor.
		return String.format(Locale.CHINA, "%04d-%02d-%02d", day.get(Calendar.YEAR),
				day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
	}

	/** Fills the grid with the shown month, its marks and backgrounds. */
	private void showMonth() {
		String today = format(Calendar.getInstance());
		Calendar day = Calendar.getInstance();
		// clear drops the time of day and other fields, so only the year, month and day set next
		// count.
		day.clear();
		day.set(calendarYear, calendarMonth - 1, 1);
		// back to the Sunday that opens the first row
		day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		// The grid covers 42 consecutive days from that Sunday. A month starting on a Wednesday
		// (DAY_OF_WEEK 4) starts the grid 3 days earlier; one starting on a Sunday shows no days
		// of the previous month.
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				String date = format(day);
				dates[row][col] = date;
				TextView text = dayTexts[row][col];
				text.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				// A day from another month stays grey even if it is today; today is highlighted
				// only inside the shown month.
				if (day.get(Calendar.MONTH) + 1 != calendarMonth) {
					text.setTextColor(COLOR_OTHER_MONTH);
				} else if (date.equals(today)) {
					text.setTextColor(COLOR_TODAY);
				} else {
					text.setTextColor(COLOR_DAY);
				}
				// The stored values are drawable resource ids. A day without one is reset to
				// transparent, because the cells are reused across months.
				Integer bg = dayBgColorMap.get(date);
				if (bg != null) {
					cells[row][col].setBackgroundResource(bg);
				} else {
					cells[row][col].setBackgroundColor(Color.TRANSPARENT);
				}
				View mark = markViews[row][col];
				Integer markId = marksMap.get(date);
				if (markId == null) {
					mark.setVisibility(View.INVISIBLE);
				} else {
					// Id 0 builds a new orange oval for this cell; any other id is used as a
					// drawable resource.
					if (markId == 0) {
						GradientDrawable dot = new GradientDrawable();
						dot.setShape(GradientDrawable.OVAL);
						dot.setColor(COLOR_MARK);
						mark.setBackgroundDrawable(dot);
					} else {
						mark.setBackgroundResource(markId);
					}
					mark.setVisibility(View.VISIBLE);
				}
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	private void changeMonth(int delta) {
		Calendar month = Calendar.getInstance();
		month.clear();
		// Calendar normalises months out of range. For example, month 1 with delta -1 sets month
		// index -1, which reads back as December of the previous year.
		month.set(calendarYear, calendarMonth - 1 + delta, 1);
		calendarYear = month.get(Calendar.YEAR);
		calendarMonth = month.get(Calendar.MONTH) + 1;
		showMonth();
		// The listener is called after the grid is redrawn, so it sees the new month.
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	/** 上一月 */
	public void lastMonth() {
		changeMonth(-1);
	}

	/** 下一月 */
	public void nextMonth() {
		changeMonth(1);
	}

	/** The month shown, 1 to 12. */
	public int getCalendarMonth() {
		return calendarMonth;
	}

	/**
	 * Marks the days ("yyyy-MM-dd").
	 *
	 * @param id drawable of the mark, 0 for the plain dot
	 */
	public void addMarks(List<String> date, int id) {
		// Every listed day gets the same id, and a day marked again keeps the latest id.
		for (String d : date) {
			marksMap.put(d, id);
		}
		showMonth();
	}

	public void removeAllMarks() {
		marksMap.clear();
		showMonth();
	}

	/** Gives the day ("yyyy-MM-dd") a background drawable. */
	public void setCalendarDayBgColor(String date, int color) {
		// The latest call for a date wins. The whole grid is redrawn on each call, so adding days
		// one at a time redraws once per day.
		dayBgColorMap.put(date, color);
		showMonth();
	}

	public void removeAllBgColor() {
		dayBgColorMap.clear();
		showMonth();
	}

	public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
		this.onCalendarClickListener = onCalendarClickListener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		this.onCalendarDateChangedListener = listener;
	}
}
