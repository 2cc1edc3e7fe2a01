/*
 * A round ImageButton whose colours, size, icon, title and border come from fab_* XML attributes
 * read in init. updateBackground turns the three colours into a state list of ovals, and onMeasure
 * fixes the size in dp. FloatingActionsMenu writes the package-private colour, size and stroke
 * fields directly and must call updateBackground afterwards. It also hands in a label view through
 * setLabel, after which setTitle keeps the label's text and visibility in step.
 */
package com.melterex.uwitecyuncom.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

/**
 * 悬浮按钮: a round button in its normal, pressed and disabled colours, with an icon and a title.
 * Inside a FloatingActionsMenu the title shows as a label beside the button.
 */
public class FloatingActionButton extends ImageButton {

	public static final int SIZE_NORMAL = 0;
	public static final int SIZE_MINI = 1;

	/**
	 * These fields are package-private so FloatingActionsMenu and AddFloatingActionButton can read
	 * and set them; changes to the colours or to mStrokeVisible show only after updateBackground
	 * runs.
	 */
	int mColorNormal;
	int mColorPressed;
	int mColorDisabled;
	int mSize;
	boolean mStrokeVisible;
	private String mTitle;
	/** the label a FloatingActionsMenu shows for this button, null outside a menu */
	private TextView mLabel;

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	void init(Context context, AttributeSet attributeSet) {
		TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingActionButton, 0, 0);
		mColorNormal = attr.getColor(R.styleable.FloatingActionButton_fab_colorNormal, Color.parseColor("#1E88E5"));
		mColorPressed = attr.getColor(R.styleable.FloatingActionButton_fab_colorPressed, Color.parseColor("#1565C0"));
		mColorDisabled = attr.getColor(R.styleable.FloatingActionButton_fab_colorDisabled, Color.parseColor("#BDBDBD"));
		// Only SIZE_MINI is tested for, here and in onDraw, so any other value is drawn and
		// measured as normal.
		mSize = attr.getInt(R.styleable.FloatingActionButton_fab_size, SIZE_NORMAL);
		// 0 means no fab_icon was given, and then setImageResource is skipped.
		int icon = attr.getResourceId(R.styleable.FloatingActionButton_fab_icon, 0);
		mTitle = attr.getString(R.styleable.FloatingActionButton_fab_title);
		mStrokeVisible = attr.getBoolean(R.styleable.FloatingActionButton_fab_stroke_visible, true);
		attr.recycle();
		if (icon != 0) {
			setImageResource(icon);
		}
		// CENTER draws the icon at its own size in the middle instead of stretching it to the
		// fixed button size.
		setScaleType(ScaleType.CENTER);
		updateBackground();
	}

	void updateBackground() {
		// A StateListDrawable picks the first state set that matches, so disabled wins over
		// pressed, and the empty set added last matches everything else; added first, it would
		// hide the other two.
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { -android.R.attr.state_enabled }, circle(mColorDisabled));
		background.addState(new int[] { android.R.attr.state_pressed }, circle(mColorPressed));
		background.addState(new int[] {}, circle(mColorNormal));
		setBackgroundDrawable(background);
	}

	private Drawable circle(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setColor(color);
		if (mStrokeVisible) {
			// The border is 1dp of black at alpha 40 out of 255.
			drawable.setStroke(dp(1), Color.argb(40, 0, 0, 0));
		}
		return drawable;
	}

	/**
	 * Converts dp to pixels for the screen density and truncates: at density 2.0, dp(56) gives
	 * 112, and at 1.5, dp(1) gives 1, not 1.5.
	 */
	int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored: the view is always a square of 40dp for mini or
		// 56dp otherwise, so layout_width and layout_height have no effect.
		int size = dp(mSize == SIZE_MINI ? 40 : 56);
		setMeasuredDimension(size, size);
	}

	public void setTitle(String title) {
		mTitle = title;
		if (mLabel != null) {
			mLabel.setText(title);
			// A null or empty title hides the label so no empty box shows beside the button.
			mLabel.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	public String getTitle() {
		return mTitle;
	}

	void setLabel(TextView label) {
		mLabel = label;
		// Re-applying the stored title lets a title set before the label existed, such as one from
		// fab_title, reach the new label.
		setTitle(mTitle);
	}
}
