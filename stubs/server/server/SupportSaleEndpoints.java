// Part of the server stand-in: sales support (orders to check or revoke and their details,
// out-storage and allocation checks, goods receipts to confirm, stock alarms and stock details).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class SupportSaleEndpoints {
    static final int PAGE = 2;

    static void register(StandInServer s) {
        Store store = s.store;
        // rows dated "today" get the day's date, so the screens' default date filters find them
        for (String table : new String[]{"orders", "outstores", "moves"}) {
            for (JsonObject row : store.table(table)) {
                if ("today".equals(str(row, "dates"))) {
                    row.addProperty("dates", java.time.LocalDate.now().toString());
                }
            }
        }
        s.on("PhoneClientOrderQueryAction", "phoneSearchOneRecord", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject order = store.find("orders", "id", r.get("id"));
            if (order == null) {
                return Store.message("0", "订单不存在");
            }
            JsonObject o = Store.message("1", "");
            o.add("result", order.get("details"));
            return o;
        });
        receipts(s, store);
        orders(s, store);
        s.on("PhoneOutStoreCheckAction", "phonePagedQuery", r -> r.user == null ? Store.message("0", LoginEndpoints.TIMEOUT)
                : page(r, store.table("outstores"), row -> (r.get("checkSign").isEmpty() || r.get("checkSign").equals(str(row, "checkSign")))
                && (r.get("clientIds").isEmpty() || r.get("clientIds").equals(str(row, "clientId")))
                && inDates(row, "dates", r.get("startDate"), r.get("endDate")), "result"));
        checkable(s, store, "PhoneOutStoreCheckAction", "outstores");
        s.on("PhoneMoveCheckAction", "phonePagedQuery", r -> r.user == null ? Store.message("0", LoginEndpoints.TIMEOUT)
                : page(r, store.table("moves"), row -> (r.get("checkSign").isEmpty() || r.get("checkSign").equals(str(row, "checkSign")))
                && str(row, "number").contains(r.get("number"))
                && inList(r.get("depIds"), str(row, "depId"))
                && (inList(r.get("comWarehouseIds"), str(row, "outWarehouseId")) || inList(r.get("comWarehouseIds"), str(row, "inWarehouseId")))
                && inDates(row, "dates", r.get("date1"), r.get("date2")), "data"));
        checkable(s, store, "PhoneMoveCheckAction", "moves");
        stock(s, store);
        special(s, store);
        newOrder(s, store);
        // the order screen's attachments, and the order-acceptance detail's (no order id until it is processed)
        java.util.function.Function<StandInServer.Request, Object> save = r -> {
            if (r.user == null || r.get("imgData").isEmpty()) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "请选择图片");
            }
            List<JsonObject> images = store.table("orderimages");
            JsonObject image = new JsonObject();
            image.addProperty("imgId", String.valueOf(8800 + images.size() + 1));
            image.addProperty("orderId", r.get("id"));
            image.addProperty("img", "/upload/order/" + str(image, "imgId") + ".jpg");
            image.addProperty("bytes", r.get("imgData").length());
            images.add(image);
            JsonObject o = Store.message("1", "上传成功");
            o.add("imgId", image.get("imgId"));
            o.add("img", image.get("img"));
            return o;
        };
        java.util.function.Function<StandInServer.Request, Object> delete = r -> {
            JsonObject image = store.find("orderimages", "imgId", r.get("imgId"));
            if (r.user == null || image == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "图片不存在");
            }
            store.table("orderimages").remove(image);
            return Store.message("1", "删除成功");
        };
        for (String action : new String[]{"MobilePhoneOrderAction", "MobilePhoneClientInStoreOrderAction"}) {
            s.on(action, "saveSingleImg", save);
            s.on(action, "deleteSingleImg", delete);
        }
    }

    static void receipts(StandInServer s, Store store) {
        s.on("PhoneReceiveGoodsAction", "getOrderListByApp", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : store.table("receipts")) {
                JsonObject item = row.deepCopy();
                item.remove("details");
                item.remove("sendGoods");
                list.add(item);
            }
            JsonObject o = Store.message("1", "");
            o.add("result", list);
            return o;
        });
        s.on("PhoneReceiveGoodsAction", "getOrderDetailByApp", r -> {
            JsonObject row = store.find("receipts", "id", r.get("id"));
            if (r.user == null || row == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "单据不存在");
            }
            JsonObject o = Store.message("1", "");
            o.add("result", "0".equals(r.get("sendGoodsType")) ? row.get("details") : row.get("sendGoods"));
            return o;
        });
        s.on("PhoneReceiveGoodsAction", "buildReceiveGoodsByApp", r -> {
            JsonObject row = store.find("receipts", "id", r.get("id"));
            if (r.user == null || row == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "单据不存在");
            }
            if ("已收货".equals(str(row, "outStore"))) {
                return Store.message("0", "该单已收货");
            }
            if ("0".equals(str(row, "sendGoodsType"))) {
                row.addProperty("outStore", "已收货");
                return Store.message("1", "收货完成");
            }
            boolean all = true;
            boolean found = false;
            for (JsonElement e : row.getAsJsonArray("sendGoods")) {
                JsonObject send = e.getAsJsonObject();
                for (JsonElement d : send.getAsJsonArray("sendGoodsDetails")) {
                    if (str(send, "sendGoodsId").equals(r.get("sendGoodsId"))) {
                        if ("1".equals(str(d.getAsJsonObject(), "clientInStoreSign"))) {
                            return Store.message("0", "该发货单已收货");
                        }
                        d.getAsJsonObject().addProperty("clientInStoreSign", "1");
                        found = true;
                    }
                    all &= "1".equals(str(d.getAsJsonObject(), "clientInStoreSign"));
                }
            }
            if (!found) {
                return Store.message("0", "请选择发货单");
            }
            if (all) {
                row.addProperty("outStore", "已收货");
            }
            return Store.message("1", "收货完成");
        });
    }

    static void orders(StandInServer s, Store store) {
        for (String method : new String[]{"phonePagedQuery4Check", "phonePagedQuery4Invalidate"}) {
            s.on("PhoneClientOrderQueryAction", method, r -> {
                if (r.user == null) {
                    return Store.message("0", LoginEndpoints.TIMEOUT);
                }
                JsonObject o = page(r, store.table("orders"), row -> (r.get("checkSign").isEmpty() || r.get("checkSign").equals(str(row, "checkSign")))
                        && (r.get("clientIds").isEmpty() || r.get("clientIds").equals(str(row, "clientId")))
                        && inDates(row, "dates", r.get("startDate"), r.get("endDate")), "result");
                o.addProperty("isDiyId0018", "2017010018".equals(str(r.user.getAsJsonObject("result"), "diy_id")) ? "1" : "0");
                return o;
            });
        }
        s.on("PhoneClientOrderQueryAction", "check", r -> {
            JsonObject order = store.find("orders", "id", r.get("id"));
            if (r.user == null || order == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "订单不存在");
            }
            if ("1".equals(str(order, "checkSign"))) {
                return Store.message("0", "该订单已审核");
            }
            order.addProperty("checkSign", "1");
            return Store.message("1", "审核成功");
        });
        s.on("PhoneClientOrderQueryAction", "invalidate", r -> {
            JsonObject order = store.find("orders", "id", r.get("id"));
            if (r.user == null || order == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "订单不存在");
            }
            store.table("orders").remove(order);
            return Store.message("1", "撤销成功");
        });
        // a saved order as 新增订单 reopens it: its customer, values and lines (warehouse, list and own price), pictures
        s.on("PhoneClientOrderQueryAction", "phoneSearchOneRecordNew", r -> {
            JsonObject order = store.find("orders", "id", r.get("id"));
            if (r.user == null || order == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "订单不存在");
            }
            JsonObject o = order.deepCopy();
            o.addProperty("state", "1");
            o.addProperty("depName", str(store.find("departments", "id", str(order, "depId")), "name"));
            o.addProperty("invoiceTypeName", str(option(store, "发票类型", str(order, "invoiceTypeId")), "name"));
            o.addProperty("sendModeName", str(option(store, "送货方式", str(order, "sendModeId")), "name"));
            o.addProperty("sellSettlementWayName", str(option(store, "结算方式", str(order, "sellSettlementWayId")), "name"));
            o.addProperty("sumNum", str(order, "num"));
            o.addProperty("sumMoney", str(order, "money").replace(",", ""));
            o.addProperty("isUsePolicy", "1");
            for (JsonElement e : o.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                d.addProperty("favourablePrice", str(d, "price"));
                d.addProperty("price", str(store.find("goods", "id", str(d, "goodsId")), "price"));
                d.addProperty("total", str(d, "money").replace(",", ""));
                d.addProperty("clientSalesPolicyGoodsNewId", str(d, "policyIds"));
                d.add("salesInfo", new JsonObject());
            }
            JsonArray images = new JsonArray();
            for (JsonObject image : store.table("orderimages")) {
                if (str(order, "id").equals(str(image, "orderId"))) {
                    images.add(image);
                }
            }
            o.add("imgArray", images);
            return o;
        });
    }

    /** One document with its lines (phoneSearchOneRecord) and its check (check), for out-storage and allocation. */
    static void checkable(StandInServer s, Store store, String action, String table) {
        s.on(action, "phoneSearchOneRecord", r -> {
            JsonObject doc = store.find(table, "id", r.get("id"));
            if (r.user == null || doc == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "单据不存在");
            }
            JsonObject o = doc.deepCopy();
            o.remove("details");
            o.addProperty("state", "1");
            if (!o.has("clientName")) {
                o.addProperty("clientName", str(doc, "outWarehouseName") + " → " + str(doc, "inWarehouseName"));
            }
            o.add("result", doc.get("details"));
            return o;
        });
        s.on(action, "check", r -> {
            JsonObject doc = store.find(table, "id", r.get("id"));
            if (r.user == null || doc == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "单据不存在");
            }
            if ("1".equals(str(doc, "checkSign"))) {
                return Store.message("0", "该单已审核");
            }
            doc.addProperty("checkSign", "1");
            doc.addProperty("checkPerson", str(r.user.getAsJsonObject("result"), "correlation_person"));
            return Store.message("1", "审核成功");
        });
    }

    static void stock(StandInServer s, Store store) {
        s.on("MobilePhoneStoreAlarmAction", "pagedQuery4App", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject alarm : store.table("storealarms")) {
                JsonObject goods = store.find("goods", "id", str(alarm, "goodsId"));
                JsonObject house = store.find("warehouses", "id", str(alarm, "comWarehouseId"));
                JsonObject row = alarm.deepCopy();
                row.addProperty("set", 3);
                row.addProperty("goodsName", str(goods, "goodsName"));
                row.addProperty("goodsUnitName", "条");
                row.addProperty("typeId", str(goods, "typeId"));
                row.addProperty("tagId", str(goods, "tagId"));
                row.addProperty("standardId", str(goods, "standardId"));
                row.addProperty("patternId", str(goods, "patternId"));
                row.addProperty("mouthSizeId", str(goods, "mouthSizeId"));
                row.addProperty("comId", str(house, "comId"));
                row.addProperty("comName", str(store.find("companies", "id", str(house, "comId")), "name"));
                row.addProperty("comWarehouseName", str(house, "name"));
                JsonElement num = goods.getAsJsonObject("stock").get(str(alarm, "comWarehouseId"));
                row.addProperty("num", num == null ? "0" : num.getAsString());
                rows.add(row);
            }
            // the box holds a goods name, or the company or warehouse chosen by the search-type selector
            return page(r, rows, row -> (str(row, "goodsName").contains(r.get("goodsName"))
                    || str(row, "comName").equals(r.get("goodsName")) || str(row, "comWarehouseName").equals(r.get("goodsName")))
                    && inList(r.get("comIds"), str(row, "comId")) && inList(r.get("comWarehouseIds"), str(row, "comWarehouseId"))
                    && inList(r.get("typeIds"), str(row, "typeId")) && inList(r.get("tagIds"), str(row, "tagId"))
                    && inList(r.get("standardIds"), str(row, "standardId")) && inList(r.get("patternIds"), str(row, "patternId"))
                    && inList(r.get("mouthSizeIds"), str(row, "mouthSizeId")), "result");
        });
        s.on("PhoneNewTyreNumStoreAction", "phoneSearchOneRecord", r -> {
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            if (r.user == null || goods == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "商品不存在");
            }
            JsonArray list = new JsonArray();
            for (String houseId : goods.getAsJsonObject("stock").keySet()) {
                JsonObject house = store.find("warehouses", "id", houseId);
                if (!inList(r.get("comWarehouseIds"), houseId) || !(r.get("comId").isEmpty() || r.get("comId").equals(str(house, "comId")))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("goodsId", str(goods, "id"));
                row.addProperty("comId", str(house, "comId"));
                row.addProperty("comName", str(store.find("companies", "id", str(house, "comId")), "name"));
                row.addProperty("comWarehouseId", houseId);
                row.addProperty("comWarehouseName", str(house, "name"));
                row.addProperty("goodsBatchId", "");
                row.addProperty("goodsBatchName", "默认批次");
                row.addProperty("num2", goods.getAsJsonObject("stock").get(houseId).getAsString());
                list.add(row);
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("goodsName", str(goods, "goodsName"));
            o.addProperty("isShowOnRoadNum", "0");
            o.addProperty("newImgSrc", "");
            o.addProperty("imgSrc", "");
            o.add("result", list);
            return o;
        });
        s.on("PhoneNewTyreNumStoreAction", "getPrice", r -> {
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            if (r.user == null || goods == null || client == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : goods == null ? "商品不存在" : "请选择客户");
            }
            double price = Double.parseDouble(str(goods, "price"));
            // 月结客户按标准价，现金客户优惠 5%；限价为标准价的 90%
            double clientPrice = "月结".equals(str(client, "typeName")) ? price : price * 0.95;
            JsonObject o = Store.message("1", "");
            o.addProperty("price", String.format("%.2f", clientPrice));
            o.addProperty("tradePrice", String.format("%.2f", price));
            o.addProperty("priceLimit", String.format("%.2f", price * 0.9));
            o.add("detail", priceLines("标准价", price, str(client, "typeName") + "客户价", clientPrice));
            o.add("detailLimit", priceLines("标准价", price, "最低限价", price * 0.9));
            return o;
        });
    }

    static void special(StandInServer s, Store store) {
        s.on("PhoneSpecialPriceApplyAction", "searchGoods", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonArray list = new JsonArray();
            for (JsonObject goods : store.table("goods")) {
                if (!str(goods, "goodsName").contains(r.get("goodsName")) || !goods.has("stock")) {
                    continue;
                }
                list.add(specialLine(store, goods, r.get("comId")));
            }
            JsonObject o = Store.message("1", "");
            o.add("result", list);
            return o;
        });
        for (String method : new String[]{"save", "update", "finish"}) {
            s.on("PhoneSpecialPriceApplyAction", method, r -> {
                if (r.user == null) {
                    return Store.message("0", LoginEndpoints.TIMEOUT);
                }
                JsonObject client = store.find("customers", "id", r.get("clientId"));
                int size = r.get("size").isEmpty() ? 0 : Integer.parseInt(r.get("size"));
                if (client == null || size == 0 || r.get("comPersonnelId").isEmpty()) {
                    return Store.message("0", client == null ? "请选择客户" : size == 0 ? "请添加商品" : "请选择申请人");
                }
                JsonObject apply = r.get("id").isEmpty() ? null : store.find("specialapplies", "id", r.get("id"));
                if (apply == null) {
                    apply = new JsonObject();
                    apply.addProperty("id", String.valueOf(3001 + store.table("specialapplies").size()));
                    store.table("specialapplies").add(apply);
                }
                apply.addProperty("state", "finish".equals(method) ? "已提交" : "已保存");
                for (String f : new String[]{"comId", "clientId", "comPersonnelId", "sendModeId", "sellSettlementWayId", "dates", "startDates", "stopDates", "remark"}) {
                    apply.addProperty(f, r.get(f));
                }
                apply.addProperty("clientName", str(client, "name"));
                apply.addProperty("comName", str(store.find("companies", "id", r.get("comId")), "name"));
                apply.addProperty("comPersonnelName", str(store.find("staff", "id", r.get("comPersonnelId")), "name"));
                JsonArray details = new JsonArray();
                for (int i = 0; i < size; i++) {
                    JsonObject goods = store.find("goods", "id", r.get("goodsId_" + i));
                    JsonObject line = specialLine(store, goods, r.get("comId"));
                    JsonObject d = new JsonObject();
                    d.addProperty("goodsId", r.get("goodsId_" + i));
                    d.addProperty("goodsName", str(goods, "goodsName"));
                    d.addProperty("goodsBatchId", r.get("goodsBatchId_" + i));
                    d.addProperty("goodsBatchName", str(line, "pici"));
                    d.addProperty("num", r.get("num_" + i));
                    d.addProperty("price", r.get("price_" + i));
                    d.addProperty("applyPrice", r.get("applyPrice_" + i));
                    d.addProperty("goodsNum", str(line, "stockNumber"));
                    details.add(d);
                }
                apply.add("details", details);
                JsonObject o = Store.message("1", "finish".equals(method) ? "提交成功" : "保存成功");
                o.addProperty("id", str(apply, "id"));
                return o;
            });
        }
        s.on("PhoneSpecialPriceApplyAction", "searchMyApplies", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            // the applies whose applicant is the signed-in staff member
            JsonArray list = new JsonArray();
            for (JsonObject apply : store.table("specialapplies")) {
                if (str(apply, "comPersonnelId").equals(str(r.user.getAsJsonObject("result"), "correlation_id"))) {
                    list.add(apply);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", list);
            return o;
        });
        s.on("PhoneSpecialPriceApplyAction", "searchOneRecord", r -> {
            JsonObject apply = store.find("specialapplies", "id", r.get("id"));
            if (r.user == null || apply == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "申请单不存在");
            }
            return apply;
        });
        s.on("PhoneSpecialPriceApplyAction", "invalidate", r -> {
            JsonObject apply = store.find("specialapplies", "id", r.get("id"));
            if (r.user == null || apply == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "申请单不存在");
            }
            store.table("specialapplies").remove(apply);
            return Store.message("1", "作废成功");
        });
        s.on("MobilePhoneOrderAction", "getClientAComDepartmentByComFClient", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject result = r.user.getAsJsonObject("result");
            JsonObject client = store.find("customers", "id", str(result, "correlation_id"));
            if (client == null || !str(client, "comId").equals(r.get("comId"))) {
                return Store.message("0", "该公司下没有您的客户资料");
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("clientId", str(client, "id"));
            o.addProperty("clientName", str(client, "name"));
            o.addProperty("comDepartmentId", str(result, "department_id"));
            o.addProperty("comDepartmentName", str(result, "department_name"));
            return o;
        });
    }

    static JsonObject option(Store store, String kind, String id) {
        for (JsonObject o : store.table("options")) {
            if (kind.equals(str(o, "kind")) && id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    static void newOrder(StandInServer s, Store store) {
        String a = "MobilePhoneOrderAction";
        goodsWindow(s, store);
        s.on(a, "getDefaultSendModeAndInvoiceType", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("invoiceTypeId", "2");
            o.addProperty("invoiceTypeName", str(option(store, "发票类型", "2"), "name"));
            o.addProperty("sendModeId", "1");
            o.addProperty("sendModeName", str(option(store, "送货方式", "1"), "name"));
            return o;
        });
        s.on(a, "getIsUsePolicy", r -> {
            JsonObject o = Store.message(r.user == null ? "0" : "1", r.user == null ? LoginEndpoints.TIMEOUT : "");
            o.addProperty("isUsePolicy", "1");
            return o;
        });
        s.on(a, "getSalesPolicyList", r -> {
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            if (r.user == null || goods == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "商品不存在");
            }
            // 每条轮胎可用两种自定义促销：以旧换新、节日让利，金额上限按单价的 5% 与 3%
            JsonArray data = new JsonArray();
            double price = Double.parseDouble(str(goods, "price"));
            String[][] kinds = {{"1", "以旧换新", "0.05"}, {"2", "节日让利", "0.03"}};
            for (String[] k : kinds) {
                JsonObject d = new JsonObject();
                d.addProperty("id", k[0]);
                d.addProperty("name", k[1]);
                d.addProperty("money", String.format("%.2f", price * Double.parseDouble(k[2])));
                data.add(d);
            }
            JsonObject o = Store.message("1", "");
            o.add("data", data);
            return o;
        });
        s.on(a, "searchGoods4Order", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            JsonArray list = new JsonArray();
            for (JsonObject goods : store.table("goods")) {
                if (!str(goods, "goodsName").contains(r.get("goodsName")) || !goods.has("stock")) {
                    continue;
                }
                for (String houseId : goods.getAsJsonObject("stock").keySet()) {
                    JsonObject house = store.find("warehouses", "id", houseId);
                    if (!r.get("comId").isEmpty() && !r.get("comId").equals(str(house, "comId"))) {
                        continue;
                    }
                    double price = Double.parseDouble(str(goods, "price"));
                    // 现金客户享 5% 优惠，与询价一致
                    double clientPrice = "月结".equals(str(client, "typeName")) ? price : price * 0.95;
                    JsonObject line = new JsonObject();
                    line.addProperty("goodsId", str(goods, "id"));
                    line.addProperty("goodsName", str(goods, "goodsName"));
                    line.addProperty("comId", str(house, "comId"));
                    line.addProperty("tagId", str(goods, "tagId"));
                    line.addProperty("warehouseId", houseId);
                    line.addProperty("warehouseName", str(house, "name"));
                    line.addProperty("goodsPrice", String.format("%.2f", clientPrice));
                    line.addProperty("lowPrice", String.format("%.2f", clientPrice));
                    line.addProperty("yuanJIa", String.format("%.2f", price));
                    line.addProperty("stockNum", goods.getAsJsonObject("stock").get(houseId).getAsString());
                    line.addProperty("goodState", str(house, "name") + " 有货");
                    list.add(line);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", list);
            return o;
        });
        s.on(a, "getClientDebts", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonArray list = new JsonArray();
            for (JsonObject iou : store.table("ious")) {
                if (r.get("clientId").equals(str(iou, "clientId")) && r.get("depId").equals(str(iou, "depId"))) {
                    list.add(iou);
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("result", list);
            return o;
        });
        s.on(a, "getRebateInfo", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject rebate = null;
            for (JsonObject row : store.table("rebates")) {
                if (r.get("clientId").equals(str(row, "clientId")) && r.get("depId").equals(str(row, "depId"))) {
                    rebate = row;
                }
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("saleBalance", rebate == null ? "0.00" : str(rebate, "saleBalance"));
            o.addProperty("packsBalance", rebate == null ? "0.00" : str(rebate, "packsBalance"));
            o.addProperty("salePayTypeId", "1");
            o.addProperty("packsPayTypeId", "2");
            return o;
        });
        s.on(a, "validateBeforeBuy", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            if (client == null) {
                return Store.message("0", "请选择客户");
            }
            JsonObject statement = ClientMallEndpoints.statementToConfirm(store, r.get("clientId"), r.get("comMoney"));
            if (statement != null) {
                return statement;
            }
            double total = 0;
            for (String part : r.get("comMoney").split(",")) {
                total += part.contains("_") ? Double.parseDouble(part.substring(part.indexOf('_') + 1)) : 0;
            }
            JsonObject o = Store.message("1", "");
            // 现金客户单笔超过 20000 元需确认信用额度
            if ("现金".equals(str(client, "typeName")) && total > 20000) {
                o.addProperty("message", "客户" + str(client, "name") + "本单金额超出信用额度，是否继续下单？");
                o.addProperty("canPassSign", "1");
            }
            return o;
        });
        for (String method : new String[]{"finish", "wholeSave", "wholeSaveNew"}) {
            s.on(a, method, r -> submitOrder(store, r, method));
        }
    }

    /** The salesman's goods window: the customer's price, last sale and sales policies of a goods; the lowest price check. */
    static void goodsWindow(StandInServer s, Store store) {
        s.on("MobilePhoneOrderAction", "getGoodsPrice", r -> {
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            JsonObject client = store.find("customers", "id", r.get("clientId"));
            if (r.user == null || goods == null || client == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "商品或客户不存在");
            }
            // the same customer price as searchGoods4Order: cash customers 5% off
            double base = Double.parseDouble(str(goods, "price")) * ("月结".equals(str(client, "typeName")) ? 1 : 0.95);
            JsonObject o = Store.message("1", "");
            o.addProperty("basePrice", String.format("%.2f", base));
            o.addProperty("tagId", str(goods, "tagId"));
            o.add("goodsBatchSorts", new JsonArray());
            for (JsonObject order : store.table("orders")) {
                for (JsonElement d : order.getAsJsonArray("details")) {
                    if (str(client, "id").equals(str(order, "clientId")) && str(goods, "goodsName").equals(str(d.getAsJsonObject(), "goodsName"))) {
                        o.addProperty("lastOutStoreDates", str(order, "dates"));
                        o.addProperty("lastOutStorePrice", str(d.getAsJsonObject(), "price"));
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject p : store.table("salesPolicies")) {
                if (!str(p, "comId").equals(r.get("comId")) || !inList(str(p, "clientIds"), str(client, "id"))
                        || !(str(p, "tagId").isEmpty() || str(p, "tagId").equals(str(goods, "tagId")))) {
                    continue;
                }
                JsonObject d = new JsonObject();
                d.addProperty("goodsBatchSort", "");
                d.addProperty("clientSalesPolicyGoodsNewId", str(p, "id"));
                d.addProperty("clientSalesPolicyName", str(p, "name"));
                for (String f : new String[]{"priceType", "gdj", "yfj", "zkj"}) {
                    d.addProperty(f, str(p, f));
                }
                d.addProperty("realPrice", policyPrice(base, p));
                JsonArray tiers = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("tiers")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("clientSalesPolicyNewDetailId", str(t, "id"));
                    t.addProperty("clientSalesPolicyGoodsNewId", str(p, "id"));
                    t.addProperty("realPrice", policyPrice(base, t));
                    JsonObject gift = store.find("goods", "id", str(t, "giftGoodsId"));
                    for (String f : new String[]{"giftGoodsId", "giftNum", "giftGoodsUnit", "gdj", "yfj", "zkj"}) {
                        t.addProperty(f, str(t, f));
                    }
                    t.addProperty("giftGoodsName", str(gift, "goodsName"));
                    tiers.add(t);
                }
                if (tiers.size() > 0) {
                    d.add("detailData", tiers);
                }
                data.add(d);
            }
            o.addProperty("manyPolicy", data.size() > 1 ? "1" : "0");
            o.add("data", data);
            return o;
        });
        s.on("ClientInStoreOrderDetailAction", "validateBeforeSave", r -> {
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            if (r.user == null || goods == null) {
                return Store.message("0", r.user == null ? LoginEndpoints.TIMEOUT : "商品不存在");
            }
            double price;
            try {
                price = Double.parseDouble(r.get("price"));
            } catch (NumberFormatException e) {
                return Store.message("0", "请输入正确的价格");
            }
            // the lowest price a salesman may sell at without confirming: 80% of the list price
            double lowest = Double.parseDouble(str(goods, "price")) * 0.8;
            return Store.message("1", price < lowest ? String.format("单价低于最低限价%.2f，是否继续保存？", lowest) : "");
        });
    }

    /** The unit price one policy (or tier) gives: a fixed price, the base less an amount, or less a percentage. */
    static String policyPrice(double base, JsonObject p) {
        switch (str(p, "priceType")) {
            case "固定价格":
                return str(p, "gdj");
            case "固定优惠额":
                return String.format("%.2f", base - Double.parseDouble(str(p, "yfj")));
            case "指定折扣":
                return String.format("%.2f", base * (100 - Double.parseDouble(str(p, "zkj"))) / 100);
            default:
                // a policy priced only by its tiers
                return String.format("%.2f", base);
        }
    }

    /**
     * A salesman's order. Where the user's inStoreSaveType is "1" (save, then submit), wholeSave saves it unsubmitted
     * (finishState "0"), wholeSaveNew saves that order (id) again and finish submits it; otherwise wholeSave submits.
     */
    static JsonObject submitOrder(Store store, StandInServer.Request r, String method) {
        if (r.user == null) {
            return Store.message("0", LoginEndpoints.TIMEOUT);
        }
        JsonObject saved = r.get("id").isEmpty() ? null : store.find("orders", "id", r.get("id"));
        if (saved != null && !"0".equals(str(saved, "finishState"))) {
            return Store.message("0", "订单已提交，不能修改");
        }
        JsonObject client = store.find("customers", "id", r.get("clientId"));
        if (client == null || r.get("goods_id").isEmpty()) {
            return Store.message("0", client == null ? "请选择客户" : "请添加商品");
        }
        JsonArray details = new JsonArray();
        int num = 0;
        double money = 0;
        for (String key : r.get("goods_id").split(",")) {
            if (key.isEmpty()) {
                continue;
            }
            JsonObject goods = store.find("goods", "id", key.substring(0, key.indexOf('=')));
            int n = Integer.parseInt(r.get("num_" + key));
            // favourablePrice: the unit price after the customer's price and promotions; price: the list price
            String priceText = r.get("favourablePrice_" + key).isEmpty() ? r.get("price_" + key) : r.get("favourablePrice_" + key);
            double price = Double.parseDouble(priceText.replace(",", ""));
            double line = n * price - (r.get("diyPolicyMoney_" + key).isEmpty() ? 0 : Double.parseDouble(r.get("diyPolicyMoney_" + key)));
            JsonObject d = new JsonObject();
            d.addProperty("goodsId", str(goods, "id"));
            d.addProperty("goodsName", str(goods, "goodsName"));
            d.addProperty("comWarehouseId", r.get("comWarehouseId_" + key));
            d.addProperty("comWarehouseName", str(store.find("warehouses", "id", r.get("comWarehouseId_" + key)), "name"));
            d.addProperty("num", String.valueOf(n));
            d.addProperty("price", String.format("%.2f", price));
            d.addProperty("money", String.format("%,.2f", line));
            d.addProperty("policyIds", r.get("clientSalesPolicyGoodsNewId_" + key));
            d.addProperty("giftId", r.get("giftId_" + key));
            d.addProperty("giftNum", r.get("giftNum_" + key));
            details.add(d);
            num += n;
            money += line;
        }
        List<JsonObject> orders = store.table("orders");
        JsonObject order = saved != null ? saved : new JsonObject();
        String id = saved != null ? str(saved, "id") : String.valueOf(5001 + orders.size());
        boolean saveOnly = method.equals("wholeSaveNew")
                || method.equals("wholeSave") && "1".equals(str(r.user.getAsJsonObject("result"), "inStoreSaveType"));
        order.addProperty("id", id);
        order.addProperty("number", saved != null ? str(saved, "number") : "XS" + java.time.LocalDate.now().toString().replace("-", "") + id.substring(1));
        order.addProperty("clientId", str(client, "id"));
        order.addProperty("clientName", str(client, "name"));
        order.addProperty("comId", r.get("comId"));
        order.addProperty("comName", str(store.find("companies", "id", r.get("comId")), "name"));
        order.addProperty("depId", r.get("depId"));
        order.addProperty("dates", java.time.LocalDate.now().toString());
        order.addProperty("num", String.valueOf(num));
        order.addProperty("money", String.format("%,.2f", money));
        order.addProperty("checkSign", "0");
        order.addProperty("finishState", saveOnly ? "0" : "1");
        order.addProperty("remark", r.get("remark"));
        order.addProperty("invoiceTypeId", r.get("invoiceTypeId"));
        order.addProperty("sendModeId", r.get("sendModeId"));
        order.addProperty("sellSettlementWayId", r.get("sellSettlementWayId"));
        order.addProperty("clientDebtIds", r.get("clientDebtIds"));
        order.addProperty("sellBalanceMoney", r.get("sellBalanceMoney"));
        order.add("details", details);
        if (saved == null) {
            orders.add(order);
        }
        // the pictures uploaded before the order existed (imgId, comma-separated) now belong to it
        for (String imgId : r.get("imgId").split(",")) {
            JsonObject image = store.find("orderimages", "imgId", imgId.trim());
            if (image != null) {
                image.addProperty("orderId", id);
            }
        }
        JsonObject o = Store.message("1", saveOnly ? "保存成功" : "提交成功");
        o.addProperty("orderId", id);
        o.addProperty("orderRemark", "订单" + str(order, "number") + "已提交：" + num + " 条，金额 " + str(order, "money") + " 元");
        return o;
    }

    /** A goods line for a special-price apply: its stock in the company's warehouses, one default batch. */
    static JsonObject specialLine(Store store, JsonObject goods, String comId) {
        int stock = 0;
        if (goods != null && goods.has("stock")) {
            for (String houseId : goods.getAsJsonObject("stock").keySet()) {
                if (comId.isEmpty() || comId.equals(str(store.find("warehouses", "id", houseId), "comId"))) {
                    stock += goods.getAsJsonObject("stock").get(houseId).getAsInt();
                }
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", str(goods, "id"));
        line.addProperty("goodsName", str(goods, "goodsName"));
        line.addProperty("piciId", "0");
        line.addProperty("pici", "默认批次");
        line.addProperty("biaozhunPrice", str(goods, "price"));
        line.addProperty("stockNumber", String.valueOf(stock));
        return line;
    }

    static JsonArray priceLines(String name1, double price1, String name2, double price2) {
        JsonArray a = new JsonArray();
        for (Object[] line : new Object[][]{{name1, price1}, {name2, price2}}) {
            JsonObject o = new JsonObject();
            o.addProperty("priceName", (String) line[0]);
            o.addProperty("price", String.format("%.2f", (Double) line[1]));
            a.add(o);
        }
        return a;
    }

    /** True when the comma list is empty or holds the id. */
    static boolean inList(String ids, String id) {
        return ids.isEmpty() || java.util.Arrays.asList(ids.split(",")).contains(id);
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** True when the row's date lies within [start, end] (either may be empty). */
    static boolean inDates(JsonObject row, String field, String start, String end) {
        String d = str(row, field);
        return (start.isEmpty() || d.compareTo(pad(start)) >= 0) && (end.isEmpty() || d.compareTo(pad(end)) <= 0);
    }

    /** "2026-3-1" -> "2026-03-01", so dates compare as text. */
    static String pad(String date) {
        String[] p = date.split("-");
        if (p.length != 3) {
            return date;
        }
        return p[0] + "-" + (p[1].length() < 2 ? "0" + p[1] : p[1]) + "-" + (p[2].length() < 2 ? "0" + p[2] : p[2]);
    }

    /** One page (pageNo from the request, PAGE rows) of the rows that match, as result/totalPage/pageNo. */
    static JsonObject page(StandInServer.Request r, List<JsonObject> rows, Predicate<JsonObject> filter, String listName) {
        List<JsonObject> hits = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject row : rows) {
                if (filter.test(row)) {
                    hits.add(row);
                }
            }
        }
        int pageNo = r.get("pageNo").isEmpty() ? 1 : Integer.parseInt(r.get("pageNo"));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE; i < Math.min(hits.size(), pageNo * PAGE); i++) {
            list.add(hits.get(i));
        }
        JsonObject o = Store.message("1", "");
        o.addProperty("pageNo", pageNo);
        o.addProperty("totalPage", (hits.size() + PAGE - 1) / PAGE);
        o.add(listName, list);
        o.addProperty("sumNum", fmt(sum(hits, "num")));
        o.addProperty("sumMoney", String.format("%,.2f", sum(hits, "money")));
        return o;
    }

    /** 6.0 -> "6", 2.5 -> "2.5" */
    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject row : rows) {
            String v = str(row, field).replace(",", "");
            total += v.isEmpty() ? 0 : Double.parseDouble(v);
        }
        return total;
    }
}
