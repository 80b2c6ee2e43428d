/*
 * Stand-in for Apache Commons Lang's NumericEntityUnescaper under the name the app calls.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.NumericEntityUnescaper;

public class f extends b {

	public f() {
		super(new NumericEntityUnescaper());
	}
}
