/*
 * Models the reply used to place a group-buy order: a data object holding two price-and-size
 * blocks, the shipping address and a product summary. product_group and order_product share
 * ProductGroupBean, so the same getters read either block and either can be null on its own.
 * ProductGroupBean keeps every value as a string, including sizes, quantities, prices and the ids
 * next to the box and pressure-line values, so any arithmetic needs parsing first. ProductBean
 * instead types product_price and invoice_money as double.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class BuyGroupEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Same type as order_product, so one form-filling routine can read either block.
         */
        private ProductGroupBean product_group;
        private ProductGroupBean order_product;
        private ShopingAddressBean shoping_address;
        private ProductBean product;

        public ProductGroupBean getProduct_group() { return product_group; }
        public void setProduct_group(ProductGroupBean product_group) { this.product_group = product_group; }
        public ProductGroupBean getOrder_product() { return order_product; }
        public void setOrder_product(ProductGroupBean order_product) { this.order_product = order_product; }
        public ShopingAddressBean getShoping_address() { return shoping_address; }
        public void setShoping_address(ShopingAddressBean shoping_address) { this.shoping_address = shoping_address; }
        public ProductBean getProduct() { return product; }
        public void setProduct(ProductBean product) { this.product = product; }

        /**
         * Every field here is a String: a length such as "300" must be parsed before use, and an
         * absent key leaves null, which string concatenation would print as "null".
         */
        public static class ProductGroupBean {
            private String product_price;
            private String invoice_money;
            private String box;
            private String pressure_line;
            private String even;
            /**
             * length, width and height sit beside total_length and total_width; nothing in this
             * class derives one set from the other, so each comes straight from the reply.
             */
            private String length;
            private String width;
            private String height;
            private String landscape_formula;
            /**
             * The formula strings are stored as received; this class does not evaluate them.
             */
            private String portrait_formula;
            private String total_length;
            private String total_width;
            private String few;
            private String piece;
            private String number;
            private String area;
            private String now_price;
            private String tax;
            private String money;
            /**
             * box and box_id, like pressure_line and pressure_line_id, are separate fields; this
             * class does not keep a pair in step when one of them changes.
             */
            private String box_id;
            private String pressure_line_id;
            private String landscape;
            private String portrait;
            /**
             * Both blocks have this field, so it is null in whichever block the reply sends
             * without it.
             */
            private String order_product_id;

            public String getProduct_price() { return product_price; }
            public void setProduct_price(String product_price) { this.product_price = product_price; }
            public String getInvoice_money() { return invoice_money; }
            public void setInvoice_money(String invoice_money) { this.invoice_money = invoice_money; }
            public String getBox() { return box; }
            public void setBox(String box) { this.box = box; }
            public String getPressure_line() { return pressure_line; }
            public void setPressure_line(String pressure_line) { this.pressure_line = pressure_line; }
            public String getEven() { return even; }
            public void setEven(String even) { this.even = even; }
            public String getLength() { return length; }
            public void setLength(String length) { this.length = length; }
            public String getWidth() { return width; }
            public void setWidth(String width) { this.width = width; }
            public String getHeight() { return height; }
            public void setHeight(String height) { this.height = height; }
            public String getLandscape_formula() { return landscape_formula; }
            public void setLandscape_formula(String landscape_formula) { this.landscape_formula = landscape_formula; }
            public String getPortrait_formula() { return portrait_formula; }
            public void setPortrait_formula(String portrait_formula) { this.portrait_formula = portrait_formula; }
            public String getTotal_length() { return total_length; }
            public void setTotal_length(String total_length) { this.total_length = total_length; }
            public String getTotal_width() { return total_width; }
            public void setTotal_width(String total_width) { this.total_width = total_width; }
            public String getFew() { return few; }
            public void setFew(String few) { this.few = few; }
            public String getPiece() { return piece; }
            public void setPiece(String piece) { this.piece = piece; }
            public String getNumber() { return number; }
            public void setNumber(String number) { this.number = number; }
            public String getArea() { return area; }
            public void setArea(String area) { this.area = area; }
            public String getNow_price() { return now_price; }
            public void setNow_price(String now_price) { this.now_price = now_price; }
            public String getTax() { return tax; }
            public void setTax(String tax) { this.tax = tax; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getBox_id() { return box_id; }
            public void setBox_id(String box_id) { this.box_id = box_id; }
            public String getPressure_line_id() { return pressure_line_id; }
            public void setPressure_line_id(String pressure_line_id) { this.pressure_line_id = pressure_line_id; }
            public String getLandscape() { return landscape; }
            public void setLandscape(String landscape) { this.landscape = landscape; }
            public String getPortrait() { return portrait; }
            public void setPortrait(String portrait) { this.portrait = portrait; }
            public String getOrder_product_id() { return order_product_id; }
            public void setOrder_product_id(String order_product_id) { this.order_product_id = order_product_id; }
        }

        /**
         * An address with its id; unlike AddressInfoEntity it has no default flag, remark or
         * province-city field.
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

        /**
         * product_price and invoice_money are primitive doubles here but strings in
         * ProductGroupBean, so moving a value between the two needs a conversion; now_price and
         * tax are strings in both.
         */
        public static class ProductBean {
            /**
             * A primitive cannot be null, so a missing key and a real zero both read as 0.0.
             */
            private double product_price;
            private double invoice_money;
            private String now_price;
            private String tax;

            public double getProduct_price() { return product_price; }
            public void setProduct_price(double product_price) { this.product_price = product_price; }
            public double getInvoice_money() { return invoice_money; }
            public void setInvoice_money(double invoice_money) { this.invoice_money = invoice_money; }
            public String getNow_price() { return now_price; }
            public void setNow_price(String now_price) { this.now_price = now_price; }
            public String getTax() { return tax; }
            public void setTax(String tax) { this.tax = tax; }
        }
    }
}
