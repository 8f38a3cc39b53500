/*
 * Runs on the message loop of a BrokeNewsDetailFragment and applies request results to it,
 * switching on msg.what. It reads and writes the fragment's package-visible state directly: the
 * brokeNews bean, the comments list that commentAdapter shows, pageIndex, useSmallFirstPage,
 * fansList and replyComment. After changing that state it asks the fragment to rebind its views.
 * Most branches treat a null msg.obj as a failed request. The share branch and the friend-request
 * branch read msg.obj without that check.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;

class BrokeNewsHandler extends Handler {
    /**
     * Held strongly, so the fragment stays reachable while messages for this handler wait in the
     * queue.
     */
    final BrokeNewsDetailFragment fragment;
    BrokeNewsHandler(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 276:
                // Both refresh indicators are stopped first, so they end whether the detail
                // arrived or not.
                fragment.refreshLayout.refreshComplete();
                fragment.listView.loadComplete();
                // Paging restarts here. pageIndex goes back to 1, and useSmallFirstPage tells the
                // comment branch not to advance pageIndex for the next batch it receives.
                fragment.pageIndex = 1;
                fragment.useSmallFirstPage = true;
                if (null != msg.obj) {
                    fragment.brokeNews = (BrokeNewsBean) msg.obj;
                    // A bean with no sender info, or with an empty ruid, is handled as a deleted
                    // post: a toast is shown and the activity closes. This break leaves the
                    // switch, so the dismissLoading call at the end of this case is skipped on
                    // this path.
                    if (null == fragment.brokeNews.getSend_info() || StringUtils2.isEmpty(fragment.brokeNews.getSend_info().getRuid())) {
                        ToastUtils.show(fragment.context, fragment.getString(R.string.broke_has_delete));
                        fragment.getActivity().finish();
                        break;
                    }
                    // Comments embedded in the detail replace the list, and the bean's comment
                    // count is overwritten with the count carried in comm_info. When comm_info is
                    // null or holds no comments, the list is left empty.
                    fragment.comments.clear();
                    if (null != fragment.brokeNews.getComm_info() && fragment.brokeNews.getComm_info().getCom_info().size() > 0) {
                        fragment.comments.addAll(fragment.brokeNews.getComm_info().getCom_info());
                        fragment.brokeNews.setComments(fragment.brokeNews.getComm_info().getComments());
                    }
                    // fansList keeps its earlier value when the detail carries no like names.
                    if (null != fragment.brokeNews.getLike_name_info()) {
                        fragment.fansList = fragment.brokeNews.getLike_name_info();
                    }
                    // More comments are fetched only when the stored count parses above zero. For
                    // example, "3" calls loadMoreComments and "0" does not.
                    if (StringUtils2.toInt(fragment.brokeNews.getComments()) > 0 && null != fragment.brokeNews.getSend_info() && !StringUtils2.isEmpty(fragment.brokeNews.getSend_info().getRuid())) {
                        fragment.loadMoreComments();
                    }
                    // Fan names are requested only when fans is above zero and bro_id is set.
                    // fragment.handler is passed as the target of that request.
                    if (StringUtils2.toInt(fragment.brokeNews.getFans()) > 0 && !StringUtils2.isEmpty(fragment.brokeNews.getBro_id())) {
                        ApiRequests.getBrokeFansNames(fragment.handler, fragment.context, fragment.brokeNews.getBro_id());
                    }
                    // Binding comes after the list and fansList are updated, so the views read the
                    // new state.
                    fragment.bindBrokeNews();
                } else if (msg.arg1 == -1) {
                    ToastUtils.show(fragment.context, fragment.getString(R.string.broke_has_delete));
                    fragment.getActivity().finish();
                }
                DialogUtils.dismissLoading(fragment.context);
                break;

            case 284:
                // Cleared first, so another comment page can be requested even when this response
                // is empty or failed.
                fragment.loadingComments = false;
                if (null != msg.obj) {
                    if (fragment.pageIndex == 1) { // 第一次，刷新时才清空列表
                        fragment.comments.clear();
                    }
                    // Page 1 replaces the whole list, including comments that came inline with the
                    // detail.
                    ArrayList<BrokeNewsBean.CommentEntity> newList = (ArrayList<BrokeNewsBean.CommentEntity>) msg.obj;
                    if (null != newList && newList.size() > 0) {
                        // removeAll drops entries equal, by CommentEntity's equals, to ones
                        // already shown, so overlapping pages add no duplicates.
                        newList.removeAll(fragment.comments);
                        fragment.comments.addAll(newList);
                        // Trace: after a detail load, pageIndex is 1 and useSmallFirstPage is
                        // true, so the first non-empty batch leaves pageIndex at 1 and then clears
                        // the flag. The next non-empty batch, still at page 1, clears the list
                        // again before pageIndex moves to 2.
                        if (!fragment.useSmallFirstPage) {
                            fragment.pageIndex++;
                        }
                        fragment.listView.loadComplete();
                    } else {
                        // An empty page, like a null obj below, puts the list into its end-of-data
                        // state without advancing pageIndex.
                        fragment.updateLoadEndText();
                    }
                    fragment.commentAdapter.notifyDataSetChanged();
                    fragment.useSmallFirstPage = false;
                } else {
                    fragment.updateLoadEndText();
                }
                break;

            case R.id.share_dialog_response:
                // msg.obj is read as a string and parsed. 2 shows share cancelled, 0 shows share
                // failed and 1 shows share succeeded; any other value shows nothing.
                switch (StringUtils2.toInt(msg.obj.toString())) {
                    case 2:
                        ToastUtils.show(fragment.context, "取消分享");
                        break;

                    case 0:
                        ToastUtils.show(fragment.context, "分享失败");
                        break;

                    case 1:
                        ToastUtils.show(fragment.context, "分享成功");
                        break;
                }
                break;

            case 280: {
                // On success, a delete event carrying this post's bro_id is posted on the event
                // bus for its subscribers, and then the activity finishes.
                if (null != msg.obj) {
                    EventBean eventBean = new EventBean();
                    eventBean.setEventId(R.id.eventbus_broke_news_delete);
                    eventBean.setBroId(fragment.brokeNews.getBro_id());
                    EventBusManager.getInstance().post2(new EventMessage(eventBean));
                    fragment.getActivity().finish();
                } else {
                    ToastUtils.show(fragment.context, "删除失败");
                }
                break;
            }

            case 298: {
                if (null != msg.obj) {
                    // The id arrives as a String and is compared with each comment id turned into
                    // text by "" + getId(), so a numeric id 42 matches "42".
                    String id = (String) msg.obj;
                    for (int i = 0; i < fragment.comments.size(); i++) {
                        if (id.equals("" + fragment.comments.get(i).getId())) {
                            fragment.comments.remove(i);
                            int commentCount = StringUtils2.toInt(fragment.brokeNews.getComments());
                            // The count never goes below zero: "5" becomes 4 and "0" stays 0.
                            if (commentCount > 0) commentCount--;
                            if (fragment.comments.size() <= 0) {
                                // 删除最后一条评论，之后就提示用户没有评论了
                                fragment.updateLoadEndText();
                            }
                            fragment.brokeNews.setComments("" + commentCount);
                            fragment.bindCommentCount();
                            fragment.commentAdapter.notifyDataSetChanged();
                            // Only the first matching comment is removed. This break leaves the
                            // for loop, not the switch.
                            break;
                        }
                    }
                } else {
                    ToastUtils.show(fragment.context, "删除失败，请稍后再试");
                }
                // Runs after both success and failure, and also when no comment matched the id.
                DialogUtils.dismissLoading(fragment.context);
                break;
            }

            case 282: {
                DialogUtils.dismissLoading(fragment.context);
                if (null != msg.obj) {
                    fragment.replyComment = null; // 发布成功后，立即将回复对象置空
                    fragment.inputText.setHint("说点什么吧"); // 发布成功后立即设置成原来的默认值
                    BrokeNewsBean.CommentEntity commentBean = (BrokeNewsBean.CommentEntity) msg.obj;
                    // The new comment goes to index 0. The stored count then rises by one, for
                    // example "5" to "6", before the count view is rebound.
                    fragment.comments.add(0, commentBean);
                    fragment.commentAdapter.notifyDataSetChanged();
                    fragment.listView.setSelection(fragment.comments.size());
                    int comments = StringUtils2.toInt(fragment.brokeNews.getComments());
                    comments += 1;
                    fragment.brokeNews.setComments("" + comments);
                    fragment.bindCommentCount();
                }
                break;
            }

            case 293:
                if (null != msg.obj) {
                    fragment.fansList = (BrokeNewsBean.FansListEntity) msg.obj;
                    fragment.refreshFansText(); // 刷新粉丝信息显示
                }
                break;
            case 185:
                DialogUtils.dismissLoading(fragment.context);
                // This branch expects msg.obj to be an HttpResult. Code 1 shows the request-sent
                // toast, and any other code shows the failure toast with result.message appended.
                HttpResult addFriendResult = (HttpResult) msg.obj;
                if (addFriendResult.code == 1) {
                    ToastUtils.show(fragment.context, "好友申请已发送，等待对方接受");
                } else {
                    ToastUtils.show(fragment.context, "添加失败：" + addFriendResult.message);
                }
                break;
            default:
                break;
        }
    }
}
