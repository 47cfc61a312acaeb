// Part of the server stand-in: retail out-store scanning (零售出库扫码): the documents, their detail
// lines with the tyre numbers scanned against each, saving and deleting a scanned tyre number.
package server;

import static server.AfterSaleEndpoints.between;
import static server.AfterSaleEndpoints.filter;
import static server.AfterSaleEndpoints.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class TyreScanEndpoints {
    private static final String ACTION = "SellOutStoreDetailAction";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(ACTION, "scanQRCodeListOutStores", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject doc : filter(store.table("saleouts"), d -> (str(d, "number").contains(r.get("text"))
                    || str(d, "clientName").contains(r.get("text"))) && between(str(d, "dates"), r.get("dates1"), r.get("dates2")))) {
                JsonObject o = doc.deepCopy();
                o.remove("details");
                int num = 0;
                int sent = 0;
                for (JsonElement e : doc.getAsJsonArray("details")) {
                    num += Integer.parseInt(str(e.getAsJsonObject(), "detailNum"));
                    sent += e.getAsJsonObject().getAsJsonArray("tyres").size();
                }
                o.addProperty("num", String.valueOf(num));
                o.addProperty("sendNum", sent);
                out.add(o);
            }
            return AfterSaleEndpoints.page(r, "result", out);
        });
        s.on(ACTION, "getOutStoreDetails", r -> {
            JsonObject doc = store.find("saleouts", "id", r.get("id"));
            if (r.user == null || doc == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "出库单不存在");
            }
            JsonArray result = new JsonArray();
            for (JsonElement e : doc.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("detailSendNum", String.valueOf(d.getAsJsonArray("tyres").size()));
                d.remove("tyres");
                result.add(d);
            }
            JsonObject o = Store.message("1", "");
            o.add("result", result);
            return o;
        });
        s.on(ACTION, "saveTyreNum", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String tyre = r.get("tyreNum").trim();
            if (tyre.isEmpty()) {
                return Store.message("0", "请输入胎号");
            }
            if (findTyre(store, tyre) != null) {
                return Store.message("0", "胎号 " + tyre + " 已扫描");
            }
            JsonObject doc = store.find("saleouts", "id", r.get("id"));
            for (JsonElement e : doc == null ? new JsonArray() : doc.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "detailId").equals(r.get("detailId"))) {
                    if (d.getAsJsonArray("tyres").size() >= Integer.parseInt(str(d, "detailNum"))) {
                        return Store.message("0", "该商品已扫描完成");
                    }
                    d.getAsJsonArray("tyres").add(tyre);
                    return Store.message("1", "保存成功");
                }
            }
            return Store.message("0", "明细不存在");
        });
        s.on(ACTION, "deleteTyreNum", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonArray tyres = findTyre(store, r.get("tyreNum").trim());
            if (tyres == null) {
                return Store.message("0", "没有找到胎号 " + r.get("tyreNum").trim() + " 的扫描记录");
            }
            tyres.remove(new JsonPrimitive(r.get("tyreNum").trim()));
            return Store.message("1", "已删除胎号 " + r.get("tyreNum").trim());
        });
    }

    /** The tyre list of the detail line the tyre number was scanned against, or null. */
    private static JsonArray findTyre(Store store, String tyre) {
        for (JsonObject doc : filter(store.table("saleouts"), d -> true)) {
            for (JsonElement e : doc.getAsJsonArray("details")) {
                JsonArray tyres = e.getAsJsonObject().getAsJsonArray("tyres");
                if (tyres.contains(new JsonPrimitive(tyre))) {
                    return tyres;
                }
            }
        }
        return null;
    }
}
