/*
 * Shows one customer's basic project details loaded from the server, and offers a floating action
 * to go and visit that customer. onAttach keeps the host as a CustomerDetailsActivity.
 * onCreateView inflates the layout, fills the @ViewInject fields through xUtils, and then calls
 * initView, which starts a Volley GET for the "projectId" argument and wires the action button.
 * The response is parsed by Gson into a ClientBean that fills six text views, and an error shows a
 * toast. The click handler reads the firm name and the "seeid" extra from the host activity and
 * passes them on to PositionSelectActivity.
 */
package com.melterex.uwitecyuncom.fragment.customerdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.CustomerDetailsActivity;
import com.melterex.uwitecyuncom.PositionSelectActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionsMenu;
import com.melterex.uwitecyuncom.modle.ClientBean;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import org.json.JSONObject;

public class BasicInfoFragment extends Fragment
		implements View.OnClickListener {

	// 项目名称
	@ViewInject(R.id.BasicInfoProjectName)
	public TextView projectName;
	// 公司地址
	@ViewInject(R.id.BasicInfoAddr)
	public TextView Addr;
	// 项目地址
	@ViewInject(R.id.BasicInfoProjectAddr)
	public TextView projectAddr;
	// 联系人
	@ViewInject(R.id.BasicInfoLinkman)
	public TextView linkman;
	// 电话
	@ViewInject(R.id.BasicInfoPhone)
	public TextView phone;
	// 备注
	@ViewInject(R.id.BasicInfoRemark)
	public TextView remark;
	// fab
	@ViewInject(R.id.visitong_multiple_actions)
	private FloatingActionsMenu menu;

	@ViewInject(R.id.visitong_action1)
	private FloatingActionButton menuAction1;

	/**
	 * Set in onAttach; onClick uses it for the firm name and for the intent extras.
	 */
	private CustomerDetailsActivity mActivity;

	private View mView;

	/**
	 * Null until the first successful response arrives.
	 */
	private ClientBean bean;

	@Override
	public void onAttach(Context context)
	{
		// The cast throws ClassCastException if this fragment is attached to any other activity.
		mActivity = (CustomerDetailsActivity) context;
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with a null root means the layout parameters of the layout's root element are
		// ignored.
		mView = inflater.inflate(R.layout.basic_info_fragment, null);

		// Must run before initView, because initView calls menuAction1, which is only set by this
		// injection.
		ViewUtils.inject(this, mView);

		initView ();

		return mView;
	}

	private void initView() {

		// getArguments() must be non-null here. A missing "projectId" key gives null, which the
		// URL concatenation then writes out as the text "null".
		String projectId = getArguments().getString("projectId");
		getDataFromService(projectId);

		menuAction1.setOnClickListener (this);
		menuAction1.setTitle ("拜访客户");

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.visitong_action1:

				Intent intent = new Intent ();
				intent.setClass (mActivity, PositionSelectActivity.class);
				intent.putExtra ("type", 1);
				// firmName is a view owned by the host activity, so its current text is read at
				// click time.
				intent.putExtra ("FirmName", mActivity.firmName.getText ().toString ());
				intent.putExtra ("seeid", mActivity.getIntent ().getStringExtra ("seeid"));
				startActivity (intent);

				// Collapsing the menu after launching the activity means it is closed when the
				// user returns.
				menu.collapse ();
				break;
			default:
				break;
		}
	}

	private void getDataFromService(String projectid)
	{

		// For example, a projectid of 42 produces SELECT_ONE_CLIENT followed by "?projectid=42".
		String url = DataURL.SELECT_ONE_CLIENT + "?projectid="+projectid;

		Log.i("tag", "客户列表、详情-------url" + url);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i("tag", "-----客户详情------" + response.toString());
						Gson gson = new Gson ();
						// Volley delivers this callback on the main thread, so the text views can
						// be set directly.
						bean = gson.fromJson (response.toString (), ClientBean.class);
						projectName.setText (bean.getProjectname ());
						Addr.setText (bean.getAddress ());
						projectAddr.setText (bean.getProjectaddress ());
						linkman.setText (bean.getContact1 ());
						phone.setText (bean.getTel1 ());
						remark.setText (bean.getRemark ());
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every failure shows this same "network request timed out" message, whatever its
				// cause.
				Toast.makeText(getActivity(), "网络请求超时", Toast.LENGTH_SHORT).show();
			}
		});

		// The request is queued with a null tag.
		RequestManager.addRequest (jsonObjectRequest, null);

	}
}
