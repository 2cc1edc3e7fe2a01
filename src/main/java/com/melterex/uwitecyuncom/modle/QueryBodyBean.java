/*
 * Empty serializable body object for a group-member query request.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 查询组内人的body
 */
public class QueryBodyBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
