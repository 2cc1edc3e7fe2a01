/*
 * Shows one maintenance form: a project name field whose row opens a popup of the sample projects
 * filtered by what is typed, a problem section, a photo grid fed by the camera, and the advice
 * section in linear. The view is inflated once and the same instance is returned on each later
 * onCreateView, so its fields, listeners and the project list survive while the host switches
 * between types. A popup pick reaches the host under id 2, and the host reads the public views to
 * relabel and fill the form. Photos go into Bimp.tempSelectBitmap and GalleryActivity opens on a
 * tapped one with "position" "1".
 */
package com.melterex.uwitecyuncom.fragment.maintenancemanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.MaintenanceManageActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The form shared by the inspection, repair and replanting types: a project picked from a filtered
 * list (the host's id 2), the problem text, photos and, for inspections only, a corrective advice
 * section. The host relabels problem and projectupload and shows or hides linear per type.
 */
public class MaintenanceGeneralFragment extends Fragment {
	public PhotoGridViewAdapter adapter;
	public TextView problem;// 问题的标题
	public TextView projectupload;// 拍照的标题
	public LinearLayout linear;// 整改建议
	public EditText select_name;// 项目名称
	public IhgchkPopupWindow mIhgchkPopupWindow;

	private View view;
	private RelativeLayout relative;
	private TextView qingxz;
	private ImageView photograph;
	private MyGridView noScrollgridview;
	private MaintenanceManageActivity mActivity;
	/**
	 * The full project list, filled once because the view is built only once; data holds the
	 * matches of the latest search.
	 */
	private List<String> list2 = new ArrayList<String>();
	private List<String> data = new ArrayList<String>();
	private static final int TAKE_PICTURE = 1;

	@Override
	public void onAttach(Context context) {
		mActivity = (MaintenanceManageActivity) context;
		super.onAttach(context);
	}

	/**
	 * The view is built once and handed back on later calls, because the host writes the labels
	 * for the chosen type before it shows this fragment again.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (view != null) {
			// A view can have only one parent, so it is taken out of its old container before the
			// framework adds it again.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			return view;
		}
		view = inflater.inflate(R.layout.fragment_maintenancegeneral, null);
		for (int i = 0; i < 10; i++) {
			list2.add("示例项目" + i);
		}
		// initId must run first: initPhoto and onclick use the views it looks up.
		initId();
		initPhoto();
		onclick();
		return view;
	}

	private void initId() {
		relative = (RelativeLayout) view.findViewById(R.id.maintenancegeneral_relative);
		select_name = (EditText) view.findViewById(R.id.maintenancegeneral_select);
		qingxz = (TextView) view.findViewById(R.id.maintenancegeneral_select_text);
		problem = (TextView) view.findViewById(R.id.maintenancegeneral_discovering_problem_text);
		projectupload = (TextView) view.findViewById(R.id.maintenancegeneral_projectupload);
		photograph = (ImageView) view.findViewById(R.id.maintenancegeneral_photograph);
		noScrollgridview = (MyGridView) view.findViewById(R.id.maintenancegeneral_noScrollgridview);
		linear = (LinearLayout) view.findViewById(R.id.maintenancegeneral_linear);
	}

	private void initPhoto() {
		adapter = new PhotoGridViewAdapter(getActivity());
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), GalleryActivity.class);
				intent.putExtra("position", "1");
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		});
	}

	private void onclick() {
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// Rebuilt on each tap, so matches from an earlier search don't carry over into
				// this popup.
				data.clear();
				// Tells the host to route the next popup pick to the project field.
				mActivity.id = 2;
				String select_names = select_name.getText().toString().trim();
				if (select_names.equals("")) {
					mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), list2);
				} else {
					for (int i = 0; i < list2.size(); i++) {
						String ss = list2.get(i);
						// A plain substring match: typing "项目3" keeps "示例项目3"; when nothing
						// matches, the popup opens with an empty list.
						if (ss.indexOf(select_names) != -1) {
							data.add(ss);
						}
					}
					mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), data);
				}
				mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		select_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// qingxz is shown only while the field is empty, and any typed character hides it.
				qingxz.setVisibility(s.toString().equals("") ? View.VISIBLE : View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				photo();
			}
		});
	}

	/**
	 * Opens the camera, whose result comes back to onActivityResult under TAKE_PICTURE.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// At most 9 photos; the camera returns a small bitmap in "data".
		if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.tempSelectBitmap.size() < 9) {
			// The photo joins the shared Bimp.tempSelectBitmap list that the grid adapter shows,
			// so the grid redraws after the add.
			Bimp.tempSelectBitmap.add(FormViews.savePhoto(data));
			adapter.notifyDataSetChanged();
		}
	}
}
