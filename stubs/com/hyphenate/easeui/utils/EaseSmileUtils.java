// Stand-in for EaseUI's EaseSmileUtils: getSmiledText gives the message text as a Spannable (this stand-in
// has no emoji pictures, so the text is kept as typed).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

public class EaseSmileUtils {

    private EaseSmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
