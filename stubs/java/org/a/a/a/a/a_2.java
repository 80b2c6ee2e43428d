/*
 * Stand-in for Apache Commons Lang's WordUtils under the name the app calls; the work is handed to
 * commons-lang3.
 */
package org.a.a.a.a;

import org.apache.commons.lang3.text.WordUtils;

public class a_2 {

	public static String a(String str) {
		return WordUtils.capitalize(str);
	}
}
