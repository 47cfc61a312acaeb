// Part of the server stand-in: the fleet (车队): a client's vehicles, one vehicle with its tyres;
// service work orders (施工单) listed, saved (new or changed), checked; new tyres from a client's
// warehouses.
package server;

import static server.AfterSaleEndpoints.filter;
import static server.AfterSaleEndpoints.in;
import static server.AfterSaleEndpoints.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class MotorcadeEndpoints {
    private static final String ACTION = "PhoneCarTeamWorkOrderAction";

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(ACTION, "listClientCar", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject car : filter(store.table("cars"), c -> in(r.get("managementComId"), str(c, "managementComId"))
                    && in(r.get("carTypeId"), str(c, "carTypeId")) && str(c, "carNum").contains(r.get("carNum"))
                    && str(c, "registrationMark").contains(r.get("registrationMark")))) {
                JsonObject o = car.deepCopy();
                o.remove("tyres");
                out.add(o);
            }
            return AfterSaleEndpoints.page(r, "result", out);
        });
        s.on(ACTION, "getClientCar", r -> {
            JsonObject car = store.find("cars", "id", r.get("id"));
            if (r.user == null || car == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "车辆不存在");
            }
            JsonObject o = car.deepCopy();
            o.addProperty("state", "1");
            return o;
        });
        s.on(ACTION, "pagedQueryModel", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = filter(store.table("workorders"), w -> AfterSaleEndpoints.between(str(w, "dates"), r.get("date1"), r.get("date2"))
                    && in(r.get("finishSign"), str(w, "finishSign")) && in(r.get("checkSign"), str(w, "checkSign"))
                    && in(r.get("affirmSign"), str(w, "affirmSign")) && in(r.get("driverAffirmSign"), str(w, "driverAffirmSign"))
                    && in(r.get("managementComId"), str(w, "managementComId")) && str(w, "carNum").contains(r.get("carNum"))
                    && str(w, "registrationMark").contains(r.get("registrationMark")) && str(w, "driverName").contains(r.get("driverName")));
            return AfterSaleEndpoints.page(r, "data", rows);
        });
        s.on(ACTION, "getModel", r -> {
            JsonObject w = store.find("workorders", "id", r.get("id"));
            if (r.user == null || w == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "施工单不存在");
            }
            JsonObject o = w.deepCopy();
            o.addProperty("state", "1");
            return o;
        });
        s.on(ACTION, "checkModel", r -> {
            JsonObject w = store.find("workorders", "id", r.get("id"));
            if (r.user == null || w == null || !"1".equals(str(w, "finishSign"))) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "只能审核已完结的施工单");
            }
            w.addProperty("checkSign", "1");
            return Store.message("1", "审核成功");
        });
        s.on(ACTION, "saveModel", r -> {
            JsonObject car = store.find("cars", "id", r.get("carId"));
            if (r.user == null || car == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "请选择车辆");
            }
            JsonObject w = store.find("workorders", "id", r.get("id"));
            String last = w == null ? str(car, "distance") : str(w, "lastDistance");
            if (AfterSaleEndpoints.toInt(r.get("currentDistance")) < AfterSaleEndpoints.toInt(last)) {
                return Store.message("0", "本次里程不能小于上次里程（" + last + "）");
            }
            if (w == null) {
                w = new JsonObject();
                int n = store.table("workorders").size() + 1;
                String today = LocalDate.now().toString();
                w.addProperty("id", "W" + n);
                w.addProperty("number", "SG" + today.replace("-", "") + String.format("%03d", n));
                w.addProperty("dates", today);
                w.addProperty("lastDistance", last);
                w.addProperty("comPersonnelName", r.user.getAsJsonObject("result").get("correlation_person").getAsString());
                for (String k : new String[]{"checkSign", "affirmSign", "driverAffirmSign"}) {
                    w.addProperty(k, "0");
                }
                store.table("workorders").add(w);
            }
            w.addProperty("carId", str(car, "id"));
            for (String k : new String[]{"carNum", "registrationMark", "clientId", "clientName", "managementComId", "managementComName", "driverPhone"}) {
                w.add(k, car.get(k));
            }
            for (String k : new String[]{"driverName", "currentDistance", "remark", "finishSign"}) {
                w.addProperty(k, r.get(k));
            }
            JsonArray services = new JsonArray();
            for (String service : r.get("services").split("[,，]")) {
                if (!service.trim().isEmpty()) {
                    services.add(service.trim());
                }
            }
            w.add("services", services);
            JsonArray tyres = new JsonArray();
            for (String t : r.get("newTyres").split(",")) {
                JsonObject goods = t.contains(":") ? store.find("goods", "id", t.split(":")[0]) : null;
                if (goods != null) {
                    JsonObject tyre = new JsonObject();
                    tyre.add("goodsName", goods.get("name"));
                    tyre.addProperty("num", t.split(":")[1]);
                    tyres.add(tyre);
                }
            }
            w.add("newTyres", tyres);
            if ("1".equals(r.get("finishSign"))) {
                car.addProperty("distance", r.get("currentDistance"));
            }
            JsonObject o = Store.message("1", "保存成功");
            o.add("id", w.get("id"));
            return o;
        });
        s.on(ACTION, "listComWarehouse", r -> {
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            if (r.user == null || client == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "请先选择车辆");
            }
            JsonObject o = Store.message("1", "");
            o.add("result", Store.array(filter(store.table("warehouses"), h -> str(h, "comId").equals(str(client, "comId")))));
            return o;
        });
        s.on(ACTION, "listCurrentStore", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : filter(store.table("goods"), g -> g.has("stock") && g.getAsJsonObject("stock").has(r.get("comWarehouseId"))
                    && in(r.get("typeId"), str(g, "typeId")) && in(r.get("tagId"), str(g, "tagId"))
                    && in(r.get("standardId"), str(g, "standardId")) && str(g, "name").contains(r.get("goodsName")))) {
                JsonObject row = new JsonObject();
                row.add("goodsId", g.get("id"));
                row.add("goodsName", g.get("name"));
                row.addProperty("storeNum", g.getAsJsonObject("stock").get(r.get("comWarehouseId")).getAsString());
                rows.add(row);
            }
            return AfterSaleEndpoints.page(r, "data", rows);
        });
    }
}
