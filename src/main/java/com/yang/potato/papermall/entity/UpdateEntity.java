/*
 * Response model for an update notice: data holds version_num, a content text and download_url.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class UpdateEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * version_num is a string, so comparing versions as strings misorders them, e.g. "10"
         * sorts before "9"; parse or split it before comparing.
         */
        private String version_num;
        private String content;
        private String download_url;

        public String getVersion_num() { return version_num; }
        public void setVersion_num(String version_num) { this.version_num = version_num; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getDownload_url() { return download_url; }
        public void setDownload_url(String download_url) { this.download_url = download_url; }
    }
}
