// Part of the server stand-in: staff visits (data/visits.json): per-staff statistics with totals
// for a company, department, staff member and period, and one staff member's visits with their goods.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VisitEndpoints {
    private static final String A = "PhoneHomePageAnalyseAction";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(A, "pagedQueryComPersonnelVisit", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            Map<String, List<JsonObject>> byStaff = new LinkedHashMap<>();
            for (JsonObject v : visits(store, r)) {
                byStaff.computeIfAbsent(v.get("personnelId").getAsString(), k -> new ArrayList<>()).add(v);
            }
            List<JsonObject> rows = new ArrayList<>();
            byStaff.forEach((id, list) -> {
                JsonObject row = totals(list);
                row.addProperty("comPersonnelId", id);
                row.addProperty("comPersonnelName", list.get(0).get("personnelName").getAsString());
                rows.add(row);
            });
            JsonObject o = StockEndpoints.page(rows, r, "data");
            o.addProperty("state", "1");
            totals(visits(store, r)).entrySet().forEach(e -> o.addProperty(
                    "sum" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue().getAsString()));
            return o;
        });
        s.on(A, "pagedQueryComPersonnelVisitDetail", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // each visit with its saved goods (visitGoods)
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : visits(store, r)) {
                JsonObject row = v.deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonObject g : store.table("visitGoods")) {
                    if (g.get("visitId").equals(v.get("id"))) {
                        goods.add(g);
                    }
                }
                row.add("details", goods);
                rows.add(row);
            }
            rows.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonObject o = StockEndpoints.page(rows, r, "data");
            o.addProperty("state", "1");
            return o;
        });
    }

    /** Counts of visits and visited clients (all, developed, not developed), quantity and money sold. */
    private static JsonObject totals(List<JsonObject> visits) {
        int all = 0, ykf = 0;
        Set<String> clients = new HashSet<>(), ykfClients = new HashSet<>();
        double num = 0, money = 0;
        for (JsonObject v : visits) {
            boolean developed = "已开发".equals(v.get("developeSign").getAsString());
            all++;
            ykf += developed ? 1 : 0;
            clients.add(v.get("clientName").getAsString());
            if (developed) {
                ykfClients.add(v.get("clientName").getAsString());
            }
            num += v.get("sellNum").getAsDouble();
            money += v.get("sellMoney").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("bfCountAll", String.valueOf(all));
        o.addProperty("bfCountYkf", String.valueOf(ykf));
        o.addProperty("bfCountWkf", String.valueOf(all - ykf));
        o.addProperty("clientCountAll", String.valueOf(clients.size()));
        o.addProperty("clientCountYkf", String.valueOf(ykfClients.size()));
        o.addProperty("clientCountWkf", String.valueOf(clients.size() - ykfClients.size()));
        o.addProperty("sellNum", String.valueOf((int) num));
        o.addProperty("sellNum2", String.format("%.2f", money));
        return o;
    }

    private static List<JsonObject> visits(Store store, StandInServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.table("visits")) {
            String date = v.get("date").getAsString();
            if (StockEndpoints.in(r.get("comId"), v.get("comId").getAsString())
                    && StockEndpoints.in(r.get("comDepartmentId"), v.get("depId").getAsString())
                    && StockEndpoints.in(r.get("comPersonnelId"), v.get("personnelId").getAsString())
                    && (r.get("date1").isEmpty() || date.compareTo(r.get("date1")) >= 0)
                    && (r.get("date2").isEmpty() || date.compareTo(r.get("date2")) <= 0)) {
                out.add(v);
            }
        }
        return out;
    }
}
