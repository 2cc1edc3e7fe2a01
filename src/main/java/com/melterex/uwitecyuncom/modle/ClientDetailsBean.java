/*
 * An empty Serializable type with no fields or methods.
 */
package com.melterex.uwitecyuncom.modle;

import java.io.Serializable;

/**
 * 客户明细的一条
 */
public class ClientDetailsBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
