/*
 * Stand-in for the app's cloud server: the owner monitoring actions (plant list, overview totals, alarm
 * count), answered from the plants and alarms of the signed-in account.
 */
package com.calmeto.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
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
        for (String f : new String[]{"pid", "uid", "name", "status", "nominalPower", "energyTotal", "outputPower", "timezone", "install"}) {
            if (p.has(f)) {
                v.add(f, p.get(f));
            }
        }
        v.addProperty("energy", num(d(p, "energyToday")));
        double nominal = d(p, "nominalPower");
        v.addProperty("fullHours", num(nominal > 0 ? d(p, "energyToday") / nominal : 0));
        v.addProperty("picSmall", p.has("pic") ? p.get("pic").getAsString() : "");
        v.addProperty("picBig", p.has("pic") ? p.get("pic").getAsString() : "");
        JsonObject address = new JsonObject();
        for (String f : new String[]{"province", "city", "county", "town"}) {
            address.addProperty(f, p.has(f) ? p.get(f).getAsString() : "");
        }
        address.addProperty("address", p.has("address") ? p.get("address").getAsString() : "");
        address.addProperty("lat", p.has("lat") ? p.get("lat").getAsString() : "");
        address.addProperty("lon", p.has("lon") ? p.get("lon").getAsString() : "");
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
