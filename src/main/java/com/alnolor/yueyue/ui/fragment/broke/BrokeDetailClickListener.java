/*
 * Routes clicks on the detail screen's header and comment bar to actions on the shared
 * BrokeNewsDetailFragment, whose fields (layoutManager, photoList, brokeNews, fansList, inputText,
 * replyComment, handler) it reads and changes directly. The photo arrows move the photo strip by
 * one item and fix the arrow enabled states. The like box changes the like state locally first,
 * then sends a request whose result goes to BrokeDetailLikeCallback or BrokeDetailUnlikeCallback.
 * The send button posts a new comment or a reply, depending on whether fragment.replyComment is
 * set. The comment box icon clears replyComment, so the next send is a plain comment.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.View;
import com.alnolor.yueyue.data.session.SessionCache;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.net.request.BrokeCommentReplyRequest;
import com.alnolor.yueyue.request.BrokeOperationRequest;
import com.alnolor.yueyue.request.BrokeStatusRequest;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class BrokeDetailClickListener extends ClickUtils.ViewClickListener {
    final BrokeNewsDetailFragment fragment;

    BrokeDetailClickListener(BrokeNewsDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here fall through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.broke_news_detail_header_btn_left:// 点击查看左侧一张照片
                // The first visible position is the reference item; at position 0 there is nothing
                // to the left, so the else branch only disables the left arrow. Example: first
                // visible 3 scrolls to 2 and leaves left enabled; first visible 1 scrolls to 0 and
                // disables it.
                int curLastViewItem = fragment.layoutManager.findFirstVisibleItemPosition();
                if (curLastViewItem > 0) {
                    fragment.photoList.scrollToPosition(curLastViewItem - 1);
                    fragment.updateArrowButtons();

                    // These setEnabled calls run after updateArrowButtons, so they decide the
                    // final arrow states for this click; after a move left there is always a photo
                    // to the right.
                    fragment.btnRight.setEnabled(true);

                    if(curLastViewItem == 1){
                        fragment.btnLeft.setEnabled(false);
                    }

                } else {
                    fragment.btnLeft.setEnabled(false);
                }
                break;
            case R.id.broke_news_detail_header_btn_right:// 点击查看右侧一张照片
                // Mirrors the left case using the last visible position. With 5 photos (last index
                // 4), last visible 2 scrolls to 3 and keeps right enabled; last visible 3 scrolls
                // to 4 and disables right; last visible 4 only disables right.
                int curFirstViewItem = fragment.layoutManager.findLastVisibleItemPosition();
                if (curFirstViewItem < fragment.brokeNews.getPhoto().size() - 1) {
                    fragment.photoList.scrollToPosition(curFirstViewItem + 1);
                    fragment.updateArrowButtons();

                    fragment.btnLeft.setEnabled(true);

                    if(curFirstViewItem + 1 == fragment.brokeNews.getPhoto().size() - 1){
                        fragment.btnRight.setEnabled(false);
                    }
                } else {
                    fragment.btnRight.setEnabled(false);
                }
                break;
            case R.id.broke_news_detail_header_contact_box:// 点击聊天图标
                fragment.openChat();
                break;
            case R.id.broke_news_detail_header_btn_show_all:// 点击展开或收回
                // initialized acts as the expanded flag: false means the text is capped at 5
                // lines. Expanding raises the cap to fragment.statusCode and relabels the button;
                // collapsing restores 5 lines and the show_all string.
                if (!fragment.initialized) {
                    fragment.introduce.setMaxLines(fragment.statusCode);
                    fragment.btnShowAll.setText("收起");
                    fragment.initialized = true;
                } else {
                    fragment.initialized = false;
                    fragment.introduce.setMaxLines(5);
                    fragment.btnShowAll.setText(R.string.show_all);
                }
                break;
            case R.id.broke_news_detail_header_like_box:// 点击喜欢按钮
                // Built from SessionCache before branching: a like inserts it at the front of the
                // fans list, and an unlike passes it to remove().
                BrokeNewsBean.FansListEntity.FuidNamesEntity entity = new BrokeNewsBean.FansListEntity.FuidNamesEntity();
                entity.setFuid(SessionCache.currentUser.uid + "");
                entity.setNick(SessionCache.currentUser.nick);

                // Optimistic update: like_status and the fan count change before the server
                // answers, and bindLikeStatus redraws from these values at the end of the case.
                // The count is parsed with StringUtils2.toLong and stored back as a string, so
                // "12" becomes "13".
                if (fragment.brokeNews.getLike_status() == 0) {
                    fragment.brokeNews.setLike_status(1);

                    // 点喜欢图标之后要对喜欢人数加一
                    fragment.brokeNews.setFans((StringUtils2.toLong(fragment.brokeNews.getFans()) + 1) + "");

                    BrokeStatusRequest request = new BrokeStatusRequest(new BrokeDetailLikeCallback(this));
                    request.requestStatus(fragment.brokeNews.getBro_id());

                    // 点喜欢的时候执行动画
                    fragment.playLikeAnimation();

                    fragment.fansList.getFuid_names().add(0, entity);
                } else {
                    // The unlike path reverses the like path: "13" becomes "12", the request goes
                    // through BrokeOperationRequest, and its answer goes to
                    // BrokeDetailUnlikeCallback.
                    fragment.brokeNews.setLike_status(0);

                    // 点不喜欢的时候要对喜欢人数减一
                    fragment.brokeNews.setFans((StringUtils2.toLong(fragment.brokeNews.getFans()) - 1) + "");

                    BrokeOperationRequest request = new BrokeOperationRequest(new BrokeDetailUnlikeCallback(this));
                    request.requestOperation(fragment.brokeNews.getBro_id());

                    fragment.fansList.getFuid_names().remove(entity);
                }

                fragment.bindLikeStatus();
                break;
            case R.id.btn_setting_msg:// 发表评论按钮
                // Trimmed input that is empty does nothing: no dialog, no request, and the field
                // keeps its text.
                String commentContent = fragment.inputText.getText().toString().trim();
                if (!StringUtils2.isEmpty(commentContent)) {

                    // 提交之后清除文本
                    fragment.inputText.setText("");

                    //显示等待框
                    DialogUtils.showLoading(fragment.context, "加载中...");

                    // With no reply target, a new comment goes through ApiRequests and its result
                    // reaches fragment.handler. Otherwise a reply is sent with the post author's
                    // ruid, the current uid, the post id and the target comment's id and uid. The
                    // content is also handed to the callback so it can build the local comment.
                    if (fragment.replyComment == null) {// 发表点评
                        ApiRequests.addBrokeComment(fragment.handler, fragment.context, fragment.brokeNews.getSend_info().getRuid(), fragment.brokeNews.getBro_id(), commentContent);
                    } else {// 回复评论
                        BrokeCommentReplyRequest request = new BrokeCommentReplyRequest(new BrokeDetailCommentCallback(this, commentContent));
                        request.reply(fragment.brokeNews.getSend_info().getRuid(),
                                SessionCache.currentUser.uid + "",
                                fragment.brokeNews.getBro_id(),
                                fragment.replyComment.getId(),
                                fragment.replyComment.getUid(),
                                commentContent);
                    }
                }
                break;

            case R.id.broke_news_detail_header_comment_box:// 点击输入框图标
                // Resets the hint and the reply target, so the next send from the input posts a
                // plain comment instead of a reply.
                fragment.inputText.setHint("说点什么吧");
                fragment.replyComment = null;

                // 强制打开键盘
                StringUtils2.showKeyboard(fragment.context, fragment.inputText);
                break;
        }
    }
}
