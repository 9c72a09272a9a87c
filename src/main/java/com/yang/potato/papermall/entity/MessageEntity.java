/*
 * Response model for a message list: data carries DataBean rows with message_id, type, add_time
 * and content, all kept as strings and reached through getters and setters.
 */
package com.yang.potato.papermall.entity;

import com.yang.potato.papermall.retrofit.BaseModel;

import java.util.List;

public class MessageEntity extends BaseModel {

    /**
     * Declaring data again hides BaseModel.data, so a reference typed as BaseModel sees the
     * inherited Object field, not this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String message_id;
        private String type;
        private String add_time;
        private String content;

        public String getMessage_id() { return message_id; }
        public void setMessage_id(String message_id) { this.message_id = message_id; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getAdd_time() { return add_time; }
        public void setAdd_time(String add_time) { this.add_time = add_time; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
