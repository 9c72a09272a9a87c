/*
 * Holds a list of entries on top of BaseModel, where each entry carries only a name string and no
 * id. The list stays null until setData is called.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class GroupBuyTypeEntity extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
