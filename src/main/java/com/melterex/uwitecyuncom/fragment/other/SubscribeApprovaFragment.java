/*
 * Builds the purchase request form. The type row opens a list of four types through
 * OtherForms.showList with id 6 and keeps the popup in mIhgchkPopupWindow. The first item is
 * entered in the layout's own project, quantity and unit price boxes, and its total is recomputed
 * when quantity or unit price loses focus. Added items come from taps on the add strip, which
 * append blank beans to mList and redraw SubscribeApprovaAdapter. The reason and remark boxes
 * scroll inside via FormViews.SCROLL_INSIDE.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.SubscribeApprovaAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.util.FormViews;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 类简述：申购审批申请。第一条申购明细写在布局里，添加的明细（从 2 起编号）由 SubscribeApprovaAdapter 显示。
 */
public class SubscribeApprovaFragment extends Fragment {
    private EditText reason;//申购事由
    private RelativeLayout subscribetype;//申购类别
    /**
     * Public, so OtherActivity's event handler can write the chosen type (id 6) into it.
     */
    public TextView type_name;
    public IhgchkPopupWindow mIhgchkPopupWindow;//申购类别弹框
    private EditText project, number, unitprice;//第一条明细的项目、数量、单价
    private TextView totalprices;//第一条明细的合计
    private MyListView mListView;//添加的明细
    private SubscribeApprovaAdapter mAdapter;
    private List<ReimburseDataBean> mList = new ArrayList<ReimburseDataBean>();
    private LinearLayout addDetailProcess;//添加明细
    private EditText remark_name;//备注
    private List<String> data = new ArrayList<String>();//申购类别

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled once per instance in onCreate, so a recreated view still offers four types.
        String[] str = {"办公用品", "电子设备", "生产材料", "其他"};
        for (int i = 0; i < str.length; i++) {
            data.add(str[i]);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_subscribeapprova, null);
        initId(view);
        // Created after initId has found mListView; mList keeps any items added earlier, as it is
        // never cleared here.
        mAdapter = new SubscribeApprovaAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        onclick(view);
        return view;
    }

    private void initId(View view) {
        reason = (EditText) view.findViewById(R.id.subscribeapprova_reason_edit);
        subscribetype = (RelativeLayout) view.findViewById(R.id.subscribeapprova_type_rela);
        type_name = (TextView) view.findViewById(R.id.subscribeapprova_type_text);
        project = (EditText) view.findViewById(R.id.subscribeapprova_project_edit);
        number = (EditText) view.findViewById(R.id.subscribeapprova_number_edit);
        unitprice = (EditText) view.findViewById(R.id.subscribeapprova_unitprice_edit);
        totalprices = (TextView) view.findViewById(R.id.subscribeapprova_totalprices_text);
        mListView = (MyListView) view.findViewById(R.id.subscribeapprova_function_addDetailProcess);
        addDetailProcess = (LinearLayout) view.findViewById(R.id.subscribeapprova_addDetailProcess);
        remark_name = (EditText) view.findViewById(R.id.subscribeapprova_remark_edit);
    }

    private void onclick(final View view) {
        //申购类别
        subscribetype.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                mIhgchkPopupWindow = OtherForms.showList(SubscribeApprovaFragment.this, view, 6, data);
            }
        });
        //添加明细
        addDetailProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.add(new ReimburseDataBean());
                mAdapter.notifyDataSetChanged();
            }
        });
        //第一条明细的合计：数量或单价失去焦点时计算
        View.OnFocusChangeListener total = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The total is computed only when focus leaves a field, not on each keystroke, so
                // it can lag behind while the user is still typing.
                if (!hasFocus) {
                    try {
                        // trim drops surrounding spaces, which the BigDecimal constructor would
                        // reject; e.g. " 3 " becomes 3.
                        BigDecimal v1 = new BigDecimal(number.getText().toString().trim());
                        BigDecimal v2 = new BigDecimal(unitprice.getText().toString().trim());
                        // BigDecimal keeps exact decimals, and the product's scale is the sum of
                        // both scales: 3 times 2.50 shows as 7.50, with no binary rounding.
                        totalprices.setText(v1.multiply(v2) + "");
                    } catch (Exception e) {
                        // An empty or non-numeric field makes the BigDecimal constructor throw
                        // NumberFormatException, so the total is cleared, e.g. when only the
                        // quantity has been entered yet.
                        totalprices.setText("");
                        e.printStackTrace();
                    }
                }
            }
        };
        // One listener serves both fields, so leaving either one recomputes from the current
        // values of both; added rows are not covered by it.
        number.setOnFocusChangeListener(total);
        unitprice.setOnFocusChangeListener(total);
        //申购事由、备注拖动监听事件
        reason.setOnTouchListener(FormViews.SCROLL_INSIDE);
        remark_name.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
