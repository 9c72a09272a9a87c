/*
 * Response model for a list of products: each DataBean row has product_id, label, img, title,
 * norm, distance and the now_price and old_price pair. Prices and distance are strings as
 * received, so sorting by them or showing a difference needs parsing first.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class OtherBuyEntity extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String product_id;
        private String label;
        private String img;
        private String title;
        private String norm;
        private String distance;
        private String now_price;
        /**
         * A difference such as "12.00" minus "9.50" is 2.5 only after both are parsed, and plain
         * string comparison would order "9.50" above "12.00".
         */
        private String old_price;

        public String getProduct_id() { return product_id; }
        public void setProduct_id(String product_id) { this.product_id = product_id; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getNorm() { return norm; }
        public void setNorm(String norm) { this.norm = norm; }
        public String getDistance() { return distance; }
        public void setDistance(String distance) { this.distance = distance; }
        public String getNow_price() { return now_price; }
        public void setNow_price(String now_price) { this.now_price = now_price; }
        public String getOld_price() { return old_price; }
        public void setOld_price(String old_price) { this.old_price = old_price; }
    }
}
