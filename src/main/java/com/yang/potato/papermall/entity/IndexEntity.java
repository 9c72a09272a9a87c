/*
 * Holds the home page payload: one DataBean with banner, announcement and ad lists plus two
 * product lists. The product lists reuse IndexItemEntity, the same item type as GroupBuyEntity, so
 * one item binding can serve both. Each list is independent and stays null until its own setter
 * runs.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class IndexEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * BannerListBean and AdsListBean each hold a single banner_pic string, yet they remain
         * separate types. A list of one cannot be assigned where the other is expected without
         * conversion.
         */
        private List<BannerListBean> banner_list;
        private List<AnnouncementListBean> announcement_list;
        private List<AdsListBean> ads_list;
        /**
         * Hot and recommended products share the element type, so an IndexItemEntity can be placed
         * in either list without conversion.
         */
        private List<IndexItemEntity> hot_product_list;
        private List<IndexItemEntity> recommend_product_list;

        public List<BannerListBean> getBanner_list() { return banner_list; }
        public void setBanner_list(List<BannerListBean> banner_list) { this.banner_list = banner_list; }
        public List<AnnouncementListBean> getAnnouncement_list() { return announcement_list; }
        public void setAnnouncement_list(List<AnnouncementListBean> announcement_list) { this.announcement_list = announcement_list; }
        public List<AdsListBean> getAds_list() { return ads_list; }
        public void setAds_list(List<AdsListBean> ads_list) { this.ads_list = ads_list; }
        public List<IndexItemEntity> getHot_product_list() { return hot_product_list; }
        public void setHot_product_list(List<IndexItemEntity> hot_product_list) { this.hot_product_list = hot_product_list; }
        public List<IndexItemEntity> getRecommend_product_list() { return recommend_product_list; }
        public void setRecommend_product_list(List<IndexItemEntity> recommend_product_list) { this.recommend_product_list = recommend_product_list; }

        public static class BannerListBean {
            private String banner_pic;

            public String getBanner_pic() { return banner_pic; }
            public void setBanner_pic(String banner_pic) { this.banner_pic = banner_pic; }
        }

        /**
         * Holds only the announcement text, stored as given.
         */
        public static class AnnouncementListBean {
            private String content;

            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
        }

        public static class AdsListBean {
            private String banner_pic;

            public String getBanner_pic() { return banner_pic; }
            public void setBanner_pic(String banner_pic) { this.banner_pic = banner_pic; }
        }
    }
}
