// Part of the server stand-in: customer follow-up records (data/recalls.json) with their replies;
// reply and forward change the record. Without an id, the newest record addressed to the user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class RecallEndpoints {
    private static final String A = "ClientRecallAction";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(A, "appSearchOneRecord", r -> {
            JsonObject record = record(store, r);
            if (record == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "没有回访记录");
            }
            JsonObject o = record.deepCopy();
            o.addProperty("state", "1");
            o.addProperty("message", "");
            return o;
        });
        s.on(A, "appReply", r -> {
            JsonObject record = record(store, r);
            if (record == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "没有回访记录");
            }
            if (r.get("replyContent").trim().isEmpty()) {
                return Store.message("0", "请输入回复内容");
            }
            addDetail(record, r.user, r.get("replyContent").trim());
            return Store.message("1", "回复成功");
        });
        s.on(A, "appForward", r -> {
            JsonObject record = record(store, r);
            JsonObject to = store.find("staff", "id", r.get("operatorId"));
            if (record == null || to == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "请选择操作员");
            }
            record.addProperty("operatorId", r.get("operatorId"));
            addDetail(record, r.user, "转发给" + to.get("name").getAsString());
            return Store.message("1", "转发成功");
        });
    }

    private static JsonObject record(Store store, StandInServer.Request r) {
        if (r.user == null) {
            return null;
        }
        if (!r.get("id").isEmpty()) {
            return store.find("recalls", "id", r.get("id"));
        }
        String me = r.user.getAsJsonObject("result").get("correlation_id").getAsString();
        JsonObject newest = null;
        for (JsonObject row : store.table("recalls")) {
            if (me.equals(row.get("operatorId").getAsString())
                    && (newest == null || row.get("dates").getAsString().compareTo(newest.get("dates").getAsString()) > 0)) {
                newest = row;
            }
        }
        return newest;
    }

    private static void addDetail(JsonObject record, JsonObject user, String content) {
        JsonObject detail = new JsonObject();
        detail.addProperty("operatorName", user.getAsJsonObject("result").get("correlation_person").getAsString());
        detail.addProperty("dates", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        detail.addProperty("content", content);
        JsonArray details = record.getAsJsonArray("details");
        synchronized (record) {
            details.add(detail);
        }
    }
}
