package com.melterex.uwitecyuncom.fragment.contractmanagement;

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
import android.widget.LinearLayout;

import com.melterex.uwitecyuncom.ContractManagementActivity;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 包工验收: project overview, numbered acceptance rows, the appraisal and acceptance photos.
 */
public class ContractorFragment extends Fragment {
    public PhotoGridViewAdapter adapter;

    private View view;
    private MyListView function_addDetailProcess;
    private LinearLayout addDetailProcess;
    private List<ReimburseDataBean> mList = new ArrayList<>();
    private RecordRowAdapter mAdapter;
    private ContractManagementActivity mActivity;
    private ImageView photograph;
    private MyGridView noScrollgridview;
    private static final int TAKE_PICTURE = 1;

    @Override
    public void onAttach(Context context) {
        mActivity = (ContractManagementActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_acceptance, null);
        function_addDetailProcess = (MyListView) view.findViewById(R.id.contractor_function_addDetailProcess);
        addDetailProcess = (LinearLayout) view.findViewById(R.id.contractor_addDetailProcess);
        photograph = (ImageView) view.findViewById(R.id.contractor_photograph);
        noScrollgridview = (MyGridView) view.findViewById(R.id.contractor_noScrollgridview);
        adapter = new PhotoGridViewAdapter(getActivity());
        noScrollgridview.setAdapter(adapter);
        // The form starts with one empty 验收 row each time it is shown.
        mList.clear();
        mList.add(new ReimburseDataBean());
        mAdapter = new RecordRowAdapter(getActivity(), mList, "验收", R.layout.fragment_acceptance_listview, new int[]{
                R.id.fragment_acceptance_listview_funddetails, R.id.fragment_acceptance_listview_delete,
                R.id.acceptance_listview_content, R.id.acceptance_listview_contentA, R.id.acceptance_listview_contentB});
        function_addDetailProcess.setAdapter(mAdapter);
        addDetailProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.add(new ReimburseDataBean());
                mAdapter.notifyDataSetChanged();
            }
        });
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                photo();
            }
        });
        return view;
    }

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // At most 9 photos; the camera returns a small bitmap in "data".
        if (requestCode == TAKE_PICTURE && resultCode == -1 && Bimp.tempSelectBitmap.size() < 9) {
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            FileUtils.saveBitmap(bm, String.valueOf(System.currentTimeMillis()));
            ImageItem takePhoto = new ImageItem();
            takePhoto.setBitmap(bm);
            Bimp.tempSelectBitmap.add(takePhoto);
            adapter.notifyDataSetChanged();
        }
    }
}
