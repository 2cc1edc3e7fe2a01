package com.melterex.uwitecyuncom.domain;

/**
 * Plain data holder; unset fields keep Java's defaults of 0 and null.
 */
public class VideoEntity {
    //视频id
    public int ID;
    //视频标题
    public String title;
    //视频时长
    public int duration;
    //视频大小
    public int size;
    //视频文件路径
    public String filePath;
}
