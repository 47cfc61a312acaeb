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
        statements(s, store);
    }

    /** Statements of account: a customer's cycles, the document of one, and its signing or difference. */
    private static void statements(StandInServer s, Store store) {
        s.on("ClientDuiZhangDanAffirmAction", "pagedQuery4App", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("statements")) {
                if (str(row, "clientId").equals(r.get("clientId")) && (r.get("comId").isEmpty() || str(row, "comId").equals(r.get("comId")))) {
                    rows.add(row);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(rows));
            return o;
        });
        s.on("ClientDuiZhangDanAffirmAction", "view2Affirm", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            JsonObject row = statement(store, r);
            if (row == null) {
                return Store.message("0", "对账单不存在");
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("url", "/ClientDuiZhangDanAffirmAction.do?method=download&id=" + str(row, "clientDuiZhangCycleDetailId"));
            return o;
        });
        // the document: a one-page PDF with the statement's lines
        s.on("ClientDuiZhangDanAffirmAction", "download", r -> {
            JsonObject row = store.find("statements", "clientDuiZhangCycleDetailId", r.get("id"));
            return row == null ? "" : pdf(str(row, "cycleName") + " " + str(row, "startDate") + " - " + str(row, "endDate") + " money " + str(row, "money"));
        });
        s.on("ClientDuiZhangDanAffirmAction", "affirm", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            JsonObject row = statement(store, r);
            if (row == null) {
                return Store.message("0", "对账单不存在");
            }
            if (!"0".equals(str(row, "affirmSign"))) {
                return Store.message("0", "该对账单已确认");
            }
            String sign = r.get("affirmSign");
            if ("1".equals(sign) && r.get("imgData").isEmpty()) {
                return Store.message("0", "请先签名");
            }
            if ("3".equals(sign) && r.get("noAffirmremark").isEmpty()) {
                return Store.message("0", "请输入原因");
            }
            if (!"1".equals(sign) && !"3".equals(sign)) {
                return Store.message("0", "affirmSign 应为 1 或 3");
            }
            row.addProperty("affirmSign", sign);
            row.addProperty("noAffirmremark", r.get("noAffirmremark"));
            row.addProperty("signImgLength", r.get("imgData").length());
            return Store.message("1", "操作成功");
        });
    }

    private static JsonObject statement(Store store, StandInServer.Request r) {
        JsonObject row = store.find("statements", "clientDuiZhangCycleDetailId", r.get("clientDuiZhangCycleDetailId"));
        return row != null && str(row, "clientId").equals(r.get("clientId")) ? row : null;
    }

    /** A minimal one-page PDF showing the text (ASCII). */
    static String pdf(String text) {
        String stream = "BT /F1 12 Tf 20 100 Td (" + text.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        return out.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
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
