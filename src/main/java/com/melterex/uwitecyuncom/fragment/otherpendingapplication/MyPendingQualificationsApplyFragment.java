/*
 * Binds the views of a qualification-application form shown while it waits for approval and
 * returns the inflated layout; no text or checked state is written to those views here.
 */
package com.melterex.uwitecyuncom.fragment.otherpendingapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

/*
* 功能：资质申请(等待审批用)
* */
public class MyPendingQualificationsApplyFragment extends Fragment {
    private TextView department,time,aptitude,remark_edit;
    private CheckBox type_check,ifurgent_check; //是否外出、是否紧急
    /**
     * Public, so code holding this fragment can set the type text; it stays null until
     * onCreateView has run initId.
     */
    public TextView type_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        View inflate = inflater.inflate(R.layout.fragment_qualificationsapply, null);
        initId(inflate);
        return inflate;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_qualificationsapply_department);
        time = (TextView) view.findViewById(R.id.fragment_qualificationsapply_time);
        type_name = (TextView) view.findViewById(R.id.fragment_qualificationsapply_yintype);
        aptitude = (TextView) view.findViewById(R.id.fragment_qualificationsapply_aptitude);
        type_check = (CheckBox) view.findViewById(R.id.fragment_qualificationsapply_ifgoout);
        ifurgent_check = (CheckBox) view.findViewById(R.id.fragment_qualificationsapply_ifurgent);
        remark_edit = (TextView) view.findViewById(R.id.fragment_qualificationsapply_describe);
    }
}
