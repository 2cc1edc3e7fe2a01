/*
 * Lists notices fetched page by page from a server in a pull-to-refresh list. Refresh and
 * load-more both wait 2 seconds on mHandler and then call getDataFromService. That method sends a
 * Volley GET with the current time and the page number as tip, parses the JSON with Gson and
 * appends each entry to mDatas. onCreateView itself sends no request, so the list stays empty
 * until the first pull. page holds the last page asked for and is stepped back when that request
 * fails.
 */
package com.melterex.uwitecyuncom.fragment.communicate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.NoticeAdapter;
import com.melterex.uwitecyuncom.method.XListView;
import com.melterex.uwitecyuncom.modle.NoticeData;
import com.melterex.uwitecyuncom.modle.NoticeDataBean;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.melterex.uwitecyuncom.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 公告
 * */

public class NoticeFragment extends Fragment implements XListView.IXListViewListener {
	
	private NoticeAdapter mNoticeAdapter;
	/**
	 * Shared with the adapter; responses only append to it, and only refresh clears it.
	 */
	private List<NoticeData> mDatas = new ArrayList<NoticeData>();
	private XListView mListView;
	private Handler mHandler;
	/**
	 * Starts at 0, so a load-more before any refresh asks for page 1.
	 */
	private int page = 0; // 已加载到的页（tip），每页10条
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_communicate_notice, container, false);
		
		mListView = (XListView) view.findViewById(R.id.frag_comm_notice_listview);
		mListView.setPullLoadEnable(true);// 上拉加载更多
		/**设置监听器*/
		mListView.setXListViewListener(this);
		//填充adapter
		mNoticeAdapter = new NoticeAdapter(getActivity(),mDatas);
		mListView.setAdapter(mNoticeAdapter);
		
		mHandler = new Handler();
		return view;
	}
	
	@Override
	public void onDestroyView() {
		// Drops pending refresh and load-more runnables so that none runs after the view is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	
	// 停止刷新和加载，更新刷新时间
		private void onLoad() {
			// Called right after the request is queued, so the list indicators stop before the
			// data arrives; the progress dialog covers the wait.
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime("刚刚");
		}
		
		@Override
		public void onRefresh(){//刷新
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Refresh starts the list afresh from page 1; the response appends to the cleared list.
					mDatas.clear();
					page = 1;
					getDataFromService(new TimeUtil().getMD(),"1");
					// A new adapter over the same cleared list, which the response fills.
					mNoticeAdapter = new NoticeAdapter(getActivity(), mDatas);
					mListView.setAdapter(mNoticeAdapter);
					onLoad();
				}
			}, 2000);
		}

		@Override
		public void onLoadMore() {//加载更多
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Asks for the next page. Rows appear later, through notifyDataSetChanged in
					// onResponse.
					getDataFromService(new TimeUtil().getMD(),String.valueOf(++page));
					mNoticeAdapter.notifyDataSetChanged();
					onLoad();
				}
			}, 2000);
		}
		
	/**
	 * 服务器获取本地公告的方法
	 * @param startTime 时间：
	 */
	private void getDataFromService(String startTime,final String tip) {
		final ProgressDialog progressDialog=new ProgressDialog(getActivity());
		progressDialog.setMessage("请稍等...");
		progressDialog.setCanceledOnTouchOutside(false);//设置在点击dialog外是否取消dialog进度条 
		progressDialog.show();
		
		// Both values are concatenated into the query string as given.
		String url = DataURL.NOTICE_SELECT + "?startTime=" + startTime + "&tip=" + tip;
		Log.i("tag", "公告请求url"+url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.i("tag", "-----------" + response.toString());
						Gson gson = new Gson();
						NoticeDataBean bean = gson.fromJson(response.toString(),
								NoticeDataBean.class);
						// Each body entry is copied field by field into a new NoticeData and
						// appended, so rows add to whatever mDatas already holds.
						for (int i = 0; i < bean.getBody().size(); i++) {
							NoticeData mData = new NoticeData();
							mData.setCurrentdate(bean.getBody().get(i).getCurrentdate());
							mData.setTitle(bean.getBody().get(i).getTitle());
							mData.setCreatdate(bean.getBody().get(i).getCreatdate());
							mData.setAbstractbbs(bean.getBody().get(i).getAbstractbbs());
							mData.setPicture(bean.getBody().get(i).getPicture());
							mData.setContent(bean.getBody().get(i).getContent());
							mDatas.add(mData);
						}
						mNoticeAdapter.notifyDataSetChanged();
						//隐藏进度条
						progressDialog.dismiss(); 
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						//隐藏进度条
						progressDialog.dismiss(); 
						// page is rolled back only if it still equals the failed tip. A failed
						// load of page 3 returns page to 2, so the next load asks for 3 again. If
						// a refresh has already reset page to 1, a late failure for page 3 leaves
						// it alone.
						if (String.valueOf(page).equals(tip)) {
							page--;
						}
						Toast.makeText(getActivity(), "网络请求超时", Toast.LENGTH_SHORT).show();
					}
				});
		RequestManager.addRequest(jsonObjectRequest, null);
	}
}
