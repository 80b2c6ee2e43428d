/*
 * Undoes CsvEscaper. A value wrapped in double quotes loses the outer quotes, and if the inside holds a
 * comma, quote, CR or LF, each doubled quote is collapsed. Input that does not both start and end
 * with a quote is written unchanged.
 */
package org.a.a.a;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

class CsvUnescaper extends CharSequenceTranslator {


	private static final String CSV_QUOTE_STR = String.valueOf('"');
	private static final char[] CSV_SEARCH_CHARS =
		new char[] { ',', '"', '\r', '\n' };


	@Override
	public int translate(final CharSequence input, final int index, final Writer writer) throws IOException {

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
		if (StringUtils.containsAny(unquoted, CSV_SEARCH_CHARS)) {
			writer.write(StringUtils.replace(unquoted, CSV_QUOTE_STR + CSV_QUOTE_STR, CSV_QUOTE_STR));
		} else {
			writer.write(input.toString());
		}

		return input.length();
	}

}
