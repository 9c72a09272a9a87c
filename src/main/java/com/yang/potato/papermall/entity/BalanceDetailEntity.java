/*
 * Describes a balance-detail reply: one data object holding award_list, where each entry has an
 * id, an add time, a status and a money amount, all as strings. The list is null when the key is
 * absent, so it needs a check before iterating.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class BalanceDetailEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<AwardListBean> award_list;

        public List<AwardListBean> getAward_list() { return award_list; }
        public void setAward_list(List<AwardListBean> award_list) { this.award_list = award_list; }

        public static class AwardListBean {
            private String id;
            private String add_time;
            private String status;
            private String money;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getAdd_time() { return add_time; }
            public void setAdd_time(String add_time) { this.add_time = add_time; }
            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
        }
    }
}
