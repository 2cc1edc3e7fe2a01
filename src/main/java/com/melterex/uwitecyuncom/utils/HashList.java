package com.melterex.uwitecyuncom.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Values grouped under the key that a KeySort gives each of them, the groups kept in key order
 * (first come, or as sortKeyComparator leaves them).
 */
public class HashList<K, V> {

	private KeySort<K, V> keySort;
	private List<K> keyArr = new ArrayList<K>();
	private HashMap<K, List<V>> map = new HashMap<K, List<V>>();

	public HashList(KeySort<K, V> keySort) {
		this.keySort = keySort;
	}

	/** Adds the value to the group of its key, making the group if it is new. */
	public boolean add(V v) {
		K key = keySort.getKey(v);
		List<V> list = map.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			keyArr.add(key);
			map.put(key, list);
		}
		return list.add(v);
	}

	/** Number of groups. */
	public int size() {
		return keyArr.size();
	}

	/** Index of the key's group, -1 when there is none. */
	public int indexOfKey(K k) {
		return keyArr.indexOf(k);
	}

	public K getKeyIndex(int key) {
		return keyArr.get(key);
	}

	/** The values of the group at that index (the list itself, sortable in place). */
	public List<V> getValueListIndex(int key) {
		return map.get(getKeyIndex(key));
	}

	public V getValueIndex(int key, int value) {
		return getValueListIndex(key).get(value);
	}

	/** Puts the groups in the order of their keys. */
	public void sortKeyComparator(Comparator<K> comparator) {
		Collections.sort(keyArr, comparator);
	}

	public void clear() {
		keyArr.clear();
		map.clear();
	}
}
