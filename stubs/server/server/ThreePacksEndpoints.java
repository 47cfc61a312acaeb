// Part of the server stand-in: three-pack claims (三包鉴定): the claim documents and their lines,
// the add screen's settings and defaults, saving a line (a new document for the first), updating
// one (and its claim's header), and one line's full record with its pictures.
package server;

import static server.AfterSaleEndpoints.between;
import static server.AfterSaleEndpoints.filter;
import static server.AfterSaleEndpoints.in;
import static server.AfterSaleEndpoints.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ThreePacksEndpoints {
    private static final String ACTION = "PhoneComJudgeAction";
    private static final String[] STATUS = {"", "未提交", "已提交", "未审核", "已审核"};
    private static final String[] HEAD = {"comId", "comName", "clientId", "clientName", "comDepartmentId", "comDepartmentName",
            "comPersonnelId", "comPersonnelName", "dates"};
    /** Line fields the save and update requests carry, and the pick lists their names come from. */
    private static final String[][] LINE = {{"goodsId", "goods"}, {"comStorageId", "货位"}, {"oldBatchId", "批次"},
            {"pathogenyId", "病因"}, {"judgeResultId", "结果"}, {"comPersonnelIdDtl", "staff"}};
    private static final String[] PLAIN = {"oldBatchNum", "selfNumber", "tyreNum", "judgeNum", "patternDepth", "remainPatternDepth",
            "comFreePatternDepth", "chargePatterdDepth", "pathogenyExplain", "shoePrice", "everyMillimeterCharge", "abrasionMoney",
            "cpayforTyrePercent", "discountMoney", "isProcessedByCompensate", "detailRemark", "judgeOther"};
    private static final String[][] GOODS_FILTERS = {{"typeIds", "typeId"}, {"tagIds", "tagId"}, {"standardIds", "standardId"},
            {"patternIds", "patternId"}, {"mouthSizeIds", "mouthSizeId"}};

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(ACTION, "phonePagedQuery", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String status = STATUS[Math.max(0, Math.min(4, AfterSaleEndpoints.toInt(r.get("statusSign"))))];
            List<JsonObject> out = new ArrayList<>();
            int sum = 0;
            for (JsonObject m : filter(store.table("judges"), m -> in(r.get("clientId"), str(m, "clientId"))
                    && in(r.get("comIds"), str(m, "comId")) && between(str(m, "dates"), r.get("date1"), r.get("date2"))
                    && (status.isEmpty() || status.equals(str(m, "status")) || status.equals("已提交") && !str(m, "status").equals("未提交"))
                    && (r.get("name").isEmpty() || m.getAsJsonArray("details").toString().contains(r.get("name")))
                    && anyGoods(store, m, r))) {
                JsonObject o = m.deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonElement e : m.getAsJsonArray("details")) {
                    JsonObject g = new JsonObject();
                    g.add("goodsName", e.getAsJsonObject().get("goodsName"));
                    g.add("num", e.getAsJsonObject().get("judgeNum"));
                    goods.add(g);
                    sum += AfterSaleEndpoints.toInt(str(e.getAsJsonObject(), "judgeNum"));
                }
                o.add("details", goods);
                out.add(o);
            }
            JsonObject o = AfterSaleEndpoints.page(r, "result", out);
            o.addProperty("state", 1);
            o.addProperty("sumNum", String.valueOf(sum));
            return o;
        });
        s.on(ACTION, "getModelOne", r -> {
            JsonObject m = store.find("judges", "id", r.get("modelId"));
            if (r.user == null || m == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "鉴定单不存在");
            }
            JsonObject o = m.deepCopy();
            o.addProperty("state", "1");
            return o;
        });
        s.on("ShComJudgeAction", "getPessonlDeparmentClientSet", r -> {
            JsonObject o = Store.message(r.user == null ? "0" : "1", r.user == null ? LoginEndpoints.TIMEOUT : "");
            for (String k : new String[]{"dpSet", "dcSet", "pcSet", "dtSet", "cdSet", "isByTyrenum", "peitaiSign", "defaultComDepartment", "defaultComDepartment2"}) {
                o.addProperty(k, "0");
            }
            return o;
        });
        s.on(ACTION, "getDefaultComPersonnelList", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject u = r.user.getAsJsonObject("result");
            JsonObject o = Store.message("1", "");
            o.add("comPersonnelIdDtl", u.get("correlation_id"));
            o.add("comPersonnelIdDtlName", u.get("correlation_person"));
            return o;
        });
        s.on(ACTION, "getDepartmentBySet", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject u = r.user.getAsJsonObject("result");
            JsonObject o = Store.message("1", "");
            o.add("comPersonnelId", u.get("correlation_id"));
            o.add("comPersonnelName", u.get("correlation_person"));
            o.add("comDepartmentId", u.get("department_id"));
            o.add("comDepartmentName", u.get("department_name"));
            return o;
        });
        s.on(ACTION, "getGoodsInfoWithModeId", r -> {
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            if (r.user == null || goods == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "商品不存在");
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("patternDepth", str(goods, "patternDepth").isEmpty() ? "10" : str(goods, "patternDepth"));
            o.addProperty("everyMillimeterCharge", String.valueOf(AfterSaleEndpoints.toInt(str(goods, "price")) / 10));
            return o;
        });
        s.on("ShComReceiveOldGoodsDetailAction", "findNextBatchNum", r -> {
            int max = 0;
            for (JsonObject m : filter(store.table("judges"), m -> true)) {
                for (JsonElement e : m.getAsJsonArray("details")) {
                    if (str(e.getAsJsonObject(), "oldBatchId").equals(r.get("oldBatchId"))) {
                        max = Math.max(max, AfterSaleEndpoints.toInt(str(e.getAsJsonObject(), "oldBatchNum")));
                    }
                }
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("oldBatchNum", String.valueOf(max + 1));
            return o;
        });
        s.on(ACTION, "save4Whole", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            if (r.get("tyreNum").isEmpty() || r.get("goodsId").isEmpty()) {
                return Store.message("0", "商品和胎号不能为空");
            }
            JsonObject m = store.find("judges", "id", r.get("modelId"));
            if (m == null) {
                m = new JsonObject();
                int n = store.table("judges").size() + 1;
                m.addProperty("id", "J" + n);
                m.addProperty("number", "JD" + r.get("dates").replace("-", "") + String.format("%03d", n));
                m.addProperty("status", "未提交");
                head(store, m, r);
                m.add("details", new JsonArray());
                store.table("judges").add(m);
            }
            JsonObject line = new JsonObject();
            line.addProperty("detailId", str(m, "id") + (char) ('a' + m.getAsJsonArray("details").size()));
            line.add("imgs", new JsonArray());
            fill(store, line, r);
            m.getAsJsonArray("details").add(line);
            JsonObject o = Store.message("1", "保存成功");
            o.add("modelId", m.get("id"));
            o.add("number", m.get("number"));
            return o;
        });
        s.on(ACTION, "update", r -> {
            JsonObject line = line(store, r.get("id"));
            if (r.user == null || line == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "鉴定明细不存在");
            }
            fill(store, line, r);
            head(store, filter(store.table("judges"), x -> x.getAsJsonArray("details").contains(line)).get(0), r);
            return Store.message("1", "修改成功");
        });
        s.on(ACTION, "getModelAndDetailOne", r -> {
            JsonObject m = store.find("judges", "id", r.get("modelId"));
            JsonObject line = line(store, r.get("detailId"));
            if (r.user == null || m == null || line == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "鉴定明细不存在");
            }
            JsonObject o = line.deepCopy();
            for (String k : PLAIN) {
                if (!o.has(k)) {
                    o.addProperty(k, "");
                }
            }
            for (String k : HEAD) {
                o.add(k, m.get(k));
            }
            o.add("number", m.get("number"));
            o.add("modelId", m.get("id"));
            o.addProperty("state", "1");
            return o;
        });
        s.on("MobilePhoneComJudgeAction", "searchOneRecord4App", r -> {
            JsonObject line = line(store, r.get("id"));
            if (r.user == null || line == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "鉴定明细不存在");
            }
            JsonObject m = filter(store.table("judges"), x -> x.getAsJsonArray("details").contains(line)).get(0);
            JsonObject o = line.deepCopy();
            o.addProperty("state", 1);
            o.add("clientName", m.get("clientName"));
            o.add("judgeDate", m.get("dates"));
            o.add("number", m.get("number"));
            o.add("statusSign", m.get("status"));
            o.add("batchName", line.get("oldBatchName"));
            JsonArray imgs = new JsonArray();
            for (JsonElement e : line.getAsJsonArray("imgs")) {
                JsonObject img = new JsonObject();
                img.addProperty("img", "http://127.0.0.1:" + s.port() + e.getAsString());
                imgs.add(img);
            }
            o.add("imgArray", imgs);
            return o;
        });
    }

    /** Copies the request's header (date, company, customer, department, staff) onto the claim, with the names. */
    private static void head(Store store, JsonObject m, StandInServer.Request r) {
        for (String k : HEAD) {
            m.addProperty(k, r.get(k));
        }
        m.addProperty("comName", name(store, "companies", r.get("comId")));
        m.addProperty("clientName", name(store, "customers", r.get("clientId")));
        m.addProperty("comDepartmentName", name(store, "departments", r.get("comDepartmentId")));
        m.addProperty("comPersonnelName", name(store, "staff", r.get("comPersonnelId")));
    }

    /** Copies the request's line fields onto the line, with the names of the ids picked. */
    private static void fill(Store store, JsonObject line, StandInServer.Request r) {
        for (String k : PLAIN) {
            line.addProperty(k, r.get(k));
        }
        for (String[] f : LINE) {
            line.addProperty(f[0], r.get(f[0]));
            String nameKey = f[0].endsWith("Dtl") ? f[0] + "Name" : f[0].replace("Id", "Name");
            line.addProperty(nameKey, name(store, f[1], r.get(f[0])));
        }
    }

    /** The name of the row with the id in the table, or in the options of that kind. */
    private static String name(Store store, String tableOrKind, String id) {
        boolean table = tableOrKind.matches("[a-z]+");
        List<JsonObject> rows = filter(store.table(table ? tableOrKind : "options"),
                row -> str(row, "id").equals(id) && (table || str(row, "kind").equals(tableOrKind)));
        return rows.isEmpty() ? "" : str(rows.get(0), "name");
    }

    /** A line's goods is of the 类型, 品牌, 规格, 花纹 and 口寸 the filter sends (an empty one lets all through). */
    private static boolean anyGoods(Store store, JsonObject m, StandInServer.Request r) {
        for (JsonElement e : m.getAsJsonArray("details")) {
            JsonObject goods = store.find("goods", "id", str(e.getAsJsonObject(), "goodsId"));
            if (QianzhicangEndpoints.inIds(goods == null ? new JsonObject() : goods, r, GOODS_FILTERS)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject line(Store store, String detailId) {
        for (JsonObject m : filter(store.table("judges"), m -> true)) {
            for (JsonElement e : m.getAsJsonArray("details")) {
                if (str(e.getAsJsonObject(), "detailId").equals(detailId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
