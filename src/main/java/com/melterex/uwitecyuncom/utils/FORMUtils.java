/*
 * Shifts cell values up one column of views. Starting from a given view and a map of later rows
 * keyed by row number, each view takes the text of the next one, and the last view is cleared. The
 * TextView and EditText methods repeat the same logic for their own view type.
 */
package com.melterex.uwitecyuncom.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FORMUtils {

	/**
	 * 将att及其后续各行的值依次上移一行，最后一行清空
	 * @param att	   传进来的att对象-表格的head 
	 * @param mapObjunitprice   按行号保存的后续各行对象
	 * @param arg1   用于取得起始行号的视图
	 */
		public static void attTextViewSetValue(TextView att,ConcurrentHashMap<Integer, Object> mapObjunitprice, View arg1) {
			List<TextView> lists = new ArrayList<TextView>();
			int count = 1;
			TextView djNext = null;
			while(true){
				if(count==1)lists.add(att);
				// The first key comes from the minEms of arg1's first touchable view, which is
				// cast to TextView, and each later key adds one. For example, minEms 3 looks up
				// keys 3, 4, ... and stops at the first missing key.
				djNext = (TextView) mapObjunitprice.get(((TextView)arg1.getTouchables().get(0)).getMinEms()-1+count);
				if(djNext==null){
					break;
				}
				lists.add(djNext);
				count++;	
			}

			for (int i = 0; i < lists.size(); i++) {
				TextView forDj = lists.get(i);
				if(forDj==null)break;
				// The last view has no successor, so it is emptied. With att, row 3 and row 4, att
				// takes row 3's text, row 3 takes row 4's text, and row 4 becomes empty.
				if(i+1>=lists.size()){
					forDj.setText("");
					break;
				}
				TextView forDjNext = lists.get(i+1);
				if(forDjNext!=null){
					forDj.setText(forDjNext.getText());	
				}
			}
		
	}
		public static void attEditTextSetValue(EditText att,ConcurrentHashMap<Integer, Object> mapObjunitprice, View arg1) {
			List<EditText> lists = new ArrayList<EditText>();
			int count = 1;
			EditText djNext = null;
			while(true){
				if(count==1)lists.add(att);
				// This uses the same key lookup as the TextView version. A map value that is not
				// an EditText throws ClassCastException here.
				djNext = (EditText) mapObjunitprice.get(((TextView)arg1.getTouchables().get(0)).getMinEms()-1+count);
				if(djNext==null){
					break;
				}
				lists.add(djNext);
				count++;	
			}

			for (int i = 0; i < lists.size(); i++) {
				EditText forDj = lists.get(i);
				if(forDj==null)break;
				if(i+1>=lists.size()){
					forDj.setText("");
					break;
				}
				EditText forDjNext = lists.get(i+1);
				if(forDjNext!=null){
					forDj.setText(forDjNext.getText());	
				}
			}
	}
}
