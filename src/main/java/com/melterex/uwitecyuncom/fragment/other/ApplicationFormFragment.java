package com.melterex.uwitecyuncom.fragment.other;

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

import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.TimePopupWindow;

/**
 * 类简述：离职申请。入职时间和离职时间取自宿主的时间弹框（id 14、15）。
 */
public class ApplicationFormFragment extends Fragment {
    private OtherActivity mActivity;
    private RelativeLayout time_relative, departuretime_relative;
    /**
     * Public, so OtherActivity's event handler can write the chosen entry time and departure time
     * into them.
     */
    public TextView time, departuretime;
    private EditText reasonleave, suggest;//离职原因、建议

    @Override
    public void onAttach(Context context) {
        mActivity = (OtherActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_other_applicationform, null);
        initId(view);
        onclick(view);
        return view;
    }

    private void initId(View view) {
        time_relative = (RelativeLayout) view.findViewById(R.id.applicationform_time_relative);
        time = (TextView) view.findViewById(R.id.applicationform_time);
        departuretime_relative = (RelativeLayout) view.findViewById(R.id.applicationform_departuretime_relative);
        departuretime = (TextView) view.findViewById(R.id.applicationform_departuretime);
        reasonleave = (EditText) view.findViewById(R.id.applicationform_reasonleave_edit);
        suggest = (EditText) view.findViewById(R.id.applicationform_suggest_edit);
    }

    private void onclick(final View view) {
        //入职时间
        time_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTime(view, 14);
            }
        });
        //离职时间
        departuretime_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTime(view, 15);
            }
        });
        View.OnTouchListener scroll = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        };
        reasonleave.setOnTouchListener(scroll);
        suggest.setOnTouchListener(scroll);
    }

    private void showTime(View view, int id) {
        mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏输入法
        mActivity.id = id;
        mActivity.mPopupWindow = new TimePopupWindow(getActivity(), 0, "");
        mActivity.mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.activity_other_mian),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
