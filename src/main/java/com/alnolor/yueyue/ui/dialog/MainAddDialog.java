/*
 * Shows a bottom-anchored popup with two text buttons, each starting a different creation activity
 * and then closing the popup. onCreateView inflates the layout and wires both buttons to one
 * shared listener. onStart then positions and styles the dialog's window, which exists by that
 * point.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;
import com.alnolor.yueyue.ui.activity.news.AddNewNewsActivity;

/**
 * 新建
 */
public class MainAddDialog extends DialogFragment {

    public static MainAddDialog newInstance() {
        return new MainAddDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, params.y lifts the window above the bottom edge by the y100
        // dimension instead of placing it flush.
        window.setGravity(Gravity.BOTTOM);
        params.y = getResources().getDimensionPixelOffset(R.dimen.y100);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.bg_main_add_dialog);


    }

    private View rootView = null;
    private TextView btnCreateNews;
    private TextView btnCreateBrokeNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the inflated content is attached to the dialog; here the title bar is
        // removed before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_main_add, container);
        btnCreateBrokeNews = (TextView) rootView.findViewById(R.id.main_add_create_broke_news);
        btnCreateNews = (TextView) rootView.findViewById(R.id.main_add_create_news);

        btnCreateBrokeNews.setOnClickListener(listener);
        btnCreateNews.setOnClickListener(listener);

        return rootView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both cases start their activity from the host Activity and then dismiss, so the
            // popup does not stay open behind the new screen. Other view ids are ignored.
            switch (v.getId()) {
                case R.id.main_add_create_broke_news:
                    Intent intent = new Intent(getActivity(), CreateBrokeTheNewsActivity.class);
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.main_add_create_news:
                    Intent intent2 = new Intent(getActivity(), AddNewNewsActivity.class);
                    startActivity(intent2);
                    dismiss();
                    break;
            }
        }
    };
}
