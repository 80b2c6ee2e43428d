/*
 * Stand-in for Apache Commons Lang's LookupTranslator under the name the app calls.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.LookupTranslator;

public class e extends b {

	public e(CharSequence[][] lookup) {
		super(new LookupTranslator(lookup));
	}
}
