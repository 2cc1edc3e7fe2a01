/*
 * Binds each ReimburseDataBean of a list, shared with the caller, to a row with a numbered title,
 * a delete button and three text fields, and writes the user's edits back into that bean. Rows are
 * recycled: an inflated row keeps its three EditTexts as its view tag, and each field gets one
 * RowWatcher when it is inflated. Every bind retags each field with the current position, so the
 * watcher updates the bean the row now shows. Deleting removes the bean from the shared list
 * itself and redraws the rows.
 */
package com.melterex.uwitecyuncom.fragment.contractmanagement;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;

import java.util.List;

/**
 * Numbered detail rows of the contract forms ("验收(1)", "结算(2)" ...), each with three text fields
 * kept in the row's bean as content, contenta and contentb. The first row has no delete button.
 */
public class RecordRowAdapter extends BaseAdapter {
    /**
     * The list belongs to the caller (RecordRowsFragment passes its mList), so adds there and
     * deletes here change the same rows.
     */
    private LayoutInflater inflater;
    private List<ReimburseDataBean> rows;
    private String label;
    private int layout;
    /**
     * Ids in the row layout: title, delete, content, contentA, contentB.
     */
    private int[] ids;

    /**
     * settlement: the "结算" rows of the settlement forms, else the "验收" rows of the acceptance forms.
     */
    public RecordRowAdapter(Context context, List<ReimburseDataBean> rows, boolean settlement) {
        this.inflater = LayoutInflater.from(context);
        this.rows = rows;
        if (settlement) {
            label = "结算";
            layout = R.layout.fragment_clearingreported_listview;
            ids = new int[]{R.id.fragment_ClearingReported_listview_funddetails, R.id.fragment_ClearingReported_listview_delete,
                    R.id.ClearingReported_listview_content, R.id.ClearingReported_listview_contentA, R.id.ClearingReported_listview_contentB};
        } else {
            label = "验收";
            layout = R.layout.fragment_acceptance_listview;
            ids = new int[]{R.id.fragment_acceptance_listview_funddetails, R.id.fragment_acceptance_listview_delete,
                    R.id.acceptance_listview_content, R.id.acceptance_listview_contentA, R.id.acceptance_listview_contentB};
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ReimburseDataBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EditText[] fields;
        if (convertView == null) {
            convertView = inflater.inflate(layout, null);
            fields = new EditText[3];
            for (int i = 0; i < 3; i++) {
                // ids[2..4] are the three content fields, so index i here matches which in
                // RowWatcher and the getter order in values.
                fields[i] = (EditText) convertView.findViewById(ids[i + 2]);
                // Added only on inflate; a recycled row reuses its watchers, which find their row
                // through the field tag.
                fields[i].addTextChangedListener(new RowWatcher(fields[i], i));
            }
            convertView.setTag(fields);
        } else {
            fields = (EditText[]) convertView.getTag();
        }
        ((TextView) convertView.findViewById(ids[0])).setText(label + "(" + (position + 1) + ")");
        TextView delete = (TextView) convertView.findViewById(ids[1]);
        // Row 0 can't be deleted, so the list never drops below the one row it starts with.
        delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at this bind; notifyDataSetChanged rebinds every
                // visible row with a fresh listener, so later taps use current positions.
                rows.remove(position);
                notifyDataSetChanged();
            }
        });
        ReimburseDataBean bean = rows.get(position);
        String[] values = {bean.getContent(), bean.getContenta(), bean.getContentb()};
        for (int i = 0; i < 3; i++) {
            // The tag tells the watcher which row the recycled field now shows.
            fields[i].setTag(position);
            // setText fires afterTextChanged, which writes the same text back into this row's bean
            // because the tag was set first; a null field is shown and stored as "".
            fields[i].setText(values[i] == null ? "" : values[i]);
        }
        return convertView;
    }

    /**
     * which 0, 1 and 2 write content, contenta and contentb of the row in the field's tag.
     */
    private class RowWatcher implements TextWatcher {
        private EditText field;
        private int which;

        RowWatcher(EditText field, int which) {
            this.field = field;
            this.which = which;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Object row = field.getTag();
            // Skips a field that has no row tag yet, or whose tag points past the end after a
            // delete shrank the list, e.g. a tag of 2 when only 2 rows remain.
            if (row == null || (Integer) row >= rows.size()) {
                return;
            }
            ReimburseDataBean bean = rows.get((Integer) row);
            if (which == 0) {
                bean.setContent(s.toString());
            } else if (which == 1) {
                bean.setContenta(s.toString());
            } else {
                bean.setContentb(s.toString());
            }
        }
    }
}
