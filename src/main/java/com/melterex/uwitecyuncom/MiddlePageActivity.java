/*
 * Shows ten placeholder rows for the approval category passed in the "Type" extra, and opens the
 * matching application form when a row is tapped. initView reads the category, fills mData and
 * binds MiddlePageAdapter, which draws mData through a view holder. onItemClick compares mTitle
 * with the fixed title arrays to choose the target activity, and it passes the same title on as
 * "Type". The target depends only on the category, never on which row was tapped, and a category
 * found in none of the checked arrays starts nothing.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MiddlePageActivity extends Activity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.MiddlePageBack)
    private LinearLayout     back;

    @ViewInject(R.id.MiddlePageTitle)
    private TextView         mTitleTv;

    @ViewInject(R.id.MiddlePageSearch)
    private EditText         search;

    @ViewInject(R.id.MiddlePageListView)
    private ListView         mListView;

    private MiddlePageAdapter adapter;

    /**
     * Sets the header text, prefixes every row title, and is the key that onItemClick matches
     * against the arrays.
     */
    private String           mTitle;           //标题

    /**
     * Personnel categories; in onItemClick each index leads to its own form activity.
     */
    private String[]         str1  = { "出差", "请假", "加班", "外出", "绩效" };

    private String[]         mData1 = { "行政来函", "客户来函", "公函回复", "快递收发" };
    private String[]         mData2 = { "办公费用", "业务费用", "采购费用", "其他费用" };
    private String[]         mData3 = { "项目合同", "外包合同", "供应商合同", "其他合同" };
    private String[]         mData4 = { "工程款项", "其他款项" };
    private String[]         mData5 = { "人员备用金", "项目部备用金", "投标保金", "履约备用金", "其他" };
    private String[]         mData6 = { "印章审批\t", "申购审批", "资质申请", "票据申请", "招聘审批",
                                        "转正申请", "用车申请", "订货审批", "离职申请", "物品领用", "部门协作", "通用"
                                     };
    private String[]         mData7 = {"例会纪要", "专题纪要", "督控纪要", "其他纪要"};
    private String[]         mData8 = {"项目问题\t", "企业问题"};
    private String[]         mData9 = {"投标项目\t", "跟单项目", "中标项目", "在建项目", "维保项目"};

    /**
     * Rows behind the adapter; initView fills them once and nothing in this class adds or removes
     * rows afterwards.
     */
    private List<Bean>       mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_middle_page);
        // Injection has to come after setContentView so the @ViewInject fields resolve against the
        // inflated layout; otherwise initView would use null views.
        ViewUtils.inject(this);
        initView();

    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The caller has to supply "Type", because onItemClick calls equals on this value.
        mTitle = getIntent().getStringExtra("Type");
        TimeUtil mTimeUtil = new TimeUtil();
        // One timestamp is taken here and shared by all ten rows.
        String time = mTimeUtil.getMDHM();
        String text = "审批";
        // Builds ten rows titled with the category plus an index, for example category 加班 gives
        // 加班0 through 加班9, each with the same time and the text 审批.
        for (int i = 0; i < 10; i++) {
            Bean bean = new Bean(mTitle + i, time, text);
            mData.add(bean);
        }
        mTitleTv.setText(mTitle);
        adapter = new MiddlePageAdapter();
        // The adapter reads mData directly, so the rows must be in place before binding.
        mListView.setAdapter(adapter);
        // Taps go to this activity's own onItemClick.
        mListView.setOnItemClickListener(this);
    }

    /**
     * Holds one row's title, time and type text; the no-argument constructor leaves all three
     * null.
     */
    class Bean {
        private String title;             //标题
        private String time;              //时间
        private String text;              //类型

        public Bean() {
            super();
        }

        public Bean(String title, String time, String text) {
            this.title = title;
            this.time = time;
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * @param parent
     * @param view
     * @param position
     * @param id       监听Item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /********************************************************************
         * 人事审批
         *******************************************************************/
        if (mTitle.equals(str1[0])) {
            //出差申请
            Intent intent = new Intent(this, EvectionApplicationActivity.class);
            // Each branch passes the category on under the same "Type" key it arrived with, so the
            // form screen sees the caller's value.
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        } else if (mTitle.equals(str1[1])) {
            //请假申请
            Intent intent = new Intent(this, LeaveApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        } else if (mTitle.equals(str1[2])) {
            //加班申请
            Intent intent = new Intent(this, OverTimeApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        } else if (mTitle.equals(str1[3])) {
            //外出申请
            Intent intent = new Intent(this, GoOutApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        } else if (mTitle.equals(str1[4])) {
            //绩效审批
            Intent intent = new Intent(this, PerformanceApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        }

        /********************************************************************
         * 费用审批
         *******************************************************************/
        //项目合同审批
        else if (mTitle.equals(mData3[0]) ||
                mTitle.equals(mData3[1]) ||
                mTitle.equals(mData3[2]) ||
                mTitle.equals(mData3[3])) {
            // Reached for any of the four mData3 contract titles; the tapped position plays no
            // part.
            Intent intent = new Intent(this, ContractApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        }
        //款项回款审批
        else if (mTitle.equals(mData4[0]) ||
                mTitle.equals(mData4[1])) {
            // Either of the two mData4 titles opens the payment form.
            Intent intent = new Intent(this, PaymentApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        }
        //资金审批
        else if (mTitle.equals(mData5[0]) ||
                mTitle.equals(mData5[1]) ||
                mTitle.equals(mData5[2]) ||
                mTitle.equals(mData5[3]) ||
                mTitle.equals(mData5[4])) {
            // All five mData5 titles share the imprest form.
            Intent intent = new Intent(this, ImprestApplicationActivity.class);
            intent.putExtra("Type", mTitle);
            startActivity(intent);
        }

        /********************************************************************
         * 项目审批
         *******************************************************************/
        else if(mTitle.equals(mData6[0]) ||
                mTitle.equals(mData6[1]) ||
                mTitle.equals(mData6[2]) ||
                mTitle.equals(mData6[3]) ||
                mTitle.equals(mData6[4]) ||
                mTitle.equals(mData6[5]) ||
                mTitle.equals(mData6[6]) ||
                mTitle.equals(mData6[7]) ||
                mTitle.equals(mData6[8]) ||
                mTitle.equals(mData6[9]) ||
                mTitle.equals(mData6[10])||
                mTitle.equals(mData6[11])){
            // All twelve mData6 titles share one generic form, and the title tells them apart
            // downstream.
            Intent intent = new Intent(this,OtherApplicationActivity.class);
            intent.putExtra("Type",mTitle);
            startActivity(intent);
        }

    }

    /**
     * 适配器
     */
    class MiddlePageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows mData, which holds ten entries once initView has run.
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when the list has no recycled view to hand back; recycled rows
            // reuse the holder kept in the tag and skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.middle_page_listview, null);
                holder.title = (TextView) convertView.findViewById(R.id.middle_page_title);
                holder.time = (TextView) convertView.findViewById(R.id.middle_page_time);
                holder.text = (TextView) convertView.findViewById(R.id.middle_page_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Sets every field on each call, because a recycled view still shows the previous
            // row's text.
            holder.title.setText(mData.get(position).getTitle());
            holder.time.setText(mData.get(position).getTime());
            holder.text.setText(mData.get(position).getText());
            return convertView;
        }

        /**
         * Caches the three row TextViews so each inflated view looks them up only once.
         */
        class ViewHolder{
            public TextView title;
            public TextView time;
            public TextView text;
        }
    }
}
