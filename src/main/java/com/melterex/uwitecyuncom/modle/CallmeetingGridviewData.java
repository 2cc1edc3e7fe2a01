package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 通话会议
 * 
 */
public class CallmeetingGridviewData implements Serializable{

}
