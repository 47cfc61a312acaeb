// Part of the server stand-in: the mall's customer screens: lost / active / new customers,
// my orders and their details, favourites, evaluations, IOUs, statements of account.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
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
        orders(s, store);
        collectsAndEvaluations(s, store);
        ious(s, store);
    }

    static final String[] STATES = {"待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};

    static String clientId(StandInServer.Request r) {
        return r.user.getAsJsonObject("result").get("correlation_id").getAsString();
    }

    /** The orders: those seeded (mallOrders) and those the checkout saved (clientOrders). */
    static List<JsonObject> allOrders(Store store) {
        List<JsonObject> rows = new ArrayList<>(store.table("mallOrders"));
        rows.addAll(store.table("clientOrders"));
        return rows;
    }

    /** The signed-in customer's order with the request's id (or clientInStoreOrderId), or null. */
    static JsonObject order(Store store, StandInServer.Request r, String idParam) {
        for (JsonObject o : allOrders(store)) {
            if (str(o, "id").equals(r.get(idParam)) && str(o, "clientId").equals(clientId(r))) {
                return o;
            }
        }
        return null;
    }

    /** What is left to pay of an order: its money less the wallet money it has used. */
    static BigDecimal unpaid(JsonObject o) {
        return new BigDecimal(o.has("needOnLinePaymentMoney") ? str(o, "needOnLinePaymentMoney") : str(o, "money"));
    }

    static String state(JsonObject o) {
        return o.has("outStoreState") ? str(o, "outStoreState") : "0";
    }

    static LocalDate date(JsonObject o) {
        return o.has("daysAgo") ? LocalDate.now().minusDays(o.get("daysAgo").getAsInt()) : LocalDate.now();
    }

    /** An order as the app's OrderBean.ResultEntity. */
    static JsonObject entity(Store store, JsonObject o) {
        JsonObject e = new JsonObject();
        for (String f : new String[]{"id", "number", "comId", "source", "sendModeName"}) {
            e.addProperty(f, str(o, f));
        }
        e.addProperty("clientInStoreOrderId", str(o, "id"));
        e.addProperty("comName", o.has("comName") ? str(o, "comName") : str(store.find("companies", "id", str(o, "comId")), "name"));
        e.addProperty("dates", date(o).toString());
        e.addProperty("outStoreState", state(o));
        e.addProperty("outStore", STATES[Integer.parseInt(state(o))]);
        e.addProperty("handelSign", o.has("handelSign") ? str(o, "handelSign") : "1");
        e.addProperty("sourceType", "");
        e.addProperty("hasFreightInfo", o.has("freight") ? "1" : "0");
        e.addProperty("sumMoney", str(o, "money"));
        e.addProperty("sumUseBalance", new BigDecimal(o.has("useWalletMoney") ? str(o, "useWalletMoney") : "0").setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        e.addProperty("onlineFavourable", o.has("onlineFavourable") ? str(o, "onlineFavourable") : "0");
        e.addProperty("sumUseBalanceTotal", str(o, "money"));
        int num = 0;
        com.google.gson.JsonArray detail = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement g : o.getAsJsonArray("goodsList")) {
            JsonObject d = new JsonObject();
            JsonObject line = g.getAsJsonObject();
            d.addProperty("goodsId", str(line, "goodsId"));
            d.addProperty("goodsName", str(line, "goodsName"));
            d.addProperty("num", str(line, "num"));
            d.addProperty("money", str(line, "total"));
            d.addProperty("imgSrc", "");
            d.addProperty("isUseIntegralPaySign", str(line, "isUseIntegralPaySign"));
            d.addProperty("usePoints", str(line, "usePoints"));
            num += Integer.parseInt(str(line, "num"));
            detail.add(d);
        }
        e.addProperty("sumNum", String.valueOf(num));
        e.addProperty("typeNum", String.valueOf(detail.size()));
        e.add("detail", detail);
        return e;
    }

    private static JsonObject fail(String message) {
        return Store.message("0", message);
    }

    /** My orders by state, in 30-day windows (the first window when none is asked), and what a customer does to one. */
    private static void orders(StandInServer s, Store store) {
        s.on("PhoneClientOrderQueryAction", "phonePagedQueryByClient", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            List<JsonObject> mine = new ArrayList<>();
            LocalDate oldest = LocalDate.now();
            for (JsonObject o : allOrders(store)) {
                if (str(o, "clientId").equals(clientId(r)) && (r.get("outStoreState").isEmpty() || state(o).equals(r.get("outStoreState")))) {
                    mine.add(o);
                    oldest = date(o).isBefore(oldest) ? date(o) : oldest;
                }
            }
            com.google.gson.JsonArray windows = new com.google.gson.JsonArray();
            for (LocalDate end = LocalDate.now(); !end.isBefore(oldest); end = end.minusDays(30)) {
                JsonObject w = new JsonObject();
                w.addProperty("startDate", end.minusDays(29).toString());
                w.addProperty("endDate", end.toString());
                windows.add(w);
            }
            String from = r.get("startDate").isEmpty() ? LocalDate.now().minusDays(29).toString() : r.get("startDate");
            String to = r.get("endDate").isEmpty() ? LocalDate.now().toString() : r.get("endDate");
            mine.sort((a, b) -> date(b).compareTo(date(a)));
            com.google.gson.JsonArray result = new com.google.gson.JsonArray();
            for (JsonObject o : mine) {
                String d = date(o).toString();
                if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                    result.add(entity(store, o));
                }
            }
            JsonObject a = Store.message("1", "");
            a.add("result", result);
            a.add("dateList", windows);
            JsonObject settings = store.table("settings").get(0);
            a.addProperty("isUseBalanceFlag", settings.has("isUseBalanceFlag") ? str(settings, "isUseBalanceFlag") : "0");
            return a;
        });
        s.on("PhoneClientOrderQueryAction", "getClientOrderDetail", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null) {
                return fail(r.user == null ? LoginEndpoints.TIMEOUT : "订单不存在");
            }
            JsonObject a = Store.message("1", "");
            a.add("result", entity(store, o));
            return a;
        });
        s.on("PhoneClientOrderInvalidateAction", "cancelFinishByClient", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null || !(state(o).equals("0") || state(o).equals("1"))) {
                return fail(o == null ? "订单不存在" : "订单已" + STATES[Integer.parseInt(state(o))] + "，不能取消");
            }
            o.addProperty("outStoreState", "5");
            o.addProperty("handelSign", "0");
            return Store.message("1", "取消成功");
        });
        // cancelling an unpaid order from its row (MyOrderAdapter): the state it is left in, as stateInfo
        s.on("PhoneClientOrderInvalidateAction", "invalidateItByClient", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null || !state(o).equals("0")) {
                return fail(o == null ? "订单不存在" : "订单已" + STATES[Integer.parseInt(state(o))] + "，不能取消");
            }
            o.addProperty("outStoreState", "5");
            o.addProperty("handelSign", "0");
            JsonObject a = Store.message("1", "取消成功");
            a.addProperty("stateInfo", STATES[5]);
            return a;
        });
        s.on("PhoneClientOrderInvalidateAction", "invalidateItByClientOfReceived", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null || !(state(o).equals("3") || state(o).equals("4") || state(o).equals("5"))) {
                return fail(o == null ? "订单不存在" : "只能删除已收货或已取消的订单");
            }
            store.table("mallOrders").remove(o);
            store.table("clientOrders").remove(o);
            return Store.message("1", "删除成功");
        });
        s.on("PhoneReceiveGoodsAction", "buildReceiveGoods4App", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null || !state(o).equals("2")) {
                return fail(o == null ? "订单不存在" : "订单不是待收货");
            }
            o.addProperty("outStoreState", "3");
            return Store.message("1", "收货成功");
        });
        s.on("MobilePhoneShoppingCartAction", "saveByClientBuyAgain", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null) {
                return fail("订单不存在");
            }
            for (com.google.gson.JsonElement g : o.getAsJsonArray("goodsList")) {
                if (MallEndpoints.mallGoods(store, str(g.getAsJsonObject(), "goodsId"), str(o, "comId")) == null) {
                    continue; // the mall doesn't sell it
                }
                JsonObject line = new JsonObject();
                line.addProperty("id", String.valueOf(9500 + store.table("cartLines").size() + 1));
                line.addProperty("clientId", clientId(r));
                line.addProperty("goodsId", str(g.getAsJsonObject(), "goodsId"));
                line.addProperty("comId", str(o, "comId"));
                line.addProperty("num", Integer.parseInt(str(g.getAsJsonObject(), "num")));
                store.table("cartLines").add(line);
            }
            return Store.message("1", "已加入购物车");
        });
        // the order's shipment (ClientLogBean): its goods, the carrier and driver, the steps oldest first
        s.on("PhoneClientOrderQueryAction", "getLogisticsByClient", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null || !o.has("freight")) {
                return fail(o == null ? "订单不存在" : "暂无物流信息");
            }
            JsonObject f = o.getAsJsonObject("freight");
            JsonObject freight = new JsonObject();
            for (String k : new String[]{"freightCom", "freightTel", "freightNumber", "mainDriver", "tel", "remark"}) {
                freight.addProperty(k, str(f, k));
            }
            com.google.gson.JsonArray steps = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : f.getAsJsonArray("steps")) {
                JsonObject step = new JsonObject();
                step.addProperty("dates", LocalDate.now().minusDays(e.getAsJsonObject().get("daysAgo").getAsInt()).toString());
                step.addProperty("infos", str(e.getAsJsonObject(), "infos"));
                steps.add(step);
            }
            freight.add("freightInfos", steps);
            com.google.gson.JsonArray goods = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement g : o.getAsJsonArray("goodsList")) {
                JsonObject d = new JsonObject();
                d.addProperty("imgSrc", "");
                d.addProperty("num", str(g.getAsJsonObject(), "num"));
                goods.add(d);
            }
            JsonObject shipment = new JsonObject();
            shipment.add("goodsJArray", goods);
            shipment.add("freightJObject", freight);
            JsonObject a = Store.message("1", "");
            a.add("result", Store.array(java.util.Collections.singletonList(shipment)));
            return a;
        });
        s.on("PhoneClientOrderQueryAction", "getTyreNumByClient", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "id");
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject a = Store.message("1", "");
            a.addProperty("number", str(o, "number"));
            a.add("result", o.has("tyres") ? o.getAsJsonArray("tyres") : new com.google.gson.JsonArray());
            return a;
        });
        s.on("PhoneClientOrderQueryAction", "pagedQuerySaleReturnByClient", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : store.table("saleReturns")) {
                if (str(t, "clientId").equals(clientId(r))) {
                    rows.add(t);
                }
            }
            return FinanceEndpoints.page(rows, r);
        });
        s.on("PhoneClientOrderQueryAction", "phoneLotteryTimeByClient", r -> lottery(store, r, false));
        s.on("PhoneClientOrderQueryAction", "lotteryByClient", r -> lottery(store, r, true));
        // paying an unpaid order: the customer's wallet at its company for what is left unpaid, then the chosen
        // mode and the wallet money used are written back; an order the wallet then covers is paid
        s.on("MobilePhoneOrderAction", "getClientOrderInfo4Pay", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "clientInStoreOrderId");
            if (o == null || !state(o).equals("0")) {
                return fail(o == null ? "订单不存在" : "订单已付款");
            }
            JsonObject clientOrder = new JsonObject();
            clientOrder.add("detailOnlineFavourableMap", new JsonObject());
            JsonObject data = new JsonObject();
            data.add("wallet", MallOrderEndpoints.walletOf(store, clientId(r), java.util.Collections.singletonMap(str(o, "comId"), unpaid(o))));
            data.add("clientOrder", clientOrder);
            JsonObject a = Store.message("1", "");
            a.add("data", data);
            return a;
        });
        s.on("MobilePhoneAction", "pagedQueryOnLinePaymentMode4ManyComPay", r -> {
            JsonObject a = Store.message(r.user == null ? "0" : "1", r.user == null ? LoginEndpoints.TIMEOUT : "");
            a.add("result", MallOrderEndpoints.payModes(store, r));
            return a;
        });
        s.on("MobilePhoneOrderAction", "updateClientOrder4Pay", r -> {
            JsonObject body = com.google.gson.JsonParser.parseString(r.get("json").isEmpty() ? "{}" : r.get("json")).getAsJsonObject();
            JsonObject o = null;
            for (JsonObject row : allOrders(store)) {
                if (r.user != null && str(row, "id").equals(str(body, "clientInStoreOrderId")) && str(row, "clientId").equals(clientId(r))) {
                    o = row;
                }
            }
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject mode = store.find("payModes", "id", str(body, "onlinePaymentModeId"));
            o.addProperty("onLinePaymentModeId", mode == null ? str(body, "onlinePaymentModeId") : str(mode, "onLinePaymentModeId"));
            o.addProperty("payOnLineSign", str(body, "payOnLineSign"));
            BigDecimal unpaid = unpaid(o);
            BigDecimal wallet = MallOrderEndpoints.useWallet(MallOrderEndpoints.wallet(store, clientId(r), str(o, "comId")), str(o, "comId"),
                    unpaid, str(body, "useWalletSign"), str(body, "useWalletMoney"), body.get("useWalletMoneyMap"));
            o.addProperty("useWalletMoney", wallet.add(new BigDecimal(o.has("useWalletMoney") ? str(o, "useWalletMoney") : "0")).toPlainString());
            o.addProperty("needOnLinePaymentMoney", unpaid.subtract(wallet).toPlainString());
            MallOrderEndpoints.paidWhenNothingLeft(o);
            return Store.message("1", "");
        });
    }

    private static Object lottery(Store store, StandInServer.Request r, boolean draw) {
        if (r.user == null) {
            return FinanceEndpoints.timeout();
        }
        JsonObject l = store.find("lotteries", "clientId", clientId(r));
        int times = l == null ? 0 : l.get("lotteryTime").getAsInt();
        JsonObject a = Store.message("1", "");
        if (draw) {
            if (times < 1) {
                return fail("没有抽奖次数了");
            }
            com.google.gson.JsonArray prizes = l.getAsJsonArray("prizes");
            a.addProperty("prize", prizes.get(times % prizes.size()).getAsString());
            l.addProperty("lotteryTime", --times);
        }
        a.addProperty("lotteryTime", String.valueOf(times));
        return a;
    }

    /** My favourites (the collects table) and my evaluations (myEvaluates), written by the goods evaluation. */
    private static void collectsAndEvaluations(StandInServer s, Store store) {
        s.on("MobilePhoneGoodsCollectionAction", "pageQuery", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("collects")) {
                JsonObject m = str(c, "clientId").equals(clientId(r)) ? MallEndpoints.mallGoods(store, str(c, "goodsId"), str(c, "comId")) : null;
                if (m != null) {
                    rows.add(MallEndpoints.goodBean(store, m));
                }
            }
            JsonObject a = Store.message("1", "");
            a.add("result", Store.array(rows));
            return a;
        });
        s.on("MallClientEvaluateAction", "pagedQueryOfSelf4App", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : store.table("myEvaluates")) {
                if (str(e, "clientId").equals(clientId(r))) {
                    rows.add(e);
                }
            }
            int pageNo = SalesSupportEndpoints.parseInt(r.get("pageNo"), 1);
            int from = Math.min((pageNo - 1) * 2, rows.size());
            JsonObject a = Store.message("1", "");
            a.addProperty("totalPage", Math.max(1, (rows.size() + 1) / 2));
            a.add("result", Store.array(rows.subList(from, Math.min(from + 2, rows.size()))));
            return a;
        });
        s.on("MallClientEvaluateAction", "img", r -> "");
        // a photo for an evaluation (imageData, base64): kept until the evaluation names it
        s.on("MallClientEvaluateAction", "uploadImg4App", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            if (r.get("imageData").isEmpty()) {
                return fail("请选择图片");
            }
            JsonObject img = new JsonObject();
            img.addProperty("imgId", String.valueOf(100 + store.table("evaluateImgs").size()));
            img.addProperty("img", "/MallClientEvaluateAction.do?method=img&id=" + str(img, "imgId"));
            img.addProperty("length", r.get("imageData").length());
            store.table("evaluateImgs").add(img);
            JsonObject a = Store.message("1", "");
            a.addProperty("imgId", str(img, "imgId"));
            a.addProperty("img", str(img, "img"));
            return a;
        });
        s.on("MallClientEvaluateAction", "saveEvaluate4App", r -> {
            JsonObject o = r.user == null ? null : order(store, r, "orderId");
            if (o == null || !state(o).equals("3")) {
                return fail(o == null ? "订单不存在" : "订单不是待评价");
            }
            int count = SalesSupportEndpoints.parseInt(r.get("count"), 0);
            List<JsonObject> added = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int grade = SalesSupportEndpoints.parseInt(r.get("grade_" + i), 0);
                if (grade < 1 || grade > 5) {
                    return fail("请为商品评分");
                }
                JsonObject e = new JsonObject();
                e.addProperty("clientId", clientId(r));
                e.addProperty("comId", str(o, "comId"));
                e.addProperty("goodsId", r.get("goodsId_" + i));
                e.addProperty("goodsName", str(store.find("goods", "id", r.get("goodsId_" + i)), "goodsName"));
                e.addProperty("grade", String.valueOf(grade));
                e.addProperty("evaluation", r.get("evaluation_" + i));
                e.addProperty("evaluationDates", LocalDate.now().toString());
                com.google.gson.JsonArray imgs = new com.google.gson.JsonArray();
                for (String id : r.get("imgIds_" + i).split(",")) {
                    JsonObject img = store.find("evaluateImgs", "imgId", id);
                    if (img != null) {
                        imgs.add(img);
                    }
                }
                e.add("imgArray", imgs);
                added.add(e);
            }
            store.table("myEvaluates").addAll(0, added);
            o.addProperty("outStoreState", "4");
            return Store.message("1", "评价成功");
        });
    }

    /** IOUs for a receipt: the page to add one (or the one there is), saving it, and its e-sign page (its address from getQysUrl, IouEndpoints). */
    private static void ious(StandInServer s, Store store) {
        s.on("PhoneReceiveGoodsAction", "toAddClientDebtPage", r -> {
            if (r.user == null) {
                return FinanceEndpoints.timeout();
            }
            for (JsonObject iou : store.table("clientIous")) {
                if (str(iou, "source").equals(r.get("source")) && str(iou, "sourceId").equals(r.get("sourceId"))) {
                    JsonObject a = iou.deepCopy();
                    a.addProperty("state", 1);
                    a.addProperty("expiringDates", str(iou, "expiringDates"));
                    return a;
                }
            }
            JsonObject o = null;
            for (JsonObject row : allOrders(store)) {
                if (str(row, "id").equals(r.get("sourceId")) && str(row, "clientId").equals(clientId(r))) {
                    o = row;
                }
            }
            if (o == null) {
                return fail("收货单不存在");
            }
            JsonObject a = Store.message("1", "");
            a.addProperty("clientName", str(store.find("customers", "id", clientId(r)), "name"));
            a.addProperty("identityCard", str(o, "identityCard"));
            a.addProperty("money", str(o, "money"));
            a.addProperty("qysCreateContractSign", str(o, "qys"));
            return a;
        });
        s.on("PhoneReceiveGoodsAction", "toClientDebtQys", r -> {
            JsonObject o = null;
            for (JsonObject row : allOrders(store)) {
                if (r.user != null && str(row, "id").equals(r.get("sourceId")) && str(row, "clientId").equals(clientId(r))) {
                    o = row;
                }
            }
            if (o == null) {
                return fail("收货单不存在");
            }
            java.math.BigDecimal money;
            try {
                money = new java.math.BigDecimal(r.get("debtMoney"));
            } catch (NumberFormatException e) {
                return fail("请输入欠条金额");
            }
            if (money.signum() <= 0 || money.compareTo(new java.math.BigDecimal(str(o, "money"))) > 0) {
                return fail("欠条金额应大于0且不超过" + str(o, "money"));
            }
            if (r.get("debtExpiringDate").compareTo(LocalDate.now().toString()) < 0) {
                return fail("还款日期不能早于今天");
            }
            JsonObject iou = new JsonObject();
            String id = String.valueOf(6001 + store.table("clientIous").size());
            iou.addProperty("id", id);
            iou.addProperty("number", "QT" + LocalDate.now().toString().replace("-", "") + id);
            for (String k : new String[]{"source", "sourceId", "clientInStoreOrderId", "clientName", "identityCard"}) {
                iou.addProperty(k, r.get(k));
            }
            iou.addProperty("clientId", clientId(r));
            iou.addProperty("money", money.toPlainString());
            iou.addProperty("expiringDates", r.get("debtExpiringDate"));
            iou.addProperty("qysCreateContractSign", str(o, "qys"));
            store.table("clientIous").add(iou);
            // the company's IOU list (IouEndpoints: ComClientDebtAction) gets it too, with its e-sign page
            JsonObject debt = new JsonObject();
            debt.addProperty("id", id);
            debt.addProperty("comId", str(o, "comId"));
            debt.addProperty("clientName", r.get("clientName"));
            debt.addProperty("daysAgo", 0);
            debt.addProperty("money", money.setScale(2).toPlainString());
            debt.addProperty("repayMoney", "0.00");
            debt.addProperty("qysSign", str(o, "qys").isEmpty() ? "0" : str(o, "qys"));
            debt.addProperty("qysState", "1".equals(str(o, "qys")) ? "签署中" : "");
            debt.addProperty("repayState", "未还清");
            debt.addProperty("qysUrl", qysUrl(s, id));
            store.table("debts").add(debt);
            JsonObject a = Store.message("1", "保存成功");
            a.addProperty("url", "1".equals(str(o, "qys")) ? qysUrl(s, id) : "");
            return a;
        });
        s.on("ComClientDebtAction", "qysPage", r -> {
            JsonObject iou = store.find("clientIous", "id", r.get("id"));
            return iou == null ? "<html><body>欠条不存在</body></html>"
                    : "<html><body><h3>欠条 " + str(iou, "number") + "</h3><p>" + str(iou, "clientName") + " 欠款 " + str(iou, "money")
                    + " 元，于 " + str(iou, "expiringDates") + " 前还清。</p><p>请在此签署电子合同。</p></body></html>";
        });
    }

    private static String qysUrl(StandInServer s, String id) {
        return "http://127.0.0.1:" + s.port() + "/ComClientDebtAction.do?method=qysPage&id=" + id;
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

    /**
     * The credit check's answer while the customer has an unconfirmed statement with a company of the
     * order (comMoney "comId_money,…"): canPassSign 2 and the statement's ids, so the screen opens it.
     */
    static JsonObject statementToConfirm(Store store, String clientId, String comMoney) {
        for (JsonObject row : store.table("statements")) {
            if (str(row, "clientId").equals(clientId) && "0".equals(str(row, "affirmSign")) && ("," + comMoney).contains("," + str(row, "comId") + "_")) {
                JsonObject o = Store.message("1", "您的" + str(row, "cycleName") + "尚未确认，请先确认对账单");
                o.addProperty("canPassSign", "2");
                for (String k : new String[]{"clientDuiZhangCycleDetailId", "clientId", "comId"}) {
                    o.addProperty(k, str(row, k));
                }
                o.addProperty("comName", str(store.find("companies", "id", str(row, "comId")), "name"));
                o.addProperty("clientName", str(store.find("customers", "id", clientId), "name"));
                return o;
            }
        }
        return null;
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
     * period dateType (months; 0 = twelve, as the statistics tab's 近12月 opens it): active = a sale inside
     * it, new = first sale inside it, lost = sales, but none inside it. The tab's counts use the same rule.
     */
    private static Object clientsByPeriod(Store store, StandInServer.Request r, String kind) {
        if (r.user == null) {
            return FinanceEndpoints.timeout();
        }
        int months = SalesSupportEndpoints.parseInt(r.get("dateType"), 1);
        LocalDate from = LocalDate.now().minusMonths(months == 0 ? 12 : months);
        Map<String, Double> moneyByClient = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<LocalDate>> e : salesByClient(store, r.get("comId"), moneyByClient).entrySet()) {
            if (!is(kind, e.getValue(), from)) {
                continue;
            }
            LocalDate last = e.getValue().stream().max(LocalDate::compareTo).get();
            LocalDate first = e.getValue().stream().min(LocalDate::compareTo).get();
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

    /** The dates of each customer's sales (clientSales) of the company (empty = all), with their money summed into moneyByClient. */
    static Map<String, List<LocalDate>> salesByClient(Store store, String comId, Map<String, Double> moneyByClient) {
        Map<String, List<LocalDate>> datesByClient = new LinkedHashMap<>();
        for (JsonObject sale : store.table("clientSales")) {
            if (!comId.isEmpty() && !comId.equals(str(sale, "comId"))) {
                continue;
            }
            String client = str(sale, "clientId");
            datesByClient.computeIfAbsent(client, c -> new ArrayList<>()).add(LocalDate.now().minusDays(sale.get("daysAgo").getAsInt()));
            moneyByClient.merge(client, sale.get("money").getAsDouble(), Double::sum);
        }
        return datesByClient;
    }

    /** Whether a customer with these sales is of the kind (active, new, lose) for the period starting at from. */
    static boolean is(String kind, List<LocalDate> dates, LocalDate from) {
        LocalDate last = dates.stream().max(LocalDate::compareTo).get();
        LocalDate first = dates.stream().min(LocalDate::compareTo).get();
        return "active".equals(kind) ? !last.isBefore(from) : "new".equals(kind) ? !first.isBefore(from) : last.isBefore(from);
    }
}
