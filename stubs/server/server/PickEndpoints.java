// Part of the server stand-in: the pick lists of the shared picker (ClientInfoQueryActivity) and of
// the compound filter window: companies, departments, staff, customers, goods, warehouses and the
// small option lists (types, brands, sizes, send modes, ...), filtered by the typed name and the
// ids the request gives, paged.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class PickEndpoints {
    static final int PAGE_SIZE = 5;

    /** "Action.method=table" or "Action.method=options:kind" (options: rows of many small kinds). */
    private static final String[] LISTS = {
            "MobilePhoneAction.getCom=companies", "MobilePhoneOrderAction.getComList=companies",
            "MobilePhoneAction.getDep=departments", "MobilePhoneAction.getDepWidthCom=departments",
            "MobilePhoneOrderAction.getDepList=departments",
            "MobilePhoneAction.getComPersonnel=staff", "MobilePhoneAction.getComPersonnelOfWorkLog=staff",
            "MobilePhoneAction.getComPersonnelOfSell=staff", "MobilePhoneAction.getOperator=staff",
            "MobilePhoneAction.getComPersonnelClient=staff",
            "PhoneCoordinateAction.getComPersonnelForRealTimePosition=staff",
            "PhoneComPersonnelAttenceAction.getComPersonnel=staff",
            "MobilePhoneAction.getClient=customers", "MobilePhoneAction.getClientOfWorkLog=customers",
            "MobilePhoneAction.getClientOfOutStore=customers", "MobilePhoneAction.getClientModifyOfWorkLog=customers",
            "MobilePhoneAction.getGoods=goods",
            "MobilePhoneAction.getComWarehouseWithoutPurview=warehouses",
            "MobilePhoneAction.getComWarehouseWithStore=warehouses",
            "MobilePhoneAction.getGoodsBatchWithoutPurview=options:批次",
            "MobilePhoneAction.getType=options:类型", "MobilePhoneAction.getTypeFromSell=options:类型",
            "MobilePhoneAction.getTypeFromStore=options:类型", "MobilePhoneAction.getTypeFromComJudge=options:类型",
            "MobilePhoneAction.getTag=options:品牌", "MobilePhoneAction.getTagFromSell=options:品牌",
            "MobilePhoneAction.getTagFromStore=options:品牌", "MobilePhoneAction.getTagFromComJudge=options:品牌",
            "PhoneNewTyreNumStoreAction.getTagFromSell=options:品牌",
            "MobilePhoneAction.getStandard=options:规格", "MobilePhoneAction.getStandardFromSell=options:规格",
            "MobilePhoneAction.getStandardFromStore=options:规格", "MobilePhoneAction.getStandardFromComJudge=options:规格",
            "PhoneNewTyreNumStoreAction.getStandardFromSell=options:规格",
            "MobilePhoneAction.getPattern=options:花纹", "MobilePhoneAction.getPatternFromSell=options:花纹",
            "MobilePhoneAction.getPatternFromStore=options:花纹", "MobilePhoneAction.getPatternFromComJudge=options:花纹",
            "PhoneNewTyreNumStoreAction.getPatternFromSell=options:花纹",
            "MobilePhoneAction.getMouthSize=options:口寸", "MobilePhoneSellAction.getMouthSize=options:口寸",
            "MobilePhoneAction.getMouthSizeFromStore=options:口寸", "MobilePhoneAction.getMouthSizeFromSell=options:口寸",
            "MobilePhoneAction.getMouthSizeFromComJudge=options:口寸",
            "MobilePhoneAction.getFreightCom=options:物流公司", "MobilePhoneSendGoodsAction.getSendMode=options:送货方式",
            "MobilePhoneAction.getManufacturer=options:厂商", "MobilePhoneAction.getJcFactory=options:厂商",
            "MobilePhoneComJudgeAction.getPathogeny=options:病因", "MobilePhoneComJudgeAction.getJudgeResult=options:结果",
            "PhoneMissionRateAction.getClass=options:分类", "MobilePhoneAction.getOption=options",
    };

    /** Request parameter -> row field it narrows by (a row without the field is not narrowed). */
    private static final String[][] FILTERS = {
            {"comIds", "comId"}, {"comId", "comId"}, {"depIds", "depId"}, {"depId", "depId"},
            {"typeIds", "typeId"}, {"tagIds", "tagId"}, {"standardIds", "standardId"},
            {"comWarehouseIds", "comWarehouseId"}, {"comWarehouseId", "comWarehouseId"},
            {"clientId", "clientId"}, {"comId4eqOrIsNull", "comId"},
    };

    static void register(StandInServer s) {
        Store store = s.store;
        for (String spec : LISTS) {
            String[] kv = spec.split("=");
            String[] am = kv[0].split("\\.");
            String[] tk = kv[1].split(":");
            s.on(am[0], am[1], r -> {
                if (r.user == null) {
                    return Store.message("0", LoginEndpoints.TIMEOUT);
                }
                String kind = tk.length > 1 ? tk[1] : r.get("kind");
                return page(r, filter(store.table(tk[0]), r, tk[0].equals("options") ? kind : null));
            });
        }
        // 货位; 库容's picker (仓库货位) sends its set and gets the places listStorage reads.
        s.on("MobilePhoneAction", "getComStorageWithoutPurview", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            return page(r, r.get("set").isEmpty() ? filter(store.table("options"), r, "货位") : filter(QianzhicangEndpoints.places(store, r), r, null));
        });
        // The goods conditions of 预约早仓's window, the options of the kind goodsProperty names.
        Map<String, String> jc = Map.of("jcType", "类型", "jcTag", "品牌", "jcStandard", "规格", "jcPattern", "花纹", "jcMouthSize", "口寸");
        s.on("MobilePhoneAction", "getGoodsCondition4Fluctuation", r -> r.user == null ? Store.message("0", LoginEndpoints.TIMEOUT)
                : page(r, filter(store.table("options"), r, jc.getOrDefault(r.get("goodsProperty"), ""))));
        // A goods' warehouses of a company, with the goods' stock in each.
        s.on("MobilePhoneOrderAction", "getGoodsWarehouse", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject goods = store.find("goods", "id", r.get("goodsId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : filter(store.table("warehouses"), r, null)) {
                JsonObject row = w.deepCopy();
                JsonElement n = goods == null || !goods.has("stock") ? null : goods.getAsJsonObject("stock").get(w.get("id").getAsString());
                int num = n == null ? 0 : n.getAsInt();
                row.addProperty("goodsNum", String.valueOf(num));
                row.addProperty("localNum", num);
                row.addProperty("outNum", 0);
                row.addProperty("storeState", num > 0 ? "有货" : "无货");
                rows.add(row);
            }
            return page(r, rows);
        });
    }

    /** The rows of the kind (if given) whose name (or short name) holds the typed name and whose fields match the ids asked for. */
    static List<JsonObject> filter(List<JsonObject> table, StandInServer.Request r, String kind) {
        String typed = typedName(r.params);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (table) {
            for (JsonObject row : table) {
                if (kind != null && !kind.equals(text(row, "kind"))) {
                    continue;
                }
                if (!typed.isEmpty() && !text(row, "name").contains(typed) && !text(row, "shortName").contains(typed)
                        && !text(row, "goodsName").contains(typed)) {
                    continue;
                }
                if (matches(row, r)) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static boolean matches(JsonObject row, StandInServer.Request r) {
        for (String[] f : FILTERS) {
            String wanted = r.get(f[0]);
            if (wanted.isEmpty() || !row.has(f[1])) {
                continue;
            }
            if (!Arrays.asList(wanted.split(",")).contains(text(row, f[1]))) {
                return false;
            }
        }
        return true;
    }

    /** The name typed into a search box: "name", "nameOrShortName" or any "xxxName" parameter. */
    static String typedName(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().toLowerCase().endsWith("name") && !e.getKey().equals("userName") && !e.getValue().trim().isEmpty()) {
                return e.getValue().trim();
            }
        }
        return "";
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** One page (pageNo, from 1) of the rows, as the app's list beans read it. */
    static JsonObject page(StandInServer.Request r, List<JsonObject> rows) {
        int pageNo = r.get("pageNo").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("pageNo")));
        int totalPage = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(rows.size(), (pageNo - 1) * PAGE_SIZE);
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("message", "");
        o.addProperty("pageNo", pageNo);
        o.addProperty("totalPage", totalPage);
        o.addProperty("totalCount", rows.size());
        o.add("result", Store.array(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return o;
    }
}
