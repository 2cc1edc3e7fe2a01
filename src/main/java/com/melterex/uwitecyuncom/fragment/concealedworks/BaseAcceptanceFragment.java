package com.melterex.uwitecyuncom.fragment.concealedworks;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melterex.uwitecyuncom.R;

/**
 * 基础验收: a table of standard and measured values for plane size, elevation and depth, with the bearing of the ground, shown by ConcealedWorksActivity.
 */
public class BaseAcceptanceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_baseacceptance, null);
    }
}
