// Part of the server stand-in: outbound orders to pick (data/choiceorders.json): the list with its
// filters, sort and pages, one order's details, and start / finish / cancel picking.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class StockEndpoints {
    private static final String A = "MobilePhoneOutStoreChoiceAction";
    static final int PAGE = 10;

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(A, "makePageQuery4Choice", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("choiceorders")) {
                String sign = row.get("choiceSign").getAsString();
                String date = row.get("dates").getAsString();
                if (row.get("number").getAsString().contains(r.get("number"))
                        && in(r.get("comIds"), row.get("comId").getAsString())
                        && in(r.get("clientId"), row.get("clientId").getAsString())
                        && in(r.get("freightCom"), row.get("freightcom").getAsString())
                        && in(r.get("sendModeId"), row.get("sendModeId").getAsString())
                        && ("2".equals(r.get("choiceSign")) == "2".equals(sign))
                        && (r.get("date1").isEmpty() || date.compareTo(r.get("date1")) >= 0)
                        && (r.get("date2").isEmpty() || date.compareTo(r.get("date2")) <= 0)) {
                    JsonObject o = row.deepCopy();
                    o.addProperty("sumNum", sumNum(row));
                    rows.add(o);
                }
            }
            String column = "number".equals(r.get("orderColumn")) ? "number" : "dates";
            Comparator<JsonObject> order = Comparator.comparing(o -> o.get(column).getAsString());
            rows.sort("asc".equals(r.get("orderType")) ? order : order.reversed());
            return page(rows, r, "data");
        });
        s.on(A, "makePageQuery4ChoiceDetail", r -> {
            JsonObject row = store.find("choiceorders", "id", r.get("id"));
            if (r.user == null || row == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "出库单不存在");
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("state", 1);
            o.add("result", row.get("items"));
            o.addProperty("sumNum", sumNum(row));
            o.addProperty("summary", row.get("summary").getAsString());
            o.addProperty("choiceOperator", row.get("choiceOperator").getAsString());
            o.addProperty("choiceSign", row.get("choiceSign").getAsString());
            return o;
        });
        s.on(A, "choiceStart", r -> change(store, r, Arrays.asList("", "0"), "1", "已开始备货", "该单已在备货或已备货"));
        s.on(A, "choiceAffirm", r -> change(store, r, Arrays.asList("1"), "2", "备货完成", "该单未在备货中"));
        s.on(A, "choiceCancel", r -> change(store, r, Arrays.asList("1"), "0", "已取消备货", "该单未在备货中"));
    }

    private static Object change(Store store, StandInServer.Request r, List<String> from, String to, String ok, String refused) {
        JsonObject row = store.find("choiceorders", "id", r.get("id"));
        if (r.user == null || row == null) {
            return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "出库单不存在");
        }
        synchronized (row) {
            if (!from.contains(row.get("choiceSign").getAsString())) {
                return Store.message("0", refused);
            }
            row.addProperty("choiceSign", to);
            row.addProperty("choiceOperator", "0".equals(to) ? "" : r.user.getAsJsonObject("result").get("correlation_person").getAsString());
        }
        JsonObject o = Store.message("1", ok);
        o.addProperty("result", "1");
        return o;
    }

    /** The order's count: its items' nums added up. */
    static String sumNum(JsonObject row) {
        int sum = 0;
        for (com.google.gson.JsonElement item : row.getAsJsonArray("items")) {
            sum += item.getAsJsonObject().get("num").getAsInt();
        }
        return String.valueOf(sum);
    }

    /** Empty ids match everything; else the value is one of the comma-separated ids. */
    static boolean in(String ids, String value) {
        return ids.isEmpty() || Arrays.asList(ids.split(",")).contains(value);
    }

    /** The page pageNo (from 1) of the rows under the key, with state 1, pageNo and totalPage. */
    static JsonObject page(List<JsonObject> rows, StandInServer.Request r, String key) {
        int pageNo = r.get("pageNo").isEmpty() ? 1 : Integer.parseInt(r.get("pageNo"));
        int total = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        JsonObject o = Store.message("1", "");
        o.addProperty("state", 1);
        o.add(key, Store.array(rows.subList(Math.min(rows.size(), (pageNo - 1) * PAGE), Math.min(rows.size(), pageNo * PAGE))));
        o.addProperty("pageNo", pageNo);
        o.addProperty("totalPage", total);
        return o;
    }
}
