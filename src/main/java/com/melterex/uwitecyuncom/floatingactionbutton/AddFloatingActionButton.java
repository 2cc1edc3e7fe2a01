/*
 * Draws a plus sign over the round background inherited from FloatingActionButton, sized to the
 * button's mini or normal size. The colour comes from fab_plusIconColor, or from
 * FloatingActionsMenu later through setPlusColor.
 */
package com.melterex.uwitecyuncom.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.melterex.uwitecyuncom.R;

/**
 * The "+" button that opens and closes a FloatingActionsMenu.
 */
public class AddFloatingActionButton extends FloatingActionButton {

	private final Paint mPlusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AddFloatingActionButton(Context context) {
		this(context, null);
	}

	public AddFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// White is used when the attribute is absent, and recycle returns the TypedArray to its
		// pool.
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.AddFloatingActionButton, 0, 0);
		setPlusColor(attr.getColor(R.styleable.AddFloatingActionButton_fab_plusIconColor, Color.WHITE));
		attr.recycle();
	}

	void setPlusColor(int color) {
		mPlusPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the arm length: mini gives 7dp, so the plus spans 14dp across a 40dp button, and
		// normal spans 18dp across 56dp. Each arm is 2dp thick because stroke is applied on both
		// sides of the centre.
		float half = dp(mSize == SIZE_MINI ? 7 : 9);
		float stroke = dp(1);
		canvas.drawRect(cx - half, cy - stroke, cx + half, cy + stroke, mPlusPaint);
		canvas.drawRect(cx - stroke, cy - half, cx + stroke, cy + half, mPlusPaint);
	}
}
