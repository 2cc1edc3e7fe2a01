/*
 * Builds the seal approval form with two list pickers, two checkboxes and a photo grid. The seal
 * type and file type rows both open list popups through OtherForms.showList, with id 4 or 5 so the
 * host knows which field gets the pick. The camera button hides the keyboard and starts the
 * camera. onActivityResult stores the returned photo through FormViews.savePhoto in
 * Bimp.tempSelectBitmap, which is reached through the class, and redraws the grid's adapter.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 类简述：印章审批申请
 */
public class SealApprovalFragment extends Fragment {
    private RelativeLayout sealtype, filetype;//印章类别、文件类别
    /**
     * Public, so OtherActivity's event handler can write the chosen seal type (id 4) and file type
     * (id 5) into them.
     */
    public TextView type_name, file_name;
    private EditText refundfile, filenumber, presentedunit;//文件名称、份数、送往单位
    private CheckBox type_check;//外带
    private CheckBox ifurgent_check;//加急
    private ImageView photograph;//拍照
    private MyGridView noScrollgridview;//照片
    /**
     * Public, so OtherActivity can redraw the photo grid in onRestart.
     */
    public PhotoGridViewAdapter adapter;
    private OtherActivity mActivity;
    public IhgchkPopupWindow mIhgchkPopupWindow;//印章类别、文件类别弹框
    private List<String> data = new ArrayList<String>();//印章类别
    private List<String> files = new ArrayList<String>();//文件类别
    /**
     * Request code for the camera; onActivityResult acts only on results that carry it.
     */
    private static final int TAKE_PICTURE = 1;

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException unless the host is OtherActivity, whose imm hides the keyboard
        // before the camera opens.
        mActivity = (OtherActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are filled in onCreate, once per instance, so recreating the view does not
        // duplicate their entries: data gets five and files four.
        for (int i = 0; i < 5; i++) {
            data.add("示例公司" + i);
        }
        String[] str = {"合同", "证明", "函件", "其他"};
        for (int i = 0; i < str.length; i++) {
            files.add(str[i]);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_sealapproval, null);
        // Order matters: initPhoto and onclick both use views that initId looks up.
        initId(view);
        initPhoto();
        onclick(view);
        return view;
    }

    private void initId(View view) {
        sealtype = (RelativeLayout) view.findViewById(R.id.sealapproval_type_rela);
        type_name = (TextView) view.findViewById(R.id.sealapproval_type_text);
        type_check = (CheckBox) view.findViewById(R.id.sealapproval_type_check);
        filetype = (RelativeLayout) view.findViewById(R.id.sealapproval_filetype_rela);
        file_name = (TextView) view.findViewById(R.id.sealapproval_filetype_text);
        refundfile = (EditText) view.findViewById(R.id.sealapproval_filename_edit);
        filenumber = (EditText) view.findViewById(R.id.sealapproval_number_edit);
        presentedunit = (EditText) view.findViewById(R.id.sealapproval_company_edit);
        ifurgent_check = (CheckBox) view.findViewById(R.id.sealapproval_ifurgent_check);
        photograph = (ImageView) view.findViewById(R.id.sealapproval_photograph);
        noScrollgridview = (MyGridView) view.findViewById(R.id.sealapproval_noScrollgridview);
    }

    private void initPhoto() {
        // A transparent selector draws no highlight when a photo cell is pressed.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PhotoGridViewAdapter(getActivity());
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        FormViews.opensGallery(getActivity(), noScrollgridview, "1");
    }

    private void onclick(final View view) {
        //印章类别
        sealtype.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Both pickers store their popup in the same field, replacing each other; the id
                // passed in, not the field, tells the host which text view to fill.
                mIhgchkPopupWindow = OtherForms.showList(SealApprovalFragment.this, view, 4, data);
            }
        });
        //文件类别
        filetype.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                mIhgchkPopupWindow = OtherForms.showList(SealApprovalFragment.this, view, 5, files);
            }
        });
        //拍照
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                photo();
            }
        });
        //文件名称拖动监听事件
        refundfile.setOnTouchListener(FormViews.SCROLL_INSIDE);
    }

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // With 8 photos held and RESULT_OK, the photo is added as the ninth; with 9 held it is
            // dropped; a cancelled capture adds nothing at any count.
            case TAKE_PICTURE:
                // At most 9 photos are kept.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {
                    // The grid is redrawn only after a photo was added, so a dropped result leaves
                    // it unchanged.
                    Bimp.tempSelectBitmap.add(FormViews.savePhoto(data));
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
