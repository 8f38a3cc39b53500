/*
 * Fetches the assistant's greeting for a given type and turns it into an
 * AssistantPoemAndMolestBean. requestAssistantPoem adds the type and dispatches, and parse later
 * converts the response.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.AssistantPoemAndMolestBean;
import com.alnolor.yueyue.json.JsonUtils;

import org.json.JSONException;

/** 获取助手的打招呼
 */
public class AssistantPoemRequest extends BaseRequest {

    public AssistantPoemRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.ASSISTANT_POEM;
        requestId = 317;
    }
    public BaseRequest requestAssistantPoem(int type) {

        addParam("type", type + "");
        HttpManager.getInstance().sendRequest(this);

        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {

        HttpResult result = parseResult(response);
        // Starting from an empty bean means callers get that bean back when code is not 1, or when
        // fromJson2 throws.
        AssistantPoemAndMolestBean poemBean = new AssistantPoemAndMolestBean();
        if (result.code == 1) {
            try {
                // A failed conversion is printed and swallowed, so the empty bean created above is
                // what gets returned.
                poemBean = JsonUtils.fromJson2(result.data, AssistantPoemAndMolestBean.class);
            }catch (Exception e){e.printStackTrace();}
        }

        return poemBean;

    }
}
