// Part of the server stand-in: customers' IOUs (data/debts.json, days counted back from today) of the user's company, filtered by
// date, e-sign state and repayment state; the states; a signed IOU's e-sign page address.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class IouEndpoints {
    private static final String A = "ComClientDebtAction";
    private static final String[] QYS = {"已签署", "未签署"};
    private static final String[] REPAY = {"未还款", "部分还款", "已还清"};

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(A, "listClientDebt", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String comId = r.user.getAsJsonObject("result").get("company_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("debts")) {
                JsonObject d = row.deepCopy();
                d.addProperty("date", AnalyseEndpoints.day(row).toString());
                String date = d.get("date").getAsString();
                if (comId.equals(d.get("comId").getAsString())
                        && (r.get("qysStateStr").isEmpty() || r.get("qysStateStr").equals(d.get("qysState").getAsString()))
                        && (r.get("repayStateStr").isEmpty() || r.get("repayStateStr").equals(d.get("repayState").getAsString()))
                        && (r.get("date1").isEmpty() || date.compareTo(r.get("date1")) >= 0)
                        && (r.get("date2").isEmpty() || date.compareTo(r.get("date2")) <= 0)) {
                    rows.add(d);
                }
            }
            rows.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonObject o = StockEndpoints.page(rows, r, "data");
            o.addProperty("state", "1");
            return o;
        });
        s.on(A, "getDebtState", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject o = Store.message("1", "");
            o.add("qysStateStrArr", strings(QYS));
            o.add("repayStateStrArr", strings(REPAY));
            return o;
        });
        s.on(A, "getQysUrl", r -> {
            JsonObject d = store.find("debts", "id", r.get("id"));
            if (r.user == null || d == null || !"1".equals(d.get("qysSign").getAsString())) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "该欠条未电子签署");
            }
            JsonObject o = Store.message("1", "");
            o.add("qysUrl", d.get("qysUrl"));
            return o;
        });
    }

    private static JsonArray strings(String[] values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
