package com.alnolor.yueyue.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试用：跟随界面跳转、读取界面上可见的文字和提示
 */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * 等到该界面启动了下一个界面，并把它建起来
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        final Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return launch(type, started[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 等主界面的首批回答到了：爆料的分类已建好；之后的步骤（退出登录、下一个测试）不再遇到迟到的回答
     */
    public static void awaitMainScreen(Activity main) {
        Activity news = ((MainBoxActivity) main).getLocalActivityManager().getActivity("news");
        Backend.await(() -> news.findViewById(R.id.brokeMainVp) != null
                && ((ViewPager) news.findViewById(R.id.brokeMainVp)).getAdapter() != null);
    }

    /**
     * 界面上可见的文字
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint() == null ? "" : text.getHint());
            if (!s.isEmpty()) {
                texts.add(s);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * 最近一次提示（ToastUtils 的自定义提示）的文字
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tvForToast);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
