/*
 * Builds a meeting form with two photo grids, two multi-line text fields and a participant picker.
 * Tapping either camera icon sets num to 1 or 2 and starts the camera with the same request code,
 * so onActivityResult uses num to choose whether the thumbnail goes into Bimp.tempSelectBitmap or
 * Bimp.billtempSelectBitmap, then refreshes the matching adapter. Tapping a thumbnail opens
 * GalleryActivity at its index. Participants are chosen in ApproverActivity, and on return their
 * names are read from the shared Bimp.mApproverDataBeans map, not from the result Intent.
 */
package com.melterex.uwitecyuncom.fragment.engineeringsupervision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.ApproverActivity;
import com.melterex.uwitecyuncom.EngineeringSupervisionActivity;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.PhotoBillGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class RegularMeetingFragment extends Fragment {
    private View view;
    /**
     * 照片
     */
    private ImageView content_photograph;
    /**
     * Grid for the meeting-record photos; its adapter is notified after each capture made with num
     * set to 1.
     */
    private MyGridView content_noScrollgridview;
    public PhotoGridViewAdapter adapter;
    /**
     * Request code for the camera; both photo buttons share it, so num is what tells the two
     * results apart.
     */
    private final static int TAKE_PICTURE = 1;
    public PhotoBillGridViewAdapter billadapter;
    private MyGridView result_noScrollgridview;
    /**
     * Which photo button started the latest camera request: 1 for the record grid, 2 for the
     * result grid. It stays 0 until either is tapped, and a camera result arriving with 0 matches
     * neither branch and is ignored.
     */
    private int num;
    private ImageView result_photograph;
    /**
     * EditText
     */
    private EditText content_description;
    private EditText regarding_described;
    /**
     * 参会人员
     */
    private RelativeLayout relative;
    private TextView participationpeople;

    /**
     * RadioButton
     */
    private RadioButton radiobutton1;
    private RadioButton radiobutton2;

    private EngineeringSupervisionActivity mActivity;
    /**
     * Request code for ApproverActivity; it differs from TAKE_PICTURE (1), so onActivityResult can
     * route the two kinds of result.
     */
    private final int PARTICIPATIONPEOPLE=0;
    /**
     * Snapshot of the selected participants, rebuilt from Bimp.mApproverDataBeans on each return
     * from ApproverActivity.
     */
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<>();

    public RegularMeetingFragment() {

    }

    @Override
    public void onAttach(Context context) {
        // The cast means this fragment can only be attached to an EngineeringSupervisionActivity;
        // any other host throws ClassCastException. The activity's imm field is later used to hide
        // the keyboard.
        mActivity = (EngineeringSupervisionActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_regularmeeting, null);

        // initId must run first, because initPhoto and onclick attach adapters and listeners to
        // the views it looks up and would otherwise hit null fields.
        initId();
        initPhoto();
        onclick();
        return view;
    }

    private void initId() {
        radiobutton1= (RadioButton) view.findViewById(R.id.radiobutton1);
        radiobutton2= (RadioButton) view.findViewById(R.id.radiobutton2);
        /**
         * 会议记录
         */
        content_photograph = (ImageView) view.findViewById(R.id.regularmeeting_content_photograph);
        content_noScrollgridview = (MyGridView) view.findViewById(R.id.regularmeeting_content_noScrollgridview);
        content_description = (EditText) view.findViewById(R.id.regularmeeting_content_description);
        /**
         * 会议比结果
         */
        relative = (RelativeLayout) view.findViewById(R.id.regularmeeting_participationpeople_rela);
        participationpeople = (TextView) view.findViewById(R.id.regularmeeting_participationpeople_text);
        result_photograph = (ImageView) view.findViewById(R.id.regularmeeting_result_photograph);
        result_noScrollgridview = (MyGridView) view.findViewById(R.id.regularmeeting_result_noScrollgridview);
        regarding_described = (EditText) view.findViewById(R.id.regularmeeting_regarding_described);
    }

    /**
     * 初始化照片
     */
    private void initPhoto() {
        // Each grid gets its own adapter; after a capture, onActivityResult notifies only the
        // adapter of the grid the photo went into.
        adapter = new PhotoGridViewAdapter(getActivity());
        adapter.notifyDataSetChanged();
        content_noScrollgridview.setAdapter(adapter);
        content_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Opens the gallery at the tapped thumbnail. The position extra "1" marks the
                // record grid, and ID is the zero-based index, so tapping the third thumbnail
                // sends 2.
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", arg2);
                startActivity(intent);
            }
        });
        billadapter = new PhotoBillGridViewAdapter(getActivity());
        billadapter.notifyDataSetChanged();
        result_noScrollgridview.setAdapter(billadapter);
        result_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                // Same gallery launch for the result grid, told apart from the record grid only by
                // the position string "11".
                intent.putExtra("position", "11");
                intent.putExtra("ID", arg2);
                startActivity(intent);
            }
        });
    }

    private void onclick() {
        // While a finger is down on the field, its parent is asked not to intercept touches, so
        // dragging scrolls the field's own text instead of the surrounding layout. The request is
        // lifted on ACTION_UP.
        content_description.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor placement and scrolling itself.
                return false;
            }
        });
        // Same touch handling for the result description field.
        regarding_described.setOnTouchListener(new View.OnTouchListener() {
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
        content_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Set before the camera starts so that onActivityResult routes the photo to the
                // record list.
                num = 1;
                // Hides the soft keyboard through the host activity's input manager before the
                // camera covers the screen.
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                photo();
            }
        });
        result_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 2 routes the coming capture to Bimp.billtempSelectBitmap and billadapter.
                num = 2;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                photo();
            }
        });
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //选择审核人
                Intent intent = new Intent(getActivity(), ApproverActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under PARTICIPATIONPEOPLE.
                startActivityForResult(intent, PARTICIPATIONPEOPLE);
            }
        });
    }


    /**
     * 拍照
     */
    public void photo() {
        // No output URI is given, so the camera returns only a thumbnail Bitmap in the "data"
        // extra, which is what onActivityResult reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Runs for any result code, a cancelled picker included, because the names come from
            // the shared map and not from data.
            case PARTICIPATIONPEOPLE:
                setmDataBeans();
                break;
            case TAKE_PICTURE:
                if (num == 1) {
                    // data is read only for RESULT_OK. Each list
                    // holds at most 9 photos; a tenth capture is dropped without being saved.
                    if (Bimp.tempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {
                        // The capture time in milliseconds names the saved file, so successive
                        // photos are written under new names.
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bm, fileName);

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        Bimp.tempSelectBitmap.add(takePhoto);
                        adapter.notifyDataSetChanged();

                    }
                } else if (num == 2) {
                    // The result list has its own limit of 9 and is checked the same way; captures
                    // from the other button never count toward it.
                    if (Bimp.billtempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bm, fileName);

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        Bimp.billtempSelectBitmap.add(takePhoto);
                        billadapter.notifyDataSetChanged();

                    }
                }


                break;
        }

    }

    /**
     * 设置审核人成
     */
    private void setmDataBeans() {
        // Builds a comma-joined list of names. Approvers A and B give "A,B," with a trailing
        // comma, and an empty map sets the text to "".
        String ss = "";
        // Names follow the iteration order of Bimp.mApproverDataBeans.
        Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mApproverDataBeans.entrySet().iterator();
        if (mDataBeans != null) {
            // Cleared first so that repeated returns from ApproverActivity replace the list
            // instead of appending duplicates.
            mDataBeans.clear();
            while (iter.hasNext()) {
                Map.Entry<String, ApproverDataBean> entry = iter.next();
                mDataBeans.add(entry.getValue());
            }
            for (int i = 0; i < mDataBeans.size(); i++) {
                ApproverDataBean bean = mDataBeans.get(i);
                String str = bean.getName();
                ss += str + ",";
            }
            participationpeople.setText(ss);

        }
    }
}
