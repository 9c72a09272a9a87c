/*
 * Response model for picking a product variant: data holds the image and now_price plus three
 * lists, colour_List, size_List and sku_List. The colour and size lists describe the options,
 * while each sku_List entry pairs a colour_size string with a number. A lookup for the chosen
 * variant runs over sku_List comparing colour_size; how that string encodes the pair is not fixed
 * by this class.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class SkuEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String img;
        private String now_price;
        /**
         * colour_List and size_List share the SizeListBean type, so each entry has both size_id
         * and colour_id fields; which one holds a value is not fixed by this class.
         */
        private List<SizeListBean> colour_List;
        private List<SizeListBean> size_List;
        private List<SkuListBean> sku_List;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getNow_price() { return now_price; }
        public void setNow_price(String now_price) { this.now_price = now_price; }
        public List<SizeListBean> getColour_List() { return colour_List; }
        public void setColour_List(List<SizeListBean> colour_List) { this.colour_List = colour_List; }
        public List<SizeListBean> getSize_List() { return size_List; }
        public void setSize_List(List<SizeListBean> size_List) { this.size_List = size_List; }
        public List<SkuListBean> getSku_List() { return sku_List; }
        public void setSku_List(List<SkuListBean> sku_List) { this.sku_List = sku_List; }

        public static class SizeListBean {
            private String name;
            private String size_id;
            private String colour_id;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getSize_id() { return size_id; }
            public void setSize_id(String size_id) { this.size_id = size_id; }
            public String getColour_id() { return colour_id; }
            public void setColour_id(String colour_id) { this.colour_id = colour_id; }
        }

        public static class SkuListBean {
            /**
             * colour_size and number are both strings; number must be parsed before comparing
             * against a requested amount, e.g. "3" parses to 3.
             */
            private String colour_size;
            private String number;

            public String getColour_size() { return colour_size; }
            public void setColour_size(String colour_size) { this.colour_size = colour_size; }
            public String getNumber() { return number; }
            public void setNumber(String number) { this.number = number; }
        }
    }
}
