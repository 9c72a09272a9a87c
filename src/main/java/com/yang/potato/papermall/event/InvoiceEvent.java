/*
 * Immutable holder of code, name and type strings; the constructor takes them in that order and
 * there are no setters.
 */
package com.yang.potato.papermall.event;

public class InvoiceEvent {

    private String code;
    private String name;
    private String type;

    public InvoiceEvent(String code, String name, String type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
    public String getType() { return type; }
}
