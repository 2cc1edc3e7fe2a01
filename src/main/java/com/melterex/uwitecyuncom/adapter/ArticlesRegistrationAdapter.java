/*
 * Adapter for an editable list of item-registration rows, each with a name field, a quantity field
 * and a delete action, backed by the caller's list of ReimburseDataBean. Each row view owns one
 * Holder, and two RowWatcher listeners are attached to it once at inflation. getView rebinds
 * holder.bean to the current position before writing the field text, so every edit lands in
 * whichever bean the row shows now, including the writes caused by binding itself. Touch listeners
 * on both fields keep the parent from intercepting the gesture until the finger lifts, and a
 * delete removes the bean from the shared list and redraws.
 */
package com.melterex.uwitecyuncom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;

import java.util.List;

/**
 * 物品登记
 */
public class ArticlesRegistrationAdapter extends BaseAdapter {

    private List<ReimburseDataBean> mBeans = null;
    private Context context;
    private LayoutInflater inflater;

    public ArticlesRegistrationAdapter(Context context, List<ReimburseDataBean> mBeans) {
        this.context = context;
        this.mBeans = mBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // Same as size(). An empty list gives 0 rows, and the list itself must not be null.
        return mBeans.size() == 0 ? 0 : mBeans.size();

    }

    @Override
    public Object getItem(int item) {
        // Returns the position itself, boxed, not the bean.
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.articlesregistration_linear_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.articlesregistration_articlesregistrationment);
            holder.delete = (TextView) convertView.findViewById(R.id.articlesregistration_articlesregistrationment_delete);
            holder.tradename = (EditText) convertView.findViewById(R.id.articlesregistration_tradename_edit);
            holder.number = (EditText) convertView.findViewById(R.id.articlesregistration_number_edit);
            // The watchers are added only when a row view is created, so a reused view never gains
            // a second one. They read holder.bean at each change rather than a bean fixed at
            // creation.
            holder.tradename.addTextChangedListener(new RowWatcher(holder, false));
            holder.number.addTextChangedListener(new RowWatcher(holder, true));
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Header numbering starts at 2, so position 0 is labelled (2) and position 3 is labelled
        // (5).
        holder.text.setText("物品明细(" + (position + 2) + ")");

        holder.tradename.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting the gesture while the field is touched and
                // releases it on ACTION_UP. Returning false lets the EditText still handle the
                // touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        holder.number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        ReimburseDataBean bean = mBeans.get(position);
        // This must come before the setText calls below. Those calls fire the watchers, which
        // write into holder.bean, so binding first keeps the previous row's bean from receiving
        // this row's text.
        holder.bean = bean;
        holder.tradename.setText(bean.getProject());
        if (bean.getNumber() == null) {
            // A null number is shown as empty text, and the watcher then stores "" back into the
            // bean.
            holder.number.setText(null);
        } else {
            holder.number.setText(bean.getNumber());
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.e("FFF", "删除" + position);
                // position is the value captured when this row was last bound. The list is the
                // caller's own reference, so the removal changes it there too, and
                // notifyDataSetChanged rebinds the rows with their new positions.
                mBeans.remove(position);
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    private class Holder {
        private TextView text, delete;
        private EditText number, tradename;
        /**
         * The bean currently bound to this row, read by RowWatcher on every edit.
         */
        private ReimburseDataBean bean;

    }

    /**
     * Copies a row field's text into the bean the row shows now, as it is typed.
     */
    private class RowWatcher implements TextWatcher {
        private Holder holder;
        /**
         * true sends the text to setNumber, false to setProject.
         */
        private boolean isNumber;

        RowWatcher(Holder holder, boolean isNumber) {
            this.holder = holder;
            this.isNumber = isNumber;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isNumber) {
                holder.bean.setNumber(s.toString());
            } else {
                holder.bean.setProject(s.toString());
            }
        }
    }
}
