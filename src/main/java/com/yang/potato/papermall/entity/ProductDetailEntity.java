/*
 * Response model for one product's detail page: data holds a list of image strings, the title,
 * norm, prices, company, address, content, sale, order, stint, total and an end_time. Every field
 * is a String except end_time, a long, and img, a list, so end_time is the only value that can be
 * compared numerically without parsing.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class ProductDetailEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * img is a list so several pictures can be shown; it is null, not empty, when never set,
         * so loop code needs a null check first.
         */
        private List<String> img;
        private String total;
        /**
         * end_time is a primitive long, so when unset it reads 0 rather than null; any difference
         * taken against a current time must use the same unit as this value, which the class does
         * not state.
         */
        private long end_time;
        private String sale;
        private String company;
        private String order;
        private String title;
        private String norm;
        private String now_price;
        private String old_price;
        private String stint;
        private String address;
        private String content;
        /**
         * product_id is a String, matching the String id that JumpUtil.jumpToActivity and
         * jumpToBuy put under KEY_ID.
         */
        private String product_id;

        public List<String> getImg() { return img; }
        public void setImg(List<String> img) { this.img = img; }
        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
        public long getEnd_time() { return end_time; }
        public void setEnd_time(long end_time) { this.end_time = end_time; }
        public String getSale() { return sale; }
        public void setSale(String sale) { this.sale = sale; }
        public String getCompany() { return company; }
        public void setCompany(String company) { this.company = company; }
        public String getOrder() { return order; }
        public void setOrder(String order) { this.order = order; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getNorm() { return norm; }
        public void setNorm(String norm) { this.norm = norm; }
        public String getNow_price() { return now_price; }
        public void setNow_price(String now_price) { this.now_price = now_price; }
        public String getOld_price() { return old_price; }
        public void setOld_price(String old_price) { this.old_price = old_price; }
        public String getStint() { return stint; }
        public void setStint(String stint) { this.stint = stint; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getProduct_id() { return product_id; }
        public void setProduct_id(String product_id) { this.product_id = product_id; }
    }
}
