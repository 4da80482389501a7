package com.peldevo.tour.common.widget.pickerview;

/**
 * One row of the picker: the text it shows and the element it stands for, handed back to the
 * listener when the row is chosen.
 */
public class CardBean<T> {
    public String text;
    public T element;

    public CardBean(String text, T element) {
        this.text = text;
        this.element = element;
    }

    /** The picker shows a row as this text. */
    @Override
    public String toString() {
        return text;
    }
}
