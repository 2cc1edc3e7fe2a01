package com.melterex.uwitecyuncom.pingyin;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders strings the Chinese way: Chinese characters by their pinyin, Latin letters alphabetically
 * ignoring case (the platform's collation for Locale.CHINA does both).
 */
public class LanguageComparator_CN implements Comparator<String> {

	private final Collator collator = Collator.getInstance(Locale.CHINA);

	/**
	 * A null argument throws NullPointerException, as in LanguageComparator_EN.
	 */
	public int compare(String ostr1, String ostr2) {
		return collator.compare(ostr1, ostr2);
	}

}
