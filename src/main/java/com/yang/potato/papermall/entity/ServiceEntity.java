/*
 * Response model for a service page: data holds one mobile string and a list of ArticleBean
 * entries, each an article_id and title pair.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class ServiceEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String mobile;
        /**
         * article is null when never set, so code listing titles checks it before iterating; each
         * entry's article_id is kept as a string.
         */
        private List<ArticleBean> article;

        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public List<ArticleBean> getArticle() { return article; }
        public void setArticle(List<ArticleBean> article) { this.article = article; }

        public static class ArticleBean {
            private String article_id;
            private String title;

            public String getArticle_id() { return article_id; }
            public void setArticle_id(String article_id) { this.article_id = article_id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
