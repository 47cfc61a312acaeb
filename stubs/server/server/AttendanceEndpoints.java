// Part of the server stand-in: the daily attendance of a company (data/attendance.json, days
// counted back from today), the staff in one state, and a clock-in or -out saved into today's.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AttendanceEndpoints {
    private static final String A = "PhoneComPersonnelAttenceAction";
    private static final List<String> ABSENT = List.of("请假", "缺卡", "迟到", "早退");

    static void register(StandInServer s) {
        Store store = s.store;
        s.on(A, "getAttendanceDaily", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            int staff = 0;
            for (JsonObject p : store.table("staff")) {
                staff += StockEndpoints.in(r.get("comId"), p.get("comId").getAsString()) ? 1 : 0;
            }
            JsonObject o = Store.message("1", "");
            o.addProperty("personnelSum", String.valueOf(staff));
            o.add("todayInfo", counts(records(store, r, 0)));
            o.add("yesterdayInfo", counts(records(store, r, 1)));
            return o;
        });
        s.on(A, "getAttendanceDailyDetail", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (int day = 0; day <= 1; day++) {
                for (JsonObject a : records(store, r, day)) {
                    if (states(a).contains(r.get("state"))) {
                        JsonObject p = store.find("staff", "id", a.get("personnelId").getAsString());
                        JsonObject row = new JsonObject();
                        row.addProperty("day", day == 0 ? "今日" : "昨日");
                        row.addProperty("personnelName", p.get("name").getAsString());
                        row.addProperty("depName", p.get("depName").getAsString());
                        row.addProperty("remark", a.get("remark").getAsString());
                        rows.add(row);
                    }
                }
            }
            JsonObject o = Store.message("1", "");
            o.add("data", Store.array(rows));
            return o;
        });
        s.on(A, "saveClockIn", r -> {
            if (r.user == null) {
                return Store.message("0", LoginEndpoints.TIMEOUT);
            }
            JsonObject user = r.user.getAsJsonObject("result");
            // today's record of the user, made by the day's first clock
            JsonObject day = null;
            for (JsonObject a : store.table("attendance")) {
                if (a.get("daysAgo").getAsInt() == 0 && a.get("personnelId").getAsString().equals(user.get("correlation_id").getAsString())) {
                    day = a;
                }
            }
            if (day == null) {
                day = new JsonObject();
                day.add("personnelId", user.get("correlation_id"));
                day.add("comId", user.get("company_id"));
                day.addProperty("daysAgo", 0);
                day.addProperty("place", "");
                day.add("states", new JsonArray());
                day.addProperty("summary", false);
                store.table("attendance").add(day);
            }
            boolean in = "in".equals(r.get("clockType"));
            String time = r.get("time").length() >= 16 ? r.get("time").substring(11, 16) : r.get("time");
            if (in) {
                day.addProperty("place", r.get("address").equals(user.get("company_name").getAsString()) ? "公司内" : "外出");
            }
            // in after 09:00 is late, out before 17:30 early
            String state = in ? "迟到" : "早退";
            if ((in ? time.compareTo("09:00") > 0 : time.compareTo("17:30") < 0) && !states(day).contains(state)) {
                day.getAsJsonArray("states").add(state);
            }
            int images = (r.get("imgData1").isEmpty() ? 0 : 1) + (r.get("imgData2").isEmpty() ? 0 : 1);
            day.addProperty(in ? "inTime" : "outTime", r.get("time"));
            day.addProperty(in ? "inImgLength" : "outImgLength", images);
            day.addProperty("remark", r.get("remark"));
            return Store.message("1", "打卡成功");
        });
    }

    private static List<JsonObject> records(Store store, StandInServer.Request r, int daysAgo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.table("attendance")) {
            if (a.get("daysAgo").getAsInt() == daysAgo && StockEndpoints.in(r.get("comId"), a.get("comId").getAsString())) {
                out.add(a);
            }
        }
        return out;
    }

    private static List<String> states(JsonObject a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("states")) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static JsonObject counts(List<JsonObject> records) {
        int normal = 0, within = 0, out = 0, rest = 0, missing = 0, late = 0, early = 0, overtime = 0, summary = 0;
        for (JsonObject a : records) {
            List<String> st = states(a);
            normal += st.stream().noneMatch(ABSENT::contains) ? 1 : 0;
            within += "公司内".equals(a.get("place").getAsString()) ? 1 : 0;
            out += "外出".equals(a.get("place").getAsString()) ? 1 : 0;
            rest += st.contains("请假") ? 1 : 0;
            missing += st.contains("缺卡") ? 1 : 0;
            late += st.contains("迟到") ? 1 : 0;
            early += st.contains("早退") ? 1 : 0;
            overtime += st.contains("加班") ? 1 : 0;
            summary += a.get("summary").getAsBoolean() ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("normal", String.valueOf(normal));
        o.addProperty("withinCom", String.valueOf(within));
        o.addProperty("goOut", String.valueOf(out));
        o.addProperty("rest", String.valueOf(rest));
        o.addProperty("missing", String.valueOf(missing));
        o.addProperty("late", String.valueOf(late));
        o.addProperty("early", String.valueOf(early));
        o.addProperty("overtime", String.valueOf(overtime));
        o.addProperty("summary", String.valueOf(summary));
        o.addProperty("noSummary", String.valueOf(records.size() - summary));
        return o;
    }
}
