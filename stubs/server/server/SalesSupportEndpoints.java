// Part of the server stand-in: sales support: customer totals by region, customer tags,
// visit goods, market collection, invoices from out-store documents (saved and listed), a work log's route.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SalesSupportEndpoints {
    static final int PAGE_SIZE = 2;

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MobilePhoneAction", "getProvinceClientSum", r -> regionSums(store, r, ""));
        s.on("MobilePhoneAction", "getCityClientSum", r -> regionSums(store, r, r.get("provinceId")));
        s.on("MobilePhoneAction", "getCountyClientSum", r -> regionSums(store, r, r.get("cityId")));
        s.on("PhoneComPersonnelWorkLogAction", "saveTagsInfo", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            if (store.find("visits", "id", r.get("id")) == null) {
                return Store.message("0", "请从拜访记录添加拜访商品");
            }
            // rows i < index that carry any field; each needs a type, brand or factory
            List<JsonObject> added = new ArrayList<>();
            for (int i = 0; i < parseInt(r.get("index"), 0); i++) {
                if (!r.params.containsKey("typeId_" + i)) {
                    continue;
                }
                if (r.get("typeId_" + i).isEmpty() && r.get("tagId_" + i).isEmpty() && r.get("factoryId_" + i).isEmpty()) {
                    return Store.message("0", "第" + (i + 1) + "行请选择类型、品牌或工厂");
                }
                JsonObject row = new JsonObject();
                row.addProperty("detailId", "vg" + (store.table("visitGoods").size() + added.size() + 1));
                row.addProperty("visitId", r.get("id"));
                row.addProperty("staffId", r.user.getAsJsonObject("result").get("correlation_id").getAsString());
                String[][] picks = {{"typeId", "typeName", "类型"}, {"tagId", "tagName", "品牌"}, {"useId", "useName", "用途"},
                        {"factoryId", "factoryName", "工厂"}, {"classId", "className", "分类"}};
                for (String[] p : picks) {
                    String id = r.get(p[0] + "_" + i);
                    JsonObject option = optionName(store, p[2], id);
                    row.addProperty(p[0], id);
                    row.addProperty(p[1], option == null ? "" : option.get("name").getAsString());
                }
                for (String f : new String[]{"num", "money", "storeNum", "storeMoney"}) {
                    row.addProperty(f, r.get(f + "_" + i));
                }
                added.add(row);
            }
            if (added.isEmpty()) {
                return Store.message("0", "没有可保存的明细");
            }
            store.table("visitGoods").addAll(added);
            // the answer is the (first) saved row, which the visit's goods list shows
            JsonObject o = added.get(0).deepCopy();
            o.addProperty("state", 1);
            o.addProperty("message", "保存成功");
            return o;
        });
        s.on("PhoneComPersonnelWorkLogAction", "deleteDetail2", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject row = store.find("visitGoods", "detailId", r.get("detailId"));
            if (row == null) {
                return Store.message("0", "明细不存在");
            }
            store.table("visitGoods").remove(row);
            return Store.message("1", "删除成功");
        });
        s.on("PhoneComPersonnelWorkLogAction", "getRoute", r -> route(store, r));
        s.on("CheckOutCycleAction", "getCycleInfo", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject cycle = store.find("checkOutCycles", "comId", r.user.getAsJsonObject("result").get("company_id").getAsString());
            return cycle == null ? Store.message("0", "未设置结账周期") : cycle;
        });
        s.on("MobilePhoneSellCollectAction", "getSellInfo1", r -> sellInfo(store, r));
        s.on("MobilePhoneBuildInvoiceAction", "search4BulkSaveNew", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            String comId = r.get("comId").isEmpty() ? r.user.getAsJsonObject("result").get("company_id").getAsString() : r.get("comId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject doc : store.table("invoiceSources")) {
                String d = doc.get("dates").getAsString();
                if (matches(doc, "comId", comId) && matches(doc, "clientId", r.get("clientId"))
                        && matches(doc, "sourceType", r.get("source")) && doc.get("number").getAsString().contains(r.get("number"))
                        && (r.get("dates1").isEmpty() || d.compareTo(r.get("dates1")) >= 0)
                        && (r.get("dates2").isEmpty() || d.compareTo(r.get("dates2")) <= 0)) {
                    rows.add(doc);
                }
            }
            JsonObject o = page(rows, r);
            o.add("data", o.remove("result"));
            return o;
        });
        s.on("MobilePhoneBuildInvoiceAction", "getSourceDetail", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // one document, or several as comma-separated sourceId and sourceType pairs; each line
            // carries its document's date and number, and its out-store quantity and amount
            String[] ids = r.get("sourceId").split(",");
            String[] types = r.get("sourceType").split(",");
            JsonArray data = new JsonArray();
            for (int i = 0; i < Math.min(ids.length, types.length); i++) {
                for (JsonObject doc : store.table("invoiceSources")) {
                    if (!doc.get("sourceId").getAsString().equals(ids[i]) || !doc.get("sourceType").getAsString().equals(types[i])) {
                        continue;
                    }
                    for (JsonObject line : store.table("invoiceSourceGoods")) {
                        if (line.get("sourceId").getAsString().equals(ids[i]) && line.get("sourceType").getAsString().equals(types[i])) {
                            JsonObject row = line.deepCopy();
                            row.add("dates", doc.get("dates"));
                            row.add("number", doc.get("number"));
                            row.add("outStoreNum", line.get("num"));
                            row.add("outStoreTotal", line.get("money"));
                            data.add(row);
                        }
                    }
                }
            }
            if (data.size() == 0) {
                return Store.message("0", "单据不存在");
            }
            JsonObject o = Store.message("1", "");
            o.add("data", data);
            return o;
        });
        s.on("MobilePhoneBuildInvoiceAction", "save", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            if (client == null) {
                return Store.message("0", "请选择客户");
            }
            // lines i < size; the invoice's amount is the sum of theirs
            JsonArray details = new JsonArray();
            double money = 0;
            for (int i = 0; i < parseInt(r.get("size"), 0); i++) {
                JsonObject line = new JsonObject();
                for (String f : new String[]{"sourceId", "sourceType", "goodsName", "num", "price", "money", "outCess"}) {
                    line.addProperty(f, r.get(f + "_" + i));
                }
                try {
                    money += Double.parseDouble(r.get("money_" + i));
                } catch (NumberFormatException e) {
                    return Store.message("0", "第" + (i + 1) + "行金额有误");
                }
                details.add(line);
            }
            if (details.size() == 0) {
                return Store.message("0", "请选择开票明细");
            }
            JsonObject user = r.user.getAsJsonObject("result");
            List<JsonObject> invoices = store.table("invoices");
            String today = java.time.LocalDate.now().toString();
            JsonObject type = optionName(store, "发票类型", r.get("invoiceTypeId"));
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", "kp" + (invoices.size() + 1));
            invoice.addProperty("number", "KP" + today.replace("-", "") + String.format("%03d", invoices.size() + 1));
            invoice.addProperty("date", today);
            invoice.add("comId", user.get("company_id"));
            invoice.add("clientId", client.get("id"));
            invoice.add("client", client.get("name"));
            invoice.add("comPersonnel", user.get("correlation_person"));
            invoice.addProperty("money", String.format("%.2f", money));
            invoice.addProperty("jcInvoiceType", type == null ? "" : type.get("name").getAsString());
            invoice.addProperty("status", "0");
            invoice.add("details", details);
            invoices.add(invoice);
            return Store.message("1", "保存成功");
        });
        s.on("MobilePhoneBuildInvoiceAction", "searchInvoiceList", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // the user's company's invoices, newest first
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject invoice : store.table("invoices")) {
                if (invoice.get("comId").getAsString().equals(r.user.getAsJsonObject("result").get("company_id").getAsString())) {
                    rows.add(0, invoice);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(rows));
            return o;
        });
        s.on("MobilePhoneClientAction", "serachClientManageTagSell", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // the client's tag rows grouped by date, newest first; a page holds PAGE_SIZE dates
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            List<JsonObject> rows = new ArrayList<>(store.table("manageTags"));
            rows.sort((a, b) -> b.get("dates").getAsString().compareTo(a.get("dates").getAsString()));
            for (JsonObject row : rows) {
                if (row.get("clientId").getAsString().equals(r.get("clientId"))) {
                    byDate.computeIfAbsent(row.get("dates").getAsString(), d -> new JsonArray()).add(row);
                }
            }
            List<JsonObject> groups = new ArrayList<>();
            byDate.forEach((dates, details) -> {
                JsonObject g = new JsonObject();
                g.addProperty("dates", dates);
                g.add("details", details);
                groups.add(g);
            });
            return page(groups, r);
        });
        s.on("MobilePhoneClientAction", "saveClientManageTagSell", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            if (r.get("clientId").isEmpty()) {
                return Store.message("0", "请选择客户");
            }
            // rows come as num_<row index> (the indexes of the filled rows), size is their count
            List<JsonObject> added = new ArrayList<>();
            for (String key : r.params.keySet()) {
                if (!key.startsWith("num_")) {
                    continue;
                }
                String i = key.substring(4);
                if (r.get("manageTagId_" + i).isEmpty()) {
                    return Store.message("0", "请选择第" + (parseInt(i, 0) + 1) + "行的品牌");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(store.table("manageTags").size() + added.size() + 1));
                row.addProperty("clientId", r.get("clientId"));
                row.addProperty("dates", r.get("dates"));
                row.addProperty("manageTagId", r.get("manageTagId_" + i));
                JsonObject tag = optionName(store, "品牌", r.get("manageTagId_" + i));
                row.addProperty("manageTagName", tag == null ? "" : tag.get("name").getAsString());
                row.addProperty("type", r.get("type_" + i));
                row.addProperty("standard", r.get("standard_" + i));
                row.addProperty("num", r.get(key));
                added.add(row);
            }
            if (added.size() != parseInt(r.get("size"), -1)) {
                return Store.message("0", "明细条数不符");
            }
            store.table("manageTags").addAll(added);
            return Store.message("1", "保存成功");
        });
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

    /** Sales in the dates, of the company, client, types, brands, out-store mode, the clients' staff and the compound window's other ids asked, summed by the one or two dimensions in type. */
    private static Object sellInfo(Store store, StandInServer.Request r) {
        if (r.user == null) {
            return Store.message("0", LoginEndpoints.TIMEOUT);
        }
        String[] dims = r.get("type").split(",");
        Map<String, double[]> sums = new LinkedHashMap<>();
        double sumNum = 0;
        double sumMoney = 0;
        for (JsonObject sale : store.table("sales")) {
            String d = sale.get("dates").getAsString();
            JsonObject client = store.find("customers", "id", sale.get("clientId").getAsString());
            if ((!r.get("dates1").isEmpty() && d.compareTo(r.get("dates1")) < 0)
                    || (!r.get("dates2").isEmpty() && d.compareTo(r.get("dates2")) > 0)
                    || !matches(sale, "comId", r.get("comId")) || !matches(sale, "clientId", r.get("clientId"))
                    || !matches(sale, "typeId", r.get("typeId")) || !matches(sale, "tagId", r.get("tagId"))
                    || !matches(sale, "outStoreMode", r.get("outStoreMode").replace("_", ""))
                    || !matches(client == null ? new JsonObject() : client, "comPersonnelId", r.get("comPersonnelIdsForClient"))
                    || !matchesAll(sale, r, "comDepartmentId", "comPersonnelId", "comWarehouseId", "comStorageId",
                    "goodsBatchId", "standardId", "patternId", "mouthSizeId", "factoryId")) {
                continue;
            }
            StringBuilder key = new StringBuilder();
            for (String dim : dims) {
                String v = sale.has(dim) ? sale.get(dim).getAsString() : "";
                key.append(v.isEmpty() ? "其他" : v).append('\t');
            }
            double[] sum = sums.computeIfAbsent(key.toString(), k -> new double[2]);
            sum[0] += sale.get("num").getAsDouble();
            sum[1] += sale.get("money").getAsDouble();
            sumNum += sale.get("num").getAsDouble();
            sumMoney += sale.get("money").getAsDouble();
        }
        if (sums.isEmpty()) {
            return Store.message("2", "暂无数据");
        }
        List<JsonObject> rows = new ArrayList<>();
        sums.forEach((key, sum) -> {
            String[] names = key.split("\t");
            JsonObject row = new JsonObject();
            row.addProperty("name1", names.length > 1 ? names[0] : "");
            row.addProperty("name2", names[names.length - 1]);
            row.addProperty("num", String.valueOf((long) sum[0]));
            row.addProperty("money", String.format("%.2f", sum[1]));
            rows.add(row);
        });
        JsonObject o = page(rows, r);
        o.addProperty("sumNum", String.valueOf((long) sumNum));
        o.addProperty("sumtotal", String.format("%.2f", sumMoney));
        return o;
    }

    /** Each field of the row matches the request's parameter of the same name. */
    private static boolean matchesAll(JsonObject row, StandInServer.Request r, String... fields) {
        for (String f : fields) {
            if (!matches(row, f, r.get(f))) {
                return false;
            }
        }
        return true;
    }

    /** An empty filter matches every row; else the row's field is one of the comma-separated ids. */
    private static boolean matches(JsonObject row, String field, String ids) {
        if (ids.isEmpty()) {
            return true;
        }
        String v = row.has(field) ? row.get(field).getAsString() : "";
        for (String id : ids.split(",")) {
            if (id.trim().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject optionName(Store store, String kind, String id) {
        for (JsonObject o : store.table("options")) {
            if (o.get("kind").getAsString().equals(kind) && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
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

    /**
     * A work log's (visit's) points in time order, from workLogPoints, each labelled with its kind
     * and time; the end of the same staff member's previous visit to the same customer is added as
     * 上次拜访位置.
     */
    private static JsonObject route(Store store, StandInServer.Request r) {
        if (r.user == null) {
            return Store.message("0", LoginEndpoints.TIMEOUT);
        }
        JsonObject visit = store.find("visits", "id", r.get("id"));
        if (visit == null) {
            return Store.message("0", "没有这条工作日志");
        }
        List<JsonObject> points = new ArrayList<>(points(store, r.get("id"), null));
        JsonObject last = null;
        for (JsonObject v : store.table("visits")) {
            if (v.get("personnelId").equals(visit.get("personnelId")) && v.get("clientName").equals(visit.get("clientName"))
                    && v.get("date").getAsString().compareTo(visit.get("date").getAsString()) < 0
                    && (last == null || v.get("date").getAsString().compareTo(last.get("date").getAsString()) > 0)) {
                last = v;
            }
        }
        if (last != null) {
            for (JsonObject p : points(store, last.get("id").getAsString(), "拜访结束位置")) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("kind", "上次拜访位置");
                points.add(copy);
            }
        }
        points.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        JsonArray arr = new JsonArray();
        for (JsonObject p : points) {
            JsonObject o = new JsonObject();
            o.add("latitude", p.get("latitude"));
            o.add("longitude", p.get("longitude"));
            o.addProperty("label", p.get("kind").getAsString() + " " + p.get("time").getAsString());
            arr.add(o);
        }
        JsonObject o = Store.message("1", "");
        o.add("arr", arr);
        return o;
    }

    private static List<JsonObject> points(Store store, String workLogId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.table("workLogPoints")) {
            if (p.get("workLogId").getAsString().equals(workLogId) && (kind == null || kind.equals(p.get("kind").getAsString()))) {
                out.add(p);
            }
        }
        return out;
    }
}
