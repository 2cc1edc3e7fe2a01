package com.melterex.uwitecyuncom.fragment.financialcontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melterex.uwitecyuncom.FinancialControlActivity;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.PhotoBillGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.List;

/**
 * 材料预报: material, model, quantity, unit price, total and use, with a grid of material pictures
 * (Bimp.tempSelectBitmap) and a grid of bills (Bimp.billtempSelectBitmap).
 */
public class MaterialForecastFragment extends Fragment {
    public PhotoGridViewAdapter adapter;
    public PhotoBillGridViewAdapter billadapter;

    private View view;
    private ImageView picture_photograph, bill_photograph;
    private MyGridView picture_noScrollgridview, bill_noScrollgridview;
    private FinancialControlActivity mActivity;
    /**
     * 1 when the picture camera was opened, 2 for the bill camera.
     */
    private int num;
    private static final int TAKE_PICTURE = 1;

    @Override
    public void onAttach(Context context) {
        mActivity = (FinancialControlActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_materialforecast, null);
        initId();
        initPhoto();
        onclick();
        return view;
    }

    private void initId() {
        picture_photograph = (ImageView) view.findViewById(R.id.materialforecast_picture_photograph);
        picture_noScrollgridview = (MyGridView) view.findViewById(R.id.materialforecast_picture_noScrollgridview);
        bill_photograph = (ImageView) view.findViewById(R.id.materialforecast_bill_photograph);
        bill_noScrollgridview = (MyGridView) view.findViewById(R.id.materialforecast_bill_noScrollgridview);
    }

    private void initPhoto() {
        adapter = new PhotoGridViewAdapter(getActivity());
        picture_noScrollgridview.setAdapter(adapter);
        picture_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
        billadapter = new PhotoBillGridViewAdapter(getActivity());
        bill_noScrollgridview.setAdapter(billadapter);
        bill_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", "11");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
    }

    private void onclick() {
        picture_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                photo();
            }
        });
        bill_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 2;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                photo();
            }
        });
    }

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE && resultCode == -1) {
            // Each grid keeps at most 9 photos; the camera returns a small bitmap in "data".
            List<ImageItem> photos = num == 1 ? Bimp.tempSelectBitmap : Bimp.billtempSelectBitmap;
            if (photos.size() < 9) {
                Bitmap bm = (Bitmap) data.getExtras().get("data");
                FileUtils.saveBitmap(bm, String.valueOf(System.currentTimeMillis()));
                ImageItem takePhoto = new ImageItem();
                takePhoto.setBitmap(bm);
                photos.add(takePhoto);
                if (num == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    billadapter.notifyDataSetChanged();
                }
            }
        }
    }
}
