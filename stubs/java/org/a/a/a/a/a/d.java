/*
 * Stand-in for Apache Commons Lang's EntityArrays under the name the app calls; each table comes
 * from commons-lang3.
 */
package org.a.a.a.a.a;

import org.apache.commons.lang3.text.translate.EntityArrays;

public class d {

	public static String[][] a() {
		return EntityArrays.ISO8859_1_ESCAPE();
	}

	public static String[][] b() {
		return EntityArrays.ISO8859_1_UNESCAPE();
	}

	public static String[][] c() {
		return EntityArrays.HTML40_EXTENDED_ESCAPE();
	}

	public static String[][] d() {
		return EntityArrays.HTML40_EXTENDED_UNESCAPE();
	}

	public static String[][] e() {
		return EntityArrays.BASIC_ESCAPE();
	}

	public static String[][] f() {
		return EntityArrays.BASIC_UNESCAPE();
	}

	public static String[][] g() {
		return EntityArrays.APOS_ESCAPE();
	}

	public static String[][] h() {
		return EntityArrays.APOS_UNESCAPE();
	}

	public static String[][] i() {
		return EntityArrays.JAVA_CTRL_CHARS_ESCAPE();
	}

	public static String[][] j() {
		return EntityArrays.JAVA_CTRL_CHARS_UNESCAPE();
	}
}
