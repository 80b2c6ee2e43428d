/*
 * Holds preset text-rewriting objects of type org.a.a.a.a.a.b, built once as static fields, and
 * two helpers that pass a string through two of them. Most fields hand several lookup tables to
 * the constructor of class a. f and l are this package's c and d, which quote and unquote
 * comma-separated values.
 */
package org.a.a.a;

import org.a.a.a.a.a.a;
import org.a.a.a.a.a.f;
import org.a.a.a.a.a.h;
import org.a.a.a.a.a.i;
import org.a.a.a.a.a.j;

public class b {

	public static final String a(String str) {
		// Here e names the static field e below, because a field obscures a class of the same
		// name, so the string goes through that object's a(String); b() likewise uses field j.
		return e.a(str);
	}

	public static final String b(String str) {
		return j.a(str);
	}

	/**
	 * The table turns a double quote into a backslash plus quote, and a backslash into two
	 * backslashes.
	 */
	public static final org.a.a.a.a.a.b a =
			new org.a.a.a.a.a.e(new String[][] {
					{"\"", "\\\""},
					{"\\", "\\\\"},
			}).a(new org.a.a.a.a.a.b[]{
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.i())}).a(new org.a.a.a.a.a.b[] {
					i.a(32, 127)});

	public static final org.a.a.a.a.a.b b =
			new a(
					new org.a.a.a.a.a.e(new String[][] {
							{"'",  "\\'"},
							{"\"", "\\\""},
							{"\\", "\\\\"},
							{"/",  "\\/"},
					}),
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.i()),
					i.a(32, 127));

	public static final org.a.a.a.a.a.b c =
			new a(
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.e()),
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.g()));

	public static final org.a.a.a.a.a.b d_3 =
			new a(
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.e()),
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.a()));

	public static final org.a.a.a.a.a.b e =
			new a(
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.e()),
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.a()),
					new  org.a.a.a.a.a.e(org.a.a.a.a.a.d.c()));

	public static final org.a.a.a.a.a.b f =
			new c();

	/**
	 * This table reverses those: escaped backslashes and quotes lose their backslash, and any
	 * other lone backslash is dropped.
	 */
	public static final org.a.a.a.a.a.b g =
			new a(
					new h(),
					new j(),
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.j()),
					new org.a.a.a.a.a.e(new String[][] {
							{"\\\\", "\\"},
							{"\\\"", "\""},
							{"\\'",  "'"},
							{"\\",   ""}}));

	/**
	 * h is the same object as g, not a second instance.
	 */
	public static final org.a.a.a.a.a.b h = g;

	public static final org.a.a.a.a.a.b i_2 =
			new a(
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.f()),
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.b()),
					new f());

	public static final org.a.a.a.a.a.b j =
			new a(
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.f()),
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.b()),
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.d()),
					new f());

	public static final org.a.a.a.a.a.b k =
			new a(
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.f()),
					new org.a.a.a.a.a.e(org.a.a.a.a.a.d.h()),
					new f());

	public static final org.a.a.a.a.a.b l =
			new d();

}
