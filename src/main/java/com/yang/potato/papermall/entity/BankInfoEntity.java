/*
 * Carries one bank record: bank name, alipay, card, contact, id_card and mobile, all as strings
 * next to the base model fields. The class has no field annotations, so each key is matched
 * through the plain accessor names, such as getId_card for id_card, and renaming a field or
 * accessor changes which key it reads.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class BankInfoEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String bank_name;
        private String alipay;
        private String card;
        private String contact;
        private String id_card;
        private String mobile;

        public String getBank_name() { return bank_name; }
        public void setBank_name(String bank_name) { this.bank_name = bank_name; }
        public String getAlipay() { return alipay; }
        public void setAlipay(String alipay) { this.alipay = alipay; }
        public String getCard() { return card; }
        public void setCard(String card) { this.card = card; }
        public String getContact() { return contact; }
        public void setContact(String contact) { this.contact = contact; }
        public String getId_card() { return id_card; }
        public void setId_card(String id_card) { this.id_card = id_card; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
