package com.melterex.uwitecyuncom.fragment.financialcontrol;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melterex.uwitecyuncom.FinancialControlActivity;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.adapter.PhotoBillGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FormViews;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.List;

/**
 * What the four forecast forms of FinancialControlActivity share: their layout and two photo
 * grids, the first over Bimp.tempSelectBitmap and the second over Bimp.billtempSelectBitmap. Each
 * grid has its own camera button and opens GalleryActivity at a tapped photo ("position" "1" or
 * "11"). A form sets up its other views in initForm; its list popups report through the host's
 * onEventMainThread under the id each was opened with, and the host dismisses mIhgchkPopupWindow.
 */
public abstract class ForecastFragment extends Fragment {
    public IhgchkPopupWindow mIhgchkPopupWindow;

    protected View view;
    protected FinancialControlActivity mActivity;

    private final int layout;
    /**
     * Ids in the layout: first camera button, first grid, second camera button, second grid.
     */
    private final int[] photoIds;
    private PhotoGridViewAdapter adapter;
    private PhotoBillGridViewAdapter billadapter;
    /**
     * 1 when the first camera was opened, 2 for the second.
     */
    private int num;
    private static final int TAKE_PICTURE = 1;

    protected ForecastFragment(int layout, int... photoIds) {
        this.layout = layout;
        this.photoIds = photoIds;
    }

    @Override
    public void onAttach(Context context) {
        mActivity = (FinancialControlActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(layout, null);
        adapter = new PhotoGridViewAdapter(getActivity());
        billadapter = new PhotoBillGridViewAdapter(getActivity());
        grid(photoIds[1], adapter, "1");
        grid(photoIds[3], billadapter, "11");
        camera(photoIds[0], 1);
        camera(photoIds[2], 2);
        initForm();
        return view;
    }

    /**
     * Sets up the form's own views, once view is inflated.
     */
    protected void initForm() {
    }

    /**
     * Makes the row rowId open a popup of items whose pick the host routes by hostId.
     */
    protected void popup(int rowId, final int hostId, final List<String> items) {
        view.findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mActivity.id = hostId;
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), items);
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void grid(int id, BaseAdapter photos, final String position) {
        MyGridView grid = (MyGridView) view.findViewById(id);
        grid.setAdapter(photos);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("ID", index);
                startActivity(intent);
            }
        });
    }

    private void camera(int id, final int which) {
        ((ImageView) view.findViewById(id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = which;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Each grid keeps at most 9 photos; the camera returns a small bitmap in "data".
            List<ImageItem> photos = num == 1 ? Bimp.tempSelectBitmap : Bimp.billtempSelectBitmap;
            if (photos.size() < 9) {
                photos.add(FormViews.savePhoto(data));
                if (num == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    billadapter.notifyDataSetChanged();
                }
            }
        }
    }
}
