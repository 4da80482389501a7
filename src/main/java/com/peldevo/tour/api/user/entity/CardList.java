/*
 * Extends BaseEntity with public int cardType and page, both zero by default.
 */
package com.peldevo.tour.api.user.entity;

public class CardList extends BaseEntity {
    public int cardType;
    public int page;
}
