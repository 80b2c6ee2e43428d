package com.seltador.update.checker.util.version;

/**
 * A version such as 1.2.10, compared part by part as numbers; a missing part counts as 0, so 1.2
 * equals 1.2.0.
 */
public class VersionComparator implements Comparable<VersionComparator> {
	private final String[] parts;

	public VersionComparator(String version) {
		this.parts = version.split("\\.");
	}

	@Override
	public int compareTo(VersionComparator other) {
		int length = Math.max(parts.length, other.parts.length);
		for (int i = 0; i < length; i++) {
			int cmp = Integer.compare(part(i), other.part(i));
			if (cmp != 0) {
				return cmp;
			}
		}
		return 0;
	}

	private int part(int index) {
		return index < parts.length ? Integer.parseInt(parts[index]) : 0;
	}
}
