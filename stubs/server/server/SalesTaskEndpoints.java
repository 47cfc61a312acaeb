// Part of the server stand-in: sales tasks (销售任务) of the user's company and their completion,
// summed over the task's rows (one per staff member and brand) by staff, department or brand,
// narrowed by the 筛选's 部门, 职员, 品牌, 规格, 口寸 and 分类.
package server;

import static server.AfterSaleEndpoints.filter;
import static server.AfterSaleEndpoints.in;
import static server.AfterSaleEndpoints.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SalesTaskEndpoints {
    private static final String[] FIELDS = {"num", "num4Finish", "money", "money4Finish", "returnMoney", "returnMoney4Finish"};

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("PhoneMissionRateAction", "getMissionList", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String comId = r.user.getAsJsonObject("result").get("company_id").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject task : filter(store.table("salestasks"), t -> comId.equals(str(t, "comId")))) {
                JsonObject o = task.deepCopy();
                o.remove("rows");
                out.add(o);
            }
            return AfterSaleEndpoints.page(r, "data", out);
        });
        s.on("PhoneMissionRateAction", "getMissionRate", r -> {
            JsonObject task = store.find("salestasks", "id", r.get("id"));
            if (r.user == null || task == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "销售任务不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : task.getAsJsonArray("rows")) {
                JsonObject row = e.getAsJsonObject();
                if (in(r.get("comDepartmentId"), str(row, "depId")) && in(r.get("comPersonnelId"), str(row, "persId"))
                        && in(r.get("tagIds"), str(row, "tagId")) && in(r.get("standardIds"), str(row, "standardId"))
                        && in(r.get("mouthSizeIds"), str(row, "mouthSizeId")) && in(r.get("classId"), str(row, "classId"))) {
                    rows.add(row);
                }
            }
            String option = r.get("option");
            String group = option.startsWith("部门") ? "depName" : option.startsWith("职员") ? "persName" : "tagName";
            JsonObject o = Store.message("1", "");
            o.addProperty("optionColumn", r.get("optionColumn"));
            JsonObject total = sum(rows, null);
            for (String[] k : new String[][]{{"sumNum", "num"}, {"sumNumFinish", "num4Finish"}, {"sumMoney", "money"},
                    {"sumMoneyFinish", "money4Finish"}, {"sumReturnMoney", "returnMoney"}, {"sumReturnMoneyFinish", "returnMoney4Finish"}}) {
                o.add(k[0], total.get(k[1]));
            }
            JsonArray data = new JsonArray();
            for (List<JsonObject> part : groups(rows, group).values()) {
                JsonObject d = sum(part, group);
                if (option.contains("+")) {
                    JsonArray details = new JsonArray();
                    groups(part, "tagName").values().forEach(g -> details.add(sum(g, "tagName")));
                    d.add("details", details);
                }
                data.add(d);
            }
            o.add("data", data);
            return o;
        });
    }

    private static Map<String, List<JsonObject>> groups(List<JsonObject> rows, String field) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        rows.forEach(row -> out.computeIfAbsent(str(row, field), k -> new ArrayList<>()).add(row));
        return out;
    }

    /** The rows' numbers summed, with the group's name field (persName, depName or tagName) kept. */
    private static JsonObject sum(List<JsonObject> rows, String nameField) {
        JsonObject o = new JsonObject();
        if (nameField != null) {
            o.addProperty(nameField, str(rows.get(0), nameField));
        }
        for (String f : FIELDS) {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject row : rows) {
                total = total.add(new BigDecimal(str(row, f)));
            }
            o.addProperty(f, total.toPlainString());
        }
        return o;
    }
}
