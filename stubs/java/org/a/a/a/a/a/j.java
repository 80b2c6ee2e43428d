/*
 * Stand-in for Apache Commons Lang's UnicodeUnescaper under the name the app calls.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

public class j extends b {

	public j() {
		super(new UnicodeUnescaper());
	}
}
