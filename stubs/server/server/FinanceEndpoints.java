// Part of the server stand-in: finance screens (order acceptance, payments, receipts, costs).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class FinanceEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        Store store = s.store;
        orderAccept(s, store);
        money(s, store, "PhonePayNewAction", "payments", "payBalances", "manufacturer", "FK");
        money(s, store, "PhoneIncomeNewAction", "incomes", "incomeBalances", "client", "SK");
        charges(s, store);
    }

    /** Rows whose "dates" is "today" get today's date, so the screens' this-month filter finds them. */
    static List<JsonObject> table(Store store, String name) {
        List<JsonObject> rows = store.table(name);
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (row.has("dates") && "today".equals(row.get("dates").getAsString())) {
                    row.addProperty("dates", LocalDate.now().toString());
                }
            }
        }
        return rows;
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An empty filter lets every row through; else the row's field is one of the comma-separated ids. */
    static boolean in(JsonObject row, String field, String ids) {
        return ids.isEmpty() || Arrays.asList(ids.split(",")).contains(str(row, field));
    }

    static boolean between(JsonObject row, StandInServer.Request r) {
        String d = str(row, "dates");
        return (r.get("date1").isEmpty() || d.compareTo(r.get("date1")) >= 0)
                && (r.get("date2").isEmpty() || d.compareTo(r.get("date2")) <= 0);
    }

    static List<JsonObject> filter(Store store, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(store, table)) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page (param pageNo, from 1) of the rows under "result", with totalPage. */
    static JsonObject page(List<JsonObject> rows, StandInServer.Request r) {
        int pageNo = r.get("pageNo").isEmpty() ? 1 : Integer.parseInt(r.get("pageNo"));
        int from = Math.min((pageNo - 1) * PAGE_SIZE, rows.size());
        JsonObject o = Store.message("1", "");
        o.addProperty("totalPage", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("pageNo", pageNo);
        o.add("result", Store.array(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))));
        return o;
    }

    static JsonObject timeout() {
        return Store.message("0", LoginEndpoints.TIMEOUT);
    }

    static String plain(double d) {
        return new java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static void orderAccept(StandInServer s, Store store) {
        String action = "MobilePhoneClientInStoreOrderAction";
        s.on(action, "phonePagedQuery4Build", r -> {
            if (r.user == null) {
                return timeout();
            }
            List<JsonObject> rows = filter(store, "inStoreOrders", o -> in(o, "comId", r.get("comId"))
                    && in(o, "clientId", r.get("clientId")) && in(o, "orderType", r.get("orderType"))
                    && in(o, "endSign", r.get("endSign")) && between(o, r));
            int num = 0;
            double total = 0;
            for (JsonObject o : rows) {
                int n = 0;
                double t = 0;
                for (JsonElement title : o.getAsJsonArray("titles")) {
                    for (JsonElement d : title.getAsJsonObject().getAsJsonArray("details")) {
                        n += Integer.parseInt(str(d.getAsJsonObject(), "remainNum"));
                        t += Double.parseDouble(str(d.getAsJsonObject(), "total"));
                    }
                }
                o.addProperty("sumNum", String.valueOf(n));
                o.addProperty("sumTotal", plain(t));
                num += n;
                total += t;
            }
            JsonObject page = page(rows, r);
            page.addProperty("sumNum", String.valueOf(num));
            page.addProperty("sumTotal", plain(total));
            return page;
        });
        s.on(action, "phoneGetOne4Build", r -> {
            JsonObject o = store.find("inStoreOrders", "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "订单不存在");
            }
            JsonObject out = o.deepCopy();
            out.addProperty("state", "1");
            out.addProperty("message", "");
            return out;
        });
        s.on(action, "phoneBuild", r -> {
            JsonObject o = store.find("inStoreOrders", "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "订单不存在");
            }
            if (!"0".equals(str(o, "endSign"))) {
                return Store.message("0", "该订单已处理");
            }
            if (!"1".equals(r.get("accept"))) {
                edit(store, o, r);
                o.addProperty("endSign", "2");
                o.addProperty("remark", r.get("remark"));
                return Store.message("1", "已拒绝");
            }
            List<String> storages = Arrays.asList(r.get("storages").split(","));
            for (JsonElement title : o.getAsJsonArray("titles")) {
                for (JsonElement e : title.getAsJsonObject().getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    String storage = storages.stream().filter(x -> x.startsWith(str(d, "id") + "_")).findFirst().orElse("");
                    if (storage.isEmpty()) {
                        return Store.message("0", "请为每行明细选择暂存架");
                    }
                    d.addProperty("comStorageId", storage.substring(storage.indexOf('_') + 1));
                }
            }
            edit(store, o, r);
            o.addProperty("endSign", "1");
            o.addProperty("remark", r.get("remark"));
            o.addProperty("outDate", r.get("outDate"));
            o.addProperty("returnDate", r.get("returnDate"));
            return Store.message("1", "受理成功");
        });
        s.on(action, "phonePagedQueryComStorage4Build", r -> {
            if (r.user == null) {
                return timeout();
            }
            JsonObject page = page(filter(store, "comStorages", o -> in(o, "goodsId", r.get("goodsId"))
                    && in(o, "comWarehouseId", r.get("comWarehouseId"))), r);
            page.addProperty("canUseNumSign", "1");
            return page;
        });
    }

    /** The order detail's edits: each picked id (empty: unchanged) names its field from its pick list; typed fields; attachments. */
    private static void edit(Store store, JsonObject o, StandInServer.Request r) {
        String[][] picks = {{"areaId", "areaName", "区域"}, {"depId", "depName", "departments"}, {"personId", "personName", "staff"},
                {"invoiceTypeId", "invoiceType", "发票类型"}, {"jsStyleId", "jsStyle", "结算方式"}, {"outstoreStyleId", "outstoreStyle", "送货方式"},
                {"wlComId", "wlComName", "物流公司"}, {"clientPersonnelId", "clientPersonnelName", "联系人"}};
        for (String[] p : picks) {
            JsonObject row = p[2].matches("[a-z]+") ? store.find(p[2], "id", r.get(p[0])) : null;
            String name = row != null ? str(row, "name") : option(store, p[2], r.get(p[0]));
            if (!r.get(p[0]).isEmpty() && !name.isEmpty()) {
                o.addProperty(p[1], name);
            }
        }
        for (String k : new String[]{"tradePlace", "clientTel", "clientMobile", "clientAddress"}) {
            o.addProperty(k, r.get(k));
        }
        for (JsonObject img : filter(store, "orderimages", x -> in(x, "imgId", r.get("imgId")) && !r.get("imgId").isEmpty())) {
            img.addProperty("orderId", str(o, "id"));
        }
    }

    /** Name of a supplier (厂商 options) or a customer. */
    private static String partyName(Store store, String party, String id) {
        JsonObject row = party.equals("client") ? store.find("customers", "id", id) : null;
        if (party.equals("manufacturer")) {
            for (JsonObject o : store.table("options")) {
                if ("厂商".equals(str(o, "kind")) && id.equals(str(o, "id"))) {
                    row = o;
                }
            }
        }
        return row == null ? "" : str(row, "name");
    }

    /** Payments to suppliers and receipts from customers: list, one, save, check, balances to use. */
    private static void money(StandInServer s, Store store, String action, String table, String balances, String party, String prefix) {
        String partyId = party + "Id";
        s.on(action, "phonePagedQuery", r -> {
            if (r.user == null) {
                return timeout();
            }
            String status = r.get("status");
            return page(filter(store, table, o -> in(o, "comId", r.get("comIds")) && in(o, partyId, r.get(party + "Ids"))
                    && in(o, "comDepartmentId", r.get("depIds")) && in(o, "comPersonnelId", r.get("comPersonnelIds"))
                    && between(o, r) && in(o, "finishSign", r.get("finishSign"))
                    && (r.get("checkSign").isEmpty() || "1".equals(str(o, "finishSign")) && in(o, "checkSign", r.get("checkSign")))
                    && (status.isEmpty() || status.equals("1") && "0".equals(str(o, "finishSign"))
                    || status.equals("2") && "1".equals(str(o, "finishSign")) && "0".equals(str(o, "checkSign"))
                    || status.equals("3") && "1".equals(str(o, "checkSign")))), r);
        });
        s.on(action, "getOne", r -> {
            JsonObject o = store.find(table, "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "单据不存在");
            }
            JsonObject out = o.deepCopy();
            out.addProperty("state", "1");
            out.addProperty("message", "");
            return out;
        });
        s.on(action, "save", r -> {
            if (r.user == null) {
                return timeout();
            }
            if (r.get(partyId).isEmpty() || r.get("money").isEmpty() && r.get("balanceIdsMoneys").isEmpty()) {
                return Store.message("0", "请填写完整");
            }
            JsonObject o = r.get("id").isEmpty() ? null : store.find(table, "id", r.get("id"));
            if (o == null) {
                List<JsonObject> rows = table(store, table);
                o = new JsonObject();
                String id = String.valueOf(rows.stream().mapToInt(x -> Integer.parseInt(str(x, "id"))).max().orElse(0) + 1);
                o.addProperty("id", id);
                o.addProperty("number", prefix + LocalDate.now().toString().replace("-", "").substring(2) + id);
                JsonObject user = r.user.getAsJsonObject("result");
                o.addProperty("comDepartmentId", str(user, "department_id"));
                o.addProperty("comDepartmentName", str(user, "department_name"));
                o.addProperty("comPersonnelId", str(user, "correlation_id"));
                o.addProperty("comPersonnelName", str(user, "correlation_person"));
                o.addProperty("checkSign", "0");
                rows.add(o);
            } else if (!"0".equals(str(o, "finishSign"))) {
                return Store.message("0", "单据已提交，不能修改");
            }
            JsonObject com = store.find("companies", "id", r.get("comId"));
            for (String f : new String[]{"comId", partyId, "dates", "money", "useBalanceMoney", "balanceIdsMoneys", "remark", "finishSign"}) {
                o.addProperty(f, r.get(f));
            }
            o.addProperty("comName", com == null ? "" : str(com, "name"));
            o.addProperty(party + "Name", partyName(store, party, r.get(partyId)));
            if ("1".equals(r.get("finishSign"))) {
                // a submitted bill uses up what it takes from each balance ("sourcedd21ddiddd21ddmoneydd21dd,")
                for (String part : r.get("balanceIdsMoneys").split(",")) {
                    String[] f = part.split("dd21dd");
                    JsonObject b = f.length > 2 ? store.find(balances, "id", f[1]) : null;
                    if (b != null) {
                        b.addProperty("balance", plain(Double.parseDouble(str(b, "balance")) - Double.parseDouble(f[2])));
                    }
                }
            }
            return Store.message("1", "1".equals(r.get("finishSign")) ? "提交成功" : "保存成功");
        });
        s.on(action, "check", r -> {
            JsonObject o = store.find(table, "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "单据不存在");
            }
            o.addProperty("checkSign", "1");
            return Store.message("1", "审核成功");
        });
        s.on(action, "getAllUseBalance", r -> {
            if (r.user == null) {
                return timeout();
            }
            JsonObject bill = store.find(table, "id", r.get(party.equals("client") ? "incomeId" : "id"));
            String who = !r.get(partyId).isEmpty() || bill == null ? r.get(partyId) : str(bill, partyId);
            String used = !r.get("balanceIdsMoney").isEmpty() || bill == null ? r.get("balanceIdsMoney") : str(bill, "balanceIdsMoneys");
            boolean view = "1".equals(r.get("viewSign"));
            JsonArray out = new JsonArray();
            for (JsonObject b : filter(store, balances, b -> in(b, partyId, who) && in(b, "comId", r.get("comId"))
                    && in(b, "comDepartmentId", r.get("comDepartmentId"))
                    && in(b, "tagId", r.get("tagId"))
                    && ("1".equals(str(b, "sell")) ? !"0".equals(r.get("sellBalanceSign")) : !"0".equals(r.get("oldBalanceSign"))))) {
                JsonObject row = b.deepCopy();
                for (String part : used.split(",")) {
                    String[] f = part.split("dd21dd");
                    if (f.length > 2 && f[1].equals(str(b, "id"))) {
                        row.addProperty("useBalance", f[2]);
                    }
                }
                if (row.has("useBalance") || !view && Double.parseDouble(str(b, "balance")) > 0) {
                    out.add(row);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("balances", out);
            return o;
        });
    }

    private static boolean statusOf(JsonObject o, String status) {
        return status.isEmpty() || status.equals("1") && "0".equals(str(o, "finishSign"))
                || status.equals("2") && "1".equals(str(o, "finishSign")) && "0".equals(str(o, "checkSign"))
                || status.equals("3") && "1".equals(str(o, "checkSign"));
    }

    /** A detail of the cost row passes the department, staff and charge item filters. */
    private static boolean anyDetail(JsonObject o, StandInServer.Request r) {
        for (JsonElement e : o.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            if (in(d, "comDepartmentId", r.get("comDepartmentId")) && in(d, "comPersonnelId", r.get("comPersonnelId"))
                    && in(d, "comChargeItemId", r.get("comChargeItemId"))) {
                return true;
            }
        }
        return false;
    }

    private static String option(Store store, String kind, String id) {
        for (JsonObject o : store.table("options")) {
            if (kind.equals(str(o, "kind")) && id.equals(str(o, "id"))) {
                return str(o, "name");
            }
        }
        return "";
    }

    /** Cost records: list (with their details), one, save (one detail), check. */
    private static void charges(StandInServer s, Store store) {
        String action = "PhoneChargeAction";
        s.on(action, "getComRenderChargeList", r -> {
            if (r.user == null) {
                return timeout();
            }
            List<JsonObject> rows = filter(store, "charges", o -> in(o, "comId", r.get("comId")) && between(o, r)
                    && statusOf(o, r.get("status")) && anyDetail(o, r));
            for (JsonObject o : rows) {
                double sum = 0;
                for (JsonElement d : o.getAsJsonArray("details")) {
                    sum += Double.parseDouble(str(d.getAsJsonObject(), "money"));
                }
                o.addProperty("sumDetailMoney", plain(sum));
            }
            JsonObject page = page(rows, r);
            page.add("data", page.remove("result"));
            page.addProperty("canCheckSign", "1");
            return page;
        });
        s.on(action, "getOne", r -> {
            JsonObject o = store.find("charges", "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "单据不存在");
            }
            JsonObject out = Store.message("1", "");
            JsonArray data = new JsonArray();
            data.add(o);
            out.add("data", data);
            return out;
        });
        s.on(action, "save", r -> {
            if (r.user == null) {
                return timeout();
            }
            if (r.get("comChargeItemId").isEmpty() || r.get("money").isEmpty()) {
                return Store.message("0", "请填写费用项目和金额");
            }
            JsonObject o = r.get("id").isEmpty() ? null : store.find("charges", "id", r.get("id"));
            if (o == null) {
                List<JsonObject> rows = table(store, "charges");
                o = new JsonObject();
                String id = String.valueOf(rows.stream().mapToInt(x -> Integer.parseInt(str(x, "id"))).max().orElse(0) + 1);
                o.addProperty("id", id);
                o.addProperty("number", "FY" + LocalDate.now().toString().replace("-", "").substring(2) + id);
                o.addProperty("checkSign", "0");
                rows.add(o);
            } else if (!"0".equals(str(o, "finishSign"))) {
                return Store.message("0", "单据已提交，不能修改");
            }
            for (String f : new String[]{"comId", "dates", "remark", "finishSign", "comCarId_inx", "clientId", "productId", "motormanId_inx",
                    "carRunWayId_inx", "beginKilometer_inx", "endKilometer_inx", "kilometre_inx", "startDate", "stopDate", "evectionDays"}) {
                o.addProperty(f, r.get(f));
            }
            JsonObject com = store.find("companies", "id", r.get("comId"));
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            o.addProperty("comName", com == null ? "" : str(com, "name"));
            o.addProperty("comCarName", option(store, "车辆信息", r.get("comCarId_inx")));
            o.addProperty("motormanName", option(store, "司机信息", r.get("motormanId_inx")));
            o.addProperty("carRunWayName", option(store, "线路", r.get("carRunWayId_inx")));
            o.addProperty("clientName", client == null ? "" : str(client, "name"));
            o.addProperty("productName", option(store, "项目", r.get("productId")));
            JsonObject d = new JsonObject();
            JsonObject dep = store.find("departments", "id", r.get("comDepartmentId"));
            JsonObject person = store.find("staff", "id", r.get("comPersonnelId"));
            d.addProperty("comChargeItemId", r.get("comChargeItemId"));
            d.addProperty("comChargeItemName", option(store, "费用项目", r.get("comChargeItemId")));
            d.addProperty("money", r.get("money"));
            d.addProperty("comDepartmentId", r.get("comDepartmentId"));
            d.addProperty("comDepartmentName", dep == null ? "" : str(dep, "name"));
            d.addProperty("comPersonnelId", r.get("comPersonnelId"));
            d.addProperty("comPersonnelName", person == null ? "" : str(person, "name"));
            JsonArray details = new JsonArray();
            details.add(d);
            o.add("details", details);
            return Store.message("1", "1".equals(r.get("finishSign")) ? "提交成功" : "保存成功");
        });
        s.on(action, "listFile", r -> {
            if (r.user == null) {
                return timeout();
            }
            JsonObject o = Store.message("1", "");
            o.add("data", Store.array(filter(store, "chargeFiles", f -> str(f, "chargeId").equals(r.get("id")))));
            return o;
        });
        s.on(action, "saveFile", r -> {
            if (r.user == null || store.find("charges", "id", r.get("id")) == null) {
                return r.user == null ? timeout() : Store.message("0", "单据不存在");
            }
            List<JsonObject> files = table(store, "chargeFiles");
            int n = files.stream().mapToInt(x -> Integer.parseInt(str(x, "chargeFileId"))).max().orElse(9500) + 1;
            String name = r.get("file").isEmpty() ? n + ".jpg" : r.get("file").substring(0, r.get("file").lastIndexOf(':'));
            if (r.get("file").isEmpty() && r.get("imageData").isEmpty()) {
                return Store.message("0", "没有文件");
            }
            JsonObject f = new JsonObject();
            f.addProperty("chargeFileId", String.valueOf(n));
            f.addProperty("chargeId", r.get("id"));
            f.addProperty("fileId", String.valueOf(n - 9000));
            f.addProperty("fileUrl", "/upload/charge/" + name);
            f.addProperty("fileName", name);
            files.add(f);
            JsonObject o = Store.message("1", "上传成功");
            o.addProperty("fileId", str(f, "fileId"));
            o.addProperty("chargeFileId", str(f, "chargeFileId"));
            return o;
        });
        s.on(action, "deleteFile", r -> {
            JsonObject f = store.find("chargeFiles", "chargeFileId", r.get("id"));
            if (r.user == null || f == null) {
                return r.user == null ? timeout() : Store.message("0", "附件不存在");
            }
            store.table("chargeFiles").remove(f);
            return Store.message("1", "删除成功");
        });
        s.on(action, "check", r -> {
            JsonObject o = store.find("charges", "id", r.get("id"));
            if (r.user == null || o == null) {
                return r.user == null ? timeout() : Store.message("0", "单据不存在");
            }
            o.addProperty("checkSign", "1");
            return Store.message("1", "审核成功");
        });
    }
}
