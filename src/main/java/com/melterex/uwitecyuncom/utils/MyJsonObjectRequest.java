/*
 * Builds a Volley POST request that sends the given body with a form-encoded content type and
 * parses the reply into a JSONObject. Volley calls parseNetworkResponse, then passes its success
 * or ParseError to the listener or error listener given to the constructor.
 */
package com.melterex.uwitecyuncom.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonObjectRequest extends JsonRequest<JSONObject> {
	String stringRequest;
	public MyJsonObjectRequest(String url, String requestBody,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, requestBody, listener, errorListener);
		this.stringRequest = requestBody;
	}

	@Override
	public String getBodyContentType() {
		// This replaces the JSON content type that JsonRequest would send, so the server reads the
		// body as form data. The charset comes from getParamsEncoding, which is UTF-8 by default
		// in Volley.
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		 Response<JSONObject> response1;  
	        try {  
	            // Decodes using the charset named in the Content-Type header, or utf-8 when the
	            // header names none.
	            String jsonString =   
	                 new String(response.data,   
	                 HttpHeaderParser.parseCharset(response.headers, "utf-8"));  
	            // Cache headers are parsed so Volley can cache the reply. A body that is not a
	            // JSON object ends in the JSONException branch below.
	            response1 = Response.success(new JSONObject(jsonString),  
	                    HttpHeaderParser.parseCacheHeaders(response));  
	        } catch (UnsupportedEncodingException e) {  
	            // Reached when the header names a charset the platform cannot decode.
	            response1 = Response.error(new ParseError(e));  
	        } catch (JSONException je) {  
	            response1 = Response.error(new ParseError(je));  
	        }  

	        return response1; 
	}
	
}
