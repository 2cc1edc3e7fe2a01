/*
 * Builds a fixed in-memory list of four WorkWorldBean entries from parallel string arrays, one
 * entry per index.
 */
package com.melterex.uwitecyuncom.util;

import com.melterex.uwitecyuncom.modle.WorkWorldBean;

import java.util.ArrayList;
import java.util.List;

public class DataFromCuston {

	public static List<WorkWorldBean> getDataFromCuston() {
		List<WorkWorldBean> mData = new ArrayList<>();
		String[] type = new String[] { "考勤", "拜访", "机械上传", "材料上传"};
		String[] name = new String[] { "张三", "李四", "王二", "赵四" };
		String[] addr = new String[] { "上海徐汇区", "黑龙江哈尔滨",  "北京", "天津"};
		String[] address = new String[] { "上海市徐汇区*****", "上海市徐汇区*****",  "上海市徐汇区*****", "上海市徐汇区*****"};
		String[] titleType = new String[] { "签到", "拜访客户", "XXX机械上传", "XXX材料上传"};
		String[] titleTime = new String[] { "09:00", "09:00", "09:00", "09:00"};
		String[] url = new String[] {
				"http://img4.imgtn.bdimg.com/it/u=591606835,1709467701&fm=23&gp=0.jpg",
				"http://img4.imgtn.bdimg.com/it/u=1721900703,4261912649&fm=23&gp=0.jpg",
				"http://img3.imgtn.bdimg.com/it/u=926011525,1391380094&fm=23&gp=0.jpg",
				"http://img2.imgtn.bdimg.com/it/u=1137507196,441887416&fm=23&gp=0.jpg"};
		// The loop runs to type.length, and entry i reads index i of every other array, so each
		// array must be at least as long as type.
		for (int i = 0; i < type.length; i++) {
			WorkWorldBean bean = new WorkWorldBean();
			bean.setName(name[i]);
			bean.setType(type[i]);
			bean.setAddr(addr[i]);
			bean.setAddress(address[i]);
			bean.setTitleTime(titleTime[i]);
			bean.setTitleType(titleType[i]);
			// Entry i gets the first i photo URLs; for example, entry 0 gets none and entry 2 gets
			// url[0] and url[1].
			for (int j = 0; j < i; j++) {
				bean.getPhotoUrls().add(url[j]);
			}
			// Evaluation goes left to right, so i + 5 is summed as ints before the text is
			// appended: entry 0 reads 5分钟前 and entry 3 reads 8分钟前.
			bean.setTime(i + 5 + "分钟前");
			// Praise names follow the same rule as photos: entry i lists name[0] through
			// name[i-1], so no entry lists its own name.
			for (int j = 0; j < i; j++) {
				bean.getPraisePeople().add(name[j]);
			}
			mData.add(bean);
		}
		return mData;
	}
}
