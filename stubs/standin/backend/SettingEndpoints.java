/*
 * Part of the backend stand-in: endpoints of the settings screens (coins, logout, feedback,
 * third-party bindings).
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

    /**
     * 绑定的第三方平台：用户号 -> (平台类型 -> 平台账号)
     */
    final Map<Long, Map<Integer, String>> bindings = new LinkedHashMap<>();

    static SettingEndpoints register(final BackendServer server) {
        final SettingEndpoints state = new SettingEndpoints();

        // 金币余额
        server.on("/gold_coin", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goldcoin_sum", call.requireUser().coins);
            return data;
        });

        // 退出登录
        server.on("/logout", call -> {
            call.endSession();
            return "true";
        });

        // 第三方平台绑定
        server.on("/setting/bindings", call -> state.bound(call.requireUser()));
        server.on("/setting/bind", call -> {
            Store.User user = call.requireUser();
            int type = call.intParam("open_type");
            if (type < 1 || type > 3 || call.param("open_id").isEmpty()) {
                throw new BackendServer.Refusal(-2, "绑定失败");
            }
            state.bindings.computeIfAbsent(user.uid, k -> new LinkedHashMap<>()).put(type, call.param("open_id"));
            return state.bound(user);
        });
        server.on("/setting/unbind", call -> {
            Store.User user = call.requireUser();
            state.bindings.computeIfAbsent(user.uid, k -> new LinkedHashMap<>()).remove(call.intParam("open_type"));
            return state.bound(user);
        });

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

    private List<Integer> bound(Store.User user) {
        return new ArrayList<>(bindings.getOrDefault(user.uid, new LinkedHashMap<>()).keySet());
    }
}
