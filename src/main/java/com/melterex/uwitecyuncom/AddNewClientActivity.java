/*
 * Collects a new client project's details and location on one form and posts them as JSON to the
 * server. PositioningUtils reports a reverse-geocode result, whose POI list fills the two address
 * labels and is kept in data. PositionSelectActivity can then pick another POI, whose index is
 * stored in isSelect. The material field is filled through a popup whose choice comes back as a
 * ConfirmaFirstEvent on EventBus. On submit the form is copied into a ClientBean, the chosen POI's
 * coordinates are added, and a Volley POST is sent whose success clears the text fields.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.modle.ClientBean;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.RequestManager;
import com.melterex.uwitecyuncom.utils.DataURL;
import com.melterex.uwitecyuncom.utils.PositioningUtils;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加新客户的类
 */

public class AddNewClientActivity extends Activity implements PositioningUtils.OnGetPoiInfoResult {
    @ViewInject(R.id.add_client_back)
    LinearLayout clientBack;
    @ViewInject(R.id.activity_client_submit)
    TextView clientSubmit;
    @ViewInject(R.id.client_material_pop)
    ImageView materialPop;
    @ViewInject(R.id.client_address)
    TextView clientAddress;
    @ViewInject(R.id.client_addr)
    TextView clientAddr;
    @ViewInject(R.id.add_new_client)
    RelativeLayout addNewClient;

    /**
     * Request code for the place picker; onActivityResult only updates the labels when the result
     * carries this code.
     */
    private final int REQUEST = 1234;
    @ViewInject(R.id.projectmaterial)
    private EditText material;
    private ProgressDialog progressDialog;
    /**
     * Marks which popup the next ConfirmaFirstEvent answers; materialPopListener sets it to 1, the
     * only value onEventMainThread acts on.
     */
    private int id;
    /**
     * Popup options, filled once from str in initView.
     */
    private List<String> list = new ArrayList<String>();
    IhgchkPopupWindow mIhgchkPopupWindow;

    private PositioningUtils positioning;
    private EditText projectname;//项目全称
    private EditText projectaddress;//项目地址
    private EditText projectarea;//建筑面积
    private EditText projectmaterial;//主体结构材料
    private EditText projectcost;//预计造价
    private EditText development;//开发单位(业主)
    private EditText contact1;
    private EditText tel1;
    private EditText supervisor;//监理单位
    private EditText contact2;
    private EditText tel2;
    private EditText design;//设计单位
    private EditText contact3;
    private EditText tel3;
    private EditText remark;//相关要求
    /**
     * Index into data of the chosen POI, 0 until the picker returns another; used both to reopen
     * the picker and to read coordinates on submit.
     */
    private int isSelect = 0;
    /**
     * POI list of the latest non-empty reverse-geocode result, null until one arrives.
     */
    public List<PoiInfo> data;
    private View view;
    private View parentView;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so the popup can anchor to it and the keyboard can be hidden
        // through its window token.
        parentView = getLayoutInflater().inflate(R.layout.activity_add_new_client, null);
        setContentView(parentView);
        // Fills the @ViewInject fields from the content view, so it must run after setContentView.
        ViewUtils.inject(this);
        initView();
        //初始化输入法管理器
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //注册
        EventBus.getDefault().register(this);
    }

    /**
     * Five fixed labels offered in the material popup.
     */
    String[] str = new String[]{"哈哈", "写了半天有的", "这个", "那个", "对面"};

    private void initView() {
        // Built with the application context and this activity as its callback; onDestroy releases
        // it.
        positioning = new PositioningUtils(getApplicationContext());
        positioning.setOnGetInfoResult(this);
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        //提交数据
        clientSubmit.setOnClickListener(subsubmitClickListener);
        //返回
        clientBack.setOnClickListener(clientBackClickListener);
        //项目材料
        materialPop.setOnClickListener(materialPopListener);
        //图标及地址
        addNewClient.setOnClickListener(addNewClientListener);
        clientAddress = (TextView) findViewById(R.id.client_address);
        clientAddr = (TextView) findViewById(R.id.client_addr);
        // These fields carry no @ViewInject, so they are bound by id here.
        projectname = (EditText) findViewById(R.id.projectname);
        projectaddress = (EditText) findViewById(R.id.projectaddress);
        projectarea = (EditText) findViewById(R.id.projectarea);
        projectmaterial = (EditText) findViewById(R.id.projectmaterial);
        projectcost = (EditText) findViewById(R.id.projectcost);
        development = (EditText) findViewById(R.id.development);
        contact1 = (EditText) findViewById(R.id.contact1);
        tel1 = (EditText) findViewById(R.id.tel1);
        supervisor = (EditText) findViewById(R.id.supervisor);
        contact2 = (EditText) findViewById(R.id.contact2);
        tel2 = (EditText) findViewById(R.id.tel2);
        design = (EditText) findViewById(R.id.design);
        contact3 = (EditText) findViewById(R.id.contact3);
        tel3 = (EditText) findViewById(R.id.tel3);
        remark = (EditText) findViewById(R.id.remark);

    }

    /**
     * 接受事件推送传递过来过来的值
     */
    public void onEventMainThread(ConfirmaFirstEvent event) {
        // An empty string means nothing was picked, so the popup is only closed.
        String msg = event.getNumber();
        if (!msg.equals("")) {
            //选择项目材料string
            if (id == 1) {
                // Applied only when the popup was opened for the material field (id 1).
                material.setText(msg);
            }
            mIhgchkPopupWindow.dismiss();
        } else {
            mIhgchkPopupWindow.dismiss();
        }

    }

    /**
     * One bean is reused for every submit; each click overwrites all of its fields.
     */
    private ClientBean bean = new ClientBean();
    /**
     * 提交数据
     */
    private View.OnClickListener subsubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // The address joins the two labels with one space, e.g. a street "A" and a place name
            // "B" give "A B"; unlike the other fields it is not trimmed.
            bean.setAddress(clientAddress.getText().toString() + " " + clientAddr.getText().toString());
            bean.setProjectname(projectname.getText().toString().trim());
            bean.setProjectaddress(projectaddress.getText().toString().trim());
            bean.setProjectarea(projectarea.getText().toString().trim());
            bean.setProjectmaterial(projectmaterial.getText().toString().trim());
            bean.setProjectcost(projectcost.getText().toString().trim());
            bean.setDevelopment(development.getText().toString().trim());
            bean.setContact1(contact1.getText().toString().trim());
            bean.setTel1(tel1.getText().toString().trim());
            bean.setSupervisor(supervisor.getText().toString().trim());
            bean.setContact2(contact2.getText().toString().trim());
            bean.setTel2(tel2.getText().toString().trim());
            bean.setDesign(design.getText().toString().trim());
            bean.setContact3(contact3.getText().toString().trim());
            bean.setTel3(tel3.getText().toString().trim());
            bean.setRemark(remark.getText().toString().trim());
            setDataToService(bean);
        }
    };
    /**
     * 选择图标  选择地址
     */
    private View.OnClickListener addNewClientListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            Intent intent = new Intent(AddNewClientActivity.this,
                    PositionSelectActivity.class);
            // Passes the current POI list, which is still null if no geocode result has arrived
            // yet.
            intent.putExtra("PoiList", (Serializable) data);
            // The picker opens with the place picked last checked (index 0 at first).
            intent.putExtra("isChecked", isSelect);
            startActivityForResult(intent, REQUEST);
        }
    };
    /**
     * 返回
     */
    private View.OnClickListener clientBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            finish();
        }
    };

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the positioning helper before the activity goes away, and the EventBus
        // unregistration after it pairs with the register in onCreate.
        positioning.destroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }
    /**
     * 项目材料选择
     */
    private View.OnClickListener materialPopListener = new View.OnClickListener() {
        // 弹出popupwindow选择项目材料
        @Override
        public void onClick(View arg0) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
            // Tells onEventMainThread that the coming selection belongs to the material field.
            id = 1;
            mIhgchkPopupWindow = new IhgchkPopupWindow(AddNewClientActivity.this,
                    list);
            mIhgchkPopupWindow.showAtLocation(parentView,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    @Override
    public void onGetPoiInfoResult(ReverseGeoCodeResult result) {
        // A result without POIs changes nothing; the first POI fills the address labels until the
        // user picks another.
        if (result.getPoiList() == null || result.getPoiList().isEmpty()) {
            return;
        }
        // Kept so the picker and the submit can look up POIs by index later.
        data = result.getPoiList();
        PoiInfo poi = data.get(0);
        String addrDetail = poi.name;
        String addr = poi.address;
        clientAddress.setText(addr);
        clientAddr.setText(addrDetail);
    }

    /**
     * 接收PositionSelectActivity返回的数据，并显示选择的地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        //返回值  选择的是哪个地址详细信息
        int isCheck = data.getIntExtra("isChecked", -1);
        if (isCheck != -1) {
            // this.data is needed because the Intent parameter hides the POI list field.
            PoiInfo info = this.data.get(isCheck);
            // Remembering the index makes the picker reopen on it and makes the submit send this
            // POI's coordinates.
            isSelect = isCheck;
            switch (requestCode) {
                case REQUEST:
                    String addr = info.address;
                    String addrDetail = info.name;
                    clientAddress.setText(addr);
                    clientAddr.setText(addrDetail);
                    break;
            }
        }
    }

    private void setDataToService(ClientBean bean) {
        // A new dialog is made per submit; both the success and error callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCanceledOnTouchOutside(false);//不可点击取消
        progressDialog.show();
        //提交服务器添加请求
        JSONObject object = new JSONObject();
        // If any put fails, the trace is printed and the partly filled object is still sent.
        try {
            object.put("phone", Bimp.userphone);
            object.put("address", bean.getAddress());
            // The picked place's longitude and latitude, empty before the first place arrives.
            object.put("log", data == null ? "" : String.valueOf(data.get(isSelect).location.longitude));
            object.put("lag", data == null ? "" : String.valueOf(data.get(isSelect).location.latitude));
            object.put("projectname", bean.getProjectname());
            object.put("projectaddress", bean.getProjectaddress());
            object.put("projectarea", bean.getProjectarea());
            object.put("projectmaterial", bean.getProjectmaterial());
            object.put("projectcost", bean.getProjectcost());
            object.put("development", bean.getDevelopment());
            object.put("contact1", bean.getContact1());
            object.put("tel1", bean.getTel1());
            object.put("supervisor", bean.getSupervisor());
            object.put("contact2", bean.getContact2());
            object.put("tel2", bean.getTel2());
            object.put("design", bean.getDesign());
            object.put("contact3", bean.getContact3());
            object.put("tel3", bean.getTel3());
            object.put("remark", bean.getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("tag", "新增拜访客户提交的json数据" + object.toString());
        // POSTs the JSON body to DataURL.ADD_NEW_CLIENT; Volley calls the listeners below on the
        // main thread.
        JsonRequest<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, DataURL.ADD_NEW_CLIENT, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("tag", "请求成功后-----新增拜访开户---------" + jsonObject.toString());
                progressDialog.dismiss();//消除dialog
                // After success the project and contact fields are emptied for the next client,
                // while the two address labels and the chosen POI stay as they are.
                projectname.setText("");
                projectaddress.setText("");
                projectcost.setText("");
                projectmaterial.setText("");
                projectarea.setText("");
                development.setText("");
                contact1.setText("");
                tel1.setText("");
                supervisor.setText("");
                contact2.setText("");
                tel2.setText("");
                design.setText("");
                contact3.setText("");
                tel3.setText("");
                remark.setText("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Log.i("tag", "请求失败后------------" + arg0.toString());
                // Any Volley error, including a timeout, shows the same short toast.
                Toast.makeText(getApplicationContext(), "网络请求过时", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();//消除dialog
            }
        });
        // Timeout is 10 × 15000 = 150000 ms with 0 retries, so a slow server gets one attempt of
        // up to 150 seconds before the error listener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 15000, 0, 1.0F));
        // Queues the request through the app's shared RequestManager; the call returns before the
        // response arrives.
        RequestManager.addRequest(jsonRequest, null);
    }
}
