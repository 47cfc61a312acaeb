// Part of the server stand-in: the mall's find pages: the sections of 全部, the goods types
// with their sizes (分类), the brands (品牌), the car makes with their models (车型) and the speed
// levels of the filter; and the filter of the mall's goods list by these ids. The customers' browse,
// search, cart and collect records (MallTrackAction) are kept in mallTracks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MallFindEndpoints {

    static void register(StandInServer s) {
        Store store = s.store;
        s.on("MallSearchAction", "getFindInfo", r -> {
            if (r.user == null) {
                return MallEndpoints.fail(LoginEndpoints.TIMEOUT);
            }
            JsonArray result = new JsonArray();
            switch (r.get("kind")) {
                case "全部":
                    result.add(section("分类", items(options(store, "类型"), "typeId"), null));
                    result.add(section("品牌", items(options(store, "品牌"), "tagId"), null));
                    JsonArray cars = new JsonArray();
                    for (String make : carTypes(store).keySet()) {
                        cars.add(item(make, make, "carType"));
                    }
                    result.add(section("车型", cars, null));
                    break;
                case "分类":
                    for (JsonObject type : options(store, "类型")) {
                        JsonArray sizes = new JsonArray();
                        for (JsonObject size : options(store, "规格")) {
                            if (MallEndpoints.s(size, "typeId").equals(MallEndpoints.s(type, "id"))) {
                                sizes.add(item(MallEndpoints.s(size, "id"), MallEndpoints.s(size, "name"), "standardId"));
                            }
                        }
                        JsonObject group = section(MallEndpoints.s(type, "name"), null, sizes);
                        group.addProperty("id", MallEndpoints.s(type, "id"));
                        result.add(group);
                    }
                    break;
                case "品牌":
                    result.add(section("品牌", items(options(store, "品牌"), "tagId"), null));
                    break;
                case "车型":
                    for (Map.Entry<String, List<String>> e : carTypes(store).entrySet()) {
                        JsonArray models = new JsonArray();
                        for (String model : e.getValue()) {
                            models.add(item(e.getKey() + " " + model, model, "carType"));
                        }
                        result.add(section(e.getKey(), null, models));
                    }
                    break;
                default:
                    return MallEndpoints.fail("没有这一类：" + r.get("kind"));
            }
            JsonObject o = MallEndpoints.ok();
            o.add("result", result);
            return o;
        });
        s.on("MallSearchAction", "getSpeedLevel", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            return PickEndpoints.page(r, PickEndpoints.filter(store.table("options"), r, "速度级别"));
        });
        s.on("MallTrackAction", "save4App", r -> {
            if (r.user == null) {
                return MallEndpoints.fail(LoginEndpoints.TIMEOUT);
            }
            JsonObject t = new JsonObject();
            t.addProperty("clientId", MallEndpoints.clientId(r));
            for (String k : new String[]{"type", "source", "sourceDetail", "goodsId", "comId", "collectFlag", "cartFlag", "searchText", "storeStatus", "dates"}) {
                t.addProperty(k, r.get(k));
            }
            store.table("mallTracks").add(t);
            return MallEndpoints.ok();
        });
    }

    /** Whether a mall goods row (m, with its goods row g) passes the ids of the goods list's filter (comma lists). */
    static boolean matches(Store store, JsonObject m, JsonObject g, StandInServer.Request r) {
        return in(r.get("typeId"), MallEndpoints.s(g, "typeId")) && in(r.get("tagId"), MallEndpoints.s(g, "tagId"))
                && in(r.get("standardId"), MallEndpoints.s(g, "standardId"))
                && in(names(store, r.get("patternId")), MallEndpoints.s(m, "patternName"))
                && in(names(store, r.get("speedLevelId")), MallEndpoints.s(m, "speedLevel"))
                && (r.get("carType").isEmpty() || (";" + MallEndpoints.s(m, "carTypes") + ";").contains(r.get("carType")))
                && mouthSize(names(store, r.get("mouthSizeId")), MallEndpoints.s(m, "standardName"));
    }

    private static boolean in(String wanted, String value) {
        return wanted.isEmpty() || Arrays.asList(wanted.split(",")).contains(value);
    }

    /** 口寸 "16寸" fits the size "205/55R16". */
    private static boolean mouthSize(String wanted, String standard) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (String w : wanted.split(",")) {
            if (standard.endsWith("R" + w.replace("寸", ""))) {
                return true;
            }
        }
        return false;
    }

    /** The option names of a comma list of option ids. */
    private static String names(Store store, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            for (JsonObject o : store.table("options")) {
                if (MallEndpoints.s(o, "id").equals(id) && !MallEndpoints.s(o, "kind").isEmpty()) {
                    out.add(MallEndpoints.s(o, "name"));
                }
            }
        }
        return String.join(",", out);
    }

    private static List<JsonObject> options(Store store, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("options")) {
            if (kind.equals(MallEndpoints.s(o, "kind"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** Car make -> models, from the car types the mall's goods fit ("大众 朗逸;丰田 卡罗拉"). */
    private static Map<String, List<String>> carTypes(Store store) {
        Map<String, List<String>> makes = new LinkedHashMap<>();
        for (JsonObject m : store.table("mallGoods")) {
            for (String car : MallEndpoints.s(m, "carTypes").split(";")) {
                String[] mm = car.trim().split(" ", 2);
                if (mm.length == 2) {
                    List<String> models = makes.computeIfAbsent(mm[0], k -> new ArrayList<>());
                    if (!models.contains(mm[1])) {
                        models.add(mm[1]);
                    }
                }
            }
        }
        return makes;
    }

    private static JsonArray items(List<JsonObject> rows, String key) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(item(MallEndpoints.s(o, "id"), MallEndpoints.s(o, "name"), key));
        }
        return a;
    }

    private static JsonObject item(String id, String name, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("url", "");
        o.addProperty("key", key);
        return o;
    }

    private static JsonObject section(String name, JsonArray data, JsonArray entity) {
        JsonObject o = new JsonObject();
        o.addProperty("id", name);
        o.addProperty("name", name);
        o.addProperty("url", "");
        o.add("data", data == null ? new JsonArray() : data);
        o.add("entity", entity == null ? new JsonArray() : entity);
        return o;
    }
}
