/*
 * Supplies the endpoint name and address for Webservice. URL copies IP once at class load, so
 * later changes to IP do not reach it.
 */
package com.melterex.uwitecyuncom.webservice;

public class WebserviceHelp{
	//  Webservice辅助类,做准备工作
	
	/*
	 * 1.定义系统中的接口名称
	 */
	
		protected final static String submit = "submit";
		
	/*
	 *2.设定请求地址
	 */    
		protected   static String IP="";

	/*
	 * 3.请求的完整地址
	 */

	protected static String URL =IP;

}
