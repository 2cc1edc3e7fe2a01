package com.melterex.uwitecyuncom.fragment.contractmanagement;

import com.melterex.uwitecyuncom.R;

/**
 * 双包验收: contract type (the host writes the pick into type_name, id 4), project overview,
 * numbered acceptance rows, the appraisal and acceptance photos.
 */
public class AcceptanceFragment extends RecordRowsFragment {
    public AcceptanceFragment() {
        super(R.layout.fragment_acceptance, R.id.acceptance_function_addDetailProcess, R.id.acceptance_addDetailProcess, false);
    }

    @Override
    protected void initForm() {
        typePopup(R.id.acceptance_title, R.id.acceptance_text, 4);
        photos(R.id.acceptance_photograph, R.id.acceptance_noScrollgridview);
    }
}
