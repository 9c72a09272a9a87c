/*
 * Holds a cart listing as a list of DataBean groups, each with a name, a check flag and its own
 * list of order lines. Each order line implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type list adapter can ask it for a view type,
 * which comes from buy_type. Every other member only stores and returns values. Every field is a
 * string, including the numeric-looking ones, so parsing is left to callers.
 */
package com.yang.potato.papermall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class CartEntity extends BaseModel {

    /**
     * Null until setData runs. An empty list and a null list are different states for callers that
     * iterate over the groups.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String name;
        private List<OrderProductListBean> order_product_list;
        /**
         * Kept as a string, so any checked or unchecked meaning is compared as text by callers. It
         * is separate from the check field of each order line, and setting one does not update the
         * other.
         */
        private String check;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<OrderProductListBean> getOrder_product_list() { return order_product_list; }
        public void setOrder_product_list(List<OrderProductListBean> order_product_list) { this.order_product_list = order_product_list; }
        public String getCheck() { return check; }
        public void setCheck(String check) { this.check = check; }

        /**
         * One cart line. Dimensions, formulas, counts and price are all strings, and none is
         * derived from another here. For example, money is not recomputed from now_price and
         * number when either of them changes.
         */
        public static class OrderProductListBean implements MultiItemEntity {
            private String title;
            private String norm;
            private String even;
            private String box;
            private String pressure_line;
            private String length;
            private String width;
            private String height;
            private String landscape_formula;
            private String portrait_formula;
            private String total_length;
            private String total_width;
            private String few;
            private String piece;
            private String now_price;
            private String img;
            private String colour;
            private String size;
            private String number;
            private String check;
            private String money;
            private String order_product_id;
            /**
             * Source of the item type. It must hold a base-10 integer string whenever getItemType
             * is called.
             */
            private String buy_type;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getNorm() { return norm; }
            public void setNorm(String norm) { this.norm = norm; }
            public String getEven() { return even; }
            public void setEven(String even) { this.even = even; }
            public String getBox() { return box; }
            public void setBox(String box) { this.box = box; }
            public String getPressure_line() { return pressure_line; }
            public void setPressure_line(String pressure_line) { this.pressure_line = pressure_line; }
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
            public String getNow_price() { return now_price; }
            public void setNow_price(String now_price) { this.now_price = now_price; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getColour() { return colour; }
            public void setColour(String colour) { this.colour = colour; }
            public String getSize() { return size; }
            public void setSize(String size) { this.size = size; }
            public String getNumber() { return number; }
            public void setNumber(String number) { this.number = number; }
            public String getCheck() { return check; }
            public void setCheck(String check) { this.check = check; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getOrder_product_id() { return order_product_id; }
            public void setOrder_product_id(String order_product_id) { this.order_product_id = order_product_id; }
            public String getBuy_type() { return buy_type; }
            public void setBuy_type(String buy_type) { this.buy_type = buy_type; }

            /**
             * Converts buy_type with Integer.parseInt on every call. "1" gives 1 and "2" gives 2.
             * Null, an empty string, a decimal such as "1.0" or surrounding spaces throw
             * NumberFormatException, which surfaces wherever the adapter asks for the type. The
             * values stored here therefore decide which view types the adapter must handle.
             */
            @Override
            public int getItemType() { return Integer.parseInt(buy_type); }
        }
    }
}
