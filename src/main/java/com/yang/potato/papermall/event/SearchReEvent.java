/*
 * Immutable holder for a single search keyword set by the constructor.
 */
package com.yang.potato.papermall.event;

public class SearchReEvent {

    private String keyword;

    public SearchReEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() { return keyword; }
}
