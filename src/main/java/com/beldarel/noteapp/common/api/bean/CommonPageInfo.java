/*
 * Read-only holder for one page of results: the page's items plus the counters needed to decide
 * whether and which page to request next. There are no setters or constructor parameters, so every
 * field keeps its Java default unless filled reflectively.
 */
package com.beldarel.noteapp.common.api.bean;

import java.util.List;

/**
 * One page of a paged list.
 */
public class CommonPageInfo<T> {
    private List<T> list;
    private int pageNum;
    private int pages;
    private int nextPage;
    private boolean hasNextPage;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        // Prints the list's size rather than its items so log lines stay short; a null list prints
        // as size 0 instead of throwing.
        return "CommonPageInfo{pageNum=" + pageNum + ", pages=" + pages + ", nextPage=" + nextPage
                + ", hasNextPage=" + hasNextPage + ", total=" + total
                + ", size=" + (list == null ? 0 : list.size()) + "}";
    }
}
