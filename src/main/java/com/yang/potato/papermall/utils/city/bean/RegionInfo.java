/*
 * Immutable row of region data as built by RegionFunction: its own id, its parent region's id, a
 * name and a pinyin. The level column of the source line is kept only as a map key in
 * RegionFunction.
 */
package com.yang.potato.papermall.utils.city.bean;

public class RegionInfo {
    private int id;
    private int parentId;
    private String name;
    private String pinyin;

    public RegionInfo(int id, int parentId, String name, String pinyin) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.pinyin = pinyin;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
