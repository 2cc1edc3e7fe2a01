/*
 * Shows a Baidu map and lets the current user sign in or sign out at a nearby place, optionally
 * with a photo. PositioningUtils reports reverse-geocode results to onGetPoiInfoResult, which
 * stores the POI list in data and drops a marker on its first entry. The sign-in and sign-out
 * buttons set mflag to 0 or 1 and open a bottom popup that lists those POIs and holds a photo
 * slot. Tapping a list row moves the marker. OK builds a SigninInfoBean, posts it, and appends it
 * to the on-screen record list. On start, today's records are fetched by phone so that isSignin
 * and isSignout block repeat actions, and every popup dismissal resets isChecked, mflag and path.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.hyphenate.easeui.adapter.PopupLocationAdapter;
import com.lidroid.xutils.ViewUtils;
import com.melterex.uwitecyuncom.adapter.SigninRecordAdapter;
import com.melterex.uwitecyuncom.modle.SigninInfoBean;
import com.melterex.uwitecyuncom.modle.SigninInfoBeanData;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.ImageUtils;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.BitmapToSDK;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.melterex.uwitecyuncom.utils.GetStatusBarHeight;
import com.melterex.uwitecyuncom.utils.PositioningUtils;
import com.melterex.uwitecyuncom.utils.PositioningUtils.OnGetPoiInfoResult;
import com.melterex.uwitecyuncom.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the page and popup buttons, for the popup's address list,
 * and for POI results from PositioningUtils.
 */
public class MySubpageCheckActivity extends Activity implements OnClickListener, OnItemClickListener, OnGetPoiInfoResult{

	private LinearLayout back;
	private MapView mMapView = null;
	private BaiduMap mBaiduMap;
	public LatLng mLatLng;
	public MapStatus.Builder mapStatusBuilder;
	private MarkerOptions options;
	private ImageView mPopupImg;
	private ListView mListView;
	private Button mBtnOK;
	private PopupLocationAdapter adapter;
	private PopupWindow window;
	private LinearLayout mHintLayout;
	private TextView dateView;
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int IMAGE_CAPTURE = 0, IMAGE_Preview = 1;//调用系统相机标记
	/**
	 * Set only when a camera bitmap was saved; null means no photo. It decides whether tapping the
	 * image opens the camera or the preview, and it is cleared on popup dismiss.
	 */
	private String path;//拍摄图片路径
	private PositioningUtils positioning;
	public boolean isFirstLoc = true;
	/**
	 * Stays null until the first non-empty POI result, and button presses are ignored until then.
	 */
	private List<PoiInfo> data;
	private TextView hintTv;
	private Button btnSignin,btnSignout;
	
	/**
	 * Index into data of the chosen address; 0 matches the entry the marker starts on.
	 */
	private int isChecked = 0;
	private View overlayView;
	/**
	 * -1 means no pending action, 0 sign-in, 1 sign-out. The buttons set it; record, showPopwindow
	 * and showHintDialog read it; popup dismissal resets it to -1.
	 */
	private int mflag = -1;
	/**
	 * Once true, pressing the matching button shows a notice instead of the popup. Set from server
	 * records or after a local record.
	 */
	private boolean isSignin = false,isSignout = false;
	private ListView infoListView;
	private SigninRecordAdapter recordAdapter;
	/**
	 * Holds both server-loaded and locally recorded entries; the same list is handed to
	 * recordAdapter each time.
	 */
	private List<SigninInfoBean> infoData;
	private SigninInfoBean infoBean = null;
	/**
	 * Shared by both requests; each request replaces the reference with a new dialog.
	 */
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		ViewUtils.inject(this);
		setContentView(R.layout.activity_my_subpage_check);
		// init must run first because initData writes to dateView, which init looks up.
		init();
		initData();
		// 打开时读取今天的考勤记录
		getDataFromService(Bimp.userphone);
	}

	private void initData() {
		dateView.setText(new TimeUtil().getMD());
	}

	private void init() {
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Only the target is changed later, so every marker move keeps zoom 17.
		mapStatusBuilder = new MapStatus.Builder().zoom(17);
		options = new MarkerOptions();
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin42x42));
		options.animateType(MarkerOptions.MarkerAnimateType.drop);//Marker标记有下落动画效果
		
		// Registering this activity means POI lists arrive through onGetPoiInfoResult.
		positioning = new PositioningUtils(getApplicationContext());
		positioning.setOnGetInfoResult(this);
		hintTv = (TextView) findViewById(R.id.subpage_check_hintTv);
		mHintLayout = (LinearLayout) findViewById(R.id.my_subpage_check_ll);
		
		back = (LinearLayout) findViewById(R.id.my_subpage_check_back);
		btnSignin = (Button) findViewById(R.id.butt_signin);
		btnSignin.setOnClickListener(this);
		back.setOnClickListener(this);
		btnSignout = (Button) findViewById(R.id.butt_signout);
		btnSignout.setOnClickListener(this);
		adapter = new PopupLocationAdapter(this);
		infoListView = (ListView) findViewById(R.id.my_subpage_check_list);
		recordAdapter = new SigninRecordAdapter(this);
		infoListView.setAdapter(recordAdapter);
		infoData = new ArrayList<SigninInfoBean>();
		overlayView = findViewById(R.id.my_subpage_check_overlay);
		dateView = (TextView) findViewById(R.id.subpage_check_date);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.my_subpage_check_back:
			onBackPressed();
			break;
		case R.id.butt_signin://签到
			// The popup and record both index data, so nothing happens before locations are known.
			if(data != null){
				mflag = 0;
				if(isSignin){
					showHintDialog();
				}else{
					showPopwindow();
				}
			}
			break;
		case R.id.butt_signout ://签退
			if(data != null){
				mflag = 1;
				if(isSignout){
					showHintDialog();
				}else{
					showPopwindow();
				}
			}
			break;
		// Photo slot inside the popup: with no photo it opens the camera, otherwise a preview
		// screen that may return a delete operation.
		case R.id.pp_location_img:
			if(path == null){
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, IMAGE_CAPTURE);
			}else{
				Intent intent = new Intent(MySubpageCheckActivity.this,PreviewWindowActivity.class);
				intent.putExtra("path", path);
				startActivityForResult(intent, IMAGE_Preview);
			}
			break;
		case R.id.butt_OK:
			record();
			break;
		default:
			break;
		}
	}

	/**
	 * The text defaults to the signed-in notice and switches to signed-out when mflag is 1; with
	 * mflag -1 nothing is shown. onClick always sets mflag first.
	 */
	private void showHintDialog() {
		String text="您已签到";
		
		if(mflag != -1){
			if(mflag == 1){
				text = "您已签退";
			}
		 
			Intent intent = new Intent(MySubpageCheckActivity.this,PopupActivity.class);
			intent.putExtra("content", text);
			startActivity(intent);
		}
	}

	/**
	 * With mflag -1 it only closes the popup. Otherwise it records the address at isChecked plus
	 * any photo path, then dismisses last, because the dismiss listener resets isChecked, mflag
	 * and path.
	 */
	private void record() {

		if(mflag == -1){
			window.dismiss();
		}else {
			
			infoBean = new SigninInfoBean();
			// Only the time of day goes into the local row; setDataToService sends the date and
			// time separately.
			infoBean.setChecktime(new TimeUtil().getHMS());
			infoBean.setAddressname(data.get(isChecked).name);
			infoBean.setAddress(data.get(isChecked).address);
			if( path != null){
				infoBean.setPicture(path);
			}
			if(mflag == 0){
				infoBean.setStatu("签到");
				hintTv.setText("签到完成");
				isSignin = true;
				setDataToService(infoBean);
			}else if(mflag == 1){
				infoBean.setStatu("签退");
				isSignout = true;
				hintTv.setText("签退完成");
				setDataToService(infoBean);
			}
			
			// Any recorded entry hides the empty-state hint.
			mHintLayout.setVisibility(View.GONE);
			infoData.add(infoBean);
			recordAdapter.setData(infoData);
			recordAdapter.notifyDataSetChanged();
			window.dismiss();
		}
		
	}

	// 地址列表ListView的监听
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stores the row, recentres the marker on that POI, and redraws the list so the adapter
		// can show the selection.
		isChecked = position;
		positioning(data.get(position).location);
		adapter.setIsChecked(isChecked);
		adapter.notifyDataSetChanged();
	}
	
	// 打卡click 地址 拍照
	private void showPopwindow() {
		
		//获取屏幕dm
		DisplayMetrics dm = new DisplayMetrics();
		// The popup height is the screen height minus the map's bottom edge and the status bar.
		// For example, 1920 − (900 + 150 + 60) = 810 px fills the area under the map.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//获得屏幕除去百度地图之后剩余的高度  dm.heightPixels表示屏幕高度
		int screenWidth = dm.heightPixels;
		//mMapView.getHeight() 表示地图的高度   mMapView.getTop()表示地图距离屏幕顶部的高度
		int showWidth = screenWidth - (mMapView.getHeight()+mMapView.getTop() + new GetStatusBarHeight(this).getHeight());
		//popupWindow窗口的View部分 
		View view = getLayoutInflater().inflate(R.layout.popup_location, null);
		mPopupImg = (ImageView) view.findViewById(R.id.pp_location_img);
		mListView = (ListView) view.findViewById(R.id.pp_location_listview);
		mBtnOK = (Button) view.findViewById(R.id.butt_OK);
		
		mPopupImg.setOnClickListener(this);
		mBtnOK.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(adapter);

		window = new PopupWindow(view, LayoutParams.MATCH_PARENT, showWidth);
		// 设置背景颜色半透明
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		// 设置按钮进入退出动画
		window.setAnimationStyle(R.style.mypopwindow_anim_style);

		//窗口消失后，屏幕背景恢复明亮
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				positioning(data.get(0).location);
				overlayView.setVisibility(View.GONE);
				isChecked = 0;
				mflag = -1;
				path = null;
			}
		});
		
		//如果是签退界面窗口的button颜色和文字发生变化
		if(mflag == 1){
			mBtnOK.setText("立即签退");
			mBtnOK.setBackgroundColor(getResources().getColor(R.color.singinBtnBg));
		}
		// 显示窗口
		window.showAtLocation((View) findViewById(R.id.butt_signin), Gravity.BOTTOM, 0, 0);
		//popupWindow被启动时，主界面背景变成暗色
		overlayView.setVisibility(View.VISIBLE);
		// Binds the current POI list and highlights isChecked, which is 0 after any earlier
		// dismissal.
		adapter.setData(data);
		adapter.setIsChecked(isChecked);
		adapter.notifyDataSetChanged();
	}
	
	// 地址定位
	private void positioning(LatLng latlng) {
		// 清除地图图层
		mBaiduMap.clear();
		// Clearing first keeps a single marker; the shared options object is repositioned and
		// re-added, then the map animates to centre on it.
		options.position(latlng);
		mBaiduMap.addOverlay(options);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.target(latlng).build()));
	}

	@Override
	protected void onPause() {
		// MapView must receive the activity's pause and resume calls to manage its rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop and the location layer is turned off before the map view is
		// destroyed.
		positioning.destroy();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}
	
	//签到拍照，显示拍摄照片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, so an existing photo and path stay as they were.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case IMAGE_CAPTURE:
				// Without an output file, the camera returns a thumbnail Bitmap under the "data"
				// extra. It is shown only if saving it produced a path.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				path = BitmapToSDK.storeInSD(bm);
				if(path != null){
					mPopupImg.setImageBitmap(bm);
				}
				break;
			case IMAGE_Preview:
				// "delete" from the preview drops the photo and puts the placeholder image back.
				String s = data.getStringExtra("operation");
				if(s.equals("delete")){
					path = null;
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					mPopupImg.setImageBitmap(bmp);
				} 
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 返回的是地址poi信息，保存在一个集合里面
	@Override
	public void onGetPoiInfoResult(ReverseGeoCodeResult result) {

		// Each non-empty result replaces the list, and its first entry is the default location,
		// matching isChecked's default of 0.
		if (result.getPoiList() == null || result.getPoiList().isEmpty()) {
			return;
		}
		data = result.getPoiList();
		// 自动定位显示第一个地址的位置
		positioning(data.get(0).location);
	}
	
	//上传考勤数据到服务器
	private void setDataToService(SigninInfoBean bean) {
		// Shows a blocking dialog, builds the JSON body, and posts it; either response only closes
		// the dialog, because the local list was already updated.
		final String TAG = "tag";
		JsonRequest<JSONObject> jsonRequest;
		JSONObject object = new JSONObject();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		try {
			object.put("phone", Bimp.userphone);
			object.put("title", Bimp.nickname + "的考勤");
			object.put("checktime", new TimeUtil().getYMD() + " " +new TimeUtil().getHMS());
			// The text status is turned back into the server codes "0" and "1", the reverse of the
			// mapping in getDataFromService.
			if (bean.getStatu().equals("签到")) {
				object.put("statu", "0");
			} else if (bean.getStatu().equals("签退")) {
				object.put("statu", "1");
			}
			// The photo itself (JPEG as Base64 text), read from the file the camera result was stored in.
			object.put("picture", bean.getPicture() == null ? null : ImageUtils.BitmapBytes(BitmapFactory.decodeFile(bean.getPicture())));
			// Coordinates come from data.get(isChecked), so this must run while the popup
			// selection is still set, before dismissal.
			object.put("log", data.get(isChecked).location.longitude);
			object.put("lng", data.get(isChecked).location.latitude);
			object.put("address", bean.getAddress());
			object.put("addressname", bean.getAddressname());
			
			Log.i(TAG, "object.toString()---" + object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		jsonRequest = new JsonObjectRequest(Method.POST, DataURL.CHECK_SUBMINT, object, new Response.Listener<JSONObject>() {

			public void onResponse(JSONObject jsonObject) {
				Log.i(TAG, "请求成功后--------------" + jsonObject.toString());
				progressDialog.dismiss();
			}
		}, new Response.ErrorListener() {

			public void onErrorResponse(VolleyError error) {
				Log.i(TAG, "请求失败后------------" + error.toString());
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络请求过时", Toast.LENGTH_SHORT).show();
			}
		});

		// Timeout 15000 × 10 = 150000 ms with 0 retries, so exactly one attempt.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000 * 10, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestManager.addRequest(jsonRequest, null);

	}

	//从服务器获取考勤信息
	private void getDataFromService(String phone) {
		// Fetches the records for a phone and rebuilds the local rows, setting isSignin and
		// isSignout from their status codes.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		
		// The phone is appended to the URL as a query value without encoding.
		String url = DataURL.CHECK_SELECT + "?phone=" + phone;
		Log.i("tag", "考勤请求url" + phone);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {

			public void onResponse(JSONObject response) {
				progressDialog.dismiss();
				Log.i("tag", "-----------" + response.toString());
				Gson gson = new Gson();
				// Gson maps the whole response onto SigninInfoBeanData, whose body holds the
				// record list.
				SigninInfoBeanData bean = gson.fromJson(response.toString(), SigninInfoBeanData.class);
				ArrayList<SigninInfoBean> list = bean.getBody();
				for(int i=0;i<list.size();i++){
					infoBean = new SigninInfoBean();
					infoBean.setChecktime(list.get(i).getChecktime());
					infoBean.setAddressname(list.get(i).getAddressname());
					infoBean.setAddress(list.get(i).getAddress());
					// Code "0" marks sign-in and "1" sign-out. Any other code leaves the status
					// unset, but the row is still added. The picture is not copied into the row.
					if(list.get(i).getStatu().equals("0")){
						infoBean.setStatu("签到");
						hintTv.setText("签到完成");
						isSignin = true;
					}else if(list.get(i).getStatu().equals("1")){
						infoBean.setStatu("签退");
						isSignout = true;
						hintTv.setText("签退完成");
					}
					
					mHintLayout.setVisibility(View.GONE);
					infoListView.setAdapter(recordAdapter);
					infoData.add(infoBean);
					recordAdapter.setData(infoData);
					recordAdapter.notifyDataSetChanged();
					progressDialog.dismiss();
				}
			}
		},new Response.ErrorListener() {

			// On failure the list stays as it is and both flags stay false, so both buttons still
			// open the popup.
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络请求超时", Toast.LENGTH_SHORT).show();

			}
		});

		RequestManager.addRequest(jsonObjectRequest, null);
	}

}
