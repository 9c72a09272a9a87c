/*
 * Response model for a list of selectable options: each DataBean has a name, a value string and
 * two int ids, box_id and pressure_line_id.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class SelectEntity extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String name;
        /**
         * The ids are primitive ints, so an option lacking one reads 0 rather than null, and 0
         * cannot be told apart from a missing id; they match SelectEvent's int id.
         */
        private int box_id;
        private int pressure_line_id;
        private String value;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getBox_id() { return box_id; }
        public void setBox_id(int box_id) { this.box_id = box_id; }
        public int getPressure_line_id() { return pressure_line_id; }
        public void setPressure_line_id(int pressure_line_id) { this.pressure_line_id = pressure_line_id; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
