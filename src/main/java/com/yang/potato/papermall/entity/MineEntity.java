/*
 * Response model for the user's own summary: data holds one DataBean with invite_code, name,
 * head_img, money and bonus_num, all as strings.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class MineEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String invite_code;
        private String name;
        private String head_img;
        /**
         * money and bonus_num are strings, so any sum or comparison needs them parsed first, and a
         * non-numeric value makes Double.parseDouble or Integer.parseInt throw
         * NumberFormatException.
         */
        private String money;
        private String bonus_num;

        public String getInvite_code() { return invite_code; }
        public void setInvite_code(String invite_code) { this.invite_code = invite_code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHead_img() { return head_img; }
        public void setHead_img(String head_img) { this.head_img = head_img; }
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getBonus_num() { return bonus_num; }
        public void setBonus_num(String bonus_num) { this.bonus_num = bonus_num; }
    }
}
