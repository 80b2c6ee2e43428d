/*
 * Quotes a whole value for comma-separated output. A value with no comma, double quote, CR or LF
 * is written unchanged; any other is wrapped in double quotes with each inner quote doubled, so
 * a"b becomes "a""b".
 */
package org.a.a.a;

import java.io.IOException;
import java.io.Writer;

class c extends org.a.a.a.a.a.b {

	private static final String a = String.valueOf('"');
	private static final char[] b =
		new char[] { ',', '"', '\r', '\n' };


	@Override
	public int a(final CharSequence input, final int index, final Writer writer) throws IOException {

		// The whole input is handled in one call at index 0 and its full length is returned as
		// consumed, so any other index is rejected.
		if (index != 0) {
			throw new IllegalStateException("CsvEscaper should never reach the [1] index");
		}

		// the value is quoted only when it contains a comma, a quote or a line break
		if (e.b(input.toString(), b)) {
			writer.write(input.toString());
		} else {
			writer.write('\"');
			writer.write(e.a(input.toString(), a, a + a));
			writer.write('\"');
		}

		return input.length();

	}

}
