/*
 * Binding id table; _all, id 0, denotes every bindable property.
 */
package com.evtavio.store.me;

public class BR {
  public static final int _all = 0;
}
