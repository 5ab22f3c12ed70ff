/*
 * Stand-in for the app's cloud server: the Bluetooth part's actions. queryCollectorProtocolApp (local monitoring;
 * signed without an account before sign-in) answers, for the datalogger of a PN, each device on it with what
 * the screen needs to read it: its device code (also in hex), Modbus address, the datalogger's baud rate, signal
 * strength, model and firmware, from the state's collectors and devices.
 */
package com.calmeto.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class BleActions implements Actions {

    @Override
    public void register(Map<String, Action> table) {
        table.put("queryCollectorProtocolApp", this::collectorProtocol);
    }

    private Object collectorProtocol(Call c) throws Fail {
        if (c.session == null) {
            c.open();
        }
        String pn = c.get("pn");
        JsonObject collector = c.server.find("collectors", "pn", pn);
        if (collector == null) {
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        }
        JsonArray dat = new JsonArray();
        for (JsonElement e : c.server.list("devices")) {
            JsonObject device = e.getAsJsonObject();
            if (!pn.equals(device.get("pn").getAsString())) {
                continue;
            }
            int code = device.get("devcode").getAsInt();
            JsonObject d = new JsonObject();
            d.addProperty("pn", pn);
            d.addProperty("devcode", code);
            d.addProperty("devcodeHex", String.format("%04X", code));
            d.addProperty("devaddr", device.get("devaddr").getAsInt());
            d.addProperty("baud", collector.get("baudrate").getAsString().split("-")[0]);
            d.addProperty("signal", Math.abs(Integer.parseInt(collector.get("signalVal").getAsString())));
            if (collector.has("model")) {
                d.addProperty("typeName", collector.get("model").getAsString());
            }
            d.addProperty("firmwareVersion", collector.get("fireware").getAsString());
            dat.add(d);
        }
        return dat;
    }
}
