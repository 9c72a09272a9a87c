/*
 * Response model for a job list: data holds DataBean rows whose public String fields, such as
 * offer_id, salary and head_img, are read directly with no getters.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class JobListEntity extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {
        public String offer_id;
        public String title;
        public String name;
        public String salary;
        public String city;
        public String year;
        public String education;
        public String head_img;
    }
}
