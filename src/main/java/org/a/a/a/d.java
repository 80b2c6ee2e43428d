/*
 * Undoes c. A value wrapped in double quotes loses the outer quotes, and if the inside holds a
 * comma, quote, CR or LF, each doubled quote is collapsed. Input that does not both start and end
 * with a quote is written unchanged.
 */
package org.a.a.a;

import java.io.IOException;
import java.io.Writer;

class d extends org.a.a.a.a.a.b {


	private static final String a = String.valueOf('"');
	private static final char[] b =
		new char[] { ',', '"', '\r', '\n' };


	@Override
	public int a(final CharSequence input, final int index, final Writer writer) throws IOException {

		if (index != 0) {
			throw new IllegalStateException("CsvUnescaper should never reach the [1] index");
		}

		if (input.charAt(0) != '\"' || input.charAt(input.length() -1) != '\"') {
			writer.write(input.toString());
			return input.length();
		}

		// Example: the input "a""b" gives a""b, which holds a quote, so a"b is written; the input
		// "ab" holds none of the four characters and is written back with its quotes.
		final String unquoted = input.subSequence(1, input.length() - 1).toString();

		// doubled quotes are collapsed only when the quoted value needed quoting
		if (e.a(unquoted, b)) {
			writer.write(e.a(unquoted, a + a, a));
		} else {
			writer.write(input.toString());
		}

		return input.length();
	}

}
