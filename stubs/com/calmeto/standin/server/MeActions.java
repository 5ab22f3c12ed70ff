/*
 * Stand-in for the app's cloud server: the actions of the "Me" menu. The help and feedback
 * service's (questions and their replies, suggestions, cooperation and advisory requests, the
 * service's contact, the help documents), the receivers of device warnings and the web login by
 * QR code (qrConfirm).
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

        // reports of the account's device warnings by SMS or e-mail
        t.put("addDeviceWarningReceiver", c -> {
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
        });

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

        // web login by QR code: the web page shows a key; the signed-in app confirms it
        t.put("qrConfirm", c -> {
            JsonObject key = c.server.find("qrKeys", "key", c.get("key"));
            if (key == null) {
                throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
            }
            key.add("uid", c.account().get("uid"));
            return null;
        });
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
        int pageNum = num(c.opt("pageNum", "0"));
        int pageSize = num(c.opt("pageSize", "10"));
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
