/*
 * Inflates the punishment form, finds the title row and three EditTexts, and fills list with the
 * two type names each time the view is created. Clicking the title row hides the keyboard through
 * the host's input manager, stores 7 in the host's id and opens an IhgchkPopupWindow over list at
 * the bottom centre. onAttach must run first, since the click reads the host's imm and id fields.
 */
package com.melterex.uwitecyuncom.fragment.contractmanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for entering a punishment record, the twin of RewardsRecordFragment. The title row opens a
 * popup of the type names, which the host writes into type_name (id 7).
 */
public class PunishmentRecordFragment extends Fragment {

    private View view;
    private RelativeLayout title_relative;
    public TextView type_name;
    /**
     * Replaced by a new popup on each click of the title row.
     */
    public IhgchkPopupWindow mIhgchkPopupWindow;
    private EditText punish_cause, punish_opinion, fine_money;

    private ContractManagementActivity mActivity;
    /**
     * These are copied into list for the popup, and this order is the order shown.
     */
    private String[] typeNames = {"双包", "包工"};
    private List<String> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException when the fragment is attached to any other activity.
        mActivity = (ContractManagementActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_punishmentrecord, null);
        initId();
        // The fragment, and so list, outlives its view, so without this clear each new view would
        // append the two names again.
        list.clear();
        for (int i = 0; i < typeNames.length; i++) {
            list.add(typeNames[i]);
        }
        onclick();
        return view;
    }

    private void initId() {
        title_relative = (RelativeLayout) view.findViewById(R.id.PunishmentRecord_title);
        type_name = (TextView) view.findViewById(R.id.PunishmentRecord_text);
        punish_cause = (EditText) view.findViewById(R.id.PunishmentRecord_punish_cause);
        punish_opinion = (EditText) view.findViewById(R.id.PunishmentRecord_punish_opinion);
        fine_money = (EditText) view.findViewById(R.id.PunishmentRecord_fine_money);
    }

    private void onclick() {
        title_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Set before the popup shows, so the host can tell this form's pick from those of
                // the contract forms, which use 4 to 6.
                mActivity.id = 7;
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), list);
                // The root view here only supplies the window; with zero offsets the popup sits at
                // the bottom centre.
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // The text fields scroll their own text inside the scrolling page.
        punish_cause.setOnTouchListener(FormViews.SCROLL_INSIDE);
        punish_opinion.setOnTouchListener(FormViews.SCROLL_INSIDE);
        fine_money.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
