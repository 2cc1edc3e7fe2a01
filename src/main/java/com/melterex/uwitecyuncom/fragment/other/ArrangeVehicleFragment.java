/*
 * Builds the vehicle request form in three steps: inflate, look up views, wire listeners. The
 * start and end time rows open the host's time popup through OtherForms.showTime with id 12 or 13,
 * and the host writes the pick into the public stacttime or endtime field. Only the reason and
 * remark boxes get FormViews.SCROLL_INSIDE; the destination box keeps default touch handling.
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
import com.melterex.uwitecyuncom.util.FormViews;

/**
 * 类简述：用车申请。开始和结束时间取自宿主的时间弹框（id 12、13），所以宿主在这一类里隐藏自己的时间行。
 */
public class ArrangeVehicleFragment extends Fragment {
    private EditText caruse, gotosite, remark;//用车事由、目的地、备注
    private RelativeLayout stacttime_relative, endtime_relative;
    /**
     * Public, so OtherActivity's event handler can write the chosen times into them.
     */
    public TextView stacttime, endtime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_arrangevehicle, null);
        // Views are looked up before onclick attaches listeners to them.
        initId(view);
        onclick(view);
        return view;
    }

    private void initId(View view) {
        caruse = (EditText) view.findViewById(R.id.arrangevehicle_caruse_edit);
        stacttime_relative = (RelativeLayout) view.findViewById(R.id.arrangevehicle_stacttime_relative);
        stacttime = (TextView) view.findViewById(R.id.arrangevehicle_stacttime);
        endtime_relative = (RelativeLayout) view.findViewById(R.id.arrangevehicle_endtime_relative);
        endtime = (TextView) view.findViewById(R.id.arrangevehicle_endtime);
        gotosite = (EditText) view.findViewById(R.id.arrangevehicle_gotosite_edit);
        remark = (EditText) view.findViewById(R.id.arrangevehicle_remark_edit);
    }

    /**
     * Takes the fragment's root view, whose window token showTime uses to hide the keyboard.
     */
    private void onclick(final View view) {
        //开始时间
        stacttime_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherForms.showTime(ArrangeVehicleFragment.this, view, 12);
            }
        });
        //结束时间
        endtime_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A separate id lets the host tell the end time from the start time, since both
                // open the same kind of popup.
                OtherForms.showTime(ArrangeVehicleFragment.this, view, 13);
            }
        });
        caruse.setOnTouchListener(FormViews.SCROLL_INSIDE);
        remark.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
