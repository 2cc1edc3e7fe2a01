package com.melterex.uwitecyuncom.fragment.financialcontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.FinancialControlActivity;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.PhotoBillGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械预报: machine, billing type and unit, hours, costs and two photo grids (credentials and
 * dated records). The type and unit popups report through the host's onEventMainThread with id 6
 * and 7, which writes type, time, linear and linear_contractor.
 */
public class MechanisticForecastFragment extends Fragment {
    public TextView type;// 计费类型
    public TextView time;// 单位
    public LinearLayout linear;// 计时
    public LinearLayout linear_contractor;// 承包
    public IhgchkPopupWindow mIhgchkPopupWindow;
    public PhotoGridViewAdapter adapter;
    public PhotoBillGridViewAdapter billadapter;

    private View view;
    private RelativeLayout type_rela, time_rela;
    private ImageView credentials_photograph, date_photograph;
    private MyGridView credentials_noScrollgridview, date_noScrollgridview;
    private FinancialControlActivity mActivity;
    /**
     * 1 when the credentials camera was opened, 2 for the dated-records camera.
     */
    private int num;
    private static final int TAKE_PICTURE = 1;

    private String[] typeNames = {"计时", "承包", "其他"};
    private String[] units = {"小时", "天", "月"};
    private List<String> list = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        mActivity = (FinancialControlActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mechanistcforecast, null);
        list.clear();
        list2.clear();
        for (int i = 0; i < typeNames.length; i++) {
            list.add(typeNames[i]);
        }
        for (int i = 0; i < units.length; i++) {
            list2.add(units[i]);
        }
        initId();
        initPhoto();
        onclick();
        return view;
    }

    private void initId() {
        type_rela = (RelativeLayout) view.findViewById(R.id.mechanistcforecast_type_rela);
        type = (TextView) view.findViewById(R.id.mechanistcforecast_type_text);
        time_rela = (RelativeLayout) view.findViewById(R.id.mechanistcforecast_time_rela);
        time = (TextView) view.findViewById(R.id.mechanistcforecast_time_text);
        linear = (LinearLayout) view.findViewById(R.id.mechanistcforecast_linear);
        linear_contractor = (LinearLayout) view.findViewById(R.id.mechanistcforecast_linear_contractor);
        credentials_photograph = (ImageView) view.findViewById(R.id.mechanistcforecast_credentials_photograph);
        credentials_noScrollgridview = (MyGridView) view.findViewById(R.id.mechanistcforecast_credentials_noScrollgridview);
        date_photograph = (ImageView) view.findViewById(R.id.mechanistcforecast_date_photograph);
        date_noScrollgridview = (MyGridView) view.findViewById(R.id.mechanistcforecast_date_noScrollgridview);
    }

    private void initPhoto() {
        adapter = new PhotoGridViewAdapter(getActivity());
        credentials_noScrollgridview.setAdapter(adapter);
        credentials_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
        billadapter = new PhotoBillGridViewAdapter(getActivity());
        date_noScrollgridview.setAdapter(billadapter);
        date_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        type_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mActivity.id = 6;
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), list);
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        time_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mActivity.id = 7;
                mIhgchkPopupWindow = new IhgchkPopupWindow(getActivity(), list2);
                mIhgchkPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        credentials_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                photo();
            }
        });
        date_photograph.setOnClickListener(new View.OnClickListener() {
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
