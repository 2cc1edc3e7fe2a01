/*
 * Lists the entries passed in the "more" string-array extra and lets the user toggle each one in
 * or out of the shared Bimp.tempstr list. The adapter draws each entry with a button whose label
 * shows whether the entry is already in Bimp.tempstr, and a tap flips both the label and the list.
 * Leaving the screen posts a ConfirmaFirstEvent carrying "tianjia" on the default EventBus and
 * then finishes.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreInterfaceActivity extends Activity {

    @ViewInject(R.id.moreInterface)
    ListView moreList;
    @ViewInject(R.id.activity_more_back)
    LinearLayout back;
    /**
     * The adapter reads this field directly rather than its own str copy, so both point at the
     * same rows.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_interface);
        ViewUtils.inject(this);
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed on every way out, including the header back button,
        // which calls this method.
        EventBus.getDefault().post(new ConfirmaFirstEvent("tianjia"));
        finish();
    }

    private void initView() {
        // The extra has to be present, because the loop reads its length.
        String[] str = getIntent().getStringArrayExtra("more");
        // Copies every entry except the last, so an array of five items shows four rows and a
        // one-item array leaves the list empty.
        for (int i = 0; i < str.length - 1; i++) {
            list.add(str[i]);
        }
        MoreInterfaceAdapter adapter = new MoreInterfaceAdapter(this, list);
        moreList.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    class MoreInterfaceAdapter extends BaseAdapter {

        private Context                        context;
        private List<String>                   str;
        private LayoutInflater                 inflater;

        MoreInterfaceAdapter(Context context, List<String> list) {
            super();
            this.context = context;
            str = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return list.size() == 0 ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions index straight into list, so they have to be in range for the current row
            // count.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_more_item, null);
                holder.mTitle = (TextView) convertView.findViewById(R.id.more_title);
                holder.mMoreImage = (ImageView) convertView.findViewById(R.id.more_Image);
                holder.mAddMore = (TextView) convertView.findViewById(R.id.more_add_bt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTitle.setText(list.get(position));
            // A row reads "删除" when its title is already in Bimp.tempstr.
            holder.mAddMore.setText(Bimp.tempstr.contains(list.get(position)) ? "删除" : "添加");
            // Each bind replaces the previous listener, so a recycled row always acts on the
            // position it currently shows.
            holder.mAddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding inserts at index 0, in front of the grid's other entries.
                    if (holder.mAddMore.getText().toString().equals("添加")) {
                        holder.mAddMore.setText("删除");
                        Bimp.tempstr.add(0, list.get(position));
                    } else {
                        holder.mAddMore.setText("添加");
                        // remove(Object) drops only the first equal entry, so a duplicate title
                        // stays in Bimp.tempstr.
                        Bimp.tempstr.remove(list.get(position));
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView  mTitle;
            ImageView mMoreImage;

            @ViewInject(R.id.more_add_bt)
            TextView  mAddMore;
        }
    }
}
