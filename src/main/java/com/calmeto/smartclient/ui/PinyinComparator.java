/*
 * Orders NibainqiBean objects by name using the default-locale Collator. Passing any other type
 * throws ClassCastException at the cast.
 */
package com.calmeto.smartclient.ui;

import com.calmeto.smartclient.bean.NibainqiBean;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

public class PinyinComparator implements Comparator {
	Collator collator=Collator.getInstance();
	@Override
	public int compare(Object arg0, Object arg1) {
		CollationKey ck0 = collator.getCollationKey(((NibainqiBean)arg0).getName());
		CollationKey ck1 = collator.getCollationKey(((NibainqiBean)arg1).getName());
		
		return ck0.compareTo(ck1);
	}

}
