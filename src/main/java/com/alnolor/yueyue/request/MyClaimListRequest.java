/*
 * Works the same way as MyBrokeListRequest against the claim-list endpoint. It sends page,
 * pageSize and an optional uid, turns a code-1 reply into an ArrayList of BrokeNewsBean, and
 * caches the raw data under "broke_my_claim". Any other code returns an empty list.
 */
package com.alnolor.yueyue.request;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Description: //获取我发起的调解员纠纷列表
 */
public class MyClaimListRequest extends BaseRequest {

    public MyClaimListRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.MY_CLAIM_LIST;
        requestId = 291;
    }


    public BaseRequest requestMyClaim(int page, int pageSize, long uid) {
        this.addParam("page", page + "");
        this.addParam("pageSize", pageSize + "");
        // uid is added only when it is positive, so passing 0 or a negative value sends just page
        // and pageSize.
        if (uid > 0) {
            this.addParam("uid", uid + "");
        }
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult r = parseResult(data);
        ArrayList<BrokeNewsBean> beans = new ArrayList();
        if (r.code == 1) {
            String d = r.data;
            // Rewrites an empty object to "[]" so that Gson, which expects an array, returns an
            // empty list; the cached copy keeps the original text.
            if (d.equals("{}") || d.equals("{ }")) {
                d = "[]";
            }
            UserManager.save("broke_my_claim", r.data);
            Type type = new MyClaimListTypeToken(this).getType();
            beans = getGson().fromJson(d, type);
        }
        return beans;
    }
}
