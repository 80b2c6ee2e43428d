/*
 * Stand-in for the drag-sort list library's DropListener under the name the app calls.
 */
package com.mobeta.android.dslv;

public interface o {
	void a_(int from, int to);
}
