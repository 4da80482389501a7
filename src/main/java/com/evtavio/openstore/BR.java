/*
 * Holds the binding resource ids for this package; only _all is defined.
 */
package com.evtavio.openstore;

public class BR {
  public static final int _all = 0;
}
