/*
 * Shows one photo of a broke-news detail gallery. newInstance packs the position and photo URL
 * into the argument bundle, and onCreate reads them back into fields. initViews then loads that
 * URL into the image view and attaches a click listener that is given this fragment.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.fragment.BaseFragment;

public class BrokeDetailPhotoFragment extends BaseFragment {


    /**
     * Stays empty only when there is no argument bundle; with a bundle, the value comes from
     * getString, which can be null if the key was never set.
     */
    private String photoUrl = "";
    int position;

    public static BrokeDetailPhotoFragment newInstance(int position, String photoUrl) {

        BrokeDetailPhotoFragment ma = new BrokeDetailPhotoFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("photoUrl", photoUrl);
        ma.setArguments(args);

        return ma;
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_broke_detail_photo, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 0 when the bundle lacks the key.
            position = getArguments().getInt("position", 0);
            photoUrl = getArguments().getString("photoUrl");
        }
    }

    @Override
    protected void initViews() {

        ImageView imageView = (ImageView) findView(R.id.broke_news_detail_header_photos);

        // Loading is tied to this fragment, and error_no_data is passed for both drawable
        // arguments.
        HttpManager.getInstance().loadImage(this, photoUrl, imageView, R.drawable.error_no_data, R.drawable.error_no_data);
        imageView.setOnClickListener(new BrokeDetailPhotoClickListener(this));
    }


}
