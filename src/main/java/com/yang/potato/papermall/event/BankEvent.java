/*
 * Immutable name and id pair; the constructor takes name first, then id, both strings.
 */
package com.yang.potato.papermall.event;

public class BankEvent {

    private String name;
    private String id;

    public BankEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() { return name; }
    public String getId() { return id; }
}
