/*
 * One row of a selectable menu: its title and whether it is selected.
 */
package com.evtavio.store.tools.baen;

public class LeftBaen {
    public boolean select;
    public String title;

    public LeftBaen(boolean select, String title) {
        this.select = select;
        this.title = title;
    }
}
