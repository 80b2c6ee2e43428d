/*
 * Holds preset text-rewriting objects of type CharSequenceTranslator, built once as static fields,
 * and two helpers that pass a string through two of them. Most fields hand several lookup tables
 * to an AggregateTranslator. ESCAPE_CSV and UNESCAPE_CSV are this package's CsvEscaper and
 * CsvUnescaper, which quote and unquote comma-separated values.
 */
package org.a.a.a;

import org.apache.commons.lang3.text.translate.AggregateTranslator;
import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import org.apache.commons.lang3.text.translate.EntityArrays;
import org.apache.commons.lang3.text.translate.LookupTranslator;
import org.apache.commons.lang3.text.translate.NumericEntityUnescaper;
import org.apache.commons.lang3.text.translate.OctalUnescaper;
import org.apache.commons.lang3.text.translate.UnicodeEscaper;
import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

public class StringEscapeUtils {

	public static final String escapeHtml4(String str) {
		return ESCAPE_HTML4.translate(str);
	}

	public static final String unescapeHtml4(String str) {
		return UNESCAPE_HTML4.translate(str);
	}

	/**
	 * The table turns a double quote into a backslash plus quote, and a backslash into two
	 * backslashes.
	 */
	public static final CharSequenceTranslator ESCAPE_JAVA =
			new LookupTranslator(new String[][] {
					{"\"", "\\\""},
					{"\\", "\\\\"},
			}).with(new CharSequenceTranslator[]{
					new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE())}).with(new CharSequenceTranslator[] {
					UnicodeEscaper.outsideOf(32, 127)});

	public static final CharSequenceTranslator ESCAPE_ECMASCRIPT =
			new AggregateTranslator(
					new LookupTranslator(new String[][] {
							{"'",  "\\'"},
							{"\"", "\\\""},
							{"\\", "\\\\"},
							{"/",  "\\/"},
					}),
					new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE()),
					UnicodeEscaper.outsideOf(32, 127));

	public static final CharSequenceTranslator ESCAPE_XML =
			new AggregateTranslator(
					new LookupTranslator(EntityArrays.BASIC_ESCAPE()),
					new LookupTranslator(EntityArrays.APOS_ESCAPE()));

	public static final CharSequenceTranslator ESCAPE_HTML3 =
			new AggregateTranslator(
					new LookupTranslator(EntityArrays.BASIC_ESCAPE()),
					new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE()));

	public static final CharSequenceTranslator ESCAPE_HTML4 =
			new AggregateTranslator(
					new LookupTranslator(EntityArrays.BASIC_ESCAPE()),
					new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE()),
					new LookupTranslator(EntityArrays.HTML40_EXTENDED_ESCAPE()));

	public static final CharSequenceTranslator ESCAPE_CSV =
			new CsvEscaper();

	/**
	 * This table reverses those: escaped backslashes and quotes lose their backslash, and any
	 * other lone backslash is dropped.
	 */
	public static final CharSequenceTranslator UNESCAPE_JAVA =
			new AggregateTranslator(
					new OctalUnescaper(),
					new UnicodeUnescaper(),
					new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_UNESCAPE()),
					new LookupTranslator(new String[][] {
							{"\\\\", "\\"},
							{"\\\"", "\""},
							{"\\'",  "'"},
							{"\\",   ""}}));

	/**
	 * UNESCAPE_ECMASCRIPT is the same object as UNESCAPE_JAVA, not a second instance.
	 */
	public static final CharSequenceTranslator UNESCAPE_ECMASCRIPT = UNESCAPE_JAVA;

	public static final CharSequenceTranslator UNESCAPE_HTML3 =
			new AggregateTranslator(
					new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
					new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE()),
					new NumericEntityUnescaper());

	public static final CharSequenceTranslator UNESCAPE_HTML4 =
			new AggregateTranslator(
					new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
					new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE()),
					new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE()),
					new NumericEntityUnescaper());

	public static final CharSequenceTranslator UNESCAPE_XML =
			new AggregateTranslator(
					new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
					new LookupTranslator(EntityArrays.APOS_UNESCAPE()),
					new NumericEntityUnescaper());

	public static final CharSequenceTranslator UNESCAPE_CSV =
			new CsvUnescaper();

}
