/*
 * Builds the item requisition form. The first item is typed into the layout's own name and
 * quantity boxes. Each tap on the add strip appends a blank bean to mList and has
 * ArticlesRegistrationAdapter redraw the added items below. mList is a field filled only by those
 * taps and never cleared here, so beans added before the view is recreated are still in it
 * afterwards.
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

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.ArticlesRegistrationAdapter;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简述：物品领用。第一条物品明细写在布局里，添加的明细（从 2 起编号）由 ArticlesRegistrationAdapter 显示。
 */
public class ArticlesRegistrationFragment extends Fragment {
    private EditText tradename, number;//第一条明细的物品名称、数量
    private MyListView mListView;//添加的明细
    private ArticlesRegistrationAdapter mAdapter;
    private List<ReimburseDataBean> mList = new ArrayList<ReimburseDataBean>();
    private LinearLayout addDetailProcess;//添加明细
    private EditText use;//用途

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_articlesregistration, null);
        initId(view);
        // Created after initId, because mListView must already be found; the adapter receives
        // mList, the list the add strip grows.
        mAdapter = new ArticlesRegistrationAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        onclick();
        return view;
    }

    private void initId(View view) {
        tradename = (EditText) view.findViewById(R.id.articlesregistration_tradename_edit);
        number = (EditText) view.findViewById(R.id.articlesregistration_number_edit);
        mListView = (MyListView) view.findViewById(R.id.articlesregistration_function_addDetailProcess);
        addDetailProcess = (LinearLayout) view.findViewById(R.id.articlesregistration_addDetailProcess);
        use = (EditText) view.findViewById(R.id.articlesregistration_use_edit);
    }

    private void onclick() {
        //添加明细
        addDetailProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.add(new ReimburseDataBean());
                // notifyDataSetChanged makes the list view rebuild its rows from the adapter after
                // each append.
                mAdapter.notifyDataSetChanged();
            }
        });
        //用途拖动监听事件
        use.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }
}
