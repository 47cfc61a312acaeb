// Part of the server stand-in: start-up and sign-in (privacy policy, version, login, logout, the
// user's menu, the operator's type).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginEndpoints {
    static final String TIMEOUT = "登录超时";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("LoginAction", "getPrivacyPolicy", r -> {
            JsonObject settings = store.table("settings").get(0);
            JsonObject o = Store.message("1", "");
            o.add("privacyPolicy", settings.get("privacyPolicy"));
            o.add("serviceAgreement", settings.get("serviceAgreement"));
            return o;
        });
        s.on("LoginAction", "getAppVersion", r -> {
            JsonObject settings = store.table("settings").get(0);
            JsonObject o = Store.message("1", "");
            o.add("version", settings.get("version"));
            o.add("appDownloadUrl", settings.get("appDownloadUrl"));
            return o;
        });
        s.on("LoginAction", "appLogin", r -> {
            JsonObject user = store.find("users", "userName", r.get("userName"));
            if (r.get("userName").isEmpty()) {
                return Store.message("0", "请输入用户名");
            }
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
                return Store.message("0", "用户名或密码错误");
            }
            JsonObject result = user.getAsJsonObject("result").deepCopy();
            result.addProperty("token_id", store.signIn(user));
            JsonArray menu = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("menu")) {
                JsonObject entry = store.find("menus", "id", id.getAsString());
                if (entry != null) {
                    menu.add(entry);
                }
            }
            JsonObject o = Store.message("1", "登录成功");
            o.add("result", result);
            o.add("menu", menu);
            return o;
        });
        s.on("LoginOutAction", "applogout", r -> {
            store.signOut(r.get("tokenId"));
            return Store.message("1", "退出成功");
        });
        s.on("MobilePhoneAction", "getOperatorIsClientType", r -> {
            if (r.user == null) {
                return Store.message("0", TIMEOUT);
            }
            JsonObject o = Store.message("1", "");
            o.add("result", r.user.getAsJsonObject("result").get("correlation_type"));
            return o;
        });
    }
}
