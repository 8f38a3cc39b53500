/*
 * Part of the backend stand-in: endpoints of the network core (service price, file upload,
 * location upload).
 */
package standin.backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;

        // 服务价格：sid 1 为金币单价
        server.on("/service_price", call -> {
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("sid", "1");
            coin.put("service_name", "金币");
            coin.put("price", String.valueOf(store.coinPrice));
            return Collections.singletonList(coin);
        });

        // 上传文件：返回照片号与地址
        server.on("/upload_news_url", call -> {
            Store.StoredFile file = call.files.get("file");
            if (file == null || file.bytes.length == 0) {
                throw new BackendServer.Refusal(-2, "没有文件");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pid", file.id);
            data.put("url", file.path());
            return data;
        });

        // 上传位置
        server.on("/upload_location", call -> {
            Store.User user = store.users.get(call.longParam("uid"));
            if (user == null) {
                throw new BackendServer.Refusal(-2, "用户不存在");
            }
            user.lng = Double.parseDouble(call.param("lng"));
            user.lat = Double.parseDouble(call.param("lat"));
            return "true";
        });
    }
}
