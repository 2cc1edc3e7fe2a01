package com.melterex.uwitecyuncom.method;

import com.melterex.uwitecyuncom.utils.HashList;
import com.melterex.uwitecyuncom.utils.KeySort;

import java.io.UnsupportedEncodingException;

/**
 * Names grouped by the first letter of their pinyin ("A".."Z", "#" for anything else), for the
 * lists with an AssortView index bar.
 */
public class AssortPinyinList {

	/**
	 * The first character of each initial's block in the level-1 characters of GB2312, which are
	 * ordered by pinyin; there are no blocks for I, U and V.
	 */
	private static final String BLOCK_STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	private static final String BLOCK_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	/** 区位码 just past the last level-1 character (座, 5589) */
	private static final int LEVEL1_END = 5590;
	private static final int[] BLOCK_CODES = new int[BLOCK_STARTS.length()];

	static {
		for (int i = 0; i < BLOCK_STARTS.length(); i++) {
			BLOCK_CODES[i] = gbCode(BLOCK_STARTS.charAt(i));
		}
	}

	private HashList<String, String> hashList = new HashList<String, String>(
			new KeySort<String, String>() {
				public String getKey(String value) {
					return getFirstChar(value);
				}
			});

	/**
	 * The index letter of a name: its first letter upper-cased when it starts with a Latin letter,
	 * the pinyin initial of its first character when that is a common Chinese character, else "#".
	 */
	public String getFirstChar(String value) {
		if (value == null || value.length() == 0) {
			return "#";
		}
		char first = value.charAt(0);
		if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
			return String.valueOf(Character.toUpperCase(first));
		}
		int code = gbCode(first);
		if (code >= BLOCK_CODES[0] && code < LEVEL1_END) {
			for (int i = BLOCK_CODES.length - 1; i >= 0; i--) {
				if (code >= BLOCK_CODES[i]) {
					return String.valueOf(BLOCK_LETTERS.charAt(i));
				}
			}
		}
		return "#";
	}

	public HashList<String, String> getHashList() {
		return hashList;
	}

	/** 区位码 of a GB2312 character (section * 100 + position), -1 for other characters. */
	private static int gbCode(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length != 2) {
				return -1;
			}
			return ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		} catch (UnsupportedEncodingException e) {
			return -1;
		}
	}
}
