/*
 * Holds one job posting's details in a DataBean on top of BaseModel: title, name, salary, city,
 * year, education and content, all strings.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class JobDetailEntity extends BaseModel {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String title;
        private String name;
        /**
         * salary and year are text, so any ranges or units in them are kept as written, and a
         * numeric comparison needs parsing by the caller.
         */
        private String salary;
        private String city;
        private String year;
        private String education;
        /**
         * content is stored unchanged, so any markup or line breaks it carries pass through to
         * whatever displays it.
         */
        private String content;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSalary() { return salary; }
        public void setSalary(String salary) { this.salary = salary; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
        public String getEducation() { return education; }
        public void setEducation(String education) { this.education = education; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
