/*
 * Formats the current clock time in several date patterns and parses yyyy-MM-dd strings into epoch
 * milliseconds. All of these share one static SimpleDateFormat, so each method sets its own
 * pattern before use. getYMDList builds a run of 366 consecutive date strings through the helpers
 * in DataUtils.
 */
package com.melterex.uwitecyuncom.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeUtil {
    /**
     * Shared by every instance and by the static toMillisecond, so a pattern set by one call stays
     * in place until the next call replaces it.
     */
    private static SimpleDateFormat sFormat = new SimpleDateFormat();

    public String getHMS() {
        sFormat.applyPattern("HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String hms = sFormat.format(date);
        return hms;
    }

    public String getMD() {
        sFormat.applyPattern("MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String md = sFormat.format(date);
        return md;
    }

    public String getYM() {
        sFormat.applyPattern("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        String ym = sFormat.format(date);
        return ym;
    }

    public String getYMD() {
        sFormat.applyPattern("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String ymd = sFormat.format(date);
        return ymd;
    }

    public String getMDHM() {
        sFormat.applyPattern("MM月dd日 HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String ymd = sFormat.format(date);
        return ymd;
    }

    public static long toMillisecond(String str) {
        sFormat.applyPattern("yyyy-MM-dd");
        // Returns 0 when str does not match yyyy-MM-dd; the ParseException is only printed.
        long millisecond = 0;
        try {
            Date date = sFormat.parse(str);
            millisecond = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    /**
     * 获得一年之中日期的集合
     * @return
     */
    public List<String> getYMDList() {
        List<String> list = new ArrayList<>();
        sFormat.applyPattern("yyyy年MM月dd日"); // 设置日期显示格式
        Date curDate = new Date(System.currentTimeMillis());
        String str = sFormat.format(curDate);
        // The formatted date goes through DataUtils.dataOne, and the result must parse as an int
        // or Integer.valueOf throws NumberFormatException.
        String ss = DataUtils.dataOne(str);
        long srt = Integer.valueOf(ss);
        // i runs from 0 to 365 inclusive, giving 366 entries. Each value is 24 * 60 * 60 = 86400
        // greater than the one before, and DataUtils.getDateTostring turns it into a string.
        for (int i = 0; i <= 365; i++) {
            String s = String.valueOf(srt);
            String datas = DataUtils.getDateTostring(s);
            list.add(datas);
            srt = srt + 24 * 60 * 60;
        }
        return list;
    }
}
