/*
 * Response model for one news item: data holds its title, content and add_time plus
 * news_comment_list, whose entries give each comment's name, head_img, content and add_time.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class NewsInfoEntity extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String content;
        public String add_time;
        public String title;
        public List<NewsCommentListBean> news_comment_list;

        public static class NewsCommentListBean {
            public String name;
            public String content;
            public String add_time;
            public String head_img;
        }
    }
}
