/*
 * Immutable holder of name, an int id and an int type; the int id lines up with SelectEntity's int
 * ids.
 */
package com.yang.potato.papermall.event;

public class SelectEvent {

    private String name;
    private int id;
    private int type;

    public SelectEvent(String name, int id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public String getName() { return name; }
    public int getId() { return id; }
    public int getType() { return type; }
}
