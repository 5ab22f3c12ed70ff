/*
 * Stand-in for the app's cloud server: the vender and manager actions (the accounts under a vender
 * and their groups, browsing an account, the vender's plants, devices, dataloggers and alarms, the
 * overview counts and the homes' advertisement images). A vender (role 1, distributor 2) sees the accounts whose "parent" chain
 * leads to it and what they own; a manager (role 15) sees every account but managers.
 */
package com.calmeto.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class VenderActions implements Actions {

    private static final String[] PRIVATE = {"pwd", "logout", "push", "deviceToken", "parent", "logins"};

    @Override
    public void register(Map<String, Action> t) {
        // accounts
        t.put("queryDists", c -> page(c, "dist", accounts(c, a -> role(a) == 2 && nameHas(c, a))));
        t.put("queryPlantOwners", c -> page(c, "plantOwner", accounts(c, a -> role(a) == 0 && nameHas(c, a))));
        t.put("queryDistsNoPage", c -> {
            JsonObject dat = new JsonObject();
            dat.add("dist", views(accounts(c, a -> role(a) == 2)));
            return dat;
        });
        t.put("queryAccountNoGroup", c -> page(c, "account",
                accounts(c, a -> role(a) == Integer.parseInt(c.opt("role", "0")) && str(a, "groupid").isEmpty())));
        t.put("queryAccountFromGroup", c -> {
            String id = c.get("id");
            return page(c, "account", accounts(c, a -> id.equals(str(a, "groupid"))));
        });
        t.put("webQueryAccounts", c -> {
            String browse = c.opt("browseuid", "");
            String usr = c.opt("usr", "");
            return page(c, "account", accounts(c, a -> (browse.isEmpty() || browse.equals(str(a, "parent")))
                    && str(a, "usr").contains(usr)));
        });
        // a manager's account search: usr is matched by type, 1001 the user name, 1002 the phone,
        // 1003 the e-mail, 1004 the pn of one of the account's devices
        t.put("adminQueryUsrAccount", c -> {
            String text = c.opt("usr", "");
            String type = c.opt("type", "1001");
            String field = type.equals("1002") ? "mobile" : type.equals("1003") ? "email" : "usr";
            JsonObject dat = page(c, "items", accounts(c, a -> role(a) == Integer.parseInt(c.opt("role", "0"))
                    && (type.equals("1004") ? text.isEmpty() || owned(c, "devices", List.of(a)).stream()
                    .anyMatch(d -> str(d, "pn").contains(text)) : str(a, field).contains(text))));
            dat.add("totalCount", dat.get("total"));
            return dat;
        });
        Action ownInfo = t.get("queryAccountInfo");
        t.put("queryAccountInfo", c -> c.params.containsKey("uid") ? view(c, child(c, c.get("uid"))) : ownInfo.answer(c));
        t.put("addDist", c -> addAccount(c, 2));
        t.put("addPlantOwner", c -> addAccount(c, 0));
        t.put("disableOrEnableAccount", c -> {
            boolean enable = Boolean.parseBoolean(c.get("enable"));
            for (String uid : c.get("uid").split(",")) {
                child(c, uid).addProperty("enable", enable);
            }
            return null;
        });
        t.put("editSubAccount", c -> {
            JsonObject a = child(c, c.get("uid"));
            for (String f : new String[]{"mobile", "email", "desc"}) {
                if (c.params.containsKey(f)) {
                    a.addProperty(f, c.params.get(f));
                }
            }
            return null;
        });
        t.put("resetSubUsrPassword", c -> {
            JsonObject a = child(c, c.get("uid"));
            String hash = CloudServer.unwrapPwd(c.session.secret, c.get("newpwd"));
            if (!hash.matches("[0-9a-f]{40}")) {
                throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
            }
            a.addProperty("pwd", hash);
            c.server.logoutAll(a);
            return null;
        });
        t.put("applyBrowsePermission", c -> {
            JsonObject a = child(c, c.get("uid"));
            CloudServer.Session s = c.server.login(a);
            JsonObject dat = new JsonObject();
            dat.add("uid", a.get("uid"));
            dat.add("usr", a.get("usr"));
            dat.addProperty("token", s.token);
            dat.addProperty("secret", s.secret);
            dat.addProperty("expire", 7 * 24 * 3600);
            dat.add("role", a.get("role"));
            return dat;
        });

        // groups (each vender has its own)
        t.put("queryAccountGroup", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : groups(c)) {
                JsonObject v = g.deepCopy();
                v.remove("owner");
                v.addProperty("memberCount", accounts(c, a -> str(g, "id").equals(str(a, "groupid"))).size());
                groups.add(v);
            }
            JsonObject dat = new JsonObject();
            dat.add("group", groups);
            return dat;
        });
        t.put("addAccountGroup", c -> {
            String name = c.get("groupName");
            for (JsonObject g : groups(c)) {
                if (name.equals(str(g, "name"))) {
                    throw new Fail(ERR_USR_REPEATED, "ERR_USR_REPEATED");
                }
            }
            JsonObject g = new JsonObject();
            String id = String.valueOf(c.server.nextId("groups", "id"));
            g.addProperty("id", Integer.parseInt(id));
            g.addProperty("name", name);
            g.addProperty("owner", str(c.account(), "uid"));
            c.server.list("groups").add(g);
            if (c.params.containsKey("uid")) {
                moveTo(c, id, c.get("uid"));
            }
            return null;
        });
        t.put("editAccountGroup", c -> {
            group(c, c.get("id")).addProperty("name", c.get("name"));
            return null;
        });
        t.put("delAccountGroup", c -> {
            JsonObject g = group(c, c.get("id"));
            for (JsonObject a : accounts(c, a -> str(g, "id").equals(str(a, "groupid")))) {
                a.remove("groupid");
            }
            c.server.list("groups").remove(g);
            return null;
        });
        t.put("addAccountToGroup", c -> {
            group(c, c.get("id"));
            moveTo(c, c.get("id"), c.get("uid"));
            return null;
        });
        t.put("delAccountFromGroup", c -> {
            moveTo(c, "", c.get("uid"));
            return null;
        });
        t.put("queryUsrGroup", c -> {
            JsonObject a = child(c, c.get("uid"));
            JsonObject dat = new JsonObject();
            String id = str(a, "groupid");
            dat.addProperty("id", id);
            dat.addProperty("group", id.isEmpty() ? "" : str(c.server.find("groups", "id", id), "name"));
            return dat;
        });

        // counts of an account's own plants, devices and owners
        t.put("querySubUsrPlantCount", c -> count(owned(c, "plants", under(c, child(c, c.get("uid"))))));
        t.put("querySubUsrDeviceCount", c -> count(owned(c, "devices", under(c, child(c, c.get("uid"))))));
        t.put("querySubUsrPlantOwnerCount", c -> {
            List<JsonObject> all = under(c, child(c, c.get("uid")));
            all.removeIf(a -> role(a) != 0);
            return count(all.size());
        });
        t.put("queryPlantOwnerPlantCount", c -> count(owned(c, "plants", List.of(child(c, c.get("uid"))))));
        t.put("queryPlantOwnerDeviceCount", c -> count(owned(c, "devices", List.of(child(c, c.get("uid"))))));

        // overview
        forVender(t, "queryPlantCount", c -> count(owned(c, "plants", accounts(c, a -> true))));
        forVender(t, "queryDeviceCount", c -> count(owned(c, "devices", accounts(c, a -> true))));
        t.put("queryPlantOwnerCount", c -> count(accounts(c, a -> role(a) == 0).size()));
        forVender(t, "queryPlantsWarningCount", c -> {
            String handle = c.opt("handle", "");
            List<JsonObject> alarms = owned(c, "alarms", accounts(c, a -> true));
            String from = c.opt("sdate", "");
            String to = c.opt("edate", "") + "\uffff"; // the whole end day
            alarms.removeIf(w -> (!handle.isEmpty() && bool(w, "handle") != Boolean.parseBoolean(handle))
                    || str(w, "gts").compareTo(from) < 0 || str(w, "gts").compareTo(to) > 0);
            return count(alarms.size());
        });
        // alarm counts per day of this month, per month of this year, per year (read as "permonth")
        t.put("queryPlantsWarningCountMonthPerDay", c -> {
            List<String> days = new ArrayList<>();
            for (LocalDate d = LocalDate.now().withDayOfMonth(1); d.getMonth() == LocalDate.now().getMonth(); d = d.plusDays(1)) {
                days.add(d.toString());
            }
            return alarmSeries(c, "perday", days);
        });
        t.put("queryPlantsWarningCountYearPerMonth", c -> {
            List<String> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(LocalDate.now().withDayOfYear(1).withMonth(m).toString().substring(0, 7));
            }
            return alarmSeries(c, "permonth", months);
        });
        t.put("queryPlantsWarningCountTotalPerYear", c -> {
            List<String> years = new ArrayList<>();
            for (JsonObject w : owned(c, "alarms", accounts(c, a -> true))) {
                String y = str(w, "gts").substring(0, 4);
                if (!years.contains(y)) {
                    years.add(y);
                }
            }
            years.sort(null);
            return alarmSeries(c, "permonth", years);
        });
        // the devices with the most alarms
        t.put("queryPlantsWarningCountRank", c -> {
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject w : owned(c, "alarms", accounts(c, a -> true))) {
                JsonObject row = null;
                for (JsonObject r : rank) {
                    row = str(r, "pn").equals(str(w, "pn")) && str(r, "sn").equals(str(w, "sn")) ? r : row;
                }
                if (row == null) {
                    row = new JsonObject();
                    row.add("pn", w.get("pn"));
                    row.add("sn", w.get("sn"));
                    row.add("pid", w.get("pid"));
                    row.addProperty("count", 0);
                    rank.add(row);
                }
                row.addProperty("count", row.get("count").getAsInt() + 1);
            }
            rank.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            JsonArray top = new JsonArray();
            rank.stream().limit(Integer.parseInt(c.opt("top", "5"))).forEach(top::add);
            JsonObject dat = new JsonObject();
            dat.add("rank", top);
            return dat;
        });

        // whether the vender's accounts hold an electric meter (device codes 0x04xx), and their
        // energy summed as an owner's meters are
        t.put("queryVendorElectricmeter", c -> !meters(c).isEmpty());
        forVender(t, "queryElectricmetersCurrentData", c -> OwnerActions.meterData(c, meters(c)));

        t.put("querySubUsrCount", c -> count(accounts(c, a -> true)));
        t.put("queryPlantsEnergyQuintetOneDay", c -> {
            JsonObject dat = sum(c, "energyToday", "energyToday");
            dat.add("energyTotal", sum(c, "energy", "energyTotal").get("energy"));
            return dat;
        });
        // the plants keep only the current day's, month's and year's energy: each series has that point
        forVender(t, "queryPlantsEnergyMonthPerDay", c -> series(c, "perday", "energyToday", LocalDate.now().toString()));
        forVender(t, "queryPlantsEnergyYearPerMonth", c -> series(c, "permonth", "energyMonth",
                LocalDate.now().withDayOfMonth(1).toString()));
        forVender(t, "queryPlantsEnergyTotalPerYear", c -> series(c, "peryear", "energyYear",
                LocalDate.now().withDayOfYear(1).toString()));

        // user statistics, from the days the accounts signed in ("logins") and were added ("regDate")
        Action auth = t.get("auth");
        t.put("auth", c -> {
            JsonObject dat = (JsonObject) auth.answer(c);
            JsonObject a = c.server.find("accounts", "uid", str(dat, "uid"));
            if (!a.has("logins")) {
                a.add("logins", new JsonArray());
            }
            a.getAsJsonArray("logins").add(LocalDate.now().toString());
            return dat;
        });
        t.put("operationsQueryUsrCountDay", c -> {
            JsonObject dat = new JsonObject();
            String today = LocalDate.now().toString();
            dat.addProperty("regCount", accounts(c, a -> today.equals(str(a, "regDate"))).size());
            dat.addProperty("visitCount", accounts(c, a -> loggedIn(a, 0, LocalDate.now())).size());
            return dat;
        });
        t.put("operationsQueryUsrGrowthPerDay", c -> {
            JsonArray growth = new JsonArray();
            for (LocalDate d = LocalDate.parse(c.get("sdate")); d.isBefore(LocalDate.parse(c.get("edate"))); d = d.plusDays(1)) {
                String day = d.toString();
                growth.add(point("ts", day + " 00:00:00", accounts(c, a -> day.equals(str(a, "regDate"))).size()));
            }
            JsonObject dat = new JsonObject();
            dat.add("growth", growth);
            return dat;
        });
        t.put("queryUsrCurrMonthLoginTrend", c -> {
            JsonArray trend = new JsonArray();
            for (LocalDate d = LocalDate.now().withDayOfMonth(1); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                LocalDate day = d;
                trend.add(point("x", day.toString().replace("-", ""), accounts(c, a -> loggedIn(a, 0, day)).size()));
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("todayLoginCount", accounts(c, a -> loggedIn(a, 0, LocalDate.now())).size());
            dat.add("loginDayTrend", trend);
            return dat;
        });
        // accounts that signed in within 1, 3 and 7 days before each of the last seven days
        t.put("queryUsrActiveTrend", c -> {
            JsonObject dat = new JsonObject();
            for (int n : new int[]{1, 3, 7}) {
                JsonArray trend = new JsonArray();
                for (int i = 6; i >= 0; i--) {
                    LocalDate day = LocalDate.now().minusDays(i);
                    trend.add(point("x", day.toString().substring(5), accounts(c, a -> loggedIn(a, n - 1, day)).size()));
                }
                dat.add("active" + n + "dWeekTrend", trend);
            }
            return dat;
        });
        // accounts that did not sign in within 1, 2 and 3 months before the end of each of the last six months
        t.put("queryUsrInactiveTrend", c -> {
            JsonObject dat = new JsonObject();
            for (int n = 1; n <= 3; n++) {
                JsonArray trend = new JsonArray();
                for (int i = 5; i >= 0; i--) {
                    LocalDate end = LocalDate.now().minusMonths(i).withDayOfMonth(1).plusMonths(1).minusDays(1);
                    int days = (int) (end.toEpochDay() - end.minusMonths(n).toEpochDay());
                    trend.add(point("x", end.toString().substring(0, 7).replace("-", ""),
                            accounts(c, a -> !loggedIn(a, days, end)).size()));
                }
                dat.add("inactive" + n + "monthTrend", trend);
            }
            return dat;
        });

        forVender(t, "queryPlantsEnergyDay", c -> sum(c, "energy", "energyToday"));
        forVender(t, "queryPlantsEnergyTotal", c -> sum(c, "energy", "energyTotal"));
        forVender(t, "queryPlantsActiveOuputPowerCurrent", c -> sum(c, "outputPower", "outputPower"));
        forVender(t, "queryPlantsActiveOuputPowerOneDay", c -> series(c, "outputPower", "outputPower", LocalDate.now().toString()));

        // plants
        t.put("webQueryPlantsCountView", c -> statusCounts(owned(c, "plants", accounts(c, a -> true)), "offCount",
                "normalCount", "warningCount"));
        forVender(t, "webQueryPlants", c -> {
            String status = c.opt("status", "");
            String name = c.opt("plantName", "");
            List<JsonObject> plants = owned(c, "plants", accounts(c, a -> true));
            plants.removeIf(p -> (!status.isEmpty() && !status.equals(str(p, "status")))
                    || !str(p, "name").contains(name));
            JsonObject dat = page(c, "plant", plants);
            for (JsonElement e : dat.getAsJsonArray("plant")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject profit = new JsonObject();
                profit.addProperty("currency", str(p, "currency"));
                profit.addProperty("unitProfit", str(p, "unitProfit"));
                p.add("profit", profit);
                p.addProperty("energy", str(p, "energyToday"));
            }
            return dat;
        });

        // the homes' advertisement images (login/home, details, owner and manufacturer pages)
        t.put("getInsuranceImg", c -> c.server.value("adImages"));

        // a plant of one of the vender's accounts (the alarm ranking reads its name)
        forVender(t, "queryPlantInfo", c -> {
            for (JsonObject p : owned(c, "plants", accounts(c, a -> true))) {
                if (str(p, "pid").equals(c.get("plantid"))) {
                    return p.deepCopy();
                }
            }
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        });

        // devices and dataloggers
        t.put("webQueryWarningDeviceCountView", c -> {
            List<JsonObject> devices = devices(c, c.opt("devtype", ""));
            JsonObject dat = statusCounts(devices, "offCount", "normalCount", "warningCount");
            dat.addProperty("faultCount", 0);
            dat.addProperty("standby", 0);
            return dat;
        });
        t.put("queryDevices", c -> devicePage(c, devices(c, c.opt("devtype", ""))));
        t.put("webQueryDeviceInfo", c -> {
            List<JsonObject> devices = devices(c, c.opt("devtype", ""));
            String status = c.opt("status", "");
            String sn = c.opt("sn", c.opt("pn", ""));
            String usr = c.opt("usr", "");
            devices.removeIf(d -> (!status.isEmpty() && !status.equals(str(d, "status")))
                    || !(str(d, "sn") + str(d, "pn")).contains(sn)
                    || !str(c.server.find("accounts", "uid", str(d, "uid")), "usr").contains(usr));
            return devicePage(c, devices);
        });
        Action collectors = c -> {
            List<JsonObject> loggers = collectors(c);
            JsonObject dat = new JsonObject();
            JsonArray page = pageOf(c, loggers);
            boolean admin = role(c.account()) == 15;
            dat.addProperty(admin ? "totalCount" : "total", loggers.size());
            dat.addProperty(admin ? "pageNo" : "page", Integer.parseInt(c.opt("page", "0")));
            dat.add(admin ? "item" : "collector", page);
            return dat;
        };
        t.put("webQueryCollectors", collectors);
        t.put("adminQueryCollectors", collectors);
        t.put("adminEditCollector", c -> {
            if (role(c.account()) != 15) {
                throw new Fail(ERR_NO_PERMISSION, "ERR_NO_PERMISSION");
            }
            String pn = c.get("pn");
            if ("0".equals(c.get("did"))) {
                c.server.list("devices").asList().removeIf(d -> pn.equals(str(d.getAsJsonObject(), "pn")));
                c.server.list("collectors").asList().removeIf(d -> pn.equals(str(d.getAsJsonObject(), "pn")));
            }
            return null;
        });

        // alarms
        forVender(t, "webQueryPlantsWarning", c -> {
            List<JsonObject> alarms = owned(c, "alarms", accounts(c, a -> true));
            String handle = c.opt("handle", "");
            String level = c.opt("level", "");
            String pn = c.opt("pn", "");
            String from = c.opt("sdate", "");
            String to = c.opt("edate", "") + "\uffff"; // the whole end day; no dates: every alarm
            alarms.removeIf(w -> (!handle.isEmpty() && bool(w, "handle") != Boolean.parseBoolean(handle))
                    || (!level.isEmpty() && !level.equals(str(w, "level")))
                    || !str(w, "pn").contains(pn)
                    || str(w, "gts").compareTo(from) < 0 || str(w, "gts").compareTo(to) > 0);
            JsonObject dat = page(c, "warning", alarms);
            for (JsonElement e : dat.getAsJsonArray("warning")) {
                JsonObject w = e.getAsJsonObject();
                fill(c, w);
                JsonObject d = device(c, w);
                if (d != null) {
                    w.add("devcode", d.get("devcode"));
                    w.add("devaddr", d.get("devaddr"));
                    w.add("alias", d.get("alias"));
                }
            }
            return dat;
        });
    }

    /** Answers a vender or manager with its own action, anyone else as before (the owner's actions). */
    private static void forVender(Map<String, Action> t, String name, Action mine) {
        Action before = t.get(name);
        t.put(name, c -> before == null || Arrays.asList(1, 2, 15).contains(role(c.account())) ? mine.answer(c) : before.answer(c));
    }

    /** The sum of a plant field over the plants the vender sees. */
    private static JsonObject sum(Call c, String name, String field) throws Fail {
        double s = 0;
        for (JsonObject p : owned(c, "plants", accounts(c, a -> true))) {
            s += p.has(field) ? p.get(field).getAsDouble() : 0;
        }
        JsonObject dat = new JsonObject();
        dat.addProperty(name, String.format(java.util.Locale.US, "%.2f", s));
        return dat;
    }

    /** A series of one point: the sum of a plant field over the vender's plants on a day. */
    private static JsonObject series(Call c, String name, String field, String day) throws Fail {
        JsonArray points = new JsonArray();
        points.add(point("ts", day + " 00:00:00", Double.parseDouble(sum(c, "v", field).get("v").getAsString())));
        JsonObject dat = new JsonObject();
        dat.add(name, points);
        return dat;
    }

    /** The vender's alarms (of the level asked for) counted by the periods their time starts with. */
    private static JsonObject alarmSeries(Call c, String name, List<String> periods) throws Fail {
        String level = c.opt("level", "");
        List<JsonObject> alarms = owned(c, "alarms", accounts(c, a -> true));
        alarms.removeIf(w -> !level.isEmpty() && !level.equals("-1") && !level.equals(str(w, "level")));
        JsonArray points = new JsonArray();
        for (String p : periods) {
            String start = (p + "-01-01").substring(0, 10);
            points.add(point("ts", start + " 00:00:00", alarms.stream().filter(w -> str(w, "gts").startsWith(p)).count()));
        }
        JsonObject dat = new JsonObject();
        dat.add(name, points);
        return dat;
    }

    private static JsonObject point(String key, String at, Number val) {
        JsonObject p = new JsonObject();
        p.addProperty(key, at);
        p.addProperty(key.equals("ts") ? "val" : "y", val);
        return p;
    }

    /** Whether the account signed in on the day or the given number of days before it. */
    private static boolean loggedIn(JsonObject a, int days, LocalDate day) {
        if (a.has("logins")) {
            for (JsonElement e : a.getAsJsonArray("logins")) {
                LocalDate d = LocalDate.parse(e.getAsString());
                if (!d.isAfter(day) && !d.isBefore(day.minusDays(days))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- accounts ----

    private static int role(JsonObject a) {
        return a.has("role") ? a.get("role").getAsInt() : 0;
    }

    /** The accounts the signed-in vender or manager may see that pass the test, newest last. */
    private static List<JsonObject> accounts(Call c, Predicate<JsonObject> test) throws Fail {
        JsonObject me = c.account();
        List<JsonObject> out = role(me) == 15 ? new ArrayList<>() : under(c, me);
        if (role(me) == 15) {
            for (JsonElement e : c.server.list("accounts")) {
                if (role(e.getAsJsonObject()) != 15) {
                    out.add(e.getAsJsonObject());
                }
            }
        } else if (role(me) != 1 && role(me) != 2) {
            throw new Fail(ERR_NO_PERMISSION, "ERR_NO_PERMISSION");
        }
        // browseuid: what one of those accounts (a distributor) sees
        String browse = c.opt("browseuid", "");
        if (!browse.isEmpty() && !browse.equals("0")) {
            JsonObject top = null;
            for (JsonObject a : out) {
                top = browse.equals(str(a, "uid")) ? a : top;
            }
            if (top == null) {
                throw new Fail(ERR_NO_PERMISSION, "ERR_NO_PERMISSION");
            }
            out = under(c, top);
        }
        out.removeIf(test.negate());
        return out;
    }

    /** Every account whose parent chain leads to the given one. */
    private static List<JsonObject> under(Call c, JsonObject top) {
        List<JsonObject> out = new ArrayList<>();
        List<String> parents = new ArrayList<>(List.of(str(top, "uid")));
        for (int i = 0; i < parents.size(); i++) {
            for (JsonElement e : c.server.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (parents.get(i).equals(str(a, "parent")) && !out.contains(a)) {
                    out.add(a);
                    parents.add(str(a, "uid"));
                }
            }
        }
        return out;
    }

    /** An account the signed-in vender may manage. */
    private static JsonObject child(Call c, String uid) throws Fail {
        for (JsonObject a : accounts(c, a -> uid.equals(str(a, "uid")))) {
            return a;
        }
        throw new Fail(ERR_NO_PERMISSION, "ERR_NO_PERMISSION");
    }

    private static boolean nameHas(Call c, JsonObject a) {
        return str(a, "usr").contains(c.opt("usr", ""));
    }

    /** Adds an owner (role 0) or a distributor (role 2) under the vender. */
    private static Object addAccount(Call c, int role) throws Fail {
        JsonObject me = c.account();
        String usr = c.get("usr");
        String mobile = c.opt("mobile", "");
        String email = c.opt("email", "");
        if (c.server.account(usr) != null) {
            throw new Fail(ERR_USR_REPEATED, "ERR_USR_REPEATED");
        }
        if (!mobile.isEmpty() && c.server.find("accounts", "mobile", mobile) != null) {
            throw new Fail(ERR_MOBILE_REGISTERED, "ERR_MOBILE_REGISTERED");
        }
        String hash = CloudServer.unwrapPwd(c.session.secret, c.get("pwd"));
        if (!hash.matches("[0-9a-f]{40}")) {
            throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
        JsonObject a = new JsonObject();
        a.addProperty("uid", c.server.nextId("accounts", "uid"));
        a.addProperty("usr", usr);
        a.addProperty("pwd", hash);
        a.addProperty("role", role);
        a.addProperty("qname", usr);
        a.addProperty("mobile", mobile);
        a.addProperty("email", email);
        a.addProperty("mobileAccr", false);
        a.addProperty("emailAccr", false);
        a.addProperty("enable", true);
        a.addProperty("regDate", LocalDate.now().toString());
        a.addProperty("desc", "");
        a.addProperty("photo", "");
        a.add("parent", me.get("uid"));
        if (role == 2) {
            JsonObject dist = new JsonObject();
            JsonArray vcode = new JsonArray();
            for (String v : c.opt("vcode", "").split(",")) {
                if (!v.isEmpty() && !v.equals("null")) {
                    vcode.add(v);
                }
            }
            dist.add("vcode", vcode);
            a.add("dist", dist);
        }
        c.server.list("accounts").add(a);
        return null;
    }

    /** An account as the account lists read it: its group's id and name too. */
    private static JsonObject view(Call c, JsonObject a) {
        JsonObject v = a.deepCopy();
        for (String f : PRIVATE) {
            v.remove(f);
        }
        if (!v.has("enable")) {
            v.addProperty("enable", true);
        }
        String id = str(a, "groupid");
        JsonObject g = id.isEmpty() ? null : c.server.find("groups", "id", id);
        v.addProperty("group", g == null ? "" : str(g, "name"));
        return v;
    }

    private static JsonArray views(List<JsonObject> accounts) {
        JsonArray out = new JsonArray();
        for (JsonObject a : accounts) {
            JsonObject v = a.deepCopy();
            for (String f : PRIVATE) {
                v.remove(f);
            }
            out.add(v);
        }
        return out;
    }

    // ---- groups ----

    private static List<JsonObject> groups(Call c) throws Fail {
        String me = str(c.account(), "uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("groups")) {
            if (me.equals(str(e.getAsJsonObject(), "owner"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject group(Call c, String id) throws Fail {
        for (JsonObject g : groups(c)) {
            if (id.equals(str(g, "id"))) {
                return g;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    /** Puts the accounts of a comma-joined uid list in a group ("" for none). */
    private static void moveTo(Call c, String id, String uids) throws Fail {
        for (String uid : uids.split(",")) {
            JsonObject a = child(c, uid);
            if (id.isEmpty()) {
                a.remove("groupid");
            } else {
                a.addProperty("groupid", id);
            }
        }
    }

    // ---- plants, devices, alarms ----

    /** The items of a list ("plants", "devices", "alarms") that belong to the given accounts. */
    private static List<JsonObject> owned(Call c, String list, List<JsonObject> accounts) {
        List<String> uids = new ArrayList<>();
        for (JsonObject a : accounts) {
            uids.add(str(a, "uid"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list(list)) {
            if (uids.contains(str(e.getAsJsonObject(), "uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The electric meters (device codes 0x04xx) of the accounts the vender sees. */
    private static List<JsonObject> meters(Call c) throws Fail {
        List<JsonObject> meters = owned(c, "devices", accounts(c, a -> true));
        meters.removeIf(d -> !d.has("devcode") || d.get("devcode").getAsInt() >> 8 != 0x04);
        return meters;
    }

    private static List<JsonObject> devices(Call c, String devtype) throws Fail {
        List<JsonObject> devices = owned(c, "devices", accounts(c, a -> true));
        devices.removeIf(d -> !devtype.isEmpty() && !devtype.equals(str(d, "devcode")));
        return devices;
    }

    private static JsonObject devicePage(Call c, List<JsonObject> devices) {
        JsonObject dat = page(c, "device", devices);
        for (JsonElement e : dat.getAsJsonArray("device")) {
            fill(c, e.getAsJsonObject());
        }
        return dat;
    }

    /** The dataloggers of the devices the vender sees, with how many devices each carries. */
    private static List<JsonObject> collectors(Call c) throws Fail {
        String pn = c.opt("pn", "");
        String usr = c.opt("usr", "");
        String status = c.opt("status", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : owned(c, "devices", accounts(c, a -> true))) {
            JsonObject logger = null;
            for (JsonObject o : out) {
                if (str(o, "pn").equals(str(d, "pn"))) {
                    logger = o;
                }
            }
            if (logger == null) {
                logger = new JsonObject();
                logger.addProperty("pn", str(d, "pn"));
                logger.addProperty("status", 0);
                logger.addProperty("load", 0);
                logger.add("uid", d.get("uid"));
                fill(c, logger);
                logger.add("pid", d.get("pid"));
                JsonObject p = c.server.find("plants", "pid", str(d, "pid"));
                logger.addProperty("plant", p == null ? "" : str(p, "name"));
                out.add(logger);
            }
            logger.addProperty("load", logger.get("load").getAsInt() + 1);
        }
        out.removeIf(o -> !str(o, "pn").contains(pn) || !str(o, "usr").contains(usr)
                || (!status.isEmpty() && !status.equals(str(o, "status"))));
        return out;
    }

    private static JsonObject device(Call c, JsonObject w) {
        for (JsonElement e : c.server.list("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "sn").equals(str(w, "sn")) && str(d, "pn").equals(str(w, "pn"))) {
                return d;
            }
        }
        return null;
    }

    /** Adds the owner's user name and the plant's name to an item of a list. */
    private static void fill(Call c, JsonObject item) {
        JsonObject a = c.server.find("accounts", "uid", str(item, "uid"));
        item.addProperty("usr", a == null ? "" : str(a, "usr"));
        JsonObject p = c.server.find("plants", "pid", str(item, "pid"));
        if (p != null) {
            item.addProperty("plant", str(p, "name"));
        }
    }

    /** Counts by status: 1 offline, 0 normal, anything else with an alarm. */
    private static JsonObject statusCounts(List<JsonObject> items, String off, String normal, String warning) {
        int[] n = new int[3];
        for (JsonObject o : items) {
            int s = o.has("status") ? o.get("status").getAsInt() : 0;
            n[s == 1 ? 0 : s == 0 ? 1 : 2]++;
        }
        JsonObject dat = new JsonObject();
        dat.addProperty("total", items.size());
        dat.addProperty(off, n[0]);
        dat.addProperty(normal, n[1]);
        dat.addProperty(warning, n[2]);
        dat.addProperty("attention", 0);
        return dat;
    }

    // ---- replies ----

    /** One page (page from 0, pagesize, default 10) of a list under its name, with the total. */
    private static JsonObject page(Call c, String name, List<JsonObject> items) {
        JsonObject dat = new JsonObject();
        dat.addProperty("page", Integer.parseInt(c.opt("page", "0")));
        dat.addProperty("pagesize", Integer.parseInt(c.opt("pagesize", "10")));
        dat.addProperty("total", items.size());
        JsonArray page = pageOf(c, items);
        if (name.equals("dist") || name.equals("plantOwner") || name.equals("account") || name.equals("items")) {
            JsonArray views = new JsonArray();
            for (JsonElement e : page) {
                views.add(view(c, e.getAsJsonObject()));
            }
            page = views;
        }
        dat.add(name, page);
        return dat;
    }

    private static JsonArray pageOf(Call c, List<JsonObject> items) {
        int page = Integer.parseInt(c.opt("page", "0"));
        int size = Integer.parseInt(c.opt("pagesize", "10"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            out.add(items.get(i).deepCopy());
        }
        return out;
    }

    private static JsonObject count(int n) {
        JsonObject dat = new JsonObject();
        dat.addProperty("count", n);
        return dat;
    }

    private static JsonObject count(List<JsonObject> items) {
        return count(items.size());
    }

    private static boolean bool(JsonObject o, String f) {
        return o.has(f) && o.get(f).getAsBoolean();
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
