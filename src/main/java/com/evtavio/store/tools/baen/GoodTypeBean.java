/*
 * Choosable goods entry; the constructor sets name and selection only, leaving goodsId null and
 * type 0.
 */
package com.evtavio.store.tools.baen;

public class GoodTypeBean {
    public boolean select;
    public String goodsName;
    public String goodsId;
    public int type;

    public GoodTypeBean(String goodsName, boolean select) {
        this.select = select;
        this.goodsName = goodsName;
    }
}
