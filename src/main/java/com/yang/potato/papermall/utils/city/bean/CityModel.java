/*
 * Mutable holder for a city's display name and its pinyin spelling; PinyinComparator sorts cities
 * by the pinyin.
 */
package com.yang.potato.papermall.utils.city.bean;

public class CityModel {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
