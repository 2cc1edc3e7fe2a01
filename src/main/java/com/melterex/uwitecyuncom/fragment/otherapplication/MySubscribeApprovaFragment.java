/*
 * Fills the subscribe approval layout with two computed detail rows. onCreateView binds the row
 * container, and getLayout then appends one inflated item per row, so getLayout must run after
 * linear is assigned.
 */
package com.melterex.uwitecyuncom.fragment.otherapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

public class MySubscribeApprovaFragment extends Fragment {
    private LinearLayout linear;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribeapprova, null);
        linear=(LinearLayout) view.findViewById(R.id.fragment_subscribeapprova_linear);
        getLayout();
        return view;
    }

    private void getLayout() {
        // Runs for i = 1 and 2: row i shows quantity i and unit price "1" followed by i, so the
        // totals are 1 × 11 = 11 and 2 × 12 = 24.
        for (int i = 1; i < 3; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_reimburse_linear_item, null);
            TextView test = (TextView) view.findViewById(R.id.include_reimburse_Reimbursement);
            TextView number = (TextView) view.findViewById(R.id.include_reimburse_number);
            TextView unitprice = (TextView) view.findViewById(R.id.include_reimburse_unitprice);
            TextView totalprices = (TextView) view.findViewById(R.id.inclide_reimburse_totalprices);
            test.setText("申购明细(" + i + ")");
            number.setText("" + i);
            unitprice.setText("1" + i);
            // The values are read back from the views' text rather than taken from i, so both must
            // stay integer strings or Integer.valueOf throws NumberFormatException.
            int num = Integer.valueOf(number.getText().toString().trim());
            int price = Integer.valueOf(unitprice.getText().toString().trim());
            String monery= String.valueOf(num*price);
            totalprices.setText(monery);
            linear.addView(view);
        }
    }
}
