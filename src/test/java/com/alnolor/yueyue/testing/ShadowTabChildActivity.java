package com.alnolor.yueyue.testing;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric 宿主：Robolectric 的 ShadowActivity 用自己的字段回答 getParent()，主界面（ActivityGroup）
 * 里的标签界面因此拿不到主界面；这里没有另设父界面时返回真正的父界面
 */
@Implements(Activity.class)
public class ShadowTabChildActivity extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(activity, "mParent");
    }
}
