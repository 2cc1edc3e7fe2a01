/*
 * Collects a record of a client visit and posts it as JSON to a server. The screen is started with
 * a list of points of interest, an index into that list, a firm name and a "seeid". The chosen
 * point fills the name and address, and can be changed by picking again in PositionSelectActivity.
 * Camera photos go into the shared Bimp.tempSelectBitmap list, and a popup plus an EventBus event
 * set the next visit time. Pressing OK builds the request from the fields, points and photos and
 * closes the screen, and onDestroy clears the photo list.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.util.ImageUtils;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.melterex.uwitecyuncom.utils.TimeUtil;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteVisitActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
    @ViewInject(R.id.CompleteVisitBack)            private LinearLayout mBack;
    @ViewInject(R.id.CompleteVisitTitle)        private TextView mTvTitle;
    @ViewInject(R.id.CompleteVisitOK)                private TextView mTvOK;
    @ViewInject(R.id.CompleteVisitSelectPosition)               private RelativeLayout mSelectAddr;
    @ViewInject(R.id.CompleteVisitTime)    private TextView mTvTime;
    @ViewInject(R.id.CompleteVisitName)    private TextView mName;
    @ViewInject(R.id.CompleteVisitAddr)    private TextView mAddr;
    @ViewInject(R.id.CompleteVisitTvName)   private TextView mTvName;
    @ViewInject(R.id.CompleteVisitEtAim)        private EditText mEtAim;
    @ViewInject(R.id.CompleteVisitEtPeople)     private EditText mEtPeople;
    @ViewInject(R.id.CompleteVisitEtResult)     private EditText mEtResult;
    @ViewInject(R.id.CompleteVisitEtRemark)     private EditText mEtRemark;
    @ViewInject(R.id.CompleteVisitGridView)     private GridView mGridView;
    @ViewInject(R.id.CompleteVisitImgAdd)    private ImageView mImgAdd;

    /**
     * Request codes that onActivityResult uses to tell a position pick (0) from a camera capture
     * (1).
     */
    private final int POSITION_SELECT=0,TAKE_PICTURE=1;
    /**
     * Point list from the starting intent; it is read by index wherever the chosen place is
     * needed.
     */
    private List<PoiInfo> data;
    /**
     * Index of the chosen point in data; it defaults to 0 when the intent or result carries no
     * "isChecked".
     */
    private int  isChecked = 0;
    private IhgchkPopupWindow mWindow;
    private ProgressDialog progressDialog;
    private PhotoGridViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_visit);
        // Field injection must run before initView, because initView calls methods on the injected
        // views.
        ViewUtils.inject(this);
        // Registration is paired with the unregister call in onDestroy, so time events reach only
        // a live screen.
        EventBus.getDefault().register(this);
        initView();
    }
    private void initView(){
        mBack.setOnClickListener(this);
        mSelectAddr.setOnClickListener(this);
        mTvOK.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);

        // The popup is built once with the year/month/day list and shown again on each tap on the
        // time field.
        mWindow = new IhgchkPopupWindow(
                this, new TimeUtil().getYMDList()); // 选择时间
        adapter = new PhotoGridViewAdapter(this);
        mGridView.setAdapter(adapter);
        initData();
    }
    private void initData(){
        isChecked = getIntent().getIntExtra("isChecked",0);

        // The list must be non-null and isChecked must be a valid index, or position() throws when
        // it reads the list.
        data = (List<PoiInfo>) getIntent().getSerializableExtra("PoiList");
        position();
        String FirmName = getIntent().getStringExtra("FirmName");
        mTvTitle.setText(FirmName);
        mTvName.setText(FirmName);
    }
    /**
     * Copies the name and address of the point at isChecked into the two text views; it is called
     * on start and after each new pick.
     */
    private void position(){
        mName.setText(data.get(isChecked).name);
        mAddr.setText(data.get(isChecked).address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.CompleteVisitBack:
                onBackPressed();
                break;
            case R.id.CompleteVisitOK:
                // The request is queued and the screen finishes at once without waiting, so the
                // reply is only logged.
                setTableFromService(new ClientInfoBean());
                finish();
                break;
            case R.id.CompleteVisitSelectPosition:
                Intent intentPosition = new Intent(this,PositionSelectActivity.class);
                // The current list and index are passed so the picker can show which point is
                // chosen.
                intentPosition.putExtra("PoiList", (Serializable) data);
                intentPosition.putExtra("isChecked", isChecked);
                startActivityForResult(intentPosition, POSITION_SELECT);
                break;
            case R.id.CompleteVisitTime: // 拜访时间
                mWindow.showAtLocation(mTvTime,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                break;
            case R.id.CompleteVisitImgAdd: // 照片
                // Caps the photos at 9, because a tenth tap does not open the camera.
                if (Bimp.tempSelectBitmap.size() < 9) {
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(openCameraIntent, TAKE_PICTURE);
                }
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted ConfirmaFirstEvent; a null or empty
     * number keeps the old time, but the popup is closed either way.
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {
        String msg = event.getNumber();
        if (msg != null && !(msg.equals(""))) {
            mTvTime.setText(msg);
        }
        mWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(CompleteVisitActivity.this,
                GalleryActivity.class);
        intent.putExtra("position", "1");
        intent.putExtra("ID", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results with no intent are ignored, so a backed-out camera adds no
        // photo.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case POSITION_SELECT:
                    // Here data is the result intent, which hides the point-list field of the same
                    // name.
                    isChecked = data.getIntExtra("isChecked", 0);
                    position();
                    break;
                case TAKE_PICTURE:
                    // The current millisecond time names the saved file, so each capture gets a
                    // new file name.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // The camera returns its picture in the "data" extra, because no output file
                    // was given.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    String path = FileUtils.saveBitmap(bm, fileName);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    takePhoto.setImagePath(path);
                    // The photo is added to the shared static list, and the grid adapter is
                    // refreshed so the new item shows.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Clearing the shared list stops this visit's photos from appearing in the next visit.
            Bimp.tempSelectBitmap.clear();
            EventBus.getDefault().unregister(this);
        }

    /**
     * Builds the visit form as JSON and queues a POST to DataURL.COMIT_TABLE_CLIENT; the argument
     * is not read.
     */
    private void setTableFromService(ClientInfoBean clientinfobean){
        JSONObject params = new JSONObject();
        try {
            params.put("seeid",getIntent().getStringExtra("seeid"));
            params.put("phone",Bimp.userphone);
            // The address is the point's address, a space, then its name, for example "12 Main St
            // Shop A".
            params.put("address",mAddr.getText().toString()+" "+mName.getText().toString());
            // The values come from the point at isChecked and are sent as strings, not numbers.
            params.put("log",String.valueOf(data.get(isChecked).location.longitude));
            params.put("lng",String.valueOf(data.get(isChecked).location.latitude));
            params.put("consumer",mTvName.getText().toString());
            params.put("visitactive",mEtAim.getText().toString().trim());
            params.put("visitperson",mEtPeople.getText().toString().trim());
            params.put("visitresult",mEtResult.getText().toString().trim());
            params.put("nextvisittime",mTvTime.getText().toString());
            // The photos taken (each a JPEG as Base64 text), joined by ",".
            String picture = "";
            for (ImageItem item : Bimp.tempSelectBitmap) {
                picture += (picture.isEmpty() ? "" : ",") + ImageUtils.BitmapBytes(item.getBitmap());
            }
            params.put("picture",picture);
            params.put("descript",mEtRemark.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSONException catch only prints, so a failed put still sends the fields that were
        // filled before it.
        JsonRequest<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, DataURL.COMIT_TABLE_CLIENT, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("tag","拜访表单请求成功后--------------"+response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("tag","请求失败后------------"+error.toString());
                // A network failure shows a short toast using the application context, because the
                // activity may already be finished.
                Toast.makeText(getApplicationContext(),"网络请求过时",Toast.LENGTH_SHORT).show();
            }
        });
        // 150 * 1000 gives a 150000 ms timeout, and 0 retries means the request is sent only once.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(150 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The second argument is a null tag.
        RequestManager.addRequest(jsonRequest, null);
    }

}
