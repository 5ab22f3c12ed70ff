/*
 * Stand-in for the app's cloud server: the actions of the "Me" menu. The help and feedback
 * service's (questions and their replies, suggestions, cooperation and advisory requests, the
 * service's contact, the help documents), the receivers of device warnings, the GPRS dataloggers'
 * card recharge and load upgrade (their orders stay unpaid) and the web login by QR code (qrConfirm).
 */
package com.calmeto.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MeActions implements Actions {

    @Override
    public void register(Map<String, Action> t) {
        // feedback questions
        t.put("question/save", c -> {
            JsonObject q = new JsonObject();
            q.addProperty("id", c.server.nextId("questions", "id"));
            q.addProperty("usr", c.get("usr"));
            q.addProperty("questionType", num(c.get("questionType")));
            q.addProperty("simpleDesc", c.opt("simpleDesc", c.get("content")));
            q.addProperty("content", c.get("content"));
            q.addProperty("phoneNo", c.opt("phoneNo", ""));
            q.addProperty("email", c.opt("email", ""));
            for (String f : new String[]{"picUrl1", "picUrl2", "picUrl3", "vedioUrl"}) {
                q.addProperty(f, c.opt(f, ""));
            }
            q.addProperty("createTime", now());
            q.addProperty("reply", 0);
            q.addProperty("star", 0);
            q.add("replyList", new JsonArray());
            c.server.list("questions").add(q);
            return null;
        });
        t.put("question/listPageByUsr", c -> {
            String usr = c.get("usr");
            List<JsonElement> mine = new ArrayList<>();
            JsonArray all = c.server.list("questions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject q = all.get(i).getAsJsonObject();
                if (usr.equals(q.get("usr").getAsString())) {
                    JsonObject row = q.deepCopy();
                    row.remove("replyList");
                    mine.add(row);
                }
            }
            return page(c, mine);
        });
        t.put("question/detail", c -> {
            JsonObject q = question(c, c.get("questionId"));
            JsonObject dat = new JsonObject();
            JsonObject question = q.deepCopy();
            question.remove("replyList");
            dat.add("question", question);
            dat.add("replyList", q.get("replyList"));
            return dat;
        });
        t.put("question/reply", c -> {
            JsonObject q = question(c, c.get("questionId"));
            JsonObject r = new JsonObject();
            int replyType = num(c.get("replyType"));
            r.addProperty("replyType", replyType);
            r.addProperty("usr", c.get("usr"));
            r.addProperty("content", c.get("content"));
            r.addProperty("createTime", now());
            q.getAsJsonArray("replyList").add(r);
            if (replyType == 0) {
                q.addProperty("reply", 1);
            }
            return null;
        });
        t.put("question/evaluate", c -> {
            int star = num(c.get("star"));
            if (star < 0 || star > 5) {
                throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
            }
            question(c, c.get("id")).addProperty("star", star);
            return null;
        });

        // suggestions, cooperation and advisory requests
        t.put("advice/save", c -> save(c, "advices", "content", "usr"));
        t.put("business/save", c -> save(c, "business", "content", "usr", "username", "phoneNo", "wechat", "email", "company"));
        t.put("consult/save", c -> save(c, "consults", "productType", "content", "usr", "username", "phoneNo", "email"));
        t.put("consultParam/getParam", c -> c.server.value("consultParam"));

        // help documents
        t.put("documentType/listpage", c -> page(c, copy(c.server.list("documentTypes"))));
        t.put("document/listpage", c -> {
            String title = c.opt("title", "");
            List<JsonElement> docs = new ArrayList<>();
            for (JsonElement e : c.server.list("documents")) {
                if (e.getAsJsonObject().get("title").getAsString().contains(title)) {
                    docs.add(e);
                }
            }
            return page(c, docs);
        });
        t.put("document/list", c -> {
            int typeId = num(c.get("typeId"));
            JsonArray docs = new JsonArray();
            for (JsonElement e : c.server.list("documents")) {
                if (e.getAsJsonObject().get("typeId").getAsInt() == typeId) {
                    docs.add(e);
                }
            }
            return docs;
        });
        t.put("document/changeCount", c -> {
            JsonObject doc = c.server.find("documents", "id", c.get("id"));
            String mode = c.get("mode");
            if (doc == null) {
                throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
            }
            String field = "1".equals(mode) ? "useful" : "useless";
            doc.addProperty(field, doc.has(field) ? doc.get(field).getAsInt() + 1 : 1);
            return null;
        });

        // reports of the account's device warnings by SMS or e-mail (SentMessageAct reads WS_ERR_NONE)
        t.put("addDeviceWarningReceiver", Actions.succeedingWith("WS_ERR_NONE", c -> {
            JsonObject a = c.account();
            String mobile = c.opt("mobile", ""), email = c.opt("email", "");
            if (mobile.isEmpty() == email.isEmpty()) {
                throw new Fail(ERR_MISSING_PARAMETER, "ERR_MISSING_PARAMETER");
            }
            if (!a.has("warningReceivers")) {
                a.add("warningReceivers", new JsonArray());
            }
            JsonObject r = new JsonObject();
            r.addProperty(mobile.isEmpty() ? "email" : "mobile", mobile.isEmpty() ? email : mobile);
            r.addProperty("warn", c.opt("warn", ""));
            a.getAsJsonArray("warningReceivers").add(r);
            return null;
        }));

        // the update server: the newest version of the app
        t.put("checkAppVersion", c -> {
            JsonObject dat = c.server.value("appVersion").getAsJsonObject().deepCopy();
            String[] mine = c.get("version").split("\\.");
            String[] newest = dat.get("androidVersion").getAsString().split("\\.");
            boolean latest = true;
            for (int i = 0; i < Math.max(mine.length, newest.length); i++) {
                int a = i < mine.length ? num(mine[i]) : 0, b = i < newest.length ? num(newest[i]) : 0;
                if (a != b) {
                    latest = a > b;
                    break;
                }
            }
            dat.addProperty("isLatest", String.valueOf(latest));
            return dat;
        });

        // GPRS dataloggers: their card recharge and load-capacity upgrade, paid through orders
        t.put("webQueryGprsCollectorLoad", c -> distinct(gprs(c), "load"));
        t.put("queryCollectorCardType", c -> distinct(gprs(c), "cardType"));
        t.put("webQueryGprsCollector", c -> collectors(c, "collector"));
        t.put("webQueryLoadCollector", c -> collectors(c, "collector"));
        t.put("queryGprsRechargeTariffPackage", c -> {
            String type = c.get("type"), load = c.get("ctype"), cardType = c.opt("cardType", "");
            for (String pn : c.get("pn").split(",")) {
                collector(c, pn);
            }
            JsonArray packages = new JsonArray();
            for (JsonElement e : c.server.list("tariffPackages")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("type").getAsString().equals(type) && p.get("load").getAsString().equals(load)
                        && (cardType.isEmpty() || p.get("cardType").getAsString().equals(cardType))) {
                    packages.add(p);
                }
            }
            JsonObject dat = new JsonObject();
            dat.add("tariffPackage", packages);
            return dat;
        });
        t.put("gprsRechargeClientNew", c -> gprsOrders(c, true));
        t.put("gprsRechargeQrCodeNew", c -> gprsOrders(c, false));
        t.put("queryGprsRechargeQrCodeOrderHistory", c -> orders(c, "rechargeOrders"));
        t.put("calculateLoadTariffPackagePrice", c -> {
            JsonObject collector = collector(c, c.get("pn"));
            int add = num(c.get("addLoad"));
            if (add < 1 || collector.get("load").getAsInt() + add > collector.get("maxLoad").getAsInt()) {
                throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
            }
            JsonObject unit = c.server.value("loadUnitPrice").getAsJsonObject();
            JsonObject dat = new JsonObject();
            dat.addProperty("serverPrice", unit.get("serverPrice").getAsInt() * add);
            dat.addProperty("flowPrice", unit.get("flowPrice").getAsInt() * add);
            dat.addProperty("finalPrice", (unit.get("serverPrice").getAsInt() + unit.get("flowPrice").getAsInt()) * add);
            dat.addProperty("number", "LOAD" + add);
            return dat;
        });
        t.put("loadRechargeClientNew", c -> {
            JsonObject collector = collector(c, c.get("pn"));
            JsonObject o = order(c, "loadOrders", collector, c.get("mount"));
            o.addProperty("channel", num(c.get("channel")));
            o.addProperty("currentLoad", num(c.get("currentLoad")));
            o.addProperty("load", num(c.get("load")));
            o.addProperty("rechargeUid", c.account().get("uid").getAsInt());
            return wechatPay(c, o);
        });
        t.put("queryLoadRechargeQrCodeOrderHistory", c -> orders(c, "loadOrders"));

        // the shop page signs in with the account's name and password hash
        t.put("getUserNameAndShaPwd", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("uid", c.account().get("uid").getAsString());
            o.add("usr", c.account().get("usr"));
            o.add("pwd", c.account().get("pwd"));
            return o;
        });

        // web login by QR code: the web page shows a key; the signed-in app confirms it
        t.put("qrConfirm", c -> {
            JsonObject key = c.server.find("qrKeys", "key", c.get("key"));
            if (key == null) {
                // 0x409: the key has expired or is unknown (the app tells the user to scan a new code)
                throw new Fail(0x409, "ERR_KEY_INVALID");
            }
            key.add("uid", c.account().get("uid"));
            return null;
        });
    }

    /** The signed-in account's GPRS dataloggers. */
    private static List<JsonObject> gprs(Call c) throws Fail {
        String uid = c.account().get("uid").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : c.server.list("gprsCollectors")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private static JsonObject collector(Call c, String pn) throws Fail {
        for (JsonObject o : gprs(c)) {
            if (o.get("pn").getAsString().equals(pn)) {
                return o;
            }
        }
        throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
    }

    private static JsonArray distinct(List<JsonObject> list, String field) {
        JsonArray values = new JsonArray();
        list.stream().map(o -> o.get(field).getAsInt()).distinct().sorted().forEach(values::add);
        return values;
    }

    /** One page of the account's dataloggers that match the filters given (load, type, cardType, ccidOrPn). */
    private static JsonObject collectors(Call c, String name) throws Fail {
        List<JsonElement> found = new ArrayList<>();
        String text = c.opt("ccidOrPn", "");
        for (JsonObject o : gprs(c)) {
            boolean match = o.get("pn").getAsString().contains(text) || o.get("ccid").getAsString().contains(text);
            for (String f : new String[]{"load", "type", "cardType"}) {
                String want = c.opt(f, "");
                match &= want.isEmpty() || o.get(f).getAsString().equals(want);
            }
            if (match) {
                found.add(o);
            }
        }
        JsonObject dat = page(c, found, "page", "pagesize");
        dat.addProperty("total", found.size());
        dat.add(name, dat.remove("list"));
        return dat;
    }

    /** A new unpaid order of a datalogger. */
    private static JsonObject order(Call c, String list, JsonObject collector, String amount) throws Fail {
        JsonObject o = new JsonObject();
        o.addProperty("orderno", String.format("%s%06d", list.startsWith("load") ? "L" : "G", c.server.list(list).size() + 1));
        o.addProperty("pn", collector.get("pn").getAsString());
        o.addProperty("alias", collector.get("alias").getAsString());
        o.addProperty("ccid", collector.get("ccid").getAsString());
        o.addProperty("uid", c.account().get("uid").getAsInt());
        o.addProperty("amount", amount);
        o.addProperty("status", 0);
        o.addProperty("gts", now());
        c.server.list(list).add(o);
        return o;
    }

    /** Orders a tariff package for each datalogger named; WeChat gets a prepay request, PayPal a payment page. */
    private static JsonObject gprsOrders(Call c, boolean wechat) throws Fail {
        JsonObject p = c.server.find("tariffPackages", "number", c.get("tariffPackage"));
        if (p == null) {
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        }
        JsonObject last = null;
        for (String pn : c.get("pn").split(",")) {
            last = order(c, "rechargeOrders", collector(c, pn), p.get("sellPrice").getAsString());
            last.addProperty("month", p.get("month").getAsInt());
        }
        if (wechat) {
            return wechatPay(c, last);
        }
        JsonObject dat = new JsonObject();
        // This address is on this server and carries no action, so handle answers it with the bare
        // policy page rather than a PayPal payment page.
        dat.addProperty("url", c.server.root() + "paypal/" + last.get("orderno").getAsString());
        return dat;
    }

    /** The prepay request the app hands to WeChat for an order. */
    private static JsonObject wechatPay(Call c, JsonObject order) throws Fail {
        // WeChat Pay issues a prepay id through its own ordering service and checks the sign with
        // the merchant's key. Here the request is built locally instead: prepayid is the local
        // order number, partnerid is a fixed name, and sign is a SHA-1 of the request's JSON. So
        // the request only has the shape the app hands on, not one that WeChat would accept.
        JsonObject req = new JsonObject();
        req.addProperty("appid", c.get("appId"));
        req.addProperty("partnerid", "stand-in");
        req.addProperty("prepayid", order.get("orderno").getAsString());
        req.addProperty("package", "Sign=WXPay");
        req.addProperty("noncestr", Integer.toHexString(order.hashCode()));
        req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("sign", CloudServer.sha1(req.toString()));
        JsonObject dat = new JsonObject();
        dat.addProperty("recharge", req.toString());
        return dat;
    }

    /** One page of the account's orders of a list, newest first. */
    private static JsonObject orders(Call c, String list) throws Fail {
        int uid = c.account().get("uid").getAsInt();
        List<JsonElement> mine = new ArrayList<>();
        JsonArray all = c.server.list(list);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("uid").getAsInt() == uid) {
                mine.add(all.get(i));
            }
        }
        JsonObject dat = page(c, mine, "page", "pagesize");
        dat.addProperty("total", mine.size());
        dat.add("order", dat.remove("list"));
        return dat;
    }

    private static int num(String value) throws Fail {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
    }

    private static JsonObject question(Call c, String id) throws Fail {
        JsonObject q = c.server.find("questions", "id", id);
        if (q == null) {
            throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
        }
        return q;
    }

    /** Adds a record of the named parameters (those the user left out are empty) to a list. */
    private static Object save(Call c, String list, String... fields) throws Fail {
        c.get("content");
        c.get("usr");
        JsonObject o = new JsonObject();
        o.addProperty("id", c.server.nextId(list, "id"));
        for (String f : fields) {
            o.addProperty(f, c.opt(f, ""));
        }
        o.addProperty("createTime", now());
        c.server.list(list).add(o);
        return null;
    }

    private static List<JsonElement> copy(JsonArray a) {
        List<JsonElement> list = new ArrayList<>();
        a.forEach(list::add);
        return list;
    }

    /** One page (pageNum from 0) of a list: {totalElements, list}. */
    private static JsonObject page(Call c, List<JsonElement> all) throws Fail {
        return page(c, all, "pageNum", "pageSize");
    }

    private static JsonObject page(Call c, List<JsonElement> all, String numName, String sizeName) throws Fail {
        int pageNum = num(c.opt(numName, "0"));
        int pageSize = num(c.opt(sizeName, "10"));
        if (pageNum < 0 || pageSize <= 0) {
            throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
        JsonArray list = new JsonArray();
        for (int i = pageNum * pageSize; i < Math.min(all.size(), (pageNum + 1) * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject dat = new JsonObject();
        dat.addProperty("totalElements", all.size());
        dat.add("list", list);
        return dat;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
