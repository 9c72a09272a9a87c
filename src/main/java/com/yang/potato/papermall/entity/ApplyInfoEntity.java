/*
 * Carries the reply that fills an application form: the base model fields and one data object
 * whose nine string fields hold the image, company, card, address, contact, mobile and the
 * province, city and area. Every value arrives as a string, so any number or code in them must be
 * parsed by the caller, and a key absent from the reply leaves its field null.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class ApplyInfoEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String img;
        private String company;
        private String card;
        private String address;
        private String contact;
        private String mobile;
        private String province;
        private String city;
        private String area;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getCompany() { return company; }
        public void setCompany(String company) { this.company = company; }
        public String getCard() { return card; }
        public void setCard(String card) { this.card = card; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getContact() { return contact; }
        public void setContact(String contact) { this.contact = contact; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getArea() { return area; }
        public void setArea(String area) { this.area = area; }
    }
}
