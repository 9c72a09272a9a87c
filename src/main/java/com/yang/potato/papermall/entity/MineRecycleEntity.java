/*
 * Immutable pair of title and right strings fixed by the constructor; it does not extend
 * BaseModel.
 */
package com.yang.potato.papermall.entity;

public class MineRecycleEntity {

    private String title;
    private String right;

    public MineRecycleEntity(String title, String right) {
        this.title = title;
        this.right = right;
    }

    public String getTitle() { return title; }
    public String getRight() { return right; }
}
