/*
 * Holds one detail record: a DataBean with money, status, type, add_time and remark, all stored as
 * strings, added to what BaseModel carries.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class DetailInfoEntity extends BaseModel {

    /**
     * Null until setData is called. status and type are not parsed here, so callers compare them
     * as text, and add_time is kept in whatever form it was set.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String money;
        private String status;
        private String type;
        private String add_time;
        private String remark;

        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
    }
}
