/*
 * Holds invitation data: one DataBean with two independent lists on top of BaseModel. One list
 * holds InviteListBean rows with mobile, money and num; the other holds MyInviteListBean rows with
 * mobile and add_time. All values are strings stored as given.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class InviteEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Either list can be null while the other is set. mobile appears in both row types, but
         * nothing links a row in one list to a row in the other.
         */
        private List<InviteListBean> invite_list;
        private List<MyInviteListBean> my_invite_list;

        public List<InviteListBean> getInvite_list() { return invite_list; }
        public void setInvite_list(List<InviteListBean> invite_list) { this.invite_list = invite_list; }
        public List<MyInviteListBean> getMy_invite_list() { return my_invite_list; }
        public void setMy_invite_list(List<MyInviteListBean> my_invite_list) { this.my_invite_list = my_invite_list; }

        public static class InviteListBean {
            private String mobile;
            /**
             * money and num are strings, so totals across rows need parsing first. For example,
             * "5" and "3" joined as text give "53", not 8.
             */
            private String money;
            private String num;

            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getNum() { return num; }
            public void setNum(String num) { this.num = num; }
        }

        public static class MyInviteListBean {
            private String mobile;
            private String add_time;

            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getAdd_time() { return add_time; }
            public void setAdd_time(String add_time) { this.add_time = add_time; }
        }
    }
}
