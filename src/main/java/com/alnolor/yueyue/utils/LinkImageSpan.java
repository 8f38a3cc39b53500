/*
 * An image span that carries a URL; openUrl picks which screen to start from that URL, using the
 * StringUtils2 parsers and the ActionConstants markers. The checks run in a fixed order: a
 * positive uid first, then the profile-card, unrequited-love, refund and broke-news markers, with
 * everything else opened as a web page.
 */
package com.alnolor.yueyue.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.ui.activity.broke.BrokeNewsDetailActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.activity.date.RefundDetailActivity;
import com.alnolor.yueyue.ui.activity.find.UnrequitedLoveActivity;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

public class LinkImageSpan extends ImageSpan {
    private final String url;
    private final Context context;

    public LinkImageSpan(Drawable d, int verticalAlignment, String url, Context context) {
        super(d, verticalAlignment);
        this.url = url;
        this.context = context;
    }

    /**
     * 按链接类型打开个人主页、对应详情页或网页
     */
    public void openUrl(View view) {
        Intent intent;
        // The uid is tested first, so a URL that yields a positive uid opens the profile even if
        // it also contains one of the markers.
        long uid = StringUtils2.getUidFromUrl(url);

        LogUtils.log("dev-test", "profile_card_url:" + ActionConstants.PROFILE_CARD_URL + "|murl:" + url);
        if (uid > 0) {
            if (uid > 0) {
                intent = new Intent(context, ProfileViewActivity.class);
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            }

        } else if (url.contains(ActionConstants.PROFILE_CARD_URL)) {
            // Profile-card URLs with no parsable uid are shown as a web page instead.
            intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("params_url", url);
            context.startActivity(intent);
        } else if (url.contains(ActionConstants.UNREQUITED_LOVE_URL)) {
            intent = new Intent(context, UnrequitedLoveActivity.class);
            // CLEAR_TOP reuses an existing instance in the task and finishes the activities above
            // it, rather than stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (url.contains(ActionConstants.REFUND_URL)) {
            String id = StringUtils2.getRefundIdFromUrl(url);
            // When no refund id can be parsed, nothing is started.
            if (!StringUtils2.isEmpty(id)) {
                intent = new Intent(context, RefundDetailActivity.class);
                intent.putExtra("refundId", id);
                context.startActivity(intent);
            }
        } else {
            if (url.contains(ActionConstants.BROKE_NEWS_URL)) {
                // A broke-news URL with no positive id falls through to the web fallback below.
                long bro_id = StringUtils2.getBrokeIdFromUrl(url);
                if (bro_id > 0) {
                    intent = new Intent(context, BrokeNewsDetailActivity.class);
                    intent.putExtra("bro_id", bro_id);
                    context.startActivity(intent);
                    // The return keeps the web fallback from also starting.
                    return;
                }
            }
            // Only this fallback catches exceptions from startActivity; the other branches let
            // them propagate to the caller.
            try {
                intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("params_url", url);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
