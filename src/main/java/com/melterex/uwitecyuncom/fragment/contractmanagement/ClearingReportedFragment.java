package com.melterex.uwitecyuncom.fragment.contractmanagement;

import com.melterex.uwitecyuncom.R;

/**
 * 结算上报: contract type (the host writes the pick into type_name, id 5), project overview,
 * numbered settlement rows, bill quantities, settlement book, reward/penalty record and the
 * reported amount.
 */
public class ClearingReportedFragment extends RecordRowsFragment {
    public ClearingReportedFragment() {
        super(R.layout.fragment_clearingreported, R.id.ClearingReported_function_addDetailProcess, R.id.ClearingReported_addDetailProcess, true);
    }

    @Override
    protected void initForm() {
        typePopup(R.id.ClearingReported_title, R.id.ClearingReported_text, 5);
    }
}
