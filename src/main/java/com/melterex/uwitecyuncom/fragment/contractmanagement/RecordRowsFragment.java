package com.melterex.uwitecyuncom.fragment.contractmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FormViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the contract forms of ContractManagementActivity share: numbered detail rows
 * (RecordRowAdapter) that start with one empty row each time the form is shown and grow by the add
 * button; on some forms a contract type popup, whose pick the host writes into type_name under the
 * id the form gives, and a photo grid over Bimp.tempSelectBitmap fed by a camera button.
 */
public abstract class RecordRowsFragment extends Fragment {
    public TextView type_name;
    public IhgchkPopupWindow mIhgchkPopupWindow;
    public PhotoGridViewAdapter adapter;

    private View view;
    private ContractManagementActivity mActivity;
    private final int layout, listId, addId;
    private final boolean settlement;
    private List<ReimburseDataBean> mList = new ArrayList<>();
    private RecordRowAdapter mAdapter;
    private static final int TAKE_PICTURE = 1;

    /**
     * settlement: the rows are "结算" rows, else "验收" rows (see RecordRowAdapter).
     */
    protected RecordRowsFragment(int layout, int listId, int addId, boolean settlement) {
        this.layout = layout;
        this.listId = listId;
        this.addId = addId;
        this.settlement = settlement;
    }

    @Override
    public void onAttach(Context context) {
        mActivity = (ContractManagementActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(layout, null);
        mList.clear();
        mList.add(new ReimburseDataBean());
        mAdapter = new RecordRowAdapter(getActivity(), mList, settlement);
        ((MyListView) view.findViewById(listId)).setAdapter(mAdapter);
        view.findViewById(addId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.add(new ReimburseDataBean());
                mAdapter.notifyDataSetChanged();
            }
        });
        initForm();
        return view;
    }

    /**
     * Sets up the form's type popup and photos, once the view is inflated.
     */
    protected abstract void initForm();

    /**
     * The row titleId opens the contract types; the host writes the pick into type_name (textId).
     */
    protected void typePopup(int titleId, int textId, final int hostId) {
        type_name = (TextView) view.findViewById(textId);
        view.findViewById(titleId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mActivity.id = hostId;
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), Arrays.asList("双包", "包工"));
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * The grid gridId shows the photos; the button cameraId adds one from the camera.
     */
    protected void photos(int cameraId, int gridId) {
        MyGridView grid = (MyGridView) view.findViewById(gridId);
        adapter = new PhotoGridViewAdapter(getActivity());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
        view.findViewById(cameraId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // At most 9 photos; the camera returns a small bitmap in "data".
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.tempSelectBitmap.size() < 9) {
            Bimp.tempSelectBitmap.add(FormViews.savePhoto(data));
            adapter.notifyDataSetChanged();
        }
    }
}
