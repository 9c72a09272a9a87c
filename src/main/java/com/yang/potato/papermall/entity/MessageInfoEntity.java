/*
 * Response model for a single message: data holds one DataBean with type, add_time and content
 * strings, without the message_id that the list form carries.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

public class MessageInfoEntity extends BaseModel {

    /**
     * Hides BaseModel.data; getData returns null whenever this field was never assigned.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String type;
        private String add_time;
        private String content;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
