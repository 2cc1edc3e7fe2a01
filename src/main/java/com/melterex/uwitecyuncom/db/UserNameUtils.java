/*
 * Reads and writes string values in the SharedPreferences file named apitok; getApiTok returns
 * defValue when the key is absent, and putApiTok commits synchronously before returning.
 */
package com.melterex.uwitecyuncom.db;

import android.content.Context;
import android.content.SharedPreferences;

public class UserNameUtils {

	private static String  APITOK = "apitok";
	public static  String getApiTok(Context context, String key,String defValue){ 
		SharedPreferences sp=context.getSharedPreferences(APITOK, 
				Context.MODE_PRIVATE); 
		String value=sp.getString(key,defValue); 
		return value; 
	} 
	
	
	public static  void putApiTok(Context context,String key,String value){
		SharedPreferences.Editor sp=context.getSharedPreferences(APITOK, 
				Context.MODE_APPEND).edit(); 
		sp.putString(key, value); 
		sp.commit();		
	} 
}
