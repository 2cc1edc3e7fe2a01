// Stand-in for GridPasswordView (com.jungly.gridpasswordview): a digit-code entry usable from a layout, here a
// LinearLayout holding one EditText limited to the code length (6). Layout attributes are not read.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GridPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private final EditText input;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setGravity(Gravity.CENTER);
        input.setSingleLine(true);
        input.setLetterSpacing(1f);
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputType(int type) {
        boolean visible = !(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        input.setInputType(type);
        setPasswordVisibility(visible);
    }

    /** true shows the typed digits, false masks them. */
    public void setPasswordVisibility(boolean visible) {
        input.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
