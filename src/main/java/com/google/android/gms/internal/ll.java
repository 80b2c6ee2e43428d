/*
 * Interface with one method, r, taking no arguments and returning nothing.
 */
package com.google.android.gms.internal;

public interface ll {
    void r();
}
