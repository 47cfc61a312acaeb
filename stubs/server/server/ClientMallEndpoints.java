// Part of the server stand-in: the mall's customer screens (issue 8): lost / active / new customers,
// my orders and their details, favourites, evaluations, IOUs, statements of account.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ClientMallEndpoints {

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MobilePhoneAnalyseAction", "listLoseClient", r -> clientsByPeriod(store, r, "lose"));
        s.on("MobilePhoneAnalyseAction", "listHyClient", r -> clientsByPeriod(store, r, "active"));
        s.on("MobilePhoneAnalyseAction", "listNewClient", r -> clientsByPeriod(store, r, "new"));
    }

    static String str(JsonObject row, String field) {
        return FinanceEndpoints.str(row, field);
    }

    /**
     * Customers of the company (comId, empty = all) by their sales (clientSales, dated daysAgo) and the
     * period dateType (months; 0 = no bound): active = a sale inside it, new = first sale inside it,
     * lost = sales, but none inside it (0: none in the last month).
     */
    private static Object clientsByPeriod(Store store, StandInServer.Request r, String kind) {
        if (r.user == null) {
            return FinanceEndpoints.timeout();
        }
        int months = SalesSupportEndpoints.parseInt(r.get("dateType"), 1);
        LocalDate today = LocalDate.now();
        LocalDate from = months == 0 ? ("lose".equals(kind) ? today.minusMonths(1) : LocalDate.MIN) : today.minusMonths(months);
        Map<String, List<LocalDate>> datesByClient = new LinkedHashMap<>();
        Map<String, Double> moneyByClient = new LinkedHashMap<>();
        for (JsonObject sale : store.table("clientSales")) {
            if (!r.get("comId").isEmpty() && !r.get("comId").equals(str(sale, "comId"))) {
                continue;
            }
            String client = str(sale, "clientId");
            datesByClient.computeIfAbsent(client, c -> new ArrayList<>()).add(today.minusDays(sale.get("daysAgo").getAsInt()));
            moneyByClient.merge(client, sale.get("money").getAsDouble(), Double::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<LocalDate>> e : datesByClient.entrySet()) {
            LocalDate last = e.getValue().stream().max(LocalDate::compareTo).get();
            LocalDate first = e.getValue().stream().min(LocalDate::compareTo).get();
            boolean keep = "active".equals(kind) ? !last.isBefore(from)
                    : "new".equals(kind) ? !first.isBefore(from) : last.isBefore(from);
            if (!keep) {
                continue;
            }
            JsonObject client = store.find("customers", "id", e.getKey());
            JsonObject com = client == null ? null : store.find("companies", "id", str(client, "comId"));
            JsonObject row = new JsonObject();
            row.addProperty("clientName", client == null ? e.getKey() : str(client, "name"));
            row.addProperty("comName", com == null ? "" : str(com, "name"));
            row.addProperty("dates", ("new".equals(kind) ? first : last).toString());
            row.addProperty("orderNum", String.valueOf(e.getValue().size()));
            row.addProperty("money", FinanceEndpoints.plain(moneyByClient.get(e.getKey())));
            rows.add(row);
        }
        JsonObject o = FinanceEndpoints.page(rows, r);
        o.addProperty("totalCount", String.valueOf(rows.size()));
        return o;
    }
}
