/*
 * Stand-in for Universal Image Loader's ImageScaleType under the name the app calls.
 */
package com.a.a.b.a;

public enum e {
	EXACTLY
}
