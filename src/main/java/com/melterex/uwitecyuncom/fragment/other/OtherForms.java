package com.melterex.uwitecyuncom.fragment.other;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;

import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;

import java.util.List;

/**
 * The popups of the forms OtherActivity swaps in: they open at the bottom of the host, and the
 * host's event handler writes the choice into the field numbered id.
 */
class OtherForms {

	/**
	 * Opens the host's time popup (the host keeps it in mPopupWindow and dismisses it).
	 */
	static void showTime(Fragment form, View view, int id) {
		OtherActivity host = (OtherActivity) form.getActivity();
		host.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏输入法
		host.id = id;
		host.mPopupWindow = new TimePopupWindow(host, 0, "");
		host.mPopupWindow.showAtLocation((View) host.findViewById(R.id.activity_other_mian),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Opens a list popup of items and returns it, for the field the host dismisses it through.
	 */
	static IhgchkPopupWindow showList(Fragment form, View view, int id, List<String> items) {
		OtherActivity host = (OtherActivity) form.getActivity();
		host.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
		host.id = id;
		IhgchkPopupWindow popup = new IhgchkPopupWindow(host, items);
		popup.showAtLocation((View) host.findViewById(R.id.activity_other_mian),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return popup;
	}
}
