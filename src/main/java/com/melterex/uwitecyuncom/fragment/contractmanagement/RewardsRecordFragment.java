/*
 * Shows a reward-record form inside ContractManagementActivity, with three editable text fields
 * and a title row that opens a pick list of two type names. onAttach keeps the host activity.
 * onCreateView then inflates the layout, looks up the views, rebuilds the pick list and wires the
 * listeners, in that order, because the listeners use both the views and the list. Tapping the
 * title hides the soft keyboard through the activity's input manager, writes the activity's id
 * field and shows a new IhgchkPopupWindow at the bottom of the window. While a finger is down on
 * one of the text fields, that field keeps its touch gestures from being taken by its parent.
 */
package com.melterex.uwitecyuncom.fragment.contractmanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RewardsRecordFragment extends Fragment{

    private View view;
    private RelativeLayout title_relative;
    public TextView type_name;
    /**
     * Replaced on every title tap, so it refers to the most recently shown popup.
     */
    public IhgchkPopupWindow mIhgchkPopupWindow;
    private EditText reward_cause,commend_opinion,reward_money;

    private ContractManagementActivity mActivity;
    /**
     * Choices offered by the popup; they are copied into list each time the view is built.
     */
    private String[] typeNames = {"双包","包工"};
    private List<String> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // The host must be a ContractManagementActivity, or this cast throws ClassCastException
        // during attach; the reference is used later for its input manager and id field.
        mActivity = (ContractManagementActivity)context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rewardsrecord,null);
        initId();
        // onCreateView can run again for the same fragment instance when its view is rebuilt, and
        // list outlives the view, so it is emptied first; without this, one rebuild would turn 2
        // names into 4 and the popup would show each type twice.
        if (list.size() != 0 && list != null){
            list.clear();
        }
        for (int i = 0; i < typeNames.length; i++) {
            list.add(typeNames[i]);
        }
        // Listeners are attached last because they need the fields set by initId and the filled
        // list.
        onclick();
        return view;
    }

    private void initId(){
        title_relative = (RelativeLayout)view.findViewById(R.id.RewardsRecord_title);
        type_name = (TextView)view.findViewById(R.id.RewardsRecord_text);
        reward_cause = (EditText)view.findViewById(R.id.RewardsRecord_reward_cause);
        commend_opinion = (EditText)view.findViewById(R.id.RewardsRecord_commend_opinion);
        reward_money = (EditText)view.findViewById(R.id.RewardsRecord_reward_money);
    }

    private void onclick(){
        title_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open soft keyboard before the popup appears at the bottom of the
                // window.
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mActivity.id = 8;
                // A new popup is built from the current list on every tap, replacing the reference
                // kept in mIhgchkPopupWindow.
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(),list);
                mIhgchkPopupWindow.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });

        reward_cause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down, the parent and its ancestors may not intercept the
                // gesture, so a drag scrolls this field's text instead of the surrounding
                // container.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits so that multi-touch events still
                // compare correctly against ACTION_UP.
                switch (event.getAction()&MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger hands interception back to the parent, so later
                        // gestures elsewhere scroll it normally.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for focus, cursor placement and text scrolling.
                return false;
            }
        });

        // Same touch handling as reward_cause, applied to the opinion field.
        commend_opinion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()&MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // Same touch handling again, for the amount field.
        reward_money.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()&MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }
}
