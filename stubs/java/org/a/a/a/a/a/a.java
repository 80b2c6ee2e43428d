/*
 * Stand-in for Apache Commons Lang's AggregateTranslator under the name the app calls.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.AggregateTranslator;

public class a extends b {

	public a(b... translators) {
		super(new AggregateTranslator(translators));
	}
}
