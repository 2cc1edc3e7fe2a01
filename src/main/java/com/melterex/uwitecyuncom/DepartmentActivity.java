/*
 * Lets the user pick departments from a list and hands the picks back to the caller. Selections
 * are staged in the static DataBeans map, which this screen reads and clears. Confirming copies
 * every staged entry into Bimp.mDataBeanLists, replacing its previous contents, and finishes with
 * result code -1. The back button instead discards the staged entries and returns with no result
 * set.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.DepartmentAdapter;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 选择更多部门界面
 */
public class DepartmentActivity extends Activity{

    @ViewInject(R.id.activity_department_linear)
    private LinearLayout back;                                      //返回键
    @ViewInject(R.id.activity_department_select)
    private TextView select;                                        //返回确定选择
    @ViewInject(R.id.activity_department_listview)
    private ListView mListView;

    private List<ApproverDataBean> mDataBeans = null;
    private DepartmentAdapter mAdapter = null;
    /**
     * Static and shared, so staged picks would outlive this activity unless cleared; both exit
     * paths here clear it. LinkedHashMap keeps insertion order, and the copy in the confirm
     * handler preserves that order.
     */
    public static LinkedHashMap<String,ApproverDataBean> DataBeans = new LinkedHashMap<String,ApproverDataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        ViewUtils.inject(this);
        onclick();
        // Must run before the adapter is built, because mDataBeans stays null until getDataList
        // fills it.
        getDataList();
        mAdapter = new DepartmentAdapter(this,mDataBeans);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void onclick() {
        //返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping the staged picks here means a cancelled visit leaves nothing behind for
                // the next time this screen opens.
                DepartmentActivity.DataBeans.clear();
                DepartmentActivity.this.onBackPressed();
            }
        });
        //确定选择
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Set<String> keySet = DepartmentActivity.DataBeans.keySet();
                //存储(更多部门)选择的数据
                Bimp.mDataBeanLists.clear();
                for (String key:keySet){
                    Bimp.mDataBeanLists.put(key,DataBeans.get(key));
                }
                DepartmentActivity.DataBeans.clear();
                Intent data = new Intent();
                // -1 equals Activity.RESULT_OK. The intent carries no extras, so the caller has to
                // read the choices from Bimp.mDataBeanLists.
                DepartmentActivity.this.setResult(-1,data);
                DepartmentActivity.this.finish();
            }
        });
    }


    /*
    * 获取数据
    * */
    private void getDataList() {
        mDataBeans = new ArrayList<>();
        // Builds ten beans named 部门0 through 部门9, with only the name set on each.
        for(int i = 0 ; i < 10; i++){
            ApproverDataBean mBean = new ApproverDataBean();
            mBean.setName("部门" + i);
            mDataBeans.add(mBean);
        }
    }

}
