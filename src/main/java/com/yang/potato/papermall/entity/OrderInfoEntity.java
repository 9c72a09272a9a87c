/*
 * Response model for one order's detail: data holds an OrderBean and a ShopingAddressBean side by
 * side. OrderBean carries status, add_time, order_money, order_sn and pay_type plus a product_info
 * block, which in turn holds company contact fields, sizing values, pricing, image and the chosen
 * colour, size and number. Every value, including the numeric-looking ones, is a String, so
 * display code can show them as received while calculation code must parse them. Any level can be
 * null, so reading a leaf such as the address means checking data, then shoping_address, before
 * calling its getters.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class OrderInfoEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * order and shoping_address are independent fields; nothing here requires both to be set,
         * so each is null-checked on its own.
         */
        private OrderBean order;
        private ShopingAddressBean shoping_address;

        public OrderBean getOrder() { return order; }
        public void setOrder(OrderBean order) { this.order = order; }
        public ShopingAddressBean getShoping_address() { return shoping_address; }
        public void setShoping_address(ShopingAddressBean shoping_address) { this.shoping_address = shoping_address; }

        /**
         * Order header fields; pay_type and status are kept as raw strings, so any mapping to
         * display labels happens outside this class.
         */
        public static class OrderBean {
            private String status;
            private String add_time;
            private String order_money;
            private String order_sn;
            private String pay_type;
            /**
             * Nested under the order rather than directly under data, so the path from a response
             * is getData().getOrder().getProduct_info().
             */
            private ProductInfoBean product_info;

            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
            public String getAdd_time() { return add_time; }
            public void setAdd_time(String add_time) { this.add_time = add_time; }
            public String getOrder_money() { return order_money; }
            public void setOrder_money(String order_money) { this.order_money = order_money; }
            public String getOrder_sn() { return order_sn; }
            public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
            public String getPay_type() { return pay_type; }
            public void setPay_type(String pay_type) { this.pay_type = pay_type; }
            public ProductInfoBean getProduct_info() { return product_info; }
            public void setProduct_info(ProductInfoBean product_info) { this.product_info = product_info; }

            /**
             * Shares its name with OrderEntity's ProductInfoBean but is a separate, much wider
             * class; the two are not interchangeable.
             */
            public static class ProductInfoBean {
                /**
                 * company and company_mobile sit on the product, while the address contact lives
                 * in ShopingAddressBean one level up.
                 */
                private String company;
                private String company_mobile;
                private String buy_type;
                private String title;
                private String norm;
                private String box;
                private String pressure_line;
                private String even;
                /**
                 * length, width and height are three separate strings; combining them needs each
                 * parsed, and "12.5" becomes 12.5 with Double.parseDouble while a non-numeric
                 * value throws NumberFormatException.
                 */
                private String length;
                private String width;
                private String height;
                /**
                 * landscape_formula and portrait_formula are held as text only; this class does
                 * not evaluate them.
                 */
                private String landscape_formula;
                private String portrait_formula;
                /**
                 * total_length, total_width and area arrive as their own fields, so nothing here
                 * derives them from length, width or the formulas; changing one leaves the others
                 * untouched.
                 */
                private String total_length;
                private String total_width;
                private String few;
                private String piece;
                private String area;
                /**
                 * now_price is a string; multiplying it by another numeric field such as number
                 * needs both parsed first, e.g. "2.5" and "4" give 10.0.
                 */
                private String now_price;
                private String img;
                private String colour;
                private String size;
                private String number;

                public String getCompany() { return company; }
                public void setCompany(String company) { this.company = company; }
                public String getCompany_mobile() { return company_mobile; }
                public void setCompany_mobile(String company_mobile) { this.company_mobile = company_mobile; }
                public String getBuy_type() { return buy_type; }
                public void setBuy_type(String buy_type) { this.buy_type = buy_type; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getNorm() { return norm; }
                public void setNorm(String norm) { this.norm = norm; }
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
                public String getArea() { return area; }
                public void setArea(String area) { this.area = area; }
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
            }
        }

        /**
         * Address block for the order: name, mobile and a single address string, with no separate
         * province, city or area fields such as AreaEvent carries.
         */
        public static class ShopingAddressBean {
            private String name;
            private String mobile;
            private String address;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
        }
    }
}
