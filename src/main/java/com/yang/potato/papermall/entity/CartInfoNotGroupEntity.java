/*
 * Holds details of one cart entry for a product bought outside a group. A DataBean pairs the
 * cart's current choice of colour, size and quantity with the product's image, price and
 * selectable option lists. The option lists reuse element types from SkuEntity, so this response
 * and that entity share one shape for colour, size and SKU entries.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class CartInfoNotGroupEntity extends BaseModel {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private CartBean cart;
        private ProductBean product;

        public CartBean getCart() { return cart; }
        public void setCart(CartBean cart) { this.cart = cart; }
        public ProductBean getProduct() { return product; }
        public void setProduct(ProductBean product) { this.product = product; }

        /**
         * colour_size is stored alongside colour and size, and no code here joins or splits them.
         * Updating one leaves the others as they were.
         */
        public static class CartBean {
            private String colour_size;
            private String colour;
            private String size;
            private String number;

            public String getColour_size() { return colour_size; }
            public void setColour_size(String colour_size) { this.colour_size = colour_size; }
            public String getColour() { return colour; }
            public void setColour(String colour) { this.colour = colour; }
            public String getSize() { return size; }
            public void setSize(String size) { this.size = size; }
            public String getNumber() { return number; }
            public void setNumber(String number) { this.number = number; }
        }

        public static class ProductBean {
            private String img;
            private String now_price;
            /**
             * The colour and size options both use SkuEntity.DataBean.SizeListBean as their
             * element type, so code written for that type accepts either list.
             */
            private List<SkuEntity.DataBean.SizeListBean> colour_List;
            private List<SkuEntity.DataBean.SizeListBean> size_List;
            /**
             * All three lists stay null until set, so callers must check them before iterating.
             */
            private List<SkuEntity.DataBean.SkuListBean> sku_list;

            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getNow_price() { return now_price; }
            public void setNow_price(String now_price) { this.now_price = now_price; }
            public List<SkuEntity.DataBean.SizeListBean> getColour_List() { return colour_List; }
            public void setColour_List(List<SkuEntity.DataBean.SizeListBean> colour_List) { this.colour_List = colour_List; }
            public List<SkuEntity.DataBean.SizeListBean> getSize_List() { return size_List; }
            public void setSize_List(List<SkuEntity.DataBean.SizeListBean> size_List) { this.size_List = size_List; }
            public List<SkuEntity.DataBean.SkuListBean> getSku_list() { return sku_list; }
            public void setSku_list(List<SkuEntity.DataBean.SkuListBean> sku_list) { this.sku_list = sku_list; }
        }
    }
}
