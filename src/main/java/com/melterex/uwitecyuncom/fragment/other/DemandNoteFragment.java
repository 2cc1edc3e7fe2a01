/*
 * Builds the invoice request form. Tapping the issuing unit row passes the entries in data to
 * OtherForms.showList with id 8 and keeps the returned popup in mIhgchkPopupWindow. The host
 * writes the pick into type. The information and remark boxes scroll inside via
 * FormViews.SCROLL_INSIDE.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简述：票据申请
 */
public class DemandNoteFragment extends Fragment {
    private RelativeLayout type_rela;//开票单位
    /**
     * Public, so OtherActivity's event handler can write the chosen unit (id 8) into it.
     */
    public TextView type;
    private EditText subsidiary;//票据信息
    private EditText remark_name;//备注
    public IhgchkPopupWindow mIhgchkPopupWindow;//开票单位弹框
    private List<String> data = new ArrayList<String>();//测试数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data is filled in onCreate, once per fragment instance, so recreating the view does not
        // add the entries again; the loop yields entries 0 to 4.
        for (int i = 0; i < 5; i++) {
            data.add("示例公司" + i);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_demandnote, null);
        initId(view);
        onclick(view);
        return view;
    }

    private void initId(View view) {
        type_rela = (RelativeLayout) view.findViewById(R.id.demandnote_type_rela);
        type = (TextView) view.findViewById(R.id.demandnote_type_text);
        subsidiary = (EditText) view.findViewById(R.id.demandnote_subsidiary_edit);
        remark_name = (EditText) view.findViewById(R.id.demandnote_remark_edit);
    }

    private void onclick(final View view) {
        type_rela.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Each tap opens a new popup and replaces the stored one, so the field holds only
                // the latest.
                mIhgchkPopupWindow = OtherForms.showList(DemandNoteFragment.this, view, 8, data);
            }
        });
        subsidiary.setOnTouchListener(FormViews.SCROLL_INSIDE);
        remark_name.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
