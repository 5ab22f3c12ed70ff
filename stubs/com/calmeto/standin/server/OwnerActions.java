/*
 * Stand-in for the app's cloud server: the owner monitoring actions (plant list, add, edit and delete,
 * overview totals, alarm count and list, a plant's devices, meters, dataloggers and cameras, device control
 * and firmware upgrades), answered from the plants, devices, dataloggers, cameras and alarms of the signed-in
 * account. The chart series hold the one point the state knows: the current period's.
 */
package com.calmeto.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OwnerActions implements Actions {

    /** kg of CO2 and SO2 that a kWh of solar energy saves, for the overview's totals. */
    private static final double CO2_PER_KWH = 0.997;
    private static final double SO2_PER_KWH = 0.03;

    @Override
    public void register(Map<String, Action> t) {
        t.put("webQueryPlants", this::queryPlants);
        t.put("queryPlants", this::queryPlants);
        t.put("delPlant", c -> {
            JsonObject plant = plant(c, c.get("plantid"));
            c.server.list("plants").remove(plant);
            return null;
        });
        t.put("queryPlantsNominalPower", c -> one("nominalPower", num(sum(c, "nominalPower"))));
        t.put("queryPlantsActiveOuputPowerCurrent", c -> one("outputPower", num(sum(c, "outputPower"))));
        t.put("queryPlantsWarningCount", c -> {
            int uid = c.account().get("uid").getAsInt();
            String handle = c.opt("handle", null);
            int count = 0;
            for (JsonElement e : c.server.list("alarms")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("uid").getAsInt() == uid && (handle == null || a.get("handle").getAsString().equals(handle))) {
                    count++;
                }
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("count", count);
            return dat;
        });
        t.put("queryPlantsEnergyDay", c -> one("energy", num(sum(c, "energyToday"))));
        t.put("queryPlantsEnergyMonth", c -> one("energy", num(sum(c, "energyMonth"))));
        t.put("queryPlantsEnergyYear", c -> one("energy", num(sum(c, "energyYear"))));
        t.put("queryPlantsEnergyTotal", c -> one("energy", num(sum(c, "energyTotal"))));
        t.put("queryPlantsProfitStatisticOneDay", c -> profit(c, "energyToday"));
        t.put("queryPlantsProfitStatisticMonth", c -> profit(c, "energyMonth"));
        t.put("queryPlantsProfitStatisticYear", c -> profit(c, "energyYear"));
        t.put("queryPlantsProfitStatistic", c -> profit(c, "energyTotal"));
        t.put("queryPlantsInfo", c -> {
            JsonArray info = new JsonArray();
            for (JsonObject p : plants(c)) {
                JsonObject i = new JsonObject();
                i.add("pid", p.get("pid"));
                i.add("uid", p.get("uid"));
                i.add("pname", p.get("name"));
                i.add("status", p.get("status"));
                i.add("usr", c.account().get("usr"));
                info.add(i);
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("total", info.size());
            dat.add("info", info);
            return dat;
        });
        // Whether any of the plants (all the account's without pid) has an electricity meter.
        t.put("queryPlantElectricmeter", c -> {
            List<String> pids = Arrays.asList(c.opt("pid", "").split(","));
            for (JsonObject d : devices(c)) {
                if (type(d) == 0x0400 && (pids.contains(d.get("pid").getAsString()) || c.opt("pid", "").isEmpty())) {
                    return new JsonPrimitive(true);
                }
            }
            return new JsonPrimitive(false);
        });
        t.put("queryPlantsActiveOuputPowerOneDay", c -> {
            JsonObject dat = series("outputPower", sum(c, "outputPower"));
            // An account without plants has no power points.
            if (plants(c).isEmpty()) dat.add("outputPower", new JsonArray());
            return dat;
        });
        t.put("queryPlantsEnergyMonthPerDay", c -> series("perday", sum(c, "energyToday")));
        t.put("queryPlantsEnergyYearPerMonth", c -> series("permonth", sum(c, "energyMonth")));
        t.put("queryPlantsEnergyTotalPerYear", c -> series("peryear", sum(c, "energyYear")));
        t.put("queryPlantInfo", c -> view(plant(c, c.get("plantid"))));
        t.put("queryPlantActiveOuputPowerCurrent", c -> one("outputPower", num(d(plant(c, c.get("plantid")), "outputPower"))));
        t.put("queryPlantEnergyDay", c -> one("energy", num(d(plant(c, c.get("plantid")), "energyToday"))));
        t.put("queryPlantEnergyMonth", c -> one("energy", num(d(plant(c, c.get("plantid")), "energyMonth"))));
        t.put("queryPlantEnergyYear", c -> one("energy", num(d(plant(c, c.get("plantid")), "energyYear"))));
        t.put("queryPlantEnergyTotal", c -> one("energy", num(d(plant(c, c.get("plantid")), "energyTotal"))));
        t.put("queryPlantActiveOuputPowerOneDay", c -> series("outputPower", d(plant(c, c.get("plantid")), "outputPower")));
        t.put("queryPlantEnergyMonthPerDay", c -> series("perday", d(plant(c, c.get("plantid")), "energyToday")));
        t.put("queryPlantEnergyYearPerMonth", c -> series("permonth", d(plant(c, c.get("plantid")), "energyMonth")));
        t.put("queryPlantEnergyTotalPerYear", c -> series("peryear", d(plant(c, c.get("plantid")), "energyYear")));
        t.put("queryPlantDetailInfo", c -> {
            JsonObject p = plant(c, c.get("plantid"));
            JsonObject v = view(p);
            v.add("usr", c.account().get("usr"));
            v.addProperty("energyDay", num(d(p, "energyToday")));
            v.addProperty("energyMonth", num(d(p, "energyMonth")));
            v.addProperty("energyYear", num(d(p, "energyYear")));
            v.addProperty("energyTotal", num(d(p, "energyTotal")));
            return v;
        });
        t.put("addPlant", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("pid", c.server.nextId("plants", "pid"));
            p.add("uid", c.account().get("uid"));
            p.addProperty("status", 0);
            p.addProperty("install", c.opt("install", now()));
            set(c, p);
            if (!p.has("name") || p.get("name").getAsString().isEmpty()) {
                throw new Fail(ERR_MISSING_PARAMETER, "ERR_MISSING_PARAMETER");
            }
            c.server.list("plants").add(p);
            return p.get("pid");
        });
        t.put("editPlant", c -> {
            set(c, plant(c, c.get("plantid")));
            return null;
        });
        // The device types of the account's devices.
        t.put("webQueryMyDeviceType", c -> {
            JsonArray codes = new JsonArray();
            for (JsonObject d : devices(c)) {
                if (!codes.contains(new JsonPrimitive(type(d)))) {
                    codes.add(type(d));
                }
            }
            JsonObject dat = new JsonObject();
            dat.add("devcode", codes);
            return dat;
        });
        // One page of a plant's devices of a type, by status and a part of the name or serial number.
        t.put("webQueryDeviceEnergy", c -> {
            String pid = plant(c, c.get("plantid")).get("pid").getAsString();
            int devtype = Integer.parseInt(c.get("devtype"));
            String status = c.opt("status", null);
            String search = c.opt("search", "");
            List<JsonObject> list = devices(c);
            list.removeIf(d -> !d.get("pid").getAsString().equals(pid) || type(d) != devtype
                    || status != null && !d.get("status").getAsString().equals(status)
                    || !(d.get("alias").getAsString() + d.get("sn").getAsString()).contains(search));
            JsonArray page = new JsonArray();
            for (JsonObject d : page(c, list)) {
                JsonObject v = d.deepCopy();
                v.add("name", d.get("alias"));
                v.addProperty("outpower", num(d(d, "outputPower")));
                v.addProperty("energyToday", num(d(d, "energyToday")));
                v.addProperty("energyTotal", num(d(d, "energyTotal")));
                page.add(v);
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("total", list.size());
            dat.add("device", page);
            return dat;
        });
        // A device of the account's, named as "pn,devcode,devaddr,sn".
        t.put("queryDeviceInfo", c -> {
            JsonArray dat = new JsonArray();
            dat.add(device(c, c.get("device").split(",", 4)));
            return dat;
        });
        t.put("queryDeviceEnergyQuintetOneDay", c -> {
            JsonObject d = device(c);
            JsonObject dat = one("outputPower", num(d(d, "outputPower")));
            dat.addProperty("energyToday", num(d(d, "energyToday")));
            dat.addProperty("energyTotal", num(d(d, "energyTotal")));
            return dat;
        });
        t.put("queryDeviceEnergyDay", c -> one("energy",
                num(d(device(c), "energyToday"))));
        t.put("queryDeviceEnergyTotal", c -> one("energy",
                num(d(device(c), "energyTotal"))));
        t.put("queryDeviceRateActiveOutputPower", c -> one("ratePower",
                num(d(device(c), "ratePower"))));
        // One page of a plant's dataloggers, by a part of the PN or alias.
        t.put("queryCollectors", c -> {
            String pid = plant(c, c.get("plantid")).get("pid").getAsString();
            String pn = c.opt("pn", "");
            String alias = c.opt("alias", "");
            List<JsonObject> list = collectors(c);
            list.removeIf(l -> !l.get("pid").getAsString().equals(pid) || !l.get("pn").getAsString().contains(pn)
                    || !l.get("alias").getAsString().contains(alias));
            JsonArray page = new JsonArray();
            for (JsonObject l : page(c, list)) {
                JsonObject v = l.deepCopy();
                v.addProperty("collectorPicture", "");
                page.add(v);
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("total", list.size());
            dat.add("collector", page);
            return dat;
        });
        t.put("webQueryCollectorInfo", c -> {
            JsonObject dat = new JsonObject();
            JsonArray one = new JsonArray();
            one.add(collector(c, c.get("pn")));
            dat.add("collector", one);
            return dat;
        });
        // The devices on a datalogger, with their status.
        t.put("queryCollectorDevicesStatus", c -> {
            String pn = collector(c, c.get("pn")).get("pn").getAsString();
            JsonArray dev = new JsonArray();
            for (JsonObject d : devices(c)) {
                if (d.get("pn").getAsString().equals(pn)) {
                    JsonObject v = new JsonObject();
                    for (String f : new String[]{"pn", "devcode", "devaddr", "sn", "alias", "status"}) {
                        v.add(f, d.get(f));
                    }
                    dev.add(v);
                }
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("pn", pn);
            dat.add("dev", dev);
            return dat;
        });
        t.put("queryDeviceEnergyMonth", c -> one("energy", num(d(device(c), "energyMonth"))));
        t.put("queryDeviceEnergyYear", c -> one("energy", num(d(device(c), "energyYear"))));
        t.put("queryDeviceActiveOuputPowerOneDay24Hour", c -> series("outputPower", d(device(c), "outputPower")));
        t.put("queryDeviceEnergyMonthPerDay", c -> series("perday", d(device(c), "energyToday")));
        t.put("queryDeviceEnergyYearPerMonth", c -> series("permonth", d(device(c), "energyMonth")));
        t.put("queryDeviceEnergyTotalPerYear", c -> series("peryear", d(device(c), "energyYear")));
        // The fields a device's chart can show (e0 the field, e1 its name, e3 its unit).
        t.put("queryDeviceChartField", c -> {
            JsonArray fields = new JsonArray();
            for (String[] f : DATA_FIELDS) {
                JsonObject e = new JsonObject();
                e.addProperty("e0", f[1]);
                e.addProperty("e1", f[0]);
                e.addProperty("e3", f[2]);
                fields.add(e);
            }
            return fields;
        });
        // A field's points between sdate and edate: its current value, stamped now, if now is in range.
        t.put("queryDeviceChartFieldDetailData", c -> {
            JsonObject d = device(c);
            String field = c.get("field");
            String now = now();
            JsonArray points = new JsonArray();
            if (now.compareTo(c.get("sdate")) >= 0 && now.compareTo(c.get("edate")) <= 0) {
                JsonObject p = new JsonObject();
                p.addProperty("key", now);
                p.addProperty("val", num(d(d, field)));
                points.add(p);
            }
            return points;
        });
        // Which data fields a device's rows show, in which order (a JSON body: pn, sn, devcode and
        // data, each field's dataname, sortNumber and isDisplay).
        t.put("addDeviceDatSetting", c -> {
            JsonObject body;
            try {
                body = com.google.gson.JsonParser.parseString(c.get("body")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
            }
            for (JsonObject d : devices(c)) {
                if (d.get("pn").equals(body.get("pn")) && d.get("sn").equals(body.get("sn"))
                        && d.get("devcode").getAsString().equals(body.get("devcode").getAsString())) {
                    d.add("dataSetting", body.get("data"));
                    return null;
                }
            }
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        });
        // A day's data rows of a device: the state holds its current values, today's one row.
        t.put("queryDeviceDataOneDay", c -> dataRows(c, device(c)));
        t.put("queryDeviceDataOneDayPaging", c -> {
            JsonObject dat = dataRows(c, device(c));
            JsonArray rows = dat.getAsJsonArray("row");
            int page = Integer.parseInt(c.opt("page", "0"));
            int size = Integer.parseInt(c.opt("pagesize", "10"));
            JsonArray part = new JsonArray();
            for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
                part.add(rows.get(i));
            }
            dat.addProperty("total", rows.size());
            dat.add("row", part);
            return dat;
        });
        // A device's key values (its "parameter" object) of the names asked, keyed in lower case.
        t.put("webQueryDeviceKeyParameter", c -> {
            JsonObject d = device(c);
            JsonObject values = d.has("parameter") ? d.getAsJsonObject("parameter") : new JsonObject();
            JsonObject par = new JsonObject();
            for (String name : c.get("parameter").split(",")) {
                if (values.has(name)) {
                    par.add(name.toLowerCase(Locale.ROOT), values.get(name));
                }
            }
            JsonObject dat = new JsonObject();
            dat.add("parameter", par);
            return dat;
        });
        // A storage's key value (a name of its "parameter" object) over a day, and per day, month or year: the
        // state holds its current reading, which is now's point and the current period's.
        t.put("querySPDeviceKeyParameterOneDay", c -> keyPoints(c, "detail", "ts", "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        t.put("querySPDeviceKeyParameterMonthPerDay", c -> keyPoints(c, "option", "gts", "yyyy-MM", "yyyy-MM-dd"));
        t.put("querySPDeviceKeyParameterYearPerMonth", c -> keyPoints(c, "option", "gts", "yyyy", "yyyy-MM"));
        t.put("querySPDeviceKeyParameterTotalPerYear", c -> keyPoints(c, "option", "gts", null, "yyyy"));
        // One page of a plant's environment monitors with their readings (from each one's "parameter").
        t.put("webQueryPlantEnvMonitor", c -> {
            String pid = plant(c, c.get("plantid")).get("pid").getAsString();
            List<JsonObject> list = devices(c);
            list.removeIf(d -> !d.get("pid").getAsString().equals(pid) || type(d) != 0x0300);
            JsonArray monitor = new JsonArray();
            for (JsonObject d : page(c, list)) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"pn", "sn", "devaddr", "devcode"}) {
                    v.add(f, d.get(f));
                }
                JsonObject values = d.has("parameter") ? d.getAsJsonObject("parameter") : new JsonObject();
                String[][] names = {{"windSpeed", "WIND_SPEED"}, {"radiation", "RADIATION"}, {"temp", "TEMP"}, {"btemp", "BTEMP"}};
                for (String[] n : names) {
                    if (values.has(n[1])) {
                        v.add(n[0], values.get(n[1]));
                    }
                }
                monitor.add(v);
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("total", list.size());
            dat.add("monitor", monitor);
            return dat;
        });
        // An uploaded picture (a multipart body), kept by name and size: its address, and its thumbnail's when asked.
        t.put("uploadImg", c -> {
            String body = c.opt("body", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
            if (!name.find()) {
                throw new Fail(ERR_MISSING_PARAMETER, "ERR_MISSING_PARAMETER");
            }
            int id = c.server.nextId("uploads", "id");
            JsonObject upload = new JsonObject();
            upload.addProperty("id", id);
            upload.addProperty("name", name.group(1));
            upload.addProperty("size", body.length());
            c.server.list("uploads").add(upload);
            JsonObject dat = new JsonObject();
            dat.addProperty("picBig", c.server.root() + "upload/" + id + "/" + name.group(1));
            if ("true".equals(c.opt("thumbnail", "false"))) {
                dat.addProperty("picSmall", c.server.root() + "upload/" + id + "/small_" + name.group(1));
            }
            return dat;
        });
        // Batch control only for a device marked so.
        t.put("queryDeviceHaveBatchCtrl", c -> {
            JsonObject d = device(c);
            if (!d.has("batchCtrl") || !d.get("batchCtrl").getAsBoolean()) {
                throw new Fail(ERR_NO_PERMISSION, "ERR_NO_PERMISSION");
            }
            return null;
        });
        t.put("editDeviceInfo", c -> {
            device(c).addProperty("alias", c.get("alias"));
            return null;
        });
        t.put("delDeviceFromPlant", c -> {
            c.server.list("devices").remove(device(c));
            return null;
        });
        t.put("webQueryPlantsWarning", c -> {
            String handle = c.opt("handle", "");
            String pid = c.opt("plantid", "");
            String level = c.opt("level", "");
            String devtype = c.opt("devtype", "");
            // The date range's days, inclusive.
            String sdate = c.opt("sdate", "");
            String edate = c.opt("edate", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.server.list("alarms")) {
                JsonObject a = e.getAsJsonObject();
                String day = a.get("gts").getAsString().substring(0, 10);
                if (a.get("uid").equals(c.account().get("uid")) && (handle.isEmpty() || a.get("handle").getAsString().equals(handle))
                        && (pid.isEmpty() || a.get("pid").getAsString().equals(pid))
                        && (level.isEmpty() || a.get("level").getAsString().equals(level))
                        && (devtype.isEmpty() || String.valueOf(alarmType(c, a)).equals(devtype))
                        && (sdate.isEmpty() || day.compareTo(sdate.substring(0, Math.min(10, sdate.length()))) >= 0)
                        && (edate.isEmpty() || day.compareTo(edate.substring(0, Math.min(10, edate.length()))) <= 0)) {
                    list.add(a);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonObject a : page(c, list)) {
                JsonObject v = a.deepCopy();
                JsonObject p = c.server.find("plants", "pid", a.get("pid").getAsString());
                v.addProperty("plant", p == null ? "" : p.get("name").getAsString());
                for (JsonObject d : devices(c)) {
                    if (d.get("sn").equals(a.get("sn"))) {
                        v.add("devcode", d.get("devcode"));
                        v.add("devaddr", d.get("devaddr"));
                        v.add("alias", d.get("alias"));
                    }
                }
                page.add(v);
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("page", Integer.parseInt(c.opt("page", "0")));
            dat.addProperty("pagesize", Integer.parseInt(c.opt("pagesize", "10")));
            dat.addProperty("total", list.size());
            dat.add("warning", page);
            return dat;
        });
        // The current values (par: ENERGY_TODAY, ...) of the account's meters, and of a plant's.
        t.put("queryElectricmetersCurrentData", c -> meterData(c, meters(c, null)));
        t.put("queryElectricmeterCurrentData", c -> meterData(c, meters(c, plant(c, c.get("plantid")).get("pid").getAsString())));
        // A meter added to a plant under its own PN (devcode 0x0400), with its type and current ratio.
        t.put("addElectricmeter", c -> {
            String pid = plant(c, c.get("pid")).get("pid").getAsString();
            String pn = c.get("pn");
            if (!pn.matches("[A-Za-z0-9]{14}")) {
                throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
            }
            for (JsonObject d : devices(c)) {
                if (d.get("pn").getAsString().equals(pn) && METERS.contains(type(d))) {
                    throw new Fail(ERR_METER_ADDED, "ERR_METER_ADDED");
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("pid", Integer.parseInt(pid));
            m.add("uid", c.account().get("uid"));
            m.addProperty("pn", pn);
            m.addProperty("devcode", 0x0400);
            m.addProperty("devaddr", 1);
            m.addProperty("sn", pn);
            m.addProperty("alias", c.opt("alias", ""));
            m.addProperty("status", 0);
            m.addProperty("electricmeterType", c.get("electricmeterType"));
            m.addProperty("currentRatio", c.get("currentRatioDivisor") + "/" + c.get("currentRatioDividend"));
            c.server.list("devices").add(m);
            return null;
        });
        t.put("editDeviceRatingPower", c -> {
            device(c).addProperty("ratePower", number(c.get("rating_power")));
            return null;
        });

        // Device control: the control fields of a device type ("ctrlFields", each naming the device's property it
        // sets, its choices or its range) and their groups ("ctrlGroups"). A choice is stored as its key and shown
        // as its text.
        t.put("queryDeviceCtrlField", c -> {
            JsonArray fields = new JsonArray();
            for (JsonObject f : ctrlFields(c, type(device(c)))) {
                JsonObject v = new JsonObject();
                for (String k : new String[]{"id", "name", "hint", "unit", "item"}) {
                    if (f.has(k)) {
                        v.add(k, f.get(k));
                    }
                }
                fields.add(v);
            }
            if (fields.size() == 0) {
                throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
            }
            JsonObject dat = new JsonObject();
            dat.add("field", fields);
            return dat;
        });
        t.put("queryDeviceCtrlValue", c -> {
            JsonObject d = device(c);
            return one("val", ctrlText(ctrlField(c, d, c.get("id")), d));
        });
        t.put("ctrlDevice", c -> {
            JsonObject d = online(c, device(c));
            JsonObject f = ctrlField(c, d, c.get("id"));
            d.add(f.get("field").getAsString(), ctrlValue(f, c.get("val")));
            return ctrlDone();
        });
        // Several fields of a group at once (ids and vals comma-separated, pairwise); none is set if one is wrong.
        t.put("batchCtrlDevice", c -> {
            JsonObject d = online(c, device(c));
            String[] ids = c.get("ids").split(",");
            String[] vals = c.get("vals").split(",", -1);
            if (ids.length != vals.length) {
                throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
            }
            JsonObject set = new JsonObject();
            for (int i = 0; i < ids.length; i++) {
                JsonObject f = ctrlField(c, d, ids[i]);
                set.add(f.get("field").getAsString(), ctrlValue(f, vals[i]));
            }
            for (Map.Entry<String, JsonElement> e : set.entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
            return ctrlDone();
        });
        t.put("queryBatchCtrlByDevcode", c -> {
            int type = Integer.parseInt(c.get("devcode")) & 0xFF00;
            JsonArray groups = new JsonArray();
            for (JsonElement e : c.server.list("ctrlGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("devcode").getAsInt() != type) {
                    continue;
                }
                JsonArray sons = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("sonCtrl")) {
                    JsonObject f = ctrlField(ctrlFields(c, type), id.getAsString());
                    JsonObject s = new JsonObject();
                    s.add("id", f.get("id"));
                    s.addProperty("devcode", type);
                    s.add("code", f.get("id"));
                    s.add("name", f.get("name"));
                    s.addProperty("allowCtrl", 1);
                    s.addProperty("type", f.has("item") ? 1 : 0);
                    sons.add(s);
                }
                JsonObject v = new JsonObject();
                v.add("id", g.get("id"));
                v.add("name", g.get("name"));
                v.addProperty("devcode", type);
                v.addProperty("allowCtrl", 1);
                v.add("sonCtrl", sons);
                groups.add(v);
            }
            if (groups.size() == 0) {
                throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
            }
            return groups;
        });
        // The values of a group's fields.
        t.put("queryBatchCtrlByDevcodeAndPid", c -> {
            JsonObject d = device(c);
            JsonArray vals = new JsonArray();
            for (JsonElement e : c.server.list("ctrlGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("devcode").getAsInt() == type(d) && g.get("id").getAsString().equals(c.get("id"))) {
                    for (JsonElement id : g.getAsJsonArray("sonCtrl")) {
                        JsonObject f = ctrlField(c, d, id.getAsString());
                        JsonObject v = new JsonObject();
                        v.add("id", f.get("id"));
                        v.addProperty("val", ctrlText(f, d));
                        vals.add(v);
                    }
                    return vals;
                }
            }
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        });

        // Firmware files the account uploaded ("firmwares"), and upgrades of a datalogger or a device to one of
        // them ("upgrades", keyed): an upgrade advances half way at each progress query, and at its end the
        // datalogger's or device's firmware is the file's name without its extension.
        t.put("queryFiremware", c -> {
            List<JsonObject> list = mine(c, "firmwares");
            if (list.isEmpty()) {
                throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
            }
            JsonArray page = new JsonArray();
            for (JsonObject f : page(c, list)) {
                JsonObject v = f.deepCopy();
                v.remove("uid");
                page.add(v);
            }
            JsonObject dat = new JsonObject();
            dat.addProperty("total", list.size());
            dat.addProperty("page", Integer.parseInt(c.opt("page", "0")));
            dat.add("firemwares", page);
            return dat;
        });
        t.put("uploadFirmware", c -> {
            String body = c.opt("body", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
            if (!name.find()) {
                throw new Fail(ERR_MISSING_PARAMETER, "ERR_MISSING_PARAMETER");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(c.server.nextId("firmwares", "id")));
            f.add("uid", c.account().get("uid"));
            f.addProperty("firmware", name.group(1));
            f.addProperty("gts", now());
            f.addProperty("size", body.length());
            c.server.list("firmwares").add(f);
            return null;
        });
        t.put("delFiremware", c -> {
            for (JsonObject f : mine(c, "firmwares")) {
                if (f.get("id").getAsString().equals(c.get("id"))) {
                    c.server.list("firmwares").remove(f);
                    return null;
                }
            }
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        });
        t.put("firmwareUpgradeCollector", c -> startUpgrade(c, collector(c, c.get("pn")), "fireware"));
        t.put("firmwareUpgradeDevice", c -> startUpgrade(c, device(c), "firmware"));
        t.put("queryCollectorFirmwareUpgradeProgress", this::upgradeProgress);
        t.put("queryDeviceFirmwareUpgradeProgress", this::upgradeProgress);
        t.put("collectorCancelFirmwareUpgrade", OwnerActions::cancelUpgrade);
        t.put("deviceCancelFirmwareUpgrade", OwnerActions::cancelUpgrade);
        t.put("queryCollectorFirmwareUpgradeStatus", c -> upgradeStatus(c, collector(c, c.get("pn"))));
        t.put("queryDeviceFirmwareUpgradeStatus", c -> upgradeStatus(c, device(c)));

        // Dataloggers: known ones without an account ("uid") are free to be added to a plant.
        t.put("editCollector", c -> {
            collector(c, c.get("pn")).addProperty("alias", c.opt("alias", ""));
            return null;
        });
        // A restart reaches an online datalogger (ret 0); an offline one can't be sent it (ret 2).
        t.put("restartCollector", c -> {
            JsonObject dat = new JsonObject();
            dat.addProperty("ret", collector(c, c.get("pn")).get("status").getAsInt() == 0 ? 0 : 2);
            return dat;
        });
        // A datalogger taken off its plant: it is free again, and its devices leave the account.
        t.put("delCollectorFromPlant", c -> {
            JsonObject l = collector(c, c.get("pn"));
            for (JsonObject d : devices(c)) {
                if (d.get("pn").equals(l.get("pn"))) {
                    c.server.list("devices").remove(d);
                }
            }
            l.remove("uid");
            l.remove("pid");
            return null;
        });
        t.put("addCollectorToPlant", c -> {
            JsonObject p = plant(c, c.get("plantid"));
            JsonObject l = freeCollector(c, c.get("pn"));
            if (l.has("uid")) {
                throw new Fail(ERR_COLLECTOR_REGISTERED, "ERR_COLLECTOR_REGISTERED");
            }
            l.add("uid", c.account().get("uid"));
            l.add("pid", p.get("pid"));
            l.addProperty("alias", c.opt("alias", ""));
            return null;
        });
        // Replacing a datalogger by a free one: checked first, then the new one takes the old one's plant, alias
        // and devices.
        t.put("changeBindingCheckPn", c -> {
            checkReplacement(c, collector(c, c.get("pnOld")), c.get("pnNew"));
            return null;
        });
        t.put("changeBindingPn", c -> {
            JsonObject old = collector(c, c.get("pnOld"));
            JsonObject l = checkReplacement(c, old, c.get("pnNew"));
            for (JsonObject d : devices(c)) {
                if (d.get("pn").equals(old.get("pn"))) {
                    d.add("pn", l.get("pn"));
                }
            }
            for (String f : new String[]{"uid", "pid", "alias"}) {
                l.add(f, old.get(f));
            }
            old.remove("uid");
            old.remove("pid");
            return null;
        });

        // A plant's cameras: known ones without an account are free to be added by their PN.
        t.put("queryPlantCamera", c -> {
            String pid = plant(c, c.get("plantid")).get("pid").getAsString();
            JsonArray cameras = new JsonArray();
            for (JsonObject cam : mine(c, "cameras")) {
                if (cam.get("pid").getAsString().equals(pid)) {
                    JsonObject v = new JsonObject();
                    for (String f : new String[]{"name", "pn", "sn", "type", "domainAddr"}) {
                        v.add(f, cam.get(f));
                    }
                    cameras.add(v);
                }
            }
            if (cameras.size() == 0) {
                throw new Fail(ERR_NO_RECORD, "ERR_NOT_FOUND_CAMERA");
            }
            JsonObject dat = new JsonObject();
            dat.add("camera", cameras);
            return dat;
        });
        t.put("addPlantCamera", c -> {
            JsonObject p = plant(c, c.get("plantid"));
            JsonObject cam = c.server.find("cameras", "pn", c.get("devicePn"));
            if (cam == null) {
                throw new Fail(ERR_NO_RECORD, "ERR_NOT_FOUND_CAMERA");
            }
            if (cam.has("uid")) {
                throw new Fail(ERR_CAMERA_ADDED, "ERR_CAMERA_ADDED");
            }
            cam.add("uid", c.account().get("uid"));
            cam.add("pid", p.get("pid"));
            cam.addProperty("name", c.opt("deviceName", ""));
            return null;
        });
        t.put("updatePlantCamera", c -> {
            camera(c, c.get("devicePn")).addProperty("name", c.opt("deviceName", ""));
            return null;
        });
        t.put("delPlantCamera", c -> {
            JsonObject cam = camera(c, c.get("devicePn"));
            cam.remove("uid");
            cam.remove("pid");
            return null;
        });
    }

    /** Error codes of the device, datalogger and camera actions, as the app's screens read them. */
    private static final int ERR_NOT_FOUND_COLLECTOR = 0x101;
    private static final int ERR_COLLECTOR_OFFLINE = 0x107;
    private static final int ERR_COLLECTOR_REGISTERED = 0x208;
    /** The datalogger is another account's: the desc ends with "(user name)". */
    private static final int ERR_COLLECTOR_BOUND = 520;
    private static final int ERR_CAMERA_ADDED = 522;
    private static final int ERR_METER_ADDED = 4137;

    /** kg of standard coal that a kWh of solar energy saves, for the meters' totals. */
    private static final double COAL_PER_KWH = 0.4;
    /** The meters' device types. */
    private static final List<Integer> METERS = Arrays.asList(0x0400, 0x0C00);

    /** A firmware upgrade's states, as the upgrade screen reads them (a start's ret, a job's status). */
    private static final int UPGRADE_RUNNING = 0;
    private static final int UPGRADE_FAILED = 2;
    private static final int UPGRADE_DONE = 3;
    private static final int UPGRADE_CANCELLED = 4;
    private static final int UPGRADE_NONE = 5;

    /** The items of a list (dataloggers, cameras, firmware files, upgrades) that are the signed-in account's. */
    static List<JsonObject> mine(Call c, String list) throws Fail {
        JsonElement uid = c.account().get("uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list(list)) {
            if (uid.equals(e.getAsJsonObject().get("uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The account's meters, those of one plant if pid is given. */
    static List<JsonObject> meters(Call c, String pid) throws Fail {
        List<JsonObject> out = devices(c);
        out.removeIf(d -> !METERS.contains(type(d)) || pid != null && !d.get("pid").getAsString().equals(pid));
        return out;
    }

    /**
     * The asked values (par, comma-separated keys) of meters, as {key, val}: their energy of the day, month and
     * year and in all (ENERGY_TODAY, ..._MONTH, ..._YEAR, ..._TOTAL), what that earned at each one's plant's unit
     * profit (ENERGY_PROCEEDS) and the coal, CO2 and SO2 it saved (ENERGY_COAL, ..._CO2, ..._SO2). A key the
     * meters hold no value for is left out.
     */
    static JsonArray meterData(Call c, List<JsonObject> meters) throws Fail {
        Map<String, Double> values = new java.util.HashMap<>();
        for (JsonObject m : meters) {
            JsonObject p = c.server.find("plants", "pid", m.get("pid").getAsString());
            values.merge("ENERGY_TODAY", d(m, "energyToday"), Double::sum);
            values.merge("ENERGY_MONTH", d(m, "energyMonth"), Double::sum);
            values.merge("ENERGY_YEAR", d(m, "energyYear"), Double::sum);
            values.merge("ENERGY_TOTAL", d(m, "energyTotal"), Double::sum);
            values.merge("ENERGY_PROCEEDS", d(m, "energyTotal") * (p == null ? 0 : d(p, "unitProfit")), Double::sum);
            values.merge("ENERGY_COAL", d(m, "energyTotal") * COAL_PER_KWH, Double::sum);
            values.merge("ENERGY_CO2", d(m, "energyTotal") * CO2_PER_KWH, Double::sum);
            values.merge("ENERGY_SO2", d(m, "energyTotal") * SO2_PER_KWH, Double::sum);
        }
        JsonArray dat = new JsonArray();
        for (String key : c.get("par").split(",")) {
            if (values.containsKey(key)) {
                JsonObject kv = new JsonObject();
                kv.addProperty("key", key);
                kv.addProperty("val", num(values.get(key)));
                dat.add(kv);
            }
        }
        return dat;
    }

    /** A number the user typed, or ERR_FORMAT_ERROR. */
    private static double number(String s) throws Fail {
        try {
            double v = Double.parseDouble(s);
            if (!Double.isNaN(v) && !Double.isInfinite(v)) {
                return v;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
    }

    /** A device or datalogger, if its datalogger is online. */
    private static JsonObject online(Call c, JsonObject o) throws Fail {
        JsonObject l = c.server.find("collectors", "pn", o.get("pn").getAsString());
        if (l != null && l.get("status").getAsInt() != 0) {
            throw new Fail(ERR_COLLECTOR_OFFLINE, "ERR_COLLECTOR_OFFLINE");
        }
        return o;
    }

    /** The control fields of a device type. */
    private static List<JsonObject> ctrlFields(Call c, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("ctrlFields")) {
            if (e.getAsJsonObject().get("devcode").getAsInt() == type) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject ctrlField(List<JsonObject> fields, String id) throws Fail {
        for (JsonObject f : fields) {
            if (f.get("id").getAsString().equals(id)) {
                return f;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    /** A control field of a device's type by id. */
    private static JsonObject ctrlField(Call c, JsonObject d, String id) throws Fail {
        return ctrlField(ctrlFields(c, type(d)), id);
    }

    /** A control field's value on a device, as the user sees it (a number in plain digits, a choice's text). */
    private static String ctrlText(JsonObject f, JsonObject d) {
        JsonElement e = d.get(f.get("field").getAsString());
        String v = e == null ? "" : e.getAsJsonPrimitive().isNumber()
                ? java.math.BigDecimal.valueOf(e.getAsDouble()).stripTrailingZeros().toPlainString() : e.getAsString();
        for (JsonElement i : f.has("item") ? f.getAsJsonArray("item") : new JsonArray()) {
            if (i.getAsJsonObject().get("key").getAsString().equals(v)) {
                return i.getAsJsonObject().get("val").getAsString();
            }
        }
        return v;
    }

    /** The value a control field takes for val: a choice's key (val its key or text), or a number in the field's range. */
    private static JsonElement ctrlValue(JsonObject f, String val) throws Fail {
        if (f.has("item")) {
            for (JsonElement i : f.getAsJsonArray("item")) {
                JsonObject kv = i.getAsJsonObject();
                if (kv.get("key").getAsString().equals(val) || kv.get("val").getAsString().equals(val)) {
                    return kv.get("key");
                }
            }
            throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
        double v = number(val);
        if (f.has("min") && v < f.get("min").getAsDouble() || f.has("max") && v > f.get("max").getAsDouble()) {
            throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
        return new JsonPrimitive(v);
    }

    /** A control's reply: the device took the value. */
    private static JsonObject ctrlDone() {
        JsonObject dat = new JsonObject();
        dat.addProperty("status", 0);
        return dat;
    }

    /**
     * Starts upgrading a datalogger or device (target, its firmware under field) to the account's firmware file
     * the request names: FAILED if it is offline, DONE if it runs that firmware already, else RUNNING and the
     * upgrade's key.
     */
    private static JsonObject startUpgrade(Call c, JsonObject target, String field) throws Fail {
        JsonObject file = null;
        for (JsonObject f : mine(c, "firmwares")) {
            if (f.get("id").getAsString().equals(c.get("firmware"))) {
                file = f;
            }
        }
        if (file == null) {
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        }
        String version = file.get("firmware").getAsString().replaceFirst("\\.[^.]*$", "");
        JsonObject dat = new JsonObject();
        if (target.get("status").getAsInt() != 0) {
            dat.addProperty("ret", UPGRADE_FAILED);
        } else if (target.has(field) && target.get(field).getAsString().equals(version)) {
            dat.addProperty("ret", UPGRADE_DONE);
        } else {
            int id = c.server.nextId("upgrades", "id");
            JsonObject job = new JsonObject();
            job.addProperty("id", id);
            job.addProperty("key", "upgrade-" + id);
            job.add("uid", c.account().get("uid"));
            for (String f : new String[]{"pn", "devcode", "devaddr", "sn"}) {
                if (field.equals("firmware") || f.equals("pn")) {
                    job.add(f, target.get(f));
                }
            }
            job.addProperty("field", field);
            job.addProperty("version", version);
            job.addProperty("status", UPGRADE_RUNNING);
            job.addProperty("progress", 0);
            c.server.list("upgrades").add(job);
            dat.addProperty("ret", UPGRADE_RUNNING);
            dat.add("key", job.get("key"));
        }
        return dat;
    }

    /** One of the account's upgrades by key. */
    private static JsonObject upgrade(Call c, String key) throws Fail {
        for (JsonObject job : mine(c, "upgrades")) {
            if (job.get("key").getAsString().equals(key)) {
                return job;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    /** The datalogger or device an upgrade is of. */
    private static JsonObject upgradeTarget(Call c, JsonObject job) throws Fail {
        String pn = job.get("pn").getAsString();
        return job.has("sn") ? device(c, pn, job.get("devcode").getAsString(), job.get("devaddr").getAsString(),
                job.get("sn").getAsString()) : collector(c, pn);
    }

    /** An upgrade's state, advanced half way: at its end its target runs the new firmware. */
    private Object upgradeProgress(Call c) throws Fail {
        JsonObject job = upgrade(c, c.get("key"));
        int progress = job.get("progress").getAsInt();
        if (job.get("status").getAsInt() == UPGRADE_RUNNING && progress < 1000) {
            progress = Math.min(1000, progress + 500);
            job.addProperty("progress", progress);
            if (progress == 1000) {
                upgradeTarget(c, job).add(job.get("field").getAsString(), job.get("version"));
            }
        }
        JsonObject dat = new JsonObject();
        dat.add("status", job.get("status"));
        dat.addProperty("progress", progress);
        return dat;
    }

    private static Object cancelUpgrade(Call c) throws Fail {
        JsonObject job = upgrade(c, c.get("key"));
        if (job.get("progress").getAsInt() < 1000) {
            job.addProperty("status", UPGRADE_CANCELLED);
        }
        return null;
    }

    /** Whether a datalogger or device is being upgraded: the running upgrade's key and progress. */
    private static JsonObject upgradeStatus(Call c, JsonObject target) throws Fail {
        JsonObject dat = new JsonObject();
        dat.addProperty("status", UPGRADE_NONE);
        for (JsonObject job : mine(c, "upgrades")) {
            if (job.get("status").getAsInt() == UPGRADE_RUNNING && job.get("progress").getAsInt() < 1000
                    && upgradeTarget(c, job) == target) {
                dat.add("status", job.get("status"));
                dat.add("key", job.get("key"));
                dat.add("progress", job.get("progress"));
            }
        }
        return dat;
    }

    /** A known datalogger by PN, whether an account's or free. */
    private static JsonObject freeCollector(Call c, String pn) throws Fail {
        JsonObject l = c.server.find("collectors", "pn", pn);
        if (l == null) {
            throw new Fail(ERR_NOT_FOUND_COLLECTOR, "ERR_NOT_FOUND_COLLECTOR");
        }
        return l;
    }

    /** The free datalogger that may replace old: one that is known and no account's. */
    private static JsonObject checkReplacement(Call c, JsonObject old, String pnNew) throws Fail {
        JsonObject l = freeCollector(c, pnNew);
        if (l.has("uid")) {
            JsonObject a = c.server.find("accounts", "uid", l.get("uid").getAsString());
            throw new Fail(ERR_COLLECTOR_BOUND, "ERR_COLLECTOR_BINDED_BY_USR(" + (a == null ? "" : a.get("usr").getAsString()) + ")");
        }
        return l;
    }

    /** One of the account's cameras by PN. */
    private static JsonObject camera(Call c, String pn) throws Fail {
        for (JsonObject cam : mine(c, "cameras")) {
            if (cam.get("pn").getAsString().equals(pn)) {
                return cam;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NOT_FOUND_CAMERA");
    }

    /** The account's devices. */
    static List<JsonObject> devices(Call c) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("devices")) {
            if (e.getAsJsonObject().get("uid").equals(c.account().get("uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The device a request names by pn, devcode, devaddr and sn. */
    private static JsonObject device(Call c) throws Fail {
        return device(c, c.get("pn"), c.get("devcode"), c.get("devaddr"), c.get("sn"));
    }

    /** A device's key value as a series under name: one point, stamped now (in format), if the asked date is now's (in period). */
    private static JsonObject keyPoints(Call c, String name, String stamp, String period, String format) throws Fail {
        JsonObject d = device(c);
        JsonObject values = d.has("parameter") ? d.getAsJsonObject("parameter") : new JsonObject();
        String parameter = c.get("parameter");
        Date now = new Date();
        JsonArray points = new JsonArray();
        if (values.has(parameter) && (period == null || c.get("date").equals(new SimpleDateFormat(period, Locale.US).format(now)))) {
            JsonObject p = new JsonObject();
            p.addProperty(stamp, new SimpleDateFormat(format, Locale.US).format(now));
            p.addProperty("val", num(values.get(parameter).getAsDouble()));
            points.add(p);
        }
        JsonObject dat = new JsonObject();
        dat.add(name, points);
        return dat;
    }

    /** The data fields of a device's rows: the name the app shows, the state's field and its unit. */
    private static final String[][] DATA_FIELDS = {
            {"Output power", "outputPower", "kW"}, {"Energy today", "energyToday", "kWh"}, {"Energy total", "energyTotal", "kWh"}};

    /** A device's data rows of the asked day (id, time, then DATA_FIELDS): its current values, stamped now, are today's. */
    private static JsonObject dataRows(Call c, JsonObject d) throws Fail {
        Date now = new Date();
        String day = c.opt("date", "");
        // The fields in the device's setting's order, shown as it says (all, in order, without one).
        List<String[]> fields = new ArrayList<>(Arrays.asList(DATA_FIELDS));
        JsonArray setting = d.has("dataSetting") ? d.getAsJsonArray("dataSetting") : new JsonArray();
        fields.sort(Comparator.comparingInt(f -> dataSetting(setting, f[0], "sortNumber", fields.indexOf(f) + 1)));
        JsonArray title = new JsonArray();
        title.add(dataTitle("id", "", 0));
        title.add(dataTitle("Time", "", 1));
        for (String[] f : fields) {
            title.add(dataTitle(f[0], f[2], dataSetting(setting, f[0], "isDisplay", 1)));
        }
        JsonArray rows = new JsonArray();
        if (day.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now))) {
            JsonArray field = new JsonArray();
            field.add("1");
            field.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            for (String[] f : fields) {
                field.add(num(d(d, f[1])));
            }
            JsonObject row = new JsonObject();
            row.add("field", field);
            rows.add(row);
        }
        if (rows.size() == 0) {
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        }
        JsonObject dat = new JsonObject();
        dat.add("title", title);
        dat.add("row", rows);
        return dat;
    }

    /** A value of a field's entry in a device's data setting, or dflt. */
    private static int dataSetting(JsonArray setting, String name, String key, int dflt) {
        for (JsonElement e : setting) {
            if (e.getAsJsonObject().get("dataname").getAsString().equals(name)) {
                return e.getAsJsonObject().get(key).getAsInt();
            }
        }
        return dflt;
    }

    private static JsonObject dataTitle(String title, String unit, int isDisplay) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("unit", unit);
        t.addProperty("isDisplay", isDisplay);
        return t;
    }

    /** The type of the device an alarm is of (its serial number's device), or -1. */
    private static int alarmType(Call c, JsonObject a) throws Fail {
        for (JsonObject d : devices(c)) {
            if (d.get("sn").equals(a.get("sn"))) {
                return type(d);
            }
        }
        return -1;
    }

    /** The account's dataloggers. */
    static List<JsonObject> collectors(Call c) throws Fail {
        return mine(c, "collectors");
    }

    /** One of the account's dataloggers by PN. */
    static JsonObject collector(Call c, String pn) throws Fail {
        for (JsonObject l : collectors(c)) {
            if (l.get("pn").getAsString().equals(pn)) {
                return l;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    /** One of the account's devices by datalogger, code, address and serial number. */
    static JsonObject device(Call c, String... key) throws Fail {
        for (JsonObject d : devices(c)) {
            if (d.get("pn").getAsString().equals(key[0]) && d.get("devcode").getAsString().equals(key[1])
                    && d.get("devaddr").getAsString().equals(key[2]) && d.get("sn").getAsString().equals(key[3])) {
                return d;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    /** A device's type: its code's high byte. */
    static int type(JsonObject d) {
        return d.get("devcode").getAsInt() & 0xFF00;
    }

    /** The asked page (page, pagesize) of a list. */
    private static List<JsonObject> page(Call c, List<JsonObject> list) {
        int page = Integer.parseInt(c.opt("page", "0"));
        int size = Integer.parseInt(c.opt("pagesize", "10"));
        return list.subList(Math.min(list.size(), page * size), Math.min(list.size(), (page + 1) * size));
    }

    /** Sets a plant's fields from the request: "address.x" and "profit.x" are the plant's x ("address.address" its address). */
    private static void set(Call c, JsonObject p) {
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (Arrays.asList("sign", "salt", "token", "action", "plantid", "lang", "appid").contains(e.getKey())) {
                continue;
            }
            p.addProperty(e.getKey().replaceFirst("^(address|profit)\\.", ""), e.getValue());
        }
    }

    /** Now, in the form the app reads a time in (yyyy-MM-dd HH:mm:ss). */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A chart series with one point: the value of the current period, stamped now. */
    private static JsonObject series(String name, double value) {
        JsonObject vt = new JsonObject();
        vt.addProperty("ts", now());
        vt.addProperty("val", num(value));
        JsonArray list = new JsonArray();
        list.add(vt);
        JsonObject dat = new JsonObject();
        dat.add(name, list);
        return dat;
    }

    /** The account's plants. */
    static List<JsonObject> plants(Call c) throws Fail {
        int uid = c.account().get("uid").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server.list("plants")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One of the account's plants by id. */
    static JsonObject plant(Call c, String pid) throws Fail {
        for (JsonObject p : plants(c)) {
            if (p.get("pid").getAsString().equals(pid)) {
                return p;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    private static double d(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    private static double sum(Call c, String field) throws Fail {
        double s = 0;
        for (JsonObject p : plants(c)) {
            s += d(p, field);
        }
        return s;
    }

    private static String num(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static JsonObject one(String name, String value) {
        JsonObject dat = new JsonObject();
        dat.addProperty(name, value);
        return dat;
    }

    /** Energy of the period, what it earned at each plant's unit profit, and the CO2 and SO2 it saved. */
    private static JsonObject profit(Call c, String energyField) throws Fail {
        double energy = 0;
        double profit = 0;
        for (JsonObject p : plants(c)) {
            energy += d(p, energyField);
            profit += d(p, energyField) * d(p, "unitProfit");
        }
        JsonObject dat = one("energy", num(energy));
        dat.addProperty("profit", num(profit));
        dat.addProperty("co2", num(energy * CO2_PER_KWH));
        dat.addProperty("so2", num(energy * SO2_PER_KWH));
        return dat;
    }

    /** A plant as the list shows it. */
    private static JsonObject view(JsonObject p) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"pid", "uid", "name", "status", "nominalPower", "energyTotal", "outputPower", "timezone", "install", "designCompany"}) {
            if (p.has(f)) {
                v.add(f, p.get(f));
            }
        }
        v.addProperty("energy", num(d(p, "energyToday")));
        double nominal = d(p, "nominalPower");
        v.addProperty("fullHours", num(nominal > 0 ? d(p, "energyToday") / nominal : 0));
        // A picture set by editPlant (picBig, picSmall) or the data file's pic.
        String pic = p.has("pic") ? p.get("pic").getAsString() : "";
        v.addProperty("picSmall", p.has("picSmall") ? p.get("picSmall").getAsString() : pic);
        v.addProperty("picBig", p.has("picBig") ? p.get("picBig").getAsString() : pic);
        JsonObject address = new JsonObject();
        for (String f : new String[]{"country", "province", "city", "county", "town"}) {
            address.addProperty(f, p.has(f) ? p.get(f).getAsString() : "");
        }
        address.addProperty("address", p.has("address") ? p.get("address").getAsString() : "");
        address.addProperty("lat", p.has("lat") ? p.get("lat").getAsString() : "");
        address.addProperty("lon", p.has("lon") ? p.get("lon").getAsString() : "");
        address.addProperty("timezone", p.has("timezone") ? p.get("timezone").getAsString() : "0");
        v.add("address", address);
        JsonObject profit = new JsonObject();
        profit.addProperty("unitProfit", num(d(p, "unitProfit")));
        profit.addProperty("currency", p.has("currency") ? p.get("currency").getAsString() : "");
        v.add("profit", profit);
        return v;
    }

    /** One page of the account's plants, filtered by name part and status, in the asked order. */
    private Object queryPlants(Call c) throws Fail {
        List<JsonObject> list = plants(c);
        String name = c.opt("plantName", "").toLowerCase(Locale.ROOT);
        String status = c.opt("status", null);
        list.removeIf(p -> !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)
                || status != null && !p.get("status").getAsString().equals(status));
        String order = c.opt("orderBy", "ascInstall");
        Comparator<JsonObject> cmp;
        if (order.endsWith("PlantName")) {
            cmp = Comparator.comparing(p -> p.get("name").getAsString());
        } else if (order.endsWith("NominalPower")) {
            cmp = Comparator.comparingDouble(p -> d(p, "nominalPower"));
        } else if (order.endsWith("FullHours")) {
            cmp = Comparator.comparingDouble(p -> d(p, "nominalPower") > 0 ? d(p, "energyToday") / d(p, "nominalPower") : 0);
        } else {
            cmp = Comparator.comparing(p -> p.has("install") ? p.get("install").getAsString() : "");
        }
        list.sort(order.startsWith("desc") ? cmp.reversed() : cmp);
        int page = Integer.parseInt(c.opt("page", "0"));
        int size = Integer.parseInt(c.opt("pagesize", "10"));
        JsonArray plants = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            plants.add(view(list.get(i)));
        }
        JsonObject dat = new JsonObject();
        dat.addProperty("page", page);
        dat.addProperty("pagesize", size);
        dat.addProperty("total", list.size());
        dat.add("plant", plants);
        return dat;
    }
}
