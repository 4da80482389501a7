/*
 * Immutable-by-convention pair of a style type and an id, both public ints.
 */
package com.evtavio.openstore.entity;

public class CardStyle {

    public int styleType;
    public int id;

    public CardStyle(int styleType, int id) {
        this.styleType = styleType;
        this.id = id;
    }
}
