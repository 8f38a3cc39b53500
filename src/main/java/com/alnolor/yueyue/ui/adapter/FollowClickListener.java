/*
 * Toggles the like state of one row. It flips the bean's status, moves the fan count by one and
 * fires the matching request, then writes the bean back and refreshes the list. The UI changes
 * before the server answers. Replies reach the adapter's handler through FollowCallbackOn or
 * FollowCallbackWithError.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.BrokeOperationRequest;
import com.alnolor.yueyue.request.BrokeStatusRequest;
import com.alnolor.yueyue.utils.StringUtils2;

class FollowClickListener implements View.OnClickListener {
    final MyBrokeNewsAdapter adapter;
    final int position;
    final MyBrokeNewsAdapter.BrokeViewHolder holder;

    FollowClickListener(MyBrokeNewsAdapter adapter,int position,MyBrokeNewsAdapter.BrokeViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // Reads the item at the position captured at bind time, so the list must not have shifted
        // between binding and the click.
        BrokeNewsBean bean = adapter.items.get(position);
        if (bean.getStatus() == 1) { // 取消喜欢
            bean.setStatus(0);
            // Fans is kept as a string and converted both ways, e.g. "12" becomes "11" here and
            // "13" in the like branch.
            bean.setFans("" + (StringUtils2.toInt(bean.getFans())-1));
            BrokeOperationRequest deleteFollowRequest = new BrokeOperationRequest(new FollowCallbackOn(this));
            deleteFollowRequest.requestOperation(bean.getBro_id());
        } else {    //添加喜欢
            bean.setStatus(1);
            bean.setFans("" + (StringUtils2.toInt(bean.getFans())+1));
            BrokeStatusRequest followBrokeRequest = new BrokeStatusRequest(new FollowCallbackWithError(this));
            followBrokeRequest.requestStatus(bean.getBro_id());
            // The floating icon plays only when liking, anchored on this row's praise button.
            adapter.showLikeAnimation(holder.praiseCount, holder.likeAnimIcon);
        }
        adapter.items.set(position, bean);
        adapter.notifyDataSetChanged();
    }
}
