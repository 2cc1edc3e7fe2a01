/*
 * Builds the recruitment approval form. The education row opens a list of six levels through
 * OtherForms.showList with id 9, and the returned popup is stored on the host. The arrival time
 * row opens the host's time popup with id 10. The host writes each pick into the public
 * studyrequirement or time field. The duties and remark boxes scroll inside via
 * FormViews.SCROLL_INSIDE, and the other text boxes keep default touch handling.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简述：招聘审批。学历和到岗时间的弹框都挂在宿主 OtherActivity 上，由它的事件处理写回（id 9、10）。
 */
public class RecruitmentApprovalFragment extends Fragment {
    private OtherActivity mActivity;
    private EditText requirements, demannumber, postnumber, dutydeman, remark;//招聘岗位、需求人数、在岗人数、岗位职责、备注
    private RelativeLayout studyrequirement_rela, time_relative;
    /**
     * Public, so OtherActivity's event handler can write the chosen education (id 9) and arrival
     * time (id 10) into them.
     */
    public TextView studyrequirement, time;
    private List<String> data = new ArrayList<String>();//学历

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException unless the host is OtherActivity; the reference is needed to
        // store the education popup on it.
        mActivity = (OtherActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled in onCreate, once per fragment instance, so recreating the view keeps six entries
        // rather than twelve.
        String[] str = {"不限", "高中", "大专", "本科", "硕士", "博士"};
        for (int i = 0; i < str.length; i++) {
            data.add(str[i]);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_recruitmentapproval, null);
        // initId runs before onclick, which attaches listeners to the views it finds.
        initId(view);
        onclick(view);
        return view;
    }

    private void initId(View view) {
        requirements = (EditText) view.findViewById(R.id.recruitmentapproval_requirements_edit);
        demannumber = (EditText) view.findViewById(R.id.recruitmentapproval_demannumber_edit);
        postnumber = (EditText) view.findViewById(R.id.recruitmentapproval_postnumber_edit);
        studyrequirement_rela = (RelativeLayout) view.findViewById(R.id.recruitmentapproval_studyrequirement_rela);
        studyrequirement = (TextView) view.findViewById(R.id.recruitmentapproval_studyrequirement_text);
        dutydeman = (EditText) view.findViewById(R.id.recruitmentapproval_dutydeman_edit);
        time_relative = (RelativeLayout) view.findViewById(R.id.recruitmentapproval_time_relative);
        time = (TextView) view.findViewById(R.id.recruitmentapproval_time);
        remark = (EditText) view.findViewById(R.id.recruitmentapproval_remark_edit);
    }

    /**
     * The root view is passed on to OtherForms for its window token.
     */
    private void onclick(final View view) {
        //学历要求
        studyrequirement_rela.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The host dismisses its own mIhgchkPopupWindow for id 9, so the popup is kept there.
                mActivity.mIhgchkPopupWindow = OtherForms.showList(RecruitmentApprovalFragment.this, view, 9, data);
            }
        });
        //到岗时间
        time_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the education popup, the time popup is stored by showTime itself in the
                // host's mPopupWindow, so nothing is kept here.
                OtherForms.showTime(RecruitmentApprovalFragment.this, view, 10);
            }
        });
        dutydeman.setOnTouchListener(FormViews.SCROLL_INSIDE);
        remark.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
