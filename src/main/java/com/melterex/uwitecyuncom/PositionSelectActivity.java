/*
 * Lets the user pick one POI from a list while the map centers on the chosen place and marks it
 * with a pin. The list comes either from the "PoiList" extra or, when that is absent or empty,
 * from a PositioningUtils reverse-geocode callback; both paths end in initData. isChecked, the
 * selected index, is shared by the list highlight, the map marker and the value returned. OK
 * either sets it as the activity result (type 0) or forwards it with the list to
 * CompleteVisitActivity (type 1).
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hyphenate.easeui.adapter.PopupLocationAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.utils.PositioningUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 位置选择
 * 
 *
 */
@SuppressWarnings("deprecation")
public class PositionSelectActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, PositioningUtils.OnGetPoiInfoResult{

	private PositioningUtils positioning;
	@ViewInject(R.id.PositionSelect_Map)
	private MapView mMapView;
	@ViewInject(R.id.PositionSelect_ListView)
	private ListView mListView;
	private PopupLocationAdapter adapter;
	private BaiduMap mBaiduMap;
	/**
	 * The builder keeps zoom 17, so each positioning call changes only the target.
	 */
	private MapStatus.Builder mapStatusBuilder;
	private MarkerOptions options;
	@ViewInject(R.id.PositionSelect_Back)
	private LinearLayout back;
	@ViewInject(R.id.PositionSelect_OK)
	private TextView OK;
	/**
	 * Index into data, defaulting to 0; an "isChecked" extra at or beyond the list size makes
	 * data.get throw in initData.
	 */
	private int isChecked=0;
	private int type=0;
	private List<PoiInfo> data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_select);
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView must receive the activity's resume, pause and destroy calls to manage its own
		// rendering.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Locating runs only when no list was passed in.
		if (positioning != null) {
			positioning.destroy();
		}
		mMapView.onDestroy();
		super.onDestroy();
	}

	private void initData(){
		// Assumes data is non-empty; both callers check this before calling.
		positioning(data.get(isChecked).location);
		adapter.setData(data);
		adapter.setIsChecked(isChecked);
		adapter.notifyDataSetChanged();
		mListView.setSelection(isChecked);
	}
	
	private void initView(){
		back.setOnClickListener(this);
		OK.setOnClickListener(this);
		
		//初始化地图
		mBaiduMap=mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		options=new MarkerOptions();
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin42x42));
		options.animateType(MarkerOptions.MarkerAnimateType.drop);
		mapStatusBuilder=new MapStatus.Builder().zoom(17f);

		mListView.setOnItemClickListener(this);
		adapter=new PopupLocationAdapter(PositionSelectActivity.this);
		mListView.setAdapter(adapter);
		
		type=getIntent().getIntExtra("type", 0);
		isChecked=getIntent().getIntExtra("isChecked", 0);
		// Unchecked cast: the extra must be a Serializable List of PoiInfo.
		data=(List<PoiInfo>) getIntent().getSerializableExtra("PoiList");
		if(data==null||data.size()==0){
			positioning=new PositioningUtils(getApplicationContext());
			positioning.setOnGetInfoResult(this);
		}else{
			initData();
		}
	}
	
	//设置地图中心点，并标点
	private void positioning(LatLng latLng){
		// Clearing first ensures only one pin remains on the map after each selection.
		mBaiduMap.clear();
		options.position(latLng);
		mBaiduMap.addOverlay(options);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.target(latLng).build()));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		isChecked=position;
		positioning(data.get(position).location);
		adapter.setIsChecked(isChecked);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.PositionSelect_Back:
			onBackPressed();
			break;
		case R.id.PositionSelect_OK:
			// OK is ignored until a list exists, for example while the location lookup is still
			// pending.
			if(data==null||data.size()==0)break;
			passValue();
			finish();
			break;
		}
	}

	//传递值
	private void passValue(){
		Intent intent=new Intent();
		intent.putExtra("isChecked", isChecked);
		// For any type other than 0, no result is set, so a caller waiting for a result receives
		// the default RESULT_CANCELED.
		switch(type){
		case 0:
			setResult(Activity.RESULT_OK, intent);
			break;
		case 1://完善初訪信息
			intent.setClass(PositionSelectActivity.this, CompleteVisitActivity.class);
			intent.putExtra("FirmName",getIntent().getStringExtra("FirmName"));
			intent.putExtra("seeid",getIntent().getStringExtra("seeid"));
			intent.putExtra("isChecked", isChecked);
			intent.putExtra("PoiList", (Serializable)data);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onGetPoiInfoResult(ReverseGeoCodeResult result) {
		// Data is replaced even when the result has no POIs, which leaves OK inert.
		data=result.getPoiList();
		if(data!=null&&data.size()!=0){
			initData();
		}
	}

}
