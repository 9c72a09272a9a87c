/*
 * Holds the payload of a response about buying a single product outside a group. It has one
 * DataBean that bundles the product, the matching order line and the shipping address. The outer
 * class adds the data field to whatever it inherits from BaseModel. Each nested class is a plain
 * holder whose getters and setters store values as given, without checks or conversion.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class BuyNotGroupEntity extends BaseModel {

    /**
     * Stays null until setData is called, so callers must check it before reaching into product,
     * order_product or shoping_address.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Groups three independent objects. Any of them can be null on its own, and setting one never
     * touches the others.
     */
    public static class DataBean {
        private ProductBean product;
        private OrderProductBean order_product;
        private ShopingAddressBean shoping_address;

        public ProductBean getProduct() { return product; }
        public void setProduct(ProductBean product) { this.product = product; }
        public OrderProductBean getOrder_product() { return order_product; }
        public void setOrder_product(OrderProductBean order_product) { this.order_product = order_product; }
        public ShopingAddressBean getShoping_address() { return shoping_address; }
        public void setShoping_address(ShopingAddressBean shoping_address) { this.shoping_address = shoping_address; }

        /**
         * Mixes number and text types. product_price and invoice_money are doubles that default to
         * 0.0 when never set. now_price, number and tax stay strings and must be parsed by whoever
         * does arithmetic with them, for example "12.50" through Double.parseDouble gives 12.5.
         */
        public static class ProductBean {
            private double product_price;
            private double invoice_money;
            private String img;
            private String title;
            private String now_price;
            private String number;
            private String colour;
            private String size;
            private String tax;

            public double getProduct_price() { return product_price; }
            public void setProduct_price(double product_price) { this.product_price = product_price; }
            public double getInvoice_money() { return invoice_money; }
            public void setInvoice_money(double invoice_money) { this.invoice_money = invoice_money; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getNow_price() { return now_price; }
            public void setNow_price(String now_price) { this.now_price = now_price; }
            public String getNumber() { return number; }
            public void setNumber(String number) { this.number = number; }
            public String getColour() { return colour; }
            public void setColour(String colour) { this.colour = colour; }
            public String getSize() { return size; }
            public void setSize(String size) { this.size = size; }
            public String getTax() { return tax; }
            public void setTax(String tax) { this.tax = tax; }
        }

        /**
         * Inherits every ProductBean field and accessor, so an order line carries the same price,
         * image, title, colour, size and tax data plus its own order_product_id. Code that takes a
         * ProductBean also accepts an instance of this class.
         */
        public static class OrderProductBean extends ProductBean {
            private String order_product_id;

            public String getOrder_product_id() { return order_product_id; }
            public void setOrder_product_id(String order_product_id) { this.order_product_id = order_product_id; }
        }

        /**
         * Address fields, including the id, are kept as strings exactly as set.
         */
        public static class ShopingAddressBean {
            private String shoping_address_id;
            private String name;
            private String mobile;
            private String address;

            public String getShoping_address_id() { return shoping_address_id; }
            public void setShoping_address_id(String shoping_address_id) { this.shoping_address_id = shoping_address_id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
        }
    }
}
