/*
 * Card that shows one recommended user. onCreateView inflates the layout and keeps its avatar,
 * nickname, age, tag and hover views. bindUser fills those views from a ULikeUserinfoBean, or
 * hides them when the bean is null. showHover and hideHover toggle the hover background. All three
 * public methods use the view fields, so they must be called after onCreateView.
 */
package com.alnolor.yueyue.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;

public class RecommendUserFragment extends Fragment {

    /*用户 头像*/
    private ImageView avatar;
    /*昵称*/
    private TextView nick;
    /*年龄*/
    private TextView age;
    /*标签*/
    private LinearLayout tagsBox;
    /*当前用户 悬停*/
    private ImageView hoverBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_user, container, false);

        avatar = (ImageView) view.findViewById(R.id.top_user_avatar);
        nick = (TextView) view.findViewById(R.id.top_user_nick);
        age = (TextView) view.findViewById(R.id.top_user_age);
        tagsBox = (LinearLayout) view.findViewById(R.id.top_user_tagsbox);

        hoverBg = (ImageView) view.findViewById(R.id.top_user_bg_hover);


        return view;
    }

    /*显示 悬停样式效果*/
    public void showHover() {
        hoverBg.setVisibility(View.VISIBLE);
    }

    /*隐藏 悬停样式效果*/
    public void hideHover() {
        hoverBg.setVisibility(View.GONE);
    }

    /*绑定 用户信息*/
    public void bindUser(ULikeUserinfoBean bean) {
        // A null bean hides the avatar, nickname, age and tags, but leaves the hover background as
        // it is.
        if (bean != null) {
            avatar.setVisibility(View.VISIBLE);
            nick.setVisibility(View.VISIBLE);
            age.setVisibility(View.VISIBLE);
            tagsBox.setVisibility(View.VISIBLE);
            // Both the placeholder image and the error image are chosen from the user's sex.
            HttpManager.getInstance().loadImage(getContext(), bean.avatar, avatar,
                    AvatarUtils.getAvatarRes(bean.sex), AvatarUtils.getAvatarRes(bean.sex));
            nick.setText(bean.nickName);
            /*显示性别小图标*/
            if (bean.sex == 0) {
                // Only sex 0 takes this branch, with the female icon and red text. Any other value
                // gets the male icon and blue text.
                nick.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.icon_famale_s), null, null, null);
                nick.setTextColor(getResources().getColor(R.color.text_normal_red));
            } else {
                nick.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.icon_male_s), null, null, null);
                nick.setTextColor(getResources().getColor(R.color.text_normal_blue));

            }

            StringBuilder sb = new StringBuilder();
            // The age line joins the birth decade and the zodiac sign. It skips a birth that is
            // empty or the all-zero date, and any star of 0 or less. A valid birth with star 0
            // leaves a trailing space, and if neither part applies the line is empty.
            if (!StringUtils2.isEmpty(bean.birth) && !bean.birth.equals("0000-00-00")) {
                sb.append(AvatarUtils.getBirthDecade(bean.birth));
                sb.append(" ");
            }
            if (bean.star > 0) {
                sb.append(AvatarUtils.getZodiac(bean.star));
            }
            age.setText(sb.toString());


            /*标签*/
            StringUtils2.addTags(getContext(), tagsBox, bean.allTags);

        } else {
            avatar.setVisibility(View.GONE);
            nick.setVisibility(View.GONE);
            age.setVisibility(View.GONE);
            tagsBox.setVisibility(View.GONE);
        }

    }

}
