/*
 * Reads the daily like counters from an HTTP reply posted to this handler. It updates the total,
 * liked and remaining counts on FindULike. Messages with any other what value are ignored.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

class ULikeCountHandler extends Handler {

    final FindULike ulike;

    ULikeCountHandler(FindULike ulike){
        this.ulike = ulike;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult result;
        switch (msg.what) {
            case 258:
                result = (HttpResult) msg.obj;
                // Counters are changed only for a result code of 1 with a non-empty object. A
                // failed or empty reply keeps the old values, but the cards are still rebuilt
                // below.
                if(result.code == 1 && !StringUtils2.isEmpty(result.data) && !result.data.equals("{}")){
                    try{
                        JSONObject object = new JSONObject(result.data);
                        // optInt turns a missing key into 0, so a reply without "left" sets
                        // remainingToday to 0.
                        ulike.todayTotal = object.optInt("all");
                        ulike.likedCount = object.optInt("love");
                        ulike.remainingToday = object.optInt("left");
                    } catch (Exception e){

                    }
                }
                ulike.updateCards();
                break;
        }
    }
}
