package com.melterex.uwitecyuncom.fragment.contractmanagement;

import com.melterex.uwitecyuncom.R;

/**
 * 包工验收: project overview, numbered acceptance rows, the appraisal and acceptance photos.
 */
public class ContractorFragment extends RecordRowsFragment {
    public ContractorFragment() {
        super(R.layout.fragment_fragment_acceptance, R.id.contractor_function_addDetailProcess, R.id.contractor_addDetailProcess, false);
    }

    @Override
    protected void initForm() {
        photos(R.id.contractor_photograph, R.id.contractor_noScrollgridview);
    }
}
