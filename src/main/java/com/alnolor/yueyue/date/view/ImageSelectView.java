/*
 * Notified by toggleSelection after each size check on a chosen image.
 */
package com.alnolor.yueyue.date.view;

public interface ImageSelectView {
    void onSelectionChanged();
}
