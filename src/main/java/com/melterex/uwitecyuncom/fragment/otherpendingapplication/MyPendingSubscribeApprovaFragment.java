/*
 * Shows a pending purchase-request approval screen whose detail section holds two generated rows.
 * onCreateView binds the container and then calls getLayout, which inflates each row, fills its
 * label, quantity and unit price, and computes the row total from them.
 */
package com.melterex.uwitecyuncom.fragment.otherpendingapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;

/*
* 功能：申购
* */
public class MyPendingSubscribeApprovaFragment extends Fragment {

    private LinearLayout linear;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_subscribeapprova, null);
        linear = (LinearLayout) inflate.findViewById(R.id.fragment_subscribeapprova_linear);
        // linear must be bound first, since getLayout adds each row to it.
        getLayout();
        return inflate;
    }

    private void getLayout() {
        // i takes 1 and 2: quantity i and unit price "1"+i, so the totals are 1×11=11 and 2×12=24.
        for (int i=1;i<3;i++){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_reimburse_linear_item, null);
            TextView test = (TextView) view.findViewById(R.id.include_reimburse_Reimbursement);
            TextView number = (TextView) view.findViewById(R.id.include_reimburse_number);
            TextView unitprice = (TextView) view.findViewById(R.id.include_reimburse_unitprice);
            TextView totalprices = (TextView) view.findViewById(R.id.inclide_reimburse_totalprices);

            test.setText("申购明细(" + i + ")");
            number.setText(i+"");
            unitprice.setText("1" + i);

            // Parses the text just written; Integer.valueOf would throw NumberFormatException if
            // these labels held anything but digits.
            int num = Integer.valueOf(number.getText().toString().trim());
            int price = Integer.valueOf(unitprice.getText().toString().trim());
            String monery = String.valueOf(num * price);
            totalprices.setText(monery);

            // Rows are appended in loop order, so row 1 sits above row 2.
            linear.addView(view);
        }
    }
}
