/*
 * Shows a form with a tappable position row and three public EditText fields. Tapping the row
 * launches PositionSelectActivity through the host EvectionManageActivity, which receives the
 * result. The chosen POI arrives back through updataPoistion, which fills in the name and address
 * and remembers the selected index for the next launch.
 */
package com.melterex.uwitecyuncom.fragment.evection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melterex.uwitecyuncom.EvectionManageActivity;
import com.melterex.uwitecyuncom.PositionSelectActivity;
import com.melterex.uwitecyuncom.R;

import java.io.Serializable;

public class StartEvectionFragment extends Fragment implements View.OnClickListener, EvectionManageActivity.OnUpdataPoistion{

    private View view;
    private RelativeLayout layout;
    private EvectionManageActivity mActivity;
    private TextView poistionName;
    private TextView poistionAddr;
    /**
     * Index of the currently chosen position. It is 0 until updataPoistion reports one and is sent
     * back to the picker as "isChecked" on each launch.
     */
    private int isSelect = 0;
    public EditText formAddr;
    public EditText toAddr;
    public EditText teask;

    @Override
    public void onAttach(Context context) {
        mActivity = (EvectionManageActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.start_evection_fragment, null);
        layout = (RelativeLayout) view.findViewById(R.id.start_select_position);
        poistionName = (TextView) view.findViewById(R.id.start_positionName);
        poistionAddr = (TextView) view.findViewById(R.id.start_positionAddr);
        formAddr = (EditText) view.findViewById(R.id.EManage_EtFromAddr);
        toAddr = (EditText) view.findViewById(R.id.EManage_EtToAddr);
        teask = (EditText) view.findViewById(R.id.EManage_EtTeask);
        layout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), PositionSelectActivity.class);
        intent.putExtra("PoiList", (Serializable) mActivity.data);
        intent.putExtra("isChecked", isSelect);
        // Started on the activity, not the fragment, so the result reaches
        // EvectionManageActivity's onActivityResult under request code 0. StopEvectionFragment
        // uses 1. mActivity.data must be Serializable at runtime, or the cast above throws.
        mActivity.startActivityForResult(intent, 0);
    }

    @Override
    public void updataPoistion(PoiInfo poi, int select) {
        isSelect = select;
        poistionName.setText(poi.name);
        poistionAddr.setText(poi.address);
    }
}
