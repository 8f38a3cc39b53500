package com.alnolor.yueyue.ui.activity.date;

/**
 * Finishes a page load on the search screen. It hides the loader, clears the list when page is 1,
 * advances page, redraws and ends the list's loading state.
 */
class SearchLoadCompleteTask implements Runnable {
    final DateSearchActivity activity;

    SearchLoadCompleteTask(DateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        if (activity.page == 1) {
            activity.dateList.clear();
        }

        // Advanced after every load, so page 1 becomes 2 for the next load-more.
        activity.page++;
        activity.adapter.notifyDataSetChanged();
        activity.listView.loadComplete();
    }
}
