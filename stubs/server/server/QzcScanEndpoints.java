// Part of the server stand-in: the front warehouse's tyre out-scanning, for send-goods orders
// (sale, OutStoreLinkTN4SourceDetailAction) and store moves (allocation, StoreMoveDetailAction):
// the orders, their details with scanned counts, saving a tyre number against a detail, a detail's
// tyre numbers, deleting one by its id or by its number. Tyre numbers must be in qzc_tyres and be
// of the detail's goods.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static server.QianzhicangEndpoints.contains;
import static server.QianzhicangEndpoints.matches;
import static server.QianzhicangEndpoints.num;
import static server.QianzhicangEndpoints.pick;
import static server.QianzhicangEndpoints.str;

class QzcScanEndpoints {
    private static final AtomicInteger IDS = new AtomicInteger(9500);

    private final Store store;
    private final String orders;
    private final String tyres;

    private QzcScanEndpoints(Store store, String orders, String tyres) {
        this.store = store;
        this.orders = orders;
        this.tyres = tyres;
    }

    static void register(StandInServer s) {
        QzcScanEndpoints sale = new QzcScanEndpoints(s.store, "qzc_send", "qzc_send_tyres");
        String a = "OutStoreLinkTN4SourceDetailAction";
        s.on(a, "getSendGoodsList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : QianzhicangEndpoints.rows(s.store, "qzc_send", r, "dates1", "dates2")) {
                if (matches(o, "comId", r.get("comId")) && (contains(o, "number", r.get("name")) || contains(o, "clientName", r.get("name")))) {
                    JsonObject row = pick(o, "id", "number", "clientName", "comName", "dates");
                    row.addProperty("num", String.valueOf(sale.total(o)));
                    row.addProperty("sendNum", sale.sent(o));
                    rows.add(row);
                }
            }
            return QianzhicangEndpoints.page(r, rows, "result");
        });
        s.on(a, "getSendGoodsDetail", r -> sale.orderDetail(r.get("id")));
        s.on(a, "saveSendGoodsTyreNum", r -> sale.save(r.get("sendGoodsDetailId"), r.get("tyreNum")));
        s.on(a, "getSendGoodsTyreNum", r -> sale.tyreList(r.get("sendGoodsDetailId"), r.get("tyreNum")));
        s.on(a, "delete", r -> sale.delete(r.get("id")));
        s.on("SellOutStoreDetailAction", "scanOutStoreTyreNumDelete", r -> sale.scanDelete(r.get("tyreNum")));

        QzcScanEndpoints move = new QzcScanEndpoints(s.store, "qzc_move", "qzc_move_tyres");
        String m = "StoreMoveDetailAction";
        s.on(m, "scanQRCodeListStoreMoves", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : QianzhicangEndpoints.rows(s.store, "qzc_move", r, "dates1", "dates2")) {
                if (!str(o, "scanSign").equals("1") && matches(o, "comId", r.get("comId")) && contains(o, "number", r.get("text"))) {
                    JsonObject row = pick(o, "id", "number", "comName", "inComWarehouseName", "dates");
                    row.addProperty("num", move.total(o));
                    row.addProperty("leaveNum", move.total(o) - move.sent(o));
                    rows.add(row);
                }
            }
            return QianzhicangEndpoints.page(r, rows, "result");
        });
        s.on(m, "scanQRCodeListStoreMoveDetails", r -> move.orderDetail(r.get("storeMoveId")));
        s.on(m, "scanQRCodeOneStoreMoveDetail", r -> move.save(r.get("id"), r.get("tyreNum")));
        s.on(m, "scanOneStoreMoveDetailAndTyreNumList", r -> move.tyreList(r.get("id"), r.get("tyreNum")));
        s.on("StoreMoveDetailTyreNumAction", "delete", r -> move.delete(r.get("id")));
        s.on(m, "scanStoreMoveTyreNumDelete", r -> move.scanDelete(r.get("tyreNum")));
        s.on(m, "scanQRCodeSubmit", r -> {
            JsonObject o = s.store.find("qzc_move", "id", r.get("storeMoveId"));
            if (o == null) {
                return Store.message("0", "调拨单不存在");
            }
            if (move.sent(o) == 0) {
                return Store.message("0", "还没有扫描胎号");
            }
            o.addProperty("scanSign", "1");
            return Store.message("1", "提交成功");
        });
    }

    private List<JsonObject> tyresOf(String detailId) {
        return QianzhicangEndpoints.filter(store.table(tyres), t -> str(t, "detailId").equals(detailId));
    }

    /** The order holding the detail, or null. */
    private JsonObject orderOf(String detailId) {
        for (JsonObject o : store.table(orders)) {
            if (detail(o, detailId) != null) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject detail(JsonObject order, String detailId) {
        for (com.google.gson.JsonElement e : order.getAsJsonArray("details")) {
            if (str(e.getAsJsonObject(), "detailId").equals(detailId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int total(JsonObject order) {
        return QianzhicangEndpoints.sum(order.getAsJsonArray("details"), "detailNum");
    }

    private int sent(JsonObject order) {
        int n = 0;
        for (com.google.gson.JsonElement e : order.getAsJsonArray("details")) {
            n += tyresOf(str(e.getAsJsonObject(), "detailId")).size();
        }
        return n;
    }

    /** The detail's goods, place and counts. */
    private JsonObject header(JsonObject d) {
        JsonObject o = Store.message("1", "");
        for (String f : new String[]{"goodsName", "comWarehouseName", "comStorageName", "goodsBatchName", "detailNum"}) {
            o.add(f, d.get(f));
        }
        int sent = tyresOf(str(d, "detailId")).size();
        o.addProperty("detailSendNum", String.valueOf(sent));
        o.addProperty("detailLeaveNum", String.valueOf(num(d, "detailNum") - sent));
        return o;
    }

    JsonObject orderDetail(String id) {
        JsonObject order = store.find(orders, "id", id);
        if (order == null) {
            return Store.message("0", "单据不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (com.google.gson.JsonElement e : order.getAsJsonArray("details")) {
            JsonObject row = header(e.getAsJsonObject());
            row.remove("state");
            row.remove("message");
            row.add("detailId", e.getAsJsonObject().get("detailId"));
            rows.add(row);
        }
        JsonObject o = Store.message("1", "");
        o.addProperty("num", String.valueOf(total(order)));
        o.addProperty("sendNum", String.valueOf(sent(order)));
        o.addProperty("leaveNum", String.valueOf(total(order) - sent(order)));
        o.add("result", Store.array(rows));
        return o;
    }

    synchronized JsonObject save(String detailId, String tyreNum) {
        JsonObject order = orderOf(detailId);
        if (order == null) {
            return Store.message("0", "请选择明细");
        }
        JsonObject d = detail(order, detailId);
        JsonObject tyre = store.find("qzc_tyres", "tyreNum", tyreNum.trim());
        if (tyre == null) {
            return Store.message("0", "胎号不存在");
        }
        if (!str(tyre, "goodsId").equals(str(d, "goodsId"))) {
            return Store.message("0", "胎号与明细商品不符");
        }
        for (JsonObject t : tyresOf(detailId)) {
            if (str(t, "tyreNum").equals(tyreNum.trim())) {
                return Store.message("0", "该胎号已扫描");
            }
        }
        if (tyresOf(detailId).size() >= num(d, "detailNum")) {
            return Store.message("0", "该明细已扫完");
        }
        JsonObject t = new JsonObject();
        t.addProperty("tyreNumId", String.valueOf(IDS.incrementAndGet()));
        t.addProperty("tyreNum", tyreNum.trim());
        t.addProperty("detailId", detailId);
        store.table(tyres).add(t);
        return header(d);
    }

    JsonObject tyreList(String detailId, String tyreNum) {
        JsonObject order = orderOf(detailId);
        if (order == null) {
            return Store.message("0", "明细不存在");
        }
        JsonObject o = header(detail(order, detailId));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tyresOf(detailId)) {
            if (contains(t, "tyreNum", tyreNum)) {
                rows.add(pick(t, "tyreNum", "tyreNumId"));
            }
        }
        o.add("result", Store.array(rows));
        return o;
    }

    /** Deletes a scanned tyre by its id; answers BaseBean (state a number). */
    JsonObject delete(String tyreNumId) {
        JsonObject t = store.find(tyres, "tyreNumId", tyreNumId);
        JsonObject o = new JsonObject();
        o.addProperty("state", t != null && store.table(tyres).remove(t) ? 1 : 0);
        o.addProperty("message", t != null ? "删除成功" : "胎号不存在");
        return o;
    }

    /** Deletes a scanned tyre by its number: "1" deleted, "2" several to choose from, else none. */
    synchronized JsonObject scanDelete(String tyreNum) {
        List<JsonObject> found = QianzhicangEndpoints.filter(store.table(tyres), t -> str(t, "tyreNum").equals(tyreNum.trim()));
        if (found.isEmpty()) {
            return Store.message("0", "此胎号不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : found) {
            JsonObject order = orderOf(str(t, "detailId"));
            JsonObject row = pick(t, "tyreNum", "tyreNumId");
            row.add("number", order.get("number"));
            row.addProperty("clientName", order.has("clientName") ? str(order, "clientName") : str(order, "inComWarehouseName"));
            row.add("goodsName", detail(order, str(t, "detailId")).get("goodsName"));
            rows.add(row);
        }
        JsonObject o = Store.message(found.size() == 1 ? "1" : "2", found.size() == 1 ? "删除成功" : "该胎号有多条记录，请选择");
        if (found.size() == 1) {
            store.table(tyres).remove(found.get(0));
        }
        o.add("result", Store.array(rows));
        return o;
    }
}
