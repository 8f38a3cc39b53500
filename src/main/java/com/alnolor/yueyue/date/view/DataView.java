/*
 * Generic list-change callbacks: clear, add one or many, update, and remove by position.
 */
package com.alnolor.yueyue.date.view;

import java.util.ArrayList;

public interface DataView<T> {
    void onDataCleared();
    void onItemAdded(T item);
    void onItemsAdded(ArrayList<T> list);
    void onItemUpdated(T item);
    void onItemRemoved(long position);
}
