/*
 * A vertical LinearLayout that owns one AddFloatingActionButton and a list of rows, each a
 * horizontal LinearLayout that holds an action button and its label. The constructor reads the
 * fab_* attributes and builds the add button. onFinishInflate then moves each FloatingActionButton
 * declared as a child in XML into a row, placed above or below the add button. Clicking the add
 * button flips mExpanded, which shows or hides every row and rotates the plus.
 */
package com.melterex.uwitecyuncom.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮菜单: a "+" button that shows (expand) and hides (collapse) the FloatingActionButtons put in
 * it, each with its title as a label beside it. The buttons open above the "+" button, or below it
 * when fab_expandDirection is "down".
 */
public class FloatingActionsMenu extends LinearLayout {

	/**
	 * These are values of fab_expandDirection and fab_labelsPosition; any other value, including
	 * the default 0, means expand upward and put labels on the left.
	 */
	private static final int EXPAND_DOWN = 1;
	private static final int LABELS_ON_RIGHT_SIDE = 1;

	private int mAddButtonColorNormal;
	private int mAddButtonColorPressed;
	private int mAddButtonPlusColor;
	private int mAddButtonSize;
	private boolean mAddButtonStrokeVisible;
	private int mLabelsStyle;
	private int mLabelsPosition;
	private int mExpandDirection;

	/**
	 * Starts false, so rows begin hidden; a row added later takes whatever the current value is.
	 */
	private boolean mExpanded;
	private AddFloatingActionButton mAddButton;
	/** one row (label and button) per action button */
	private final List<View> mRows = new ArrayList<View>();

	public FloatingActionsMenu(Context context) {
		this(context, null);
	}

	public FloatingActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionsMenu, 0, 0);
		mAddButtonColorNormal = attr.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorNormal, Color.parseColor("#1E88E5"));
		mAddButtonColorPressed = attr.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorPressed, Color.parseColor("#1565C0"));
		mAddButtonPlusColor = attr.getColor(R.styleable.FloatingActionsMenu_fab_addButtonPlusIconColor, Color.WHITE);
		mAddButtonSize = attr.getInt(R.styleable.FloatingActionsMenu_fab_addButtonSize, FloatingActionButton.SIZE_NORMAL);
		mAddButtonStrokeVisible = attr.getBoolean(R.styleable.FloatingActionsMenu_fab_addButtonStrokeVisible, true);
		mLabelsStyle = attr.getResourceId(R.styleable.FloatingActionsMenu_fab_labelStyle, 0);
		mLabelsPosition = attr.getInt(R.styleable.FloatingActionsMenu_fab_labelsPosition, 0);
		mExpandDirection = attr.getInt(R.styleable.FloatingActionsMenu_fab_expandDirection, 0);
		attr.recycle();
		setOrientation(VERTICAL);
		// With labels on the right, rows align to the left edge so their buttons stand in one
		// column with the add button; otherwise they align to the right.
		setGravity(mLabelsPosition == LABELS_ON_RIGHT_SIDE ? Gravity.LEFT : Gravity.RIGHT);
		createAddButton(context);
	}

	private void createAddButton(Context context) {
		mAddButton = new AddFloatingActionButton(context);
		mAddButton.setId(R.id.fab_expand_menu_button);
		// The add button's own init already built a background from its defaults, so after these
		// fields are overwritten updateBackground must run again to use the menu's colours and
		// size.
		mAddButton.mColorNormal = mAddButtonColorNormal;
		mAddButton.mColorPressed = mAddButtonColorPressed;
		mAddButton.mSize = mAddButtonSize;
		mAddButton.mStrokeVisible = mAddButtonStrokeVisible;
		mAddButton.updateBackground();
		mAddButton.setPlusColor(mAddButtonPlusColor);
		mAddButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setExpanded(!mExpanded);
			}
		});
		addView(mAddButton);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// the buttons of the layout go into rows with their labels
		List<FloatingActionButton> buttons = new ArrayList<FloatingActionButton>();
		// Buttons are collected first and moved afterwards because removing children while
		// indexing up to getChildCount would skip the child after each one removed.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The add button is itself a FloatingActionButton, so it must be excluded here or it
			// would be wrapped into a row as well.
			if (child != mAddButton && child instanceof FloatingActionButton) {
				buttons.add((FloatingActionButton) child);
			}
		}
		for (FloatingActionButton button : buttons) {
			removeView(button);
			addButton(button);
		}
	}

	/** Adds an action button (with its title as label) to the menu. */
	private void addButton(FloatingActionButton button) {
		Context context = getContext();
		// A label style is applied through a ContextThemeWrapper. With no style, the label gets
		// white text on a translucent black box with 6dp padding left and right and 3dp top and
		// bottom.
		TextView label = mLabelsStyle != 0
				? new TextView(new ContextThemeWrapper(context, mLabelsStyle))
				: new TextView(context);
		label.setId(R.id.fab_label);
		if (mLabelsStyle == 0) {
			label.setTextColor(Color.WHITE);
			label.setBackgroundColor(Color.parseColor("#B0000000"));
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
			label.setPadding(pad, pad / 2, pad, pad / 2);
		}
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This is the 8dp gap between label and button, put on the label's side that faces the
		// button.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		if (mLabelsPosition == LABELS_ON_RIGHT_SIDE) {
			labelParams.leftMargin = margin;
			row.addView(button);
			row.addView(label, labelParams);
		} else {
			labelParams.rightMargin = margin;
			row.addView(label, labelParams);
			row.addView(button);
		}
		// setLabel copies the button's stored title into the label and hides the label when the
		// title is empty.
		button.setLabel(label);
		// A row added while the menu is open shows at once; otherwise it waits for the next
		// expand.
		row.setVisibility(mExpanded ? VISIBLE : GONE);
		mRows.add(row);
		int addIndex = indexOfChild(mAddButton);
		// Upward, the row goes in at the add button's index, just above it: A gives [A, add], then
		// B gives [A, B, add], so XML order is kept. Downward, each row is appended after
		// everything below the add button.
		addView(row, mExpandDirection == EXPAND_DOWN ? getChildCount() : addIndex);
	}

	public void collapse() {
		// Hides every row and resets the rotation through setExpanded.
		setExpanded(false);
	}

	private void setExpanded(boolean expanded) {
		mExpanded = expanded;
		for (View row : mRows) {
			row.setVisibility(expanded ? VISIBLE : GONE);
		}
		// A 45 degree turn makes the plus read as an x while the menu is open.
		mAddButton.setRotation(expanded ? 45f : 0f);
	}
}
