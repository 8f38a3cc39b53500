/*
 * Receives the final list of selected image paths.
 */
package com.alnolor.yueyue.date.view;

import java.util.ArrayList;

public interface ImageResultListener {
    void resultPath(ArrayList<String> mCheckedFiles);
}
