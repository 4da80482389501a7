/*
 * Holds a single binding id constant, _all, set to zero.
 */
package com.evtavio.store.top;

public class BR {
    public static final int _all = 0;
}
