package com.melterex.uwitecyuncom.fragment.financialcontrol;

import com.melterex.uwitecyuncom.R;

/**
 * 材料预报: material, model, quantity, unit price, total and use, with a grid of material pictures
 * (Bimp.tempSelectBitmap) and a grid of bills (Bimp.billtempSelectBitmap).
 */
public class MaterialForecastFragment extends ForecastFragment {
    public MaterialForecastFragment() {
        super(R.layout.fragment_materialforecast, R.id.materialforecast_picture_photograph, R.id.materialforecast_picture_noScrollgridview,
                R.id.materialforecast_bill_photograph, R.id.materialforecast_bill_noScrollgridview);
    }
}
