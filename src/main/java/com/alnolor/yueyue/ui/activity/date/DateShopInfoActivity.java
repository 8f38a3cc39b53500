/*
 * Shows one venue's details: picture, name, distance and address, ticket price and average spend.
 * A button opens the venue's web page. initViews binds the views with ButterKnife and then fills a
 * DateShopInfoBean with constant values. showShopInfo copies that bean into the views, and onClick
 * hands its URL to CommonWebActivity.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateShopInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

public class DateShopInfoActivity extends CommTitleActivity {
    /**
     * These bound fields are filled by the generated ViewBinder and so must stay non-private.
     */
    @Bind(R.id.dateShopInfoImg)
    ImageView dateShopInfoImg;
    @Bind(R.id.dateShopInfoName)
    TextView dateShopInfoName;
    @Bind(R.id.dateShopInfoAddress)
    TextView dateShopInfoAddress;
    @Bind(R.id.dateShopInfoTicket)
    TextView dateShopInfoTicket;
    @Bind(R.id.dateShopInfoCunsume)
    TextView dateShopInfoCunsume;
    @Bind(R.id.dateShopInfoMore)
    Button dateShopInfoMore;
    private String shopId = "";
    private DateShopInfoBean shopInfo = new DateShopInfoBean();

    @Override
    protected void handleTitleViews(TextView title_tv, Button title_left_btn, Button title_right_btn) {
        title_tv.setText("约会");
        title_left_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_date_shop_info, null);
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null when the "shopId" extra is absent, which replaces the
        // empty-string default.
        shopId = getIntent().getStringExtra("shopId");
        // Binding must come before initShopData, because showShopInfo writes to these views and
        // they are null until bound.
        ButterKnife.bind(this);
        setSwipeBackEnable(true);
        initShopData();
    }

    /**
     * Fills the bean with fixed values and renders them at once.
     */
    private void initShopData() {
        shopInfo.shopName = "地摊公园冬季书市";
        shopInfo.shopImgUrl = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E5%B0%8F%E6%B8%85%E6%96%B0614.jpg";
        shopInfo.distance = "0.14";
        shopInfo.address = "某市某区某路1号某大厦1层";
        shopInfo.consume = "50.00";
        shopInfo.ticket = "5.00";
        shopInfo.shopUrl = "http://www.baidu.com";
        showShopInfo();
    }

    private void showShopInfo() {
        // pic_default_square is passed for both fallback drawables, so the same square image shows
        // while loading and on failure.
        HttpManager.getInstance().loadImage(mContext, shopInfo.shopImgUrl, dateShopInfoImg, R.drawable.pic_default_square, R.drawable.pic_default_square);
        dateShopInfoName.setText(shopInfo.shopName);
        // Distance is joined in front of the address. For example, "0.14" and an address give
        // "0.14km " followed by that address.
        dateShopInfoAddress.setText(shopInfo.distance + "km " + shopInfo.address);
        // Prices are shown as given. For example, ticket "5.00" becomes "门票：5.00元".
        dateShopInfoTicket.setText("门票：" + shopInfo.ticket + "元");
        dateShopInfoCunsume.setText("人均消费：" + shopInfo.consume + "元");
    }

    /**
     * Handles only the more-button; the id switch ignores any other view.
     */
    @OnClick(R.id.dateShopInfoMore)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateShopInfoMore:
                Intent intent = new Intent(mContext, CommonWebActivity.class);
                // The URL travels under the "params_url" key.
                intent.putExtra("params_url", shopInfo.shopUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
