/*
 * Stand-in for Apache Commons Lang's ArrayUtils under the name the app calls; the work is handed
 * to commons-lang3.
 */
package org.a.a.a;

import org.apache.commons.lang3.ArrayUtils;

public class a_2 {

	public static int a(Object[] array, Object objectToFind) {
		return ArrayUtils.indexOf(array, objectToFind);
	}

	public static <T> T[] a(T[] array, int index, T element) {
		return ArrayUtils.insert(index, array, element);
	}

	public static <T> T[] a(T[] array, int index) {
		return ArrayUtils.remove(array, index);
	}

	public static boolean b(Object[] array, Object objectToFind) {
		return ArrayUtils.contains(array, objectToFind);
	}

	public static void a(int[] array) {
		ArrayUtils.reverse(array);
	}

	public static boolean a(char[] array) {
		return ArrayUtils.isEmpty(array);
	}
}
