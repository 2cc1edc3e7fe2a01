package com.melterex.uwitecyuncom.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.MContact;

/**
 * Static state the forms share: the photos picked for the current form, the approvers and
 * departments picked, the office grid menu, and the signed-in user.
 */
public class Bimp {
	/** 已选的图片 (AlbumActivity / GalleryActivity, "position" "1") */
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	/** 已选的单据图片 (AlbumBillActivity / GalleryActivity, "position" "11") */
	public static ArrayList<ImageItem> billtempSelectBitmap = new ArrayList<ImageItem>();
	/** 选择的审批人, 按选择顺序, 以 ApproverDataBean 的 key 为键 */
	public static LinkedHashMap<String, ApproverDataBean> mApproverDataBeans = new LinkedHashMap<String, ApproverDataBean>();
	/** 选择的部门 (DepartmentActivity), 以 key 为键 */
	public static LinkedHashMap<String, ApproverDataBean> mDataBeanLists = new LinkedHashMap<String, ApproverDataBean>();
	/** 办公页的菜单名 */
	public static List<String> tempstr = new ArrayList<String>();
	/** 通讯录的联系人 */
	public static List<MContact> templist = new ArrayList<MContact>();
	/** 单据图片的张数 */
	public static int max = 0;
	/** 登录用户的手机号 */
	public static String userphone = "";
	/** 登录用户的公司 id */
	public static String conparyid = "";
	/** 登录用户的昵称 */
	public static String nickname = "";
}
