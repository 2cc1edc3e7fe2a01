/*
 * Copies shared static state from Bimp into a form JSONObject. setFormImg stores the selected
 * images as an array under 照片, and setApp stores one approver record per map entry under 审批人. Each
 * put catches JSONException, prints it and carries on, so a failure can leave the form partly
 * filled.
 */
package com.melterex.uwitecyuncom.util;

import android.util.Log;

import com.melterex.uwitecyuncom.modle.ApproverDataBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormUtils {

	/**
	 * 获取formJson--照片
	 */
	public static void setFormImg(JSONObject formJson) {
		JSONArray jsonArray = new JSONArray();
		// This reads the shared selection list directly. An empty list still puts an empty array
		// under 照片.
		ArrayList<ImageItem> imageArray=Bimp.tempSelectBitmap;
			for (int i = 0; i < imageArray.size(); i++) {
				try {
					// Each bitmap goes through ImageUtils.BitmapBytes, and the toString of that
					// result is stored at index i.
					jsonArray.put(i, ImageUtils.BitmapBytes(imageArray.get(i).getBitmap()).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		try {
			formJson.put("照片", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void setApp(JSONObject formJson) {
		// formJson put 审批人
		JSONArray array = new JSONArray();
		Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mApproverDataBeans
				.entrySet().iterator();
		Log.i("FFF","Bimp.mApproverDataBeans---"+Bimp.mApproverDataBeans);
		while (iter.hasNext()) {
			JSONObject jsonObj = new JSONObject();
			Map.Entry<String, ApproverDataBean> entry = iter.next();
			try {
				// Only the approver bean's getKey value is sent; the map's own key plays no part
				// in the record.
				jsonObj.put("userId", entry.getValue().getKey());
				// Every approver starts with states "0" and an empty descrbe.
				jsonObj.put("states", "0");
				jsonObj.put("descrbe", "");
				array.put(jsonObj);
				// The same array object is put again after each entry, which replaces the key with
				// itself. With an empty map, 审批人 is never set at all.
				formJson.put("审批人", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
