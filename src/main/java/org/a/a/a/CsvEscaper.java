/*
 * Quotes a whole value for comma-separated output. A value with no comma, double quote, CR or LF
 * is written unchanged; any other is wrapped in double quotes with each inner quote doubled, so
 * a"b becomes "a""b".
 */
package org.a.a.a;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

class CsvEscaper extends CharSequenceTranslator {

	private static final String CSV_QUOTE_STR = String.valueOf('"');
	private static final char[] CSV_SEARCH_CHARS =
		new char[] { ',', '"', '\r', '\n' };


	@Override
	public int translate(final CharSequence input, final int index, final Writer writer) throws IOException {

		// The whole input is handled in one call at index 0 and its full length is returned as
		// consumed, so any other index is rejected.
		if (index != 0) {
			throw new IllegalStateException("CsvEscaper should never reach the [1] index");
		}

		// the value is quoted only when it contains a comma, a quote or a line break
		if (StringUtils.containsNone(input.toString(), CSV_SEARCH_CHARS)) {
			writer.write(input.toString());
		} else {
			writer.write('\"');
			writer.write(StringUtils.replace(input.toString(), CSV_QUOTE_STR, CSV_QUOTE_STR + CSV_QUOTE_STR));
			writer.write('\"');
		}

		return input.length();

	}

}
