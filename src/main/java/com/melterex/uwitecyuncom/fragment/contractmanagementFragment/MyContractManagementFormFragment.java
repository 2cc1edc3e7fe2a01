/*
 * Builds a contract-management form view with two repeated acceptance rows and a grid of images,
 * and opens AcceptanceActivity when a grid item is tapped. onCreateView looks up the views, fills
 * mApplicationDatas with two entries, appends the rows, then gives that list to a
 * LeaveApplicationGridViewAdapter and attaches the item listener. A tap sends the whole list, not
 * the tapped item, to the new activity in a Bundle under the key "key".
 */
package com.melterex.uwitecyuncom.fragment.contractmanagementFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.AcceptanceActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.LeaveApplicationGridViewAdapter;
import com.melterex.uwitecyuncom.modle.LeaveApplicationData;
import com.melterex.uwitecyuncom.modle.OtherDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MyContractManagementFormFragment extends Fragment{

    /**
     * initId assigns these during onCreateView; they are public so that code outside the fragment
     * can reach them after that.
     */
    public TextView contractor,select_contractno,check_form,project_overview,result;
    private TextView type,select_name,remark;
    private LinearLayout linear;
    private MyGridView mGridView;

    private List<OtherDataBean> mList = null;
    private List<String> list = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List so it can be passed straight to
     * Bundle.putSerializable, since ArrayList is Serializable.
     */
    private ArrayList<LeaveApplicationData> mApplicationDatas = null;
    private LeaveApplicationGridViewAdapter mGridViewAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the root and the layout
        // parameters from container still apply.
        View view = inflater.inflate(R.layout.fragment_contractmanagementapplicationform,container,false);
        initId(view);
        // Must run before the adapter is created, because mApplicationDatas starts as null and
        // would otherwise reach the adapter empty of data.
        getListData();

        // i runs from 1 to 2, so two rows are appended, labelled 验收(1) and 验收(2).
        for (int i = 1; i < 3; i++) {
            // Each row is inflated without a parent and added to linear by hand; yansa and yansb
            // keep the item layout's defaults.
            View views = LayoutInflater.from(getActivity()).inflate(R.layout.include_contractmanagement_linear_item,null);

            TextView yans,yansa,yansb;

            yans = (TextView)views.findViewById(R.id.include_contractmanage_yans);
            yansa = (TextView)views.findViewById(R.id.include_contractmanage_yansa);
            yansb = (TextView)views.findViewById(R.id.include_contractmanage_yansb);

            yans.setText("验收(" + i + ")");
            linear.addView(views);
        }

        // Built after getListData, so the grid starts with both entries.
        mGridViewAdapter = new LeaveApplicationGridViewAdapter(getActivity(),mApplicationDatas);
        mGridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.notifyDataSetChanged();
        // The listener reads mApplicationDatas when a tap happens, not when it is registered.
        onClick();

        return view;
    }

    private void onClick(){
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are not used, so every cell starts the same activity with the
                // same data.
                Intent intent = new Intent();
                intent.setClass(MyContractManagementFormFragment.this.getActivity(), AcceptanceActivity.class);

                Bundle bundleObject = new Bundle();
                // The receiver reads the list back under "key"; for that to work,
                // LeaveApplicationData must be serializable as well as the ArrayList.
                bundleObject.putSerializable("key", mApplicationDatas);
                intent.putExtras(bundleObject);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initId(View view){
        type = (TextView)view.findViewById(R.id.fragment_contractmanagement_type);
        select_name = (TextView)view.findViewById(R.id.fragment_contractmanagement_name);
        contractor = (TextView)view.findViewById(R.id.fragment_contractmanagement_ren);
        select_contractno = (TextView)view.findViewById(R.id.fragment_contractmanagement_number);
        check_form = (TextView)view.findViewById(R.id.fragment_contractmanagement_form);
        project_overview = (TextView)view.findViewById(R.id.fragment_contractmanagement_projectoverview);
        remark = (TextView)view.findViewById(R.id.fragment_contractmanagement_remark);
        mGridView = (MyGridView)view.findViewById(R.id.include_contractmanagementapplication_gridview);
        linear = (LinearLayout)view.findViewById(R.id.include_contractmanagementapplication_linear);
        result = (TextView)view.findViewById(R.id.fragment_contractmanagement_result);
    }

    private void getListData(){
        // A new list is built on each call, holding two entries with the same image string, so the
        // grid shows two cells.
        mApplicationDatas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LeaveApplicationData mApplicationData = new LeaveApplicationData();
            mApplicationData.setImage("http://pic2.ooopic.com/01/03/51/25b1OOOPIC19.jpg");
            mApplicationDatas.add(mApplicationData);
        }
    }
}
