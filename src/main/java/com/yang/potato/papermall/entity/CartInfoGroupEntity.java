/*
 * Holds details of one cart entry built from a product group. A DataBean pairs the group's
 * measurements and options with a short product record of title and current price. The outer class
 * only adds the data field to BaseModel, and the nested classes store and return strings as given.
 * Nothing here computes totals, area or money from the dimensions, so those values must already be
 * worked out and stay consistent only if they are set together.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class CartInfoGroupEntity extends BaseModel {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Either part can be null independently of the other.
         */
        private ProductGroupBean product_group;
        private ProductBean product;

        public ProductGroupBean getProduct_group() { return product_group; }
        public void setProduct_group(ProductGroupBean product_group) { this.product_group = product_group; }
        public ProductBean getProduct() { return product; }
        public void setProduct(ProductBean product) { this.product = product; }

        /**
         * Keeps both ids and display names for the box and the pressure line, each set separately.
         * Changing box_id does not change box_name, so callers must keep each pair matched.
         */
        public static class ProductGroupBean {
            /**
             * landscape and portrait are kept as plain strings with no link to the length, width
             * and height fields.
             */
            private String landscape;
            private String portrait;
            private String box_id;
            private String pressure_line_id;
            private String box_name;
            private String pressure_line_name;
            private String even;
            private String few;
            private String piece;
            private String length;
            private String width;
            private String height;
            /**
             * total_width, total_length, area and money are stored as set rather than derived.
             * Altering length or width leaves them untouched.
             */
            private String total_width;
            private String total_length;
            private String area;
            private String money;
            /**
             * Identifier of the group as a string; no format is checked.
             */
            private String product_group_id;

            public String getLandscape() { return landscape; }
            public void setLandscape(String landscape) { this.landscape = landscape; }
            public String getPortrait() { return portrait; }
            public void setPortrait(String portrait) { this.portrait = portrait; }
            public String getBox_id() { return box_id; }
            public void setBox_id(String box_id) { this.box_id = box_id; }
            public String getPressure_line_id() { return pressure_line_id; }
            public void setPressure_line_id(String pressure_line_id) { this.pressure_line_id = pressure_line_id; }
            public String getBox_name() { return box_name; }
            public void setBox_name(String box_name) { this.box_name = box_name; }
            public String getPressure_line_name() { return pressure_line_name; }
            public void setPressure_line_name(String pressure_line_name) { this.pressure_line_name = pressure_line_name; }
            public String getEven() { return even; }
            public void setEven(String even) { this.even = even; }
            public String getFew() { return few; }
            public void setFew(String few) { this.few = few; }
            public String getPiece() { return piece; }
            public void setPiece(String piece) { this.piece = piece; }
            public String getLength() { return length; }
            public void setLength(String length) { this.length = length; }
            public String getWidth() { return width; }
            public void setWidth(String width) { this.width = width; }
            public String getHeight() { return height; }
            public void setHeight(String height) { this.height = height; }
            public String getTotal_width() { return total_width; }
            public void setTotal_width(String total_width) { this.total_width = total_width; }
            public String getTotal_length() { return total_length; }
            public void setTotal_length(String total_length) { this.total_length = total_length; }
            public String getArea() { return area; }
            public void setArea(String area) { this.area = area; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getProduct_group_id() { return product_group_id; }
            public void setProduct_group_id(String product_group_id) { this.product_group_id = product_group_id; }
        }

        /**
         * Holds only title and now_price. now_price stays a string, so arithmetic needs parsing
         * first, for example "9.90" through Double.parseDouble gives 9.9.
         */
        public static class ProductBean {
            private String title;
            private String now_price;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getNow_price() { return now_price; }
            public void setNow_price(String now_price) { this.now_price = now_price; }
        }
    }
}
