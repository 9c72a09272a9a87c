/*
 * Holds an address reply from the server: the base model fields plus one data object with the
 * contact name, mobile, street address, remark, default flag and province-city text, all kept as
 * strings.
 */
package com.yang.potato.papermall.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.yang.potato.papermall.retrofit.BaseModel;

public class AddressInfoEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String name;
        private String mobile;
        private String address;
        private String remark;
        /**
         * default is a Java keyword, so the JSON key "default" is mapped onto defaultX through
         * fastjson's annotation; the annotation must stay for that key to be read whatever the
         * field is named.
         */
        @JSONField(name = "default")
        private String defaultX;
        private String pro_city;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getDefaultX() { return defaultX; }
        public void setDefaultX(String defaultX) { this.defaultX = defaultX; }
        public String getPro_city() { return pro_city; }
        public void setPro_city(String pro_city) { this.pro_city = pro_city; }
    }
}
