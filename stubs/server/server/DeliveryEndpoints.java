// Part of the server stand-in: shipments (发货明细) with their freight state, goods and attachments,
// and the batch payment of their freight (recorded as paid in the store).
package server;

import static server.AfterSaleEndpoints.between;
import static server.AfterSaleEndpoints.filter;
import static server.AfterSaleEndpoints.in;
import static server.AfterSaleEndpoints.str;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class DeliveryEndpoints {
    private static final String ACTION = "PhoneSendGoodsPositionAction";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(ACTION, "isStartAffrimOutDoor", r -> {
            JsonObject o = Store.message("1", "");
            o.addProperty("result", str(store.table("settings").get(0), "startAffirmOutDoor"));
            return o;
        });
        s.on(ACTION, "phonePagedQuery", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String paid = r.get("freightMoneySign");
            String files = r.get("fileCountSign");
            List<JsonObject> rows = filter(store.table("shipments"), row -> in(r.get("comId"), str(row, "comId"))
                    && in(r.get("clientId"), str(row, "clientId")) && in(r.get("comCarId"), str(row, "comCarId"))
                    && in(r.get("freightComId"), str(row, "freightComId"))
                    && str(row, "outStoreNumber").contains(r.get("number"))
                    && str(row, "freightComNumber").contains(r.get("freightComNumber"))
                    && str(row, "driverName").contains(r.get("driverName"))
                    && between(str(row, "dates"), r.get("dates1"), r.get("dates2"))
                    && (!paid.equals("0") && !paid.equals("1") || paid.equals(str(row, "freightMoneySign")))
                    && (files.isEmpty() || files.equals(row.getAsJsonArray("files").size() > 0 ? "1" : "0"))
                    && (r.get("sendAffirmSign").isEmpty() || r.get("sendAffirmSign").equals(str(row, "sendAffirmSign"))));
            Comparator<JsonObject> order = Comparator.comparing(row -> str(row, "dates"));
            rows.sort("asc".equals(r.get("orderType")) ? order : order.reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject o = row.deepCopy();
                o.remove("files");
                o.remove("goods");
                o.addProperty("fileCount", String.valueOf(row.getAsJsonArray("files").size()));
                o.addProperty("num", String.valueOf(AfterSaleEndpoints.sum(row, "goods", "num")));
                out.add(o);
            }
            return AfterSaleEndpoints.page(r, "data", out);
        });
        s.on(ACTION, "searchOneRecord", r -> one(store, r, "id", "goods"));
        s.on(ACTION, "listFile", r -> one(store, r, "outStoreId", "files"));
        s.on(ACTION, "listFreight", r -> freight(store, r, false));
        s.on(ACTION, "payFreight", r -> freight(store, r, true));
    }

    /** The shipment whose field is the request's id, with its list (goods or files) as result. */
    private static JsonObject one(Store store, StandInServer.Request r, String field, String list) {
        JsonObject row = store.find("shipments", field, r.get("id"));
        if (r.user == null || row == null) {
            return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "发货单不存在");
        }
        JsonObject o = Store.message("1", "");
        o.add("outStoreNumber", row.get("outStoreNumber"));
        o.add("clientName", row.get("clientName"));
        o.add("result", row.get(list));
        return o;
    }

    /** The shipments of the ids with their freight sum; with pay, records their freight paid. */
    private static JsonObject freight(Store store, StandInServer.Request r, boolean pay) {
        if (r.user == null) {
            return Store.message("0", LoginEndpoints.TIMEOUT);
        }
        List<JsonObject> rows = filter(store.table("shipments"), row -> in(r.get("ids"), str(row, "id")));
        if (r.get("ids").isEmpty() || rows.isEmpty()) {
            return Store.message("0", "请选择要支付运费的发货单");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            if (pay && "1".equals(str(row, "freightMoneySign"))) {
                return Store.message("0", str(row, "outStoreNumber") + " 运费已支付");
            }
            sum = sum.add(new BigDecimal(str(row, "selfFreightMoney")));
        }
        if (pay) {
            rows.forEach(row -> row.addProperty("freightMoneySign", "1"));
            return Store.message("1", "支付成功");
        }
        JsonObject o = Store.message("1", "");
        o.add("result", Store.array(rows));
        o.addProperty("sumMoney", sum.toPlainString());
        return o;
    }
}
