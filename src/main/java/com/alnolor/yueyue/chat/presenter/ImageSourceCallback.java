/*
 * Handles the option picked in PhotoSelectDialog for one showPhotoDialog call and carries that
 * call's limits and path: type "1" goes to processPhoto, type "2" to the scan screen or
 * processPhotoFile depending on fromCamera, and any other type is ignored.
 */
package com.alnolor.yueyue.chat.presenter;

import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

class ImageSourceCallback implements DialogUtils.DialogCallback {
    final ImagePickHelper owner;
    final int maxCount;
    final int selectedCount;
    final String selectedPath;
    final boolean fromCamera;

    ImageSourceCallback(ImagePickHelper owner,
                        int maxCount,
                        int selectedCount,
                        String selectedPath,
                        boolean fromCamera) {
        this.owner = owner;
        this.maxCount = maxCount;
        this.selectedCount = selectedCount;
        this.selectedPath = selectedPath;
        this.fromCamera = fromCamera;
    }

    @Override
    public void onCallBack(String type, String buttonText, String result) {
        // remaining is how many more images may be chosen and must lie between 1 and maxCount.
        // Example: maxCount 9 with 3 chosen leaves 6 and proceeds; 9 chosen leaves 0, and -1
        // chosen gives 10, and both of those show the limit toast instead.
        int remaining = maxCount - selectedCount;
        if (remaining <= 0 || remaining > maxCount) {
            ToastUtils.show(owner.activity,
                    "\u6700\u591a\u4e0a\u4f20" + maxCount + "\u5f20\u56fe\u7247");
        } else {
            if (type.equals("1")) {
                owner.processPhoto(selectedPath);
            } else if (type.equals("2")) {
                if (fromCamera) {
                    // The scan screen is limited to the remaining count, 6 in the example above.
                    owner.startImageScan(remaining);
                } else {
                    owner.processPhotoFile(selectedPath);
                }
            }
        }
    }
}
