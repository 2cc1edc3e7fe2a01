/*
 * Builds the general approval form with a title box and a content box; only the content box gets
 * FormViews.SCROLL_INSIDE, and no popup or host id is involved.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.util.FormViews;

/**
 * 类简述：通用审批，只有审批标题和审批内容。
 */
public class GeneralFragment extends Fragment {
    private EditText approvetitle;//审批标题
    private EditText approvecontent;//审批内容

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_general, null);
        // The views are looked up directly in onCreateView, since this form has no pickers to
        // wire.
        approvetitle = (EditText) view.findViewById(R.id.general_approvetitle_edit);
        approvecontent = (EditText) view.findViewById(R.id.general_approvecontent_edit);
        //审批内容拖动监听事件
        approvecontent.setOnTouchListener(FormViews.SCROLL_INSIDE);
        return view;
    }
}
