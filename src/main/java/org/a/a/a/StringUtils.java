/*
 * Static string helpers. CsvEscaper and CsvUnescaper rely on the bounded replace and on two scans that report whether
 * any, or none, of a set of chars occurs in a text. In those scans, a high-surrogate search char
 * is matched only as the first half of a pair.
 */
package org.a.a.a;

import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;

public class StringUtils {
    /**
     * A max of -1 means no limit, because the counter then only moves further below zero and never
     * reaches 0.
     */
    public static String replace(String text, String searchString, String replacement) {
        return replace(text, searchString, replacement, -1);
    }

    public static String replace(String text, String searchString, String replacement, int max) {
        // Null or empty text, a null or empty search string, a null replacement or a max of 0 all
        // return text unchanged.
        if (!isEmpty(text) && !isEmpty(searchString) && replacement != null && max != 0) {
            int start = 0;
            int end = text.indexOf(searchString, start);
            if (end == -1) {
                return text;
            } else {
                int replLength = searchString.length();
                int increase = replacement.length() - replLength;
                increase = increase < 0 ? 0 : increase;
                // The capacity adds the per-match growth times 16 when unlimited, or times max
                // capped at 64. For example, replacing a quote with two quotes in a 5-char text,
                // unlimited, gives 5 + 1*16 = 21. A shrinking replacement adds nothing.
                increase *= max < 0 ? 16 : (max > 64 ? 64 : max);
                StringBuilder buf = new StringBuilder(text.length() + increase);

                while(end != -1) {
                    buf.append(text.substring(start, end)).append(replacement);
                    start = end + replLength;
                    // With max 1, replacing , with ; in a,b,c stops after the first match and
                    // yields a;b,c.
                    --max;
                    if (max == 0) {
                        break;
                    }

                    end = text.indexOf(searchString, start);
                }

                buf.append(text.substring(start));
                return buf.toString();
            }
        } else {
            return text;
        }
    }

    public static String join(Object[] array, String separator) {
        return array == null ? null : join(array, separator, 0, array.length);
    }

    /**
     * A null separator joins with nothing, and endIndex <= startIndex gives an empty string. Null
     * elements add nothing while their separators stay, so {x, null, y} joined with , gives x,,y.
     */
    public static String join(Object[] array, String separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        } else {
            if (separator == null) {
                separator = "";
            }

            int e = endIndex - startIndex;
            if (e <= 0) {
                return "";
            } else {
                StringBuilder buf = new StringBuilder(e * 16);

                for(int i = startIndex; i < endIndex; ++i) {
                    if (i > startIndex) {
                        buf.append(separator);
                    }

                    if (array[i] != null) {
                        buf.append(array[i]);
                    }
                }

                return buf.toString();
            }
        }
    }
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }

    // true if any of the given characters (surrogate pairs included) occurs in the text
    public static boolean containsAny(CharSequence cs, char... searchChars) {
        // A null or empty text returns false.
        if (!isEmpty(cs) && !ArrayUtils.isEmpty(searchChars)) {
            int csLength = cs.length();
            int searchLength = searchChars.length;
            int csLast = csLength - 1;
            int searchLast = searchLength - 1;

            for(int i = 0; i < csLength; ++i) {
                char ch = cs.charAt(i);

                for(int j = 0; j < searchLength; ++j) {
                    if (searchChars[j] == ch) {
                        // A plain char matches on its own; a high surrogate counts only if it is
                        // the last search char or the next search char equals the next text char.
                        if (!Character.isHighSurrogate(ch)) {
                            return true;
                        }

                        if (j == searchLast) {
                            return true;
                        }

                        if (i < csLast && searchChars[j + 1] == cs.charAt(i + 1)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
    /**
     * A precompiled pattern for runs of whitespace.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    // true if none of the given characters occurs in the text
    public static boolean containsNone(CharSequence cs, char... searchChars) {
        // A null text or null char array returns true, as does an empty text, because nothing was
        // found.
        if (cs != null && searchChars != null) {
            int csLen = cs.length();
            int csLast = csLen - 1;
            int searchLen = searchChars.length;
            int searchLast = searchLen - 1;

            for(int i = 0; i < csLen; ++i) {
                char ch = cs.charAt(i);

                for(int j = 0; j < searchLen; ++j) {
                    if (searchChars[j] == ch) {
                        // The same pairing rule applies, but any hit returns false; CsvEscaper uses a true
                        // result to write a value without quotes.
                        if (!Character.isHighSurrogate(ch)) {
                            return false;
                        }

                        if (j == searchLast) {
                            return false;
                        }

                        if (i < csLast && searchChars[j + 1] == cs.charAt(i + 1)) {
                            return false;
                        }
                    }
                }
            }

            return true;
        } else {
            return true;
        }
    }
}
