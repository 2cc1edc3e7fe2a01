package com.melterex.uwitecyuncom.fragment.contractmanagement;

import com.melterex.uwitecyuncom.R;

/**
 * 终审定案: contract type (the host writes the pick into type_name, id 6), project overview,
 * numbered settlement rows, bill quantities, settlement book, reward/penalty record and the
 * approved amount.
 */
public class FinalVerdictFragment extends RecordRowsFragment {
    public FinalVerdictFragment() {
        super(R.layout.fragment_finalverdict, R.id.FinalVerdict_function_addDetailProcess, R.id.FinalVerdict_addDetailProcess, true);
    }

    @Override
    protected void initForm() {
        typePopup(R.id.FinalVerdict_title, R.id.FinalVerdict_text, 6);
    }
}
