// Part of the server stand-in: sales support (issue 6): customer totals by region, customer tags,
// visit goods, market collection, invoices from out-store documents, a work log's route.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SalesSupportEndpoints {
    static final int PAGE_SIZE = 2;

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MobilePhoneAction", "getProvinceClientSum", r -> regionSums(store, r, ""));
        s.on("MobilePhoneAction", "getCityClientSum", r -> regionSums(store, r, r.get("provinceId")));
        s.on("MobilePhoneAction", "getCountyClientSum", r -> regionSums(store, r, r.get("cityId")));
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
