/*
 * Response model for a news list; each public DataBean row has news_id, title, content, add_time,
 * browse and like, all as strings.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class NewsListEntity extends BaseModel {

    public List<DataBean> data;

    public static class DataBean {
        public String news_id;
        public String title;
        public String content;
        public String add_time;
        public String browse;
        public String like;
    }
}
