/*
 * Holds a list of banks, each an id and name pair, next to the base model fields; data stays null
 * if the reply lacks it.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class BankEntity extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String bank_id;
        private String bank;

        public String getBank_id() { return bank_id; }
        public void setBank_id(String bank_id) { this.bank_id = bank_id; }
        public String getBank() { return bank; }
        public void setBank(String bank) { this.bank = bank; }
    }
}
