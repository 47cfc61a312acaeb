// Part of the server stand-in: sales support (issue 6): customer totals by region, customer tags,
// visit goods, market collection, invoices from out-store documents, a work log's route.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SalesSupportEndpoints {
    static final int PAGE_SIZE = 2;

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MobilePhoneAction", "getProvinceClientSum", r -> regionSums(store, r, ""));
        s.on("MobilePhoneAction", "getCityClientSum", r -> regionSums(store, r, r.get("provinceId")));
        s.on("MobilePhoneAction", "getCountyClientSum", r -> regionSums(store, r, r.get("cityId")));
        s.on("PhoneComPersonnelWorkLogAction", "saveTagsInfo", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // rows i < index that carry any field; each needs a type, brand or factory
            List<JsonObject> added = new ArrayList<>();
            for (int i = 0; i < parseInt(r.get("index"), 0); i++) {
                if (!r.params.containsKey("typeId_" + i)) {
                    continue;
                }
                if (r.get("typeId_" + i).isEmpty() && r.get("tagId_" + i).isEmpty() && r.get("factoryId_" + i).isEmpty()) {
                    return Store.message("0", "第" + (i + 1) + "行请选择类型、品牌或工厂");
                }
                JsonObject row = new JsonObject();
                row.addProperty("detailId", "vg" + (store.table("visitGoods").size() + added.size() + 1));
                row.addProperty("visitId", r.get("id"));
                row.addProperty("staffId", r.user.getAsJsonObject("result").get("correlation_id").getAsString());
                String[][] picks = {{"typeId", "typeName", "类型"}, {"tagId", "tagName", "品牌"}, {"useId", "useName", "用途"},
                        {"factoryId", "factoryName", "工厂"}, {"classId", "className", "分类"}};
                for (String[] p : picks) {
                    String id = r.get(p[0] + "_" + i);
                    JsonObject option = optionName(store, p[2], id);
                    row.addProperty(p[0], id);
                    row.addProperty(p[1], option == null ? "" : option.get("name").getAsString());
                }
                for (String f : new String[]{"num", "money", "storeNum", "storeMoney"}) {
                    row.addProperty(f, r.get(f + "_" + i));
                }
                added.add(row);
            }
            if (added.isEmpty()) {
                return Store.message("0", "没有可保存的明细");
            }
            store.table("visitGoods").addAll(added);
            // the answer is the (first) saved row, which the visit's goods list shows
            JsonObject o = added.get(0).deepCopy();
            o.addProperty("state", 1);
            o.addProperty("message", "保存成功");
            return o;
        });
        s.on("PhoneComPersonnelWorkLogAction", "deleteDetail2", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject row = store.find("visitGoods", "detailId", r.get("detailId"));
            if (row == null) {
                return Store.message("0", "明细不存在");
            }
            store.table("visitGoods").remove(row);
            return Store.message("1", "删除成功");
        });
        s.on("MobilePhoneClientAction", "serachClientManageTagSell", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // the client's tag rows grouped by date, newest first; a page holds PAGE_SIZE dates
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            List<JsonObject> rows = new ArrayList<>(store.table("manageTags"));
            rows.sort((a, b) -> b.get("dates").getAsString().compareTo(a.get("dates").getAsString()));
            for (JsonObject row : rows) {
                if (row.get("clientId").getAsString().equals(r.get("clientId"))) {
                    byDate.computeIfAbsent(row.get("dates").getAsString(), d -> new JsonArray()).add(row);
                }
            }
            List<JsonObject> groups = new ArrayList<>();
            byDate.forEach((dates, details) -> {
                JsonObject g = new JsonObject();
                g.addProperty("dates", dates);
                g.add("details", details);
                groups.add(g);
            });
            return page(groups, r);
        });
        s.on("MobilePhoneClientAction", "saveClientManageTagSell", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            if (r.get("clientId").isEmpty()) {
                return Store.message("0", "请选择客户");
            }
            // rows come as num_<row index> (the indexes of the filled rows), size is their count
            List<JsonObject> added = new ArrayList<>();
            for (String key : r.params.keySet()) {
                if (!key.startsWith("num_")) {
                    continue;
                }
                String i = key.substring(4);
                if (r.get("manageTagId_" + i).isEmpty()) {
                    return Store.message("0", "请选择第" + (parseInt(i, 0) + 1) + "行的品牌");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(store.table("manageTags").size() + added.size() + 1));
                row.addProperty("clientId", r.get("clientId"));
                row.addProperty("dates", r.get("dates"));
                row.addProperty("manageTagId", r.get("manageTagId_" + i));
                JsonObject tag = optionName(store, "品牌", r.get("manageTagId_" + i));
                row.addProperty("manageTagName", tag == null ? "" : tag.get("name").getAsString());
                row.addProperty("type", r.get("type_" + i));
                row.addProperty("standard", r.get("standard_" + i));
                row.addProperty("num", r.get(key));
                added.add(row);
            }
            if (added.size() != parseInt(r.get("size"), -1)) {
                return Store.message("0", "明细条数不符");
            }
            store.table("manageTags").addAll(added);
            return Store.message("1", "保存成功");
        });
    }

    /** The regions under parentId, each with the number of clients in its counties, paged. */
    private static Object regionSums(Store store, StandInServer.Request r, String parentId) {
        if (r.user == null) {
            return Store.message("0", LoginEndpoints.TIMEOUT);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject region : store.table("regions")) {
            if (region.get("parentId").getAsString().equals(parentId)) {
                JsonObject row = new JsonObject();
                row.add("id", region.get("id"));
                row.add("name", region.get("name"));
                row.addProperty("num", String.valueOf(clientCount(store, region)));
                rows.add(row);
            }
        }
        return page(rows, r);
    }

    static JsonObject optionName(Store store, String kind, String id) {
        for (JsonObject o : store.table("options")) {
            if (o.get("kind").getAsString().equals(kind) && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static int clientCount(Store store, JsonObject region) {
        if (region.has("clients")) {
            return region.get("clients").getAsInt();
        }
        int sum = 0;
        for (JsonObject child : store.table("regions")) {
            if (child.get("parentId").getAsString().equals(region.get("id").getAsString())) {
                sum += clientCount(store, child);
            }
        }
        return sum;
    }

    /** state 1 with the request's page (pageNo, PAGE_SIZE rows) of rows as result, pageNo and totalPage. */
    static JsonObject page(List<JsonObject> rows, StandInServer.Request r) {
        int pageNo = Math.max(1, parseInt(r.get("pageNo"), 1));
        int totalPage = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray result = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNo * PAGE_SIZE); i++) {
            result.add(rows.get(i));
        }
        JsonObject o = Store.message("1", "");
        o.addProperty("pageNo", pageNo);
        o.addProperty("totalPage", totalPage);
        o.add("result", result);
        return o;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
