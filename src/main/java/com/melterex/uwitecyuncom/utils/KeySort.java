/*
 * Supplies the sort key for a value of type V.
 */
package com.melterex.uwitecyuncom.utils;

public interface KeySort<K, V> {

	/**
	 * 此方法用于获取排序的key，请勿在此方法中对集合数据排序，只需返回Key
	 * @return Key
	 */
	public K getKey(V v);

}
