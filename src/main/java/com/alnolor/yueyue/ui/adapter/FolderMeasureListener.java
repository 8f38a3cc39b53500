package com.alnolor.yueyue.ui.adapter;

import com.alnolor.yueyue.ui.views.MyImageView;

/* package */class FolderMeasureListener implements MyImageView.OnMeasureListener {
    final FolderAdapter adapter;

    FolderMeasureListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasureSize(int width, int height) {
        //记录封面尺寸
        adapter.cellSize.set(width, height);
    }
}
