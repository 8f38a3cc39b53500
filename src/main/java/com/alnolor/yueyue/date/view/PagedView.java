/*
 * Loading view that is told when a page loads, with a refresh flag and page size.
 */
package com.alnolor.yueyue.date.view;

public interface PagedView extends LoadingView {
    void onPageLoaded(boolean refresh, int pageSize);
}
