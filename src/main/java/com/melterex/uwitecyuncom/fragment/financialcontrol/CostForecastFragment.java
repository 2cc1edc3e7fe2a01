package com.melterex.uwitecyuncom.fragment.financialcontrol;

import com.melterex.uwitecyuncom.R;

/**
 * 费用预报: expense item, amount and use, with a grid of pictures
 * (Bimp.tempSelectBitmap) and a grid of bills (Bimp.billtempSelectBitmap).
 */
public class CostForecastFragment extends ForecastFragment {
    public CostForecastFragment() {
        super(R.layout.fragment_costforecast, R.id.costforecast_picture_photograph, R.id.costforecast_picture_noScrollgridview,
                R.id.costforecast_bill_photograph, R.id.costforecast_bill_noScrollgridview);
    }
}
