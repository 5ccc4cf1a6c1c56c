/*
 * Holds the three inputs of a search: the phrase, the SearchFolder scope and the match limit.
 * These are the same values RxSearchBibleUtil.searchBible takes. Each has a plain getter and
 * setter, and none is checked.
 */
package com.dorneria.telugubible.activity.search;

import com.dorneria.telugubible.search.SearchFolder;

public class SearchInput {
    String searchString;
    SearchFolder searchfolder;
    Integer limit;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public SearchFolder getSearchfolder() {
        return searchfolder;
    }

    public void setSearchfolder(SearchFolder searchfolder) {
        this.searchfolder = searchfolder;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
