/*
 * Common response shape: an int code, a message string and an untyped data field that subclasses
 * hide by declaring their own typed data.
 */
package com.yang.potato.papermall.retrofit;

public class BaseModel {

    public int code;
    public String message;
    public Object data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
