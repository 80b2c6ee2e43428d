/*
 * Stand-in for Apache Commons Lang's OctalUnescaper under the name the app calls.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.OctalUnescaper;

public class h extends b {

	public h() {
		super(new OctalUnescaper());
	}
}
