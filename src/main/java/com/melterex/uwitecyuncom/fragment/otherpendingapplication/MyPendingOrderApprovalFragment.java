/*
 * Shows a pending order-approval form filled from fixed sample values. onCreateView inflates the
 * layout, binds the header views, appends two detail rows to the container, builds a one-item list
 * of OtherDataBean and copies that item into the header views. The order matters: views must be
 * bound before rows are added or text is set, and the list must be filled before it is read at
 * index zero.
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
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

/*
* 功能：订货
* */
public class MyPendingOrderApprovalFragment extends Fragment {

    /**
     * Header views bound in initId and filled by initgetData from the first list entry.
     */
    private TextView department, time, reason, remark;
    private LinearLayout linear;
    private List<OtherDataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_orderapproval, null);
        initId(inflate);
        // Needs linear already bound by initId, since each generated row is added to it.
        getLayout();
        initData();
        // Must run after initData, because it reads mList.get(0) and an unset or empty list would
        // fail there.
        initgetData();

        return inflate;
    }

    private void initId(View inflate) {
        department = (TextView) inflate.findViewById(R.id.fragment_orderapproval_department);
        time = (TextView) inflate.findViewById(R.id.fragment_orderapproval_time);
        reason = (TextView) inflate.findViewById(R.id.fragment_orderapproval_reason);
        linear = (LinearLayout) inflate.findViewById(R.id.fragment_orderapproval_linear);
        remark = (TextView) inflate.findViewById(R.id.fragment_orderapproval_describe);
    }

    private void getLayout() {
        // Runs for i = 1 and 2, so exactly two rows are appended; each total is quantity times the
        // price text "1"+i, e.g. i=1 gives 1×11=11 and i=2 gives 2×12=24.
        for (int i=1;i<3;i++){
            // Inflated with no parent; the row gets its place when linear.addView adds it below.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_reimburse_linear_item, null);
            TextView test = (TextView) view.findViewById(R.id.include_reimburse_Reimbursement);
            TextView number = (TextView) view.findViewById(R.id.include_reimburse_number);
            TextView unitprice = (TextView) view.findViewById(R.id.include_reimburse_unitprice);
            TextView totalprices = (TextView) view.findViewById(R.id.inclide_reimburse_totalprices);

            test.setText("订货明细(" + i + ")");
            number.setText(i+"");
            unitprice.setText("1" + i);

            // The numbers are read back from the text just set, so the total always matches what
            // the row displays.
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
        mBean.setRemark("我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个我觉得我福建省嘚瑟个" );

        mList.add(mBean);
    }

    private void initgetData() {
        OtherDataBean mBean = mList.get(0);
        department.setText(mBean.getDepartment());
        time.setText(mBean.getTime());
        reason.setText(mBean.getContent());
        remark.setText(mBean.getRemark());
    }

}
