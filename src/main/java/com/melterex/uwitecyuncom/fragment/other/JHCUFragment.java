/*
 * Shows a form with a time row and a free-text self-evaluation, inside an OtherActivity. Tapping
 * the time row hides the keyboard, sets the activity's id field to 11 and opens a TimePopupWindow
 * held by the activity. The evaluation field keeps scroll gestures away from the parent container
 * while it is touched.
 */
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

public class JHCUFragment extends Fragment {
    public TextView time;//时间选择
    private RelativeLayout time_relative;//时间选择的relative
    private EditText evaluation;//自己评价
    private OtherActivity mActivity;//该Fragment所在的activity

    /**
     * 重写onAttach方法，强转得到当前activity，如果当前的activity不是OtherActivity则提示类型转换异常
     *
     * @param context 当前的上下文
     */
    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach, so any host other than OtherActivity fails here
        // with a ClassCastException.
        mActivity = (OtherActivity) context;
        super.onAttach(context);
    }

    /**
     * 加载布局
     *
     * @param inflater           加载布局的代表
     * @param container          Fragment所在的容器
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_jhcu, null);
        initId(view);
        // Listeners are wired after initId, since they use the views it assigns.
        onclick(view);
        return view;
    }

    /**
     * 控件Id实例化
     *
     * @param view 布局加载转换器
     */
    private void initId(View view) {
        time_relative = (RelativeLayout) view.findViewById(R.id.jhcu_time_relative);
        time = (TextView) view.findViewById(R.id.jhcu_time);
        evaluation = (EditText) view.findViewById(R.id.jhcu_evaluation_edit);
    }

    /**
     * 点击监听定义到此方法中；
     *
     * @param view 布局加载转换器；
     */
    private void onclick(View view) {
        //时间定义
        time_relative.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //隐藏输入法
                mActivity.imm.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
                // DepartmentCooperationFragment writes 16 to the same field, so the host activity
                // sees which form opened the popup.
                mActivity.id = 11;
                mActivity.mPopupWindow = new TimePopupWindow(
                        getActivity(), 0, "");
                // A new popup replaces the activity's previous one and is shown bottom-centred
                // over the activity's root view, with no offset.
                mActivity.mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.activity_other_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        //父滑动布局与子EditText滑动的功能
        evaluation.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Blocks parent interception while touched and releases it on ACTION_UP; returning
                // false still lets the EditText handle the event.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(
                                false);
                        break;
                }
                return false;
            }
        });
    }
}
