/*
 * Immutable holder for one address entry: id, name, mobile and address are fixed by the
 * constructor and exposed only through getters, with no setters.
 */
package com.yang.potato.papermall.event;

public class AddressEvent {

    private String id;
    private String name;
    private String mobile;
    private String address;

    public AddressEvent(String id, String name, String mobile, String address) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getAddress() { return address; }
}
