/*
 * Stand-in for the drag-sort list library's RemoveListener under the name the app calls.
 */
package com.mobeta.android.dslv;

public interface t {
	void a(int which);
}
