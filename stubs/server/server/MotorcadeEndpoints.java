// Part of the server stand-in: the fleet (车队): a client's vehicles, one vehicle with its tyres.
package server;

import static server.AfterSaleEndpoints.filter;
import static server.AfterSaleEndpoints.in;
import static server.AfterSaleEndpoints.str;

import com.google.gson.JsonObject;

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
    }
}
