/*
 * Stand-in for Apache Commons Lang's UnicodeEscaper under the name the app calls.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import org.apache.commons.lang3.text.translate.UnicodeEscaper;

public class i extends b {

	private i(CharSequenceTranslator escaper) {
		super(escaper);
	}

	public static i a(int codepointLow, int codepointHigh) {
		return new i(UnicodeEscaper.outsideOf(codepointLow, codepointHigh));
	}
}
