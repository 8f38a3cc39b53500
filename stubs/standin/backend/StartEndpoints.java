/*
 * Part of the backend stand-in: sign-in by mobile number and SMS code (the code is kept in the
 * store instead of being sent by SMS), the user's own profile, and the splash ad.
 */
package standin.backend;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        final Random random = new Random();

        // 发送验证码
        server.on("/mobile", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new BackendServer.Refusal(-2, "手机号格式不正确");
            }
            store.codes.put(mobile, String.format("%04d", random.nextInt(10000)));
            return "true";
        });

        // 校验验证码：通过后登录（新号码即注册）
        server.on("/check_code", call -> {
            JsonObject form = new JsonParser().parse(call.param("form")).getAsJsonObject();
            String mobile = form.get("mobile").getAsString();
            String code = form.get("code").getAsString();
            if (code.isEmpty() || !code.equals(store.codes.get(mobile))) {
                throw new BackendServer.Refusal(-3, "验证码不正确");
            }
            store.codes.remove(mobile);
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                user = store.newUser(mobile);
            }
            call.startSession(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("check_code", "ok");
            return data;
        });

        // 找回账号：把原手机号的账号换到新手机号上
        server.on("/change_mobile", call -> {
            Store.User user = store.userByMobile(call.param("old_mobile"));
            if (user == null) {
                throw new BackendServer.Refusal(-2, "手机号尚未注册");
            }
            String mobile = call.param("mobile");
            String code = call.param("code");
            if (code.isEmpty() || !code.equals(store.codes.get(mobile))) {
                throw new BackendServer.Refusal(-3, "验证码不正确");
            }
            store.codes.remove(mobile);
            user.mobile = mobile;
            return "true";
        });

        // 登录用户的资料
        server.on("/login", call -> {
            Store.User user = call.requireUser();
            if (!user.mobile.equals(call.param("mobile"))) {
                throw new BackendServer.Refusal(-2, "手机号尚未注册");
            }
            return profile(user);
        });

        // 检查更新
        server.on("/update_check", call -> store.latestVersion == null ? new LinkedHashMap<>() : store.latestVersion);

        // 启动页广告
        server.on("/ad_info_splash", call -> store.splashAd == null ? new LinkedHashMap<>() : store.splashAd);
    }

    /**
     * 用户资料，字段名同应用的用户类
     */
    static Map<String, Object> profile(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("nick", user.nick);
        data.put("sex", user.sex);
        data.put("avatarUrl", user.avatar);
        data.put("token", String.valueOf(user.uid));
        data.put("contactUploadState", user.contactsUploaded ? 1 : 0);
        data.put("friendCount", user.friends.size());
        return data;
    }
}
