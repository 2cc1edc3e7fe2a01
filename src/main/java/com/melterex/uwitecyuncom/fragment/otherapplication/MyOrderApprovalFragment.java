/*
 * Builds a read-only order approval screen from fixed values. onCreateView runs initId to bind the
 * header views and the row container, then getLayout to append two detail rows, then initData to
 * put one OtherDataBean into mList, and finally initgetData to copy that bean into the header
 * views. The order matters: getLayout needs linear from initId, and initgetData needs the element
 * that initData adds.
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
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderApprovalFragment extends Fragment {

    private TextView department, time, reason, remark;
    private LinearLayout linear;
    /**
     * Null until initData runs; afterwards it holds exactly one bean, which initgetData reads at
     * index 0.
     */
    private List<OtherDataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the root inflates the layout without attaching it to container, and the
        // returned view is handed back for the fragment manager to attach.
        View view = inflater.inflate(R.layout.fragment_orderapproval, null);
        initId(view);
        getLayout();
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {
        department = (TextView) view.findViewById(R.id.fragment_orderapproval_department);
        time = (TextView) view.findViewById(R.id.fragment_orderapproval_time);
        reason = (TextView) view.findViewById(R.id.fragment_orderapproval_reason);
        linear = (LinearLayout) view.findViewById(R.id.fragment_orderapproval_linear);
        remark = (TextView) view.findViewById(R.id.fragment_orderapproval_describe);
    }

    private void getLayout() {
        for (int i = 1; i < 3; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_reimburse_linear_item, null);
            TextView test = (TextView) view.findViewById(R.id.include_reimburse_Reimbursement);
            TextView number = (TextView) view.findViewById(R.id.include_reimburse_number);
            TextView unitprice = (TextView) view.findViewById(R.id.include_reimburse_unitprice);
            TextView totalprices = (TextView) view.findViewById(R.id.inclide_reimburse_totalprices);
            test.setText("订货明细(" + i + ")");
            number.setText("" + i);
            // Runs for i = 1 and 2: row i shows quantity i and unit price "1" followed by i, which
            // is 11 for the first row and 12 for the second.
            unitprice.setText("1" + i);
            // Quantity and price are parsed back from the views' text, giving totals of 1 × 11 =
            // 11 and 2 × 12 = 24; text that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            int num = Integer.valueOf(number.getText().toString().trim());
            int price = Integer.valueOf(unitprice.getText().toString().trim());
            String monery = String.valueOf(num * price);
            totalprices.setText(monery);
            linear.addView(view);
        }
    }

    private void initData() {
        mList = new ArrayList<>();
        OtherDataBean mBean = new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setContent("公司需要");
        mBean.setRemark("我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个");
        mList.add(mBean);
    }

    private void initgetData() {
        // Only the first bean is shown; an empty list would make get(0) throw.
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        reason.setText(mBean.getContent());
        remark.setText(mBean.getRemark());
    }
}
