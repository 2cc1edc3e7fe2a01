/*
 * Engineering-supervision issue form with two text descriptions, two camera photo grids (content
 * and result) and a participant picker. Captured photos go into the shared static lists
 * Bimp.tempSelectBitmap and Bimp.billtempSelectBitmap, which back the two grid adapters. The field
 * num remembers which camera button was pressed, so that onActivityResult appends the photo to the
 * matching list. Participants are chosen in ApproverActivity and read back from the shared map
 * Bimp.mApproverDataBeans, then shown as a comma-joined line. onCreateView sets things up in
 * order: it finds the views, then attaches the adapters, then attaches the listeners.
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

public class QuestionsRegardingFragment extends Fragment
{


    private ImageView
            content_photograph,
            result_photograph;

    private EditText
            content_description,
            regarding_described;

    private MyGridView
            content_noScrollgridview,
            result_noScrollgridview;

    private RelativeLayout relative;

    private TextView participationpeople;

    private EngineeringSupervisionActivity mActivity;

    /**
     * 1 means the content camera and 2 means the result camera. It is 0 until a button is pressed,
     * and a capture result with 0 is added to neither list.
     */
    private int num;

    private View view;

    /**
     * Request code 1, kept distinct from PARTICIPATIONPEOPLE (0) so that onActivityResult can tell
     * the two results apart.
     */
    private static final int TAKE_PICTURE = 1;

    public PhotoGridViewAdapter adapter;
    public PhotoBillGridViewAdapter billadapter;

    private final int PARTICIPATIONPEOPLE = 0;

    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an EngineeringSupervisionActivity, whose imm field the
        // camera buttons use.
        mActivity = (EngineeringSupervisionActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_questionsregarding,null);
        // Must come first, because initPhoto and onclick use the fields set here.
        initId();
        initPhoto();
        onclick();
        return view;
    }

    private void initId()
    {
        content_photograph= (ImageView) view.findViewById(R.id.questionsregarding_content_photograph);

        content_noScrollgridview= (MyGridView) view.findViewById(R.id.questionsregarding_content_noScrollgridview);

        content_description= (EditText) view.findViewById(R.id.questionsregarding_content_description);

        relative = (RelativeLayout) view.findViewById(R.id.questionsregarding_participationpeople_rela);

        participationpeople = (TextView) view.findViewById(R.id.questionsregarding_participationpeople_text);

        result_photograph= (ImageView) view.findViewById(R.id.questionsregarding_result_photograph);

        result_noScrollgridview= (MyGridView) view.findViewById(R.id.questionsregarding_result_noScrollgridview);

        regarding_described= (EditText) view.findViewById(R.id.questionsregarding_regarding_described);

    }

    private void initPhoto() {
        adapter = new PhotoGridViewAdapter(getActivity());
        adapter.notifyDataSetChanged();
        content_noScrollgridview.setAdapter(adapter);
        content_noScrollgridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent(getActivity(),
                                GalleryActivity.class);
                        // The two grids send different "position" strings to GalleryActivity, "1"
                        // here and "11" for the result grid, along with the tapped index as "ID".
                        intent.putExtra("position", "1");
                        intent.putExtra("ID", position);
                        startActivity(intent);
                    }
                });

        billadapter = new PhotoBillGridViewAdapter(getActivity());
        billadapter.notifyDataSetChanged();
        result_noScrollgridview.setAdapter(billadapter);
        result_noScrollgridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent(getActivity(),
                                GalleryActivity.class);
                        intent.putExtra("position", "11");
                        intent.putExtra("ID", position);
                        startActivity(intent);
                    }
                });
    }

    private void onclick()
    {
        content_description.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from stealing the gesture while the finger is down, so the
                // EditText can scroll its own text. Returning false still lets the EditText handle
                // the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits so that ACTION_UP matches for any
                // pointer.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        regarding_described.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The same parent-intercept handling as for content_description.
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
            public void onClick(View v) {
                // num must be set before the camera is launched, because onActivityResult reads it
                // later to choose the list.
                num = 1;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                photo();
            }
        });


        result_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 2;
                mActivity.imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                photo();
            }
        });

        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ApproverActivity.class);
                startActivityForResult(intent,PARTICIPATIONPEOPLE);
            }
        });

    }


    public void photo() {
        // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the result extras
        // under "data".
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera branch checks resultCode. For the picker the participant line is rebuilt
        // even when the user cancels.
        switch (requestCode) {
            case TAKE_PICTURE:
                if(num == 1)
                {
                    // A cancelled capture adds nothing. Once the list
                    // holds 9 photos, further captures are dropped.
                    if (Bimp.tempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {
                        // The current time in milliseconds names the saved file, so two captures
                        // in the same millisecond would get the same name.
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bm, fileName);

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        Bimp.tempSelectBitmap.add(takePhoto);
                        adapter.notifyDataSetChanged();
                    }
                }
                else if(num == 2)
                {
                    // The result list has the same limit: a capture is added only while it holds
                    // fewer than 9 photos and the result is RESULT_OK.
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
            case PARTICIPATIONPEOPLE:
                setmDataBeans();
                break;

        }
    }

    /**
     * Rebuilds mDataBeans from the values of the shared approver map in its iteration order, then
     * shows the names joined with commas, each followed by one. For example, names A and B give
     * "A,B," and an empty map gives an empty line.
     */
    private void setmDataBeans()
    {
        Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mApproverDataBeans.entrySet().iterator();

        if(mDataBeans != null)
        {
            // Clearing first makes a repeated pick replace the earlier list instead of adding to
            // it.
            mDataBeans.clear();
            while (iter.hasNext()) {
                Map.Entry<String, ApproverDataBean> entry = iter.next();
                mDataBeans.add(entry.getValue());
            }

            String ss = "";
            for (int i = 0; i < mDataBeans.size(); i++)
            {
                ApproverDataBean bean = mDataBeans.get(i);

                String  str = bean.getName();

                ss =  ss + str + ",";
            }

            participationpeople.setText(ss);

        }
    }
}
