package com.melterex.uwitecyuncom.fragment.concealedworks;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melterex.uwitecyuncom.R;

/**
 * 平地碎石砼等验收: a table of standard and measured values for thickness, elevation, gradient, flatness and strength, shown by ConcealedWorksActivity.
 */
public class ConcreteAcceptanceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_concreteacceptance, null);
    }
}
