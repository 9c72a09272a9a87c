/*
 * Response body for an address list: the BaseModel fields plus a list of addresses. fastjson maps
 * each address from JSON keys matching the setter names.
 */
package com.yang.potato.papermall.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class AddressListEntity extends BaseModel {

    /**
     * Null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One saved address. Every field, ids included, is held as a string.
     */
    public static class DataBean {
        private String shoping_address_id;
        private String name;
        private String mobile;
        private String province_id;
        private String city_id;
        private String area_id;
        private String pro_city;
        private String address;
        /**
         * The JSON key is the Java keyword default, so the annotation maps it onto defaultX. The
         * value stays a string.
         */
        @JSONField(name = "default")
        private String defaultX;

        public String getShoping_address_id() { return shoping_address_id; }
        public void setShoping_address_id(String shoping_address_id) { this.shoping_address_id = shoping_address_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getProvince_id() { return province_id; }
        public void setProvince_id(String province_id) { this.province_id = province_id; }
        public String getCity_id() { return city_id; }
        public void setCity_id(String city_id) { this.city_id = city_id; }
        public String getArea_id() { return area_id; }
        public void setArea_id(String area_id) { this.area_id = area_id; }
        public String getPro_city() { return pro_city; }
        public void setPro_city(String pro_city) { this.pro_city = pro_city; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getDefaultX() { return defaultX; }
        public void setDefaultX(String defaultX) { this.defaultX = defaultX; }
    }
}
