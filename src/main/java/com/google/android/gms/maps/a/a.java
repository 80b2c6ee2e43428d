/*
 * Exposes a private static flag, initially false, through static a().
 */
package com.google.android.gms.maps.a;

public final class a {
    private static boolean a = false;

    public static boolean a() {
        return a;
    }
}
