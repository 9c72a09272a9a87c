/*
 * Response model for account details: data holds one DataBean with name, head_img and mobile
 * strings.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class MyInfoEntity extends BaseModel {

    /**
     * Hides BaseModel.data; it is null when never assigned, so callers check getData before
     * reading the bean.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String name;
        private String head_img;
        private String mobile;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHead_img() { return head_img; }
        public void setHead_img(String head_img) { this.head_img = head_img; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
