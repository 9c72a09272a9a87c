/*
 * Wraps a list of IndexItemEntity, the same item type the home page product lists use, on top of
 * BaseModel. The list is null until setData is called.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class GroupBuyEntity extends BaseModel {

    private List<IndexItemEntity> data;

    public List<IndexItemEntity> getData() { return data; }
    public void setData(List<IndexItemEntity> data) { this.data = data; }
}
