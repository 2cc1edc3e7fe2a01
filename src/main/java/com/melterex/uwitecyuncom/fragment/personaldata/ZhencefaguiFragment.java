/*
 * Fills a list view with WorkWorldBean items from DataFromCuston through a WorkWorldAdapter. The
 * view is inflated and the ListView is found first, and only then is initView called, because
 * initView needs mListView to already be bound.
 */
package com.melterex.uwitecyuncom.fragment.personaldata;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.WorkWorldAdapter;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;
import com.melterex.uwitecyuncom.util.DataFromCuston;

import java.util.List;

public class ZhencefaguiFragment extends Fragment {
    private ListView mListView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personaldata_zhencefagui, container, false);
        mListView = (ListView) view.findViewById(R.id.personaldadaListView);
        initView();
        return view;
    }

    /**
     * Loads the data and attaches a new adapter each time the view is created. A rebuilt view
     * therefore gets a fresh adapter over whatever list getDataFromCuston returns at that moment.
     */
    private void initView() {
        List<WorkWorldBean> mData = DataFromCuston.getDataFromCuston();
        WorkWorldAdapter adapter = new WorkWorldAdapter(getActivity(),mData);
        mListView.setAdapter(adapter);
    }
}
