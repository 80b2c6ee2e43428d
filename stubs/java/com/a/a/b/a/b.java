/*
 * Stand-in for Universal Image Loader's FailReason under the name the app calls.
 */
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {
	private final FailReason reason;

	public b(FailReason reason) {
		this.reason = reason;
	}

	public FailReason.FailType a() {
		return reason.getType();
	}
}
