/*
 * Builds the resignation form: onCreateView inflates the layout, initId looks up its views, and
 * onclick wires them. Tapping the entry or departure time row passes this fragment, its root view
 * and id 14 or 15 to OtherForms.showTime, and the host writes the chosen time back into the public
 * time or departuretime field. The reason and suggestion boxes get FormViews.SCROLL_INSIDE as
 * their touch listener.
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
 * 类简述：离职申请。入职时间和离职时间取自宿主的时间弹框（id 14、15）。
 */
public class ApplicationFormFragment extends Fragment {
    private RelativeLayout time_relative, departuretime_relative;
    /**
     * Public, so OtherActivity's event handler can write the chosen entry time and departure time
     * into them.
     */
    public TextView time, departuretime;
    private EditText reasonleave, suggest;//离职原因、建议

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_other_applicationform, null);
        // initId must run before onclick, which sets listeners on the fields it finds; in the
        // other order onclick would meet null fields.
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

    /**
     * The root view is final so the listeners can pass it on for its window token when hiding the
     * keyboard.
     */
    private void onclick(final View view) {
        //入职时间
        time_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherForms.showTime(ApplicationFormFragment.this, view, 14);
            }
        });
        //离职时间
        departuretime_relative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OtherForms.showTime(ApplicationFormFragment.this, view, 15);
            }
        });
        reasonleave.setOnTouchListener(FormViews.SCROLL_INSIDE);
        suggest.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
