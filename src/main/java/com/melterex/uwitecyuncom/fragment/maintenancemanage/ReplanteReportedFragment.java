/*
 * Builds the replanting report as a list of row views backed by mList. Each onCreateView starts
 * the list over with one blank bean, and the add strip appends more. The inner adapter binds a
 * bean to a recycled row view. Typed quantity and place flow back into the bean through
 * RowWatcher, which finds its row from the position stored in each EditText's tag. Deleting a row
 * drops its bean and rebinds every row.
 */
package com.melterex.uwitecyuncom.fragment.maintenancemanage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.MaintenanceManageActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 补植上报: rows of seedling kind, quantity, replanting time and place. A row's kind and time popups
 * report through the host's onEventMainThread (id 3 and 4), which stores the pick in
 * mList.get(mAdapter.pos) as its number or totalprices.
 */
public class ReplanteReportedFragment extends Fragment {
	/**
	 * Public, so the host can write picks into it; index i is the row headed 补植明细(i+1).
	 */
	public List<ReimburseDataBean> mList = new ArrayList<ReimburseDataBean>();
	public ReplanteReportedAdapter mAdapter;
	/**
	 * Each kind or time tap replaces the matching popup with a new instance, so these two fields
	 * refer only to the latest one.
	 */
	public IhgchkPopupWindow mIhgchkPopupWindow;
	public TimePopupWindow mPopupWindow;

	private View view;
	private MyListView function_addDetailProcess;
	private LinearLayout addDetailProcess;
	private MaintenanceManageActivity mActivity;
	/**
	 * Copied into list in onCreateView; list is what the kind popup shows.
	 */
	private String[] kinds = { "乔木", "灌木", "地被", "草坪" };
	private List<String> list = new ArrayList<String>();

	@Override
	public void onAttach(Context context) {
		// The cast throws ClassCastException if the fragment is attached to any other activity;
		// the host supplies imm for hiding the keyboard and id for routing popup results.
		mActivity = (MaintenanceManageActivity) context;
		super.onAttach(context);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_replantereported, null);
		function_addDetailProcess = (MyListView) view.findViewById(R.id.replantereported_function_addDetailProcess);
		addDetailProcess = (LinearLayout) view.findViewById(R.id.replantereported_addDetailProcess);
		// Cleared first because onCreateView runs again whenever the view is recreated; without it
		// a second run would leave eight kinds in the popup instead of four.
		list.clear();
		for (int i = 0; i < kinds.length; i++) {
			list.add(kinds[i]);
		}
		// The form starts with one empty row each time it is shown.
		mList.clear();
		mList.add(new ReimburseDataBean());
		mAdapter = new ReplanteReportedAdapter(getActivity());
		function_addDetailProcess.setAdapter(mAdapter);
		addDetailProcess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mList.add(new ReimburseDataBean());
				mAdapter.notifyDataSetChanged();
			}
		});
		return view;
	}

	public class ReplanteReportedAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * The row whose kind or time popup was opened last.
		 */
		public int pos;

		public ReplanteReportedAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public ReimburseDataBean getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Holder holder;
			// A fresh row view gets a Holder, whose constructor attaches the two watchers; a
			// recycled view reuses its Holder, so each EditText keeps exactly one watcher however
			// often it is rebound.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_replantereported_listview, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			ReimburseDataBean bean = mList.get(position);
			holder.funddetails.setText("补植明细(" + (position + 1) + ")");
			// The first row has no delete button, so the list never empties.
			holder.delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			// The kind is kept in the bean's number field and the time in totalprices; null shows
			// as empty text so a recycled view does not keep the previous row's value.
			holder.kind.setText(bean.getNumber() == null ? "" : bean.getNumber());
			holder.time.setText(bean.getTotalprices() == null ? "" : bean.getTotalprices());
			// The tag tells the watchers which row the recycled fields now show.
			holder.numbers.setTag(position);
			holder.place.setTag(position);
			// The tags are set before these setText calls because setText fires the watchers: with
			// the new tag they write the bean's own text back into the same bean, not into the row
			// this view showed before.
			holder.numbers.setText(bean.getNumbers() == null ? "" : bean.getNumbers());
			holder.place.setText(bean.getContent() == null ? "" : bean.getContent());
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes by the position captured at bind time, then rebinds every row so the
					// headings renumber; e.g. deleting row 2 of 3 leaves the old third row shown
					// as 补植明细(2).
					mList.remove(position);
					notifyDataSetChanged();
				}
			});
			holder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recorded before the popup opens so the host's handler knows which bean gets
					// the chosen kind.
					pos = position;
					mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					mActivity.id = 3;
					mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), list);
					mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			});
			holder.time_rela.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pos = position;
					mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					mActivity.id = 4;
					// The row's current time text is handed to the popup; a row with no time yet
					// passes an empty string.
					mPopupWindow = new TimePopupWindow(getActivity(), 0, holder.time.getText().toString());
					mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			});
			return convertView;
		}

		private class Holder {
			private TextView funddetails, delete, kind, time;
			private RelativeLayout title, time_rela;
			private EditText numbers, place;

			Holder(View row) {
				funddetails = (TextView) row.findViewById(R.id.fragment_replantereported_listview_funddetails);
				delete = (TextView) row.findViewById(R.id.fragment_replantereported_listview_delete);
				title = (RelativeLayout) row.findViewById(R.id.replantereported_listview_title);
				kind = (TextView) row.findViewById(R.id.replantereported_listview_text);
				time_rela = (RelativeLayout) row.findViewById(R.id.replantereported_listview_time_rela);
				time = (TextView) row.findViewById(R.id.replantereported_listview_time);
				numbers = (EditText) row.findViewById(R.id.replantereported_listview_numbers);
				place = (EditText) row.findViewById(R.id.replantereported_listview_position);
				numbers.addTextChangedListener(new RowWatcher(numbers, true));
				place.addTextChangedListener(new RowWatcher(place, false));
			}
		}

		/**
		 * Copies a row field's text into that row's bean as it is typed.
		 */
		private class RowWatcher implements TextWatcher {
			private EditText field;
			private boolean isNumbers;

			RowWatcher(EditText field, boolean isNumbers) {
				this.field = field;
				this.isNumbers = isNumbers;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The tag is read when the text changes, not when the watcher is built, because
				// the recycled view may now show a different row.
				Object row = field.getTag();
				// Skips the write when no row has been bound yet or the tagged row no longer
				// exists, e.g. a tag of 2 after deletes shrank mList to two beans.
				if (row != null && (Integer) row < mList.size()) {
					if (isNumbers) {
						mList.get((Integer) row).setNumbers(s.toString());
					} else {
						mList.get((Integer) row).setContent(s.toString());
					}
				}
			}
		}
	}
}
