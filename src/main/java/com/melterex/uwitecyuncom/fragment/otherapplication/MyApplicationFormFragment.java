/*
 * Shows one application form as read-only text: onCreateView inflates the layout, binds six
 * TextViews in initId, fills mList with a single hard-coded OtherDataBean in initData, then copies
 * its fields into the views in initgetData. That order is required, because initgetData reads both
 * the bound views and mList.get(0). Nothing comes from arguments or saved state, so each creation
 * shows the same values.
 */
package com.melterex.uwitecyuncom.fragment.otherapplication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.OtherDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplicationFormFragment extends Fragment {

    /**
     * Public, but null until onCreateView has run initId.
     */
    public TextView entrytime;
    public TextView departuretime;
    private TextView department;
    private TextView time;

    private TextView reasonleave;
    private TextView suggest;

    private List<OtherDataBean> mList=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view=inflater.inflate(R.layout.fragment_applicationform,container,false);
        initId(view);
        initData();
        initgetData();
        return view;
    }

    private void initId(View view) {

         department=(TextView) view.findViewById(R.id.fragment_applicationform_department);
         time=(TextView) view.findViewById(R.id.fragment_applicationform_time);
         entrytime=(TextView) view.findViewById(R.id.fragment_applicationform_entrytime);
         departuretime=(TextView) view.findViewById(R.id.fragment_applicationform_departuretime);
         reasonleave=(TextView) view.findViewById(R.id.fragment_applicationform_reasonleave);
         suggest=(TextView) view.findViewById(R.id.fragment_applicationform_suggest);
    }

    private void initData() {
        mList=new ArrayList<>();
        OtherDataBean mBean=new OtherDataBean();
        mBean.setDepartment("研发部");
        mBean.setTime("2016年05月17日 14时");
        mBean.setTitle("2016年05月19日 9时");
        mBean.setCompany("2016年05月28日 18时");
        mBean.setContent("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mBean.setRemark("示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司示例公司");
        mList.add(mBean);
    }

    private void initgetData() {
            // get(0) relies on initData having just added exactly one bean; an empty list would
            // throw here.
            OtherDataBean mBean=mList.get(0);

            department.setText(mBean.getDepartment());
            time.setText(mBean.getTime());
            // Getters pair with initData's setters by slot, not by name: title carries the entry
            // time, company the departure time, remark the reason and content the suggestion.
            entrytime.setText(mBean.getTitle());
            departuretime.setText(mBean.getCompany());
            reasonleave.setText(mBean.getRemark());
            suggest.setText(mBean.getContent());
    }
}
