package com.melterex.uwitecyuncom.utils;

/**
 * VISIT_ALL, SELECT_SEE_CLIENT and PLAN_SEE_CLIENT resolve to the same path, as do
 * SELECT_ALL_CLIENT and DETAILS_CLIENT.
 */
public class DataURL {
	public static int SEND = 0;
	public static int RECEIVE = 0;
 	/**
 	 * Every endpoint below is concatenated from this during class initialization, so it is read from
 	 * the system property "uwitecyuncom.url" (default: the fixed address) before they are built.
 	 */
 	public  static String URL = System.getProperty("uwitecyuncom.url", "http://203.0.113.1:8081/");
	// 网络请求超时设置
	public static final int R_SOCKET_TIMEOUT = 5000;
	/**
	 * Separate, longer timeout for CUD requests: thirty times R_SOCKET_TIMEOUT.
	 */
	public static final int CUD_SOCKET_TIMEOUT = 150000;
	/**
	 * With Volley's DefaultRetryPolicy, 0 means each request is sent once with no retry.
	 */
	public static final int MAX_RETRIES = 0;

	/**
	 * 请求url 登录
	 */
	public static String LOADING = URL + "MELTEREXYunCom/appUser/loginYunCom";

	/**
	 * 通讯录中的群组-创建
	 */
	public static String GROUPS_CREATE = URL
			+ "MELTEREXYunCom/appUser/createAppGroup";

	/**
	 * 一个群组内的所有uers
	 */
	public static String QUERY_GROUPUSERS = URL
			+ "MELTEREXYunCom/appUser/queryGroupUsers";

	/**
	 * 通讯录 -添加UserGroup
	 */
	public static String ADD_GROUP = URL
			+ "MELTEREXYunCom/appUser/saveAppRingGroupUser";

	/**
	 * 请求考勤
	 */
	public static String CHECK_SUBMINT = URL
			+ "MELTEREXYunCom/approveAddCheck";

	/**
	 * 考勤时间
	 */
	public static String CHECK_SELECT = URL
			+ "MELTEREXYunCom/checkQueryToday";

	/**
	 * 拜访1./MELTEREXYunCom/findAppSeeList 查询所有应该拜访的客户
	 */

	public static String VISIT_ALL = URL
			+ "MELTEREXYunCom/findAppSeeList";

	/**
	 * ./MELTEREXYunCom/saveAppSeeStart 拜访开始
	 */

	public static String SAVE_APP_SEE_START = URL
			+ "MELTEREXYunCom/saveAppSeeStart";

	/**
	 * ./MELTEREXYunCom/findAppProjectList 查询客户
	 */

	public static String SELECT_ALL_CLIENT = URL
			+ "MELTEREXYunCom/findAppProjectList";

	/**
	 * ./MELTEREXYunCom/findAppSeeList 查询本周拜访的客户
	 */

	public static String SELECT_SEE_CLIENT = URL
			+ "MELTEREXYunCom/findAppSeeList";

	/**
	 * ./MELTEREXYunCom/saveAppProject 新增客户
	 */
	public static String ADD_NEW_CLIENT = URL
			+ "MELTEREXYunCom/saveAppProject";

	/**
	 * ./MELTEREXYunCom/delAppSee 取消拜访
	 */
	public static String DELETE_VISIT_CLIENT = URL
			+ "MELTEREXYunCom/delAppSee";
	/**
	 * ./MELTEREXYunCom/saveAppTempSee 临时拜访
	 */
	public static String TEMPORARY_VISIT_CLIENT = URL
			+ "MELTEREXYunCom/saveAppTempSee";

	/**
	 * ./MELTEREXYunCom/findAppProjectDetail 查询客户详情
	 */
	public static String SELECT_ONE_CLIENT = URL
			+ "MELTEREXYunCom/findAppProjectDetail";

	/**
	 * ./MELTEREXYunCom/findAppSeeList 本周计划
	 */
	public static String PLAN_SEE_CLIENT = URL
			+ "MELTEREXYunCom/findAppSeeList";
	/**
	 * ./MELTEREXYunCom/findAppProjectList 查询所有客户拜访详情
	 */
	public static String DETAILS_CLIENT = URL
			+ "MELTEREXYunCom/findAppProjectList";
	
	
	/**
	 * 拜访结束
	 */
	public static String COMIT_TABLE_CLIENT = URL
			+ "MELTEREXYunCom/saveAppSeeEnd";
	/**
	 * 拜访信息
	 */
	public static String SAVE_APP_SEE_DETAIL = URL
			+ "MELTEREXYunCom/findAppSeeDetail";
	
	/**
	 * 通知查询
	 */
	public static String NOTICE_SELECT = URL
			+ "MELTEREXYunCom/bbsListApp";
	
	/**
	 * leave审批调用
	 */
	public static String LEAVE_ACTIVITY = URL
			+ "MELTEREXYunCom/approveSaveApp";
}
