/*
 * Stand-in for Universal Image Loader's RoundedBitmapDisplayer under the name the app calls.
 */
package com.a.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

	public c(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
