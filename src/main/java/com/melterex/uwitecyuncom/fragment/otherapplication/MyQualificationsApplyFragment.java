/*
 * Inflates the qualification application layout and binds its views without filling any of them,
 * so the screen shows only what the layout itself defines.
 */
package com.melterex.uwitecyuncom.fragment.otherapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

public class MyQualificationsApplyFragment extends Fragment{

    private CheckBox type_check,ifurgent_check;
    private TextView department,time,aptitude,remark_edit;
    /**
     * Public, unlike the other views, so code outside the fragment can set the type text once
     * onCreateView has run; before that it is null.
     */
    public TextView type_name;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qualificationsapply, null);
        initId(view);
        return view;
    }

    /**
     * Each cast assumes the layout declares the id with a matching widget type; otherwise a
     * ClassCastException occurs here.
     */
    private void initId(View view)
    {
        department=(TextView)view.findViewById(R.id.fragment_qualificationsapply_department);
        time=(TextView)view.findViewById(R.id.fragment_qualificationsapply_time);
        type_name=(TextView)view.findViewById(R.id.fragment_qualificationsapply_yintype);
        aptitude=(TextView) view.findViewById(R.id.fragment_qualificationsapply_aptitude);
        type_check=(CheckBox)view.findViewById(R.id.fragment_qualificationsapply_ifgoout);
        ifurgent_check= (CheckBox)view.findViewById(R.id.fragment_qualificationsapply_ifurgent);
        remark_edit=(TextView)view.findViewById(R.id.fragment_qualificationsapply_describe);
    }
}
