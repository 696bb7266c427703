/*
 * Page counter starting at 1, where nextPage(curPage) sets curPage + 1 (3 gives 4) and reset
 * returns to page 1.
 */
package com.talvano.winefood.commen.bean;

/**
 * 分页
 */
public class PageInfo {
    public int page = 1;

    public void nextPage() {
        page++;
    }

    public void nextPage(int curPage) {
        page = curPage + 1;
    }

    public void reset() {
        page = 1;
    }

    public boolean isFirstPage() {
        return page == 1;
    }
}
