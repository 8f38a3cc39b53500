/*
 * Part of the backend stand-in: endpoints of the settings screens (feedback).
 */
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingEndpoints {

    /**
     * 收到的意见反馈：uid, type, content
     */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();

    static SettingEndpoints register(final BackendServer server) {
        final SettingEndpoints state = new SettingEndpoints();

        // 意见反馈
        server.on("/feedback", call -> {
            Store.User user = call.requireUser();
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                throw new BackendServer.Refusal(-2, "反馈内容不能为空");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("uid", user.uid);
            feedback.put("type", call.intParam("type"));
            feedback.put("content", content);
            state.feedbacks.add(feedback);
            return "true";
        });
        return state;
    }
}
