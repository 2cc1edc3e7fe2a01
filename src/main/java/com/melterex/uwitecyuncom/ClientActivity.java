/*
 * Shows a searchable list of a company's clients and opens a chat or a client's details when a row
 * is tapped. Nothing loads at start: pressing the keyboard's search action clears the shared list.
 * getDataFromService then sends a Volley GET with the company id from Bimp and the typed text. It
 * appends the returned clients to that list and binds a new ClientBeanAdapter over it. The
 * clientId extra read in onCreate decides which screen a tapped row opens.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.AssortView;
import com.melterex.uwitecyuncom.modle.ClientInfoBean;
import com.melterex.uwitecyuncom.modle.ClientInfoDataBean;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户页面
 * 
 */
public class ClientActivity extends Activity {

	@ViewInject(R.id.activity_client_back)
	LinearLayout back;
	@ViewInject(R.id.activity_client_append)
	ImageView clientAppend;
	@ViewInject(R.id.activity_client_list)
	ListView mClientList;
	@ViewInject(R.id.activity_client_number)
	TextView clientNumber;

	public AssortView assortView;
	private ExpandableListView eListView;

	/**
	 * Backing store shared by reference with each ClientBeanAdapter, so clearing it here empties
	 * the rows on screen once the adapter is notified; rows are only added in the success
	 * callback.
	 */
	private List<ClientInfoBean> list = new ArrayList<ClientInfoBean>();

	@ViewInject(R.id.client_search)
	EditText client_search;

	private String search;

	private ProgressDialog progressDialog;
	/**
	 * Read from the launching intent and compared with "选择客户" on each row tap to choose between
	 * chat and details.
	 */
	private String clientId;

	// 添加客户
	private View.OnClickListener clientAdd = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(ClientActivity.this,
					AddNewClientActivity.class);
			startActivity(intent);
		}
	};

	// 返回监听
	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ClientActivity.this.finish();
		}
	};

	// 键盘监听
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
			// Stays false for every action but search, so other IME actions fall through to
			// default handling.
			boolean result = false;

			if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
				InputMethodManager imm = (InputMethodManager) client_search
						.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard using the window token of whatever view currently has
				// focus.
				imm.hideSoftInputFromWindow(
						ClientActivity.this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				search = client_search.getText().toString().trim();
				// Old results are dropped and the adapter told before the new request, so stale
				// rows vanish while it runs and a repeated search does not pile onto earlier hits.
				list.clear();
				if (mClientList.getAdapter() != null) {
					((BaseAdapter) mClientList.getAdapter()).notifyDataSetChanged();
				}
				if (search != null) {
					// An empty box still sends a request, with an empty name; tip is always "1"
					// from here.
					getDataFromService(Bimp.conparyid, search, "1");
				}
				result = true;
			}
			return result;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client);
		ViewUtils.inject(this);

		Intent intent = getIntent();
		clientId = intent.getStringExtra("clientId");
		initView();
	}

	private void initView() {
		back.setOnClickListener(backClickListener);
		client_search.setOnEditorActionListener(editorActionListener);

		clientAppend.setOnClickListener(clientAdd); // 添加监听事件

		mClientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// In chat mode every row opens the same chat with fixed extras, whatever position
				// was tapped. Otherwise the tapped client's project id and name are read by
				// position, which lines up with the adapter because it draws row N from the same
				// list index.
				if (clientId.equals("选择客户")) {
					Intent intent = new Intent(ClientActivity.this, ChatActivity.class);
					intent.putExtra("id", 1);
					intent.putExtra(CustomConfig.FROM_WITCH_CHAT, 3);
					intent.putExtra("userId", "13800000000");
					startActivity(intent);
				}else {
					Intent intent = new Intent(ClientActivity.this,CustomerDetailsActivity.class);
					// 点击传入项目id和客户名称
					intent.putExtra("projectId", list.get(arg2).getProjectid());
					intent.putExtra("clientName", list.get(arg2).getConsumer());
					startActivity(intent);
				}
			}
		});
	}

	// 查询公司所有客户
	private void getDataFromService(String conparyid, String name, String tip) {

		// A new dialog is made per request; both callbacks dismiss it, so it stays up until the
		// response or the error arrives.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// 搜索词需编码后再拼入URL
		String URL = DataURL.SELECT_ALL_CLIENT + "?conparyid=" + conparyid
				+ "&name=" + Uri.encode(name) + "&tip=" + tip;
		// For company 7 and search "a b" the URL ends ?conparyid=7&name=a%20b&tip=1; Uri.encode
		// turns the space into %20 so it does not break the query string.
		Log.i("tag", "查询所有客户url" + URL);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						Log.i("tag", "-----------" + arg0.toString());
						Gson gson = new Gson();
						ClientInfoDataBean bean = gson.fromJson(arg0.toString(),
								ClientInfoDataBean.class);
						// Status is compared as a string; any value other than "200" shows a zero
						// count and leaves the list empty, since it was cleared before the
						// request.
						if (bean.getStatus().equals("200")) {
							// Copies only consumer, address and project id from each returned
							// entry into new beans; three entries give three rows and the label
							// 共3家客户.
							for (int i = 0; i < bean.getBody().size(); i++) {
								ClientInfoBean mClientInfo = new ClientInfoBean();
								mClientInfo.setConsumer(bean.getBody().get(i)
										.getConsumer());
								mClientInfo.setAddress(bean.getBody().get(i)
										.getAddress());
								mClientInfo.setProjectid(bean.getBody().get(i)
										.getProjectid());
								list.add(mClientInfo);
							}
							// A fresh adapter is set on each success, wrapping the same list
							// object the activity keeps.
							ClientBeanAdapter adapter = new ClientBeanAdapter(
									list, ClientActivity.this);
							mClientList.setAdapter(adapter);
							clientNumber.setText("共" + list.size() + "家客户");
						} else {
							clientNumber.setText("共 0  家客户");
						}
						progressDialog.dismiss();

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On any Volley error, a timeout included, the dialog closes, the count
						// resets to zero and a toast is shown.
						progressDialog.dismiss();
						clientNumber.setText("共 0  家客户");
						Toast.makeText(getApplicationContext(), "网络请求超时",
								Toast.LENGTH_SHORT).show();
					}
				});
		RequestManager.addRequest(jsonObjectRequest, null);

	}

	/**
	 * Binds ClientInfoBean rows to adapter_clientbean_item, showing consumer and address and the
	 * launcher icon for every row.
	 */
	class ClientBeanAdapter extends BaseAdapter {
		private List<ClientInfoBean> list;
		private LayoutInflater inflater;
		private Context context;

		public ClientBeanAdapter(List<ClientInfoBean> list, Context context) {
			this.list = list;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int arg0) {

			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {

			// The item id is just the position.
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder vh = null;
			// Inflates a row only when no recycled view is offered, caching its three child views
			// in a ViewHolder tag so reused rows skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.adapter_clientbean_item, null);
				vh = new ViewHolder();
				vh.mAddress = (TextView) convertView
						.findViewById(R.id.client_address_item);
				vh.mClient = (TextView) convertView
						.findViewById(R.id.clientBean_client_item);
				vh.mImage = (ImageView) convertView
						.findViewById(R.id.client_image_item);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			ClientInfoBean bean = list.get(position);
			vh.mClient.setText(bean.getConsumer());
			vh.mAddress.setText(bean.getAddress());
			vh.mImage.setImageResource(R.drawable.ic_launcher);

			return convertView;
		}

		class ViewHolder {
			TextView mClient;
			TextView mAddress;
			ImageView mImage;
		}
	}
}
