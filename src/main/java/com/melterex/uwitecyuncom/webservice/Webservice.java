/*
 * Posts a department name and title to the remote submit endpoint and returns the integer result
 * from the JSON reply. The endpoint name and base address come from WebserviceHelp.
 */
package com.melterex.uwitecyuncom.webservice;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Webservice extends WebserviceHelp{
	// 实现网络连接,加载远程数据
	private final static String Webservice_Tag = "网络服务";
	
	/*
	 * 1.提交上报信息
	 */
	
	public static int submit(String department_name ,String title_name){
		try {
			List<NameValuePair> parmats = new ArrayList<NameValuePair>(); 
			parmats.add(new BasicNameValuePair("department_name", department_name));
			parmats.add(new BasicNameValuePair("title_name", title_name));
			JSONObject jsobj = HttpUtils.post(URL,Webservice.submit, parmats);
			// optInt yields 0 when results is missing or not numeric, so 0 does not by itself
			// confirm success.
			int result= jsobj.optInt("results");
			return result;
		} catch (Exception e) {
			Log.e(Webservice_Tag + "submit", e.toString());
		}
		// Reached only when building the request, posting it or reading the reply threw.
		return -1;
	}

}
