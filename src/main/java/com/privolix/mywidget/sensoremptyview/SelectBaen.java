/*
 * Holds one row of the selection dialog: its title and whether it is ticked.
 */
package com.privolix.mywidget.sensoremptyview;

public class SelectBaen {
    public SelectBaen(String title,boolean select){
        this.title = title;
        this.select = select;
    }
    public String title;
    public boolean select;
    public int type;
    public String mType;
}
