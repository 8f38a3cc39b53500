/*
 * Toggles a post's praise when its praise button is tapped. It flips the status and count in the
 * adapter's list at once, sends the matching request and redraws the list. A like also plays the
 * float-up animation on the row's icon. Both requests report back through callbacks that post to
 * the adapter's handler.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.BrokeOperationRequest;
import com.alnolor.yueyue.request.BrokeStatusRequest;
import com.alnolor.yueyue.utils.StringUtils2;

class PraiseClickListener implements View.OnClickListener {
    final BrokeNewsAdapter adapter;
    final BrokeNewsBean bean;
    final int position;
    final BrokeNewsAdapter.BrokeNewsViewHolder holder;

    PraiseClickListener(BrokeNewsAdapter adapter, final BrokeNewsBean bean, int position, final BrokeNewsAdapter.BrokeNewsViewHolder viewHolder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Posts with broke_type 1 cannot be praised, so the tap is ignored.
        if (bean.broke_type == 1) return;
        // Reads the bean from the list at this position instead of the captured one, so repeated
        // taps see the latest status.
        BrokeNewsBean newBean = adapter.news.get(position);
        //在点击之前获取状态，判断进行哪种网络请求
        if (newBean.getStatus() == 1) {
            //取消赞接口
            newBean.setStatus(0);
            // The count never drops below zero: "0" becomes -1 and is stored as "0".
            int fans = StringUtils2.toInt(newBean.getFans()) - 1;
            newBean.setFans("" + (fans >= 0 ? fans : 0));
            /** 取消点赞 */
            BrokeOperationRequest request = new BrokeOperationRequest(new PraiseSuccessCallback( this));
            request.requestOperation(newBean.getBro_id());
        } else {
            //添加赞接口
            newBean.setStatus(1);
            //点赞后数据加一
            newBean.setFans("" + (StringUtils2.toInt(newBean.getFans()) + 1));
            /** 点赞 */
            BrokeStatusRequest req = new BrokeStatusRequest(new PraiseResponseCallback(this));
            req.requestStatus(newBean.getBro_id());
            //执行动画
            adapter.animateFloatUp(holder.praiseButton, holder.likeAnimIcon);
        }

        //更新列表
        adapter.news.set(position, newBean);
        // Notifying makes getView redraw the icon and count right away, before any server reply
        // arrives.
        adapter.notifyDataSetChanged();
    }
}
