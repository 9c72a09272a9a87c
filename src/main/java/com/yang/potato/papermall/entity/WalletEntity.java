/*
 * Response model for a wallet balance: data holds a single money string, which must be parsed
 * before any arithmetic.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class WalletEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String money;

        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
    }
}
