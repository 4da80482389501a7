/*
 * A multi-type list item holding an image id and path; the type passed to the constructor is what
 * getItemType reports.
 */
package com.evtavio.stroe.area.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImgBean implements MultiItemEntity {

    private int fieldType;
    public String fileId;//图片id

    public String imgPath; //图片路径

    public ImgBean(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }
}
