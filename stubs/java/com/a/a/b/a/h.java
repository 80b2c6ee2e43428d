/*
 * Stand-in for Universal Image Loader's QueueProcessingType under the name the app calls.
 */
package com.a.a.b.a;

public enum h {
	LIFO
}
