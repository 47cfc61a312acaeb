// Part of the server stand-in: the statistics tab (sales and returns of data/sells.json, grouped,
// summed and counted for a company and a period).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AnalyseEndpoints {
    private static final String A = "PhoneHomePageAnalyseAction";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(A, "getSellSummary", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            double money = 0, receive = 0, num = 0, returnNum = 0;
            int sellCount = 0, returnCount = 0;
            Set<String> clients = new HashSet<>();
            for (JsonObject row : rows(store, r)) {
                if ("sell".equals(row.get("billType").getAsString())) {
                    money += row.get("money").getAsDouble();
                    receive += row.get("receive").getAsDouble();
                    num += row.get("num").getAsDouble();
                    sellCount++;
                    clients.add(row.get("clientName").getAsString());
                } else {
                    returnNum += row.get("num").getAsDouble();
                    returnCount++;
                }
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("sellMoney", String.format("%.2f", money));
            o.addProperty("receiveMoney", String.format("%.2f", receive));
            o.addProperty("sellNum", String.valueOf((int) num));
            o.addProperty("returnNum", String.valueOf((int) returnNum));
            o.addProperty("sellCount", String.valueOf(sellCount));
            o.addProperty("returnCount", String.valueOf(returnCount));
            o.addProperty("clientCount", String.valueOf(clients.size()));
            return o;
        });
        // Customers of the company (clientSales) with a sale, a first sale and none since date1, of all
        // with sales: the same rule as the lists they open (ClientMallEndpoints, listHyClient …).
        s.on(A, "getClientRate", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            LocalDate from = date(r.get("date1"), LocalDate.MIN);
            int deal = 0, fresh = 0, lost = 0;
            Map<String, List<LocalDate>> clients = ClientMallEndpoints.salesByClient(store, r.get("comId"), new LinkedHashMap<>());
            for (List<LocalDate> dates : clients.values()) {
                deal += ClientMallEndpoints.is("active", dates, from) ? 1 : 0;
                fresh += ClientMallEndpoints.is("new", dates, from) ? 1 : 0;
                lost += ClientMallEndpoints.is("lose", dates, from) ? 1 : 0;
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("clientSum", String.valueOf(clients.size()));
            o.addProperty("dealSum", String.valueOf(deal));
            o.addProperty("newDealSum", String.valueOf(fresh));
            o.addProperty("noDealSum", String.valueOf(lost));
            o.addProperty("rate", clients.isEmpty() ? "0" : String.valueOf(deal * 100 / clients.size()));
            return o;
        });
        // groupType: a field of the rows (personnelName, areaName, cityName, tagName, depName,
        // typeName, clientSort, or "date" for a day-by-day trend); billType: sell or return.
        s.on(A, "getSellGroup", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String field = r.get("groupType").isEmpty() ? "personnelName" : r.get("groupType");
            String billType = r.get("billType").isEmpty() ? "sell" : r.get("billType");
            Map<String, double[]> groups = new LinkedHashMap<>();
            double sumMoney = 0, sumNum = 0;
            for (JsonObject row : rows(store, r)) {
                if (!billType.equals(row.get("billType").getAsString())) {
                    continue;
                }
                String key = "date".equals(field) ? day(row).toString() : row.get(field).getAsString();
                double[] g = groups.computeIfAbsent(key, k -> new double[3]);
                g[0] += row.get("money").getAsDouble();
                g[1] += row.get("num").getAsDouble();
                g[2] += row.get("receive").getAsDouble();
                sumMoney += row.get("money").getAsDouble();
                sumNum += row.get("num").getAsDouble();
            }
            List<JsonObject> result = new ArrayList<>();
            groups.forEach((name, g) -> {
                JsonObject item = new JsonObject();
                item.addProperty("name", name);
                item.addProperty("money", String.format("%.2f", g[0]));
                item.addProperty("num", String.valueOf((int) g[1]));
                item.addProperty("receive", String.format("%.2f", g[2]));
                result.add(item);
            });
            if ("date".equals(field)) {
                result.sort((a, b) -> a.get("name").getAsString().compareTo(b.get("name").getAsString()));
            } else {
                result.sort((a, b) -> Double.compare(b.get("money").getAsDouble(), a.get("money").getAsDouble()));
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(result));
            o.addProperty("sumMoney", String.format("%.2f", sumMoney));
            o.addProperty("sumNum", String.valueOf((int) sumNum));
            return o;
        });
    }

    /** The rows of the request's company (comId, empty for all) between date1 and date2. */
    private static List<JsonObject> rows(Store store, StandInServer.Request r) {
        LocalDate from = date(r.get("date1"), LocalDate.MIN), to = date(r.get("date2"), LocalDate.MAX);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table("sells")) {
            LocalDate d = day(row);
            if ((r.get("comId").isEmpty() || r.get("comId").equals(row.get("comId").getAsString()))
                    && !d.isBefore(from) && !d.isAfter(to)) {
                out.add(row);
            }
        }
        return out;
    }

    static LocalDate day(JsonObject row) {
        return LocalDate.now().minusDays(row.get("daysAgo").getAsLong());
    }

    static LocalDate date(String text, LocalDate orElse) {
        return text.isEmpty() ? orElse : LocalDate.parse(text.trim());
    }
}
