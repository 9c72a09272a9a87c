/*
 * Response model for an order list: each DataBean row carries order_id, order_sn, status,
 * status_code, order_money and a nested product_info of which only the title is kept. Code that
 * needs the product title goes through getProduct_info, which returns null when the row has none.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class OrderEntity extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String order_id;
        private String order_sn;
        /**
         * status and status_code are independent strings here; nothing in this class keeps them in
         * step.
         */
        private String status;
        private String status_code;
        private String order_money;
        private ProductInfoBean product_info;

        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }
        public String getOrder_sn() { return order_sn; }
        public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getStatus_code() { return status_code; }
        public void setStatus_code(String status_code) { this.status_code = status_code; }
        public String getOrder_money() { return order_money; }
        public void setOrder_money(String order_money) { this.order_money = order_money; }
        public ProductInfoBean getProduct_info() { return product_info; }
        public void setProduct_info(ProductInfoBean product_info) { this.product_info = product_info; }

        /**
         * Holds just the product title; it is a different class from OrderInfoEntity's
         * ProductInfoBean despite the shared name.
         */
        public static class ProductInfoBean {
            private String title;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
