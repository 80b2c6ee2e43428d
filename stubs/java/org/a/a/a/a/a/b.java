/*
 * Stand-in for Apache Commons Lang's CharSequenceTranslator under the name the app calls: a
 * translator writes a text through a(CharSequence, int, Writer), which its subclasses either
 * override or hand to a commons-lang3 translator given to the constructor.
 */
package org.a.a.a.a.a;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

public abstract class b extends CharSequenceTranslator {
	private final CharSequenceTranslator delegate;

	protected b() {
		this(null);
	}

	b(CharSequenceTranslator delegate) {
		this.delegate = delegate;
	}

	public int a(CharSequence input, int index, Writer out) throws IOException {
		return delegate.translate(input, index, out);
	}

	@Override
	public final int translate(CharSequence input, int index, Writer out) throws IOException {
		return a(input, index, out);
	}

	public final String a(CharSequence input) {
		return translate(input);
	}

	public final b a(b[] translators) {
		b[] all = new b[translators.length + 1];
		all[0] = this;
		System.arraycopy(translators, 0, all, 1, translators.length);
		return new a(all);
	}
}
