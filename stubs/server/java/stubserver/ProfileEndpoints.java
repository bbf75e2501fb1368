// Part of the backend stand-in (see StubServer): the endpoints for the profile tab, points, invitations, history, messages, my exams and suggestions.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // Points: the tasks that earn cool, a user's cool and place, the ranking, the shop and an
        // exchange paid with cool
        server.on("shop/qryCoolTaskList", request -> store.table("coolTasks"));
        server.on("shop/getUserCoolInfo", request -> {
            int cool = coolOf(store, request.user().getString("id")).getIntValue("cool");
            int orders = 1;
            for (Object row : store.table("coolAccounts")) {
                if (((JSONObject) row).getIntValue("cool") > cool) {
                    orders++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("cool", String.valueOf(cool));
            data.put("orders", String.valueOf(orders));
            return data;
        });
        server.on("shop/qryUserCoolList", request -> {
            JSONArray rows = new JSONArray();
            for (Object row : store.table("coolAccounts")) {
                JSONObject account = (JSONObject) row;
                JSONObject user = store.find("users", "id", account.getString("user_id"));
                JSONObject entry = new JSONObject();
                entry.put("url", user.getString("url"));
                entry.put("nick_name", user.getString("nick_name"));
                entry.put("phone", user.getString("phone"));
                entry.put("cool", account.getString("cool"));
                rows.add(entry);
            }
            rows.sort((a, b) -> ((JSONObject) b).getIntValue("cool") - ((JSONObject) a).getIntValue("cool"));
            return rows;
        });
        server.on("shop/shopIndex", request -> {
            JSONArray coupons = store.table("coolCoupons");
            JSONObject data = new JSONObject();
            data.put("counpon", coupons.isEmpty() ? null : coupons.get(0));
            data.put("lessons", store.table("coolLessons"));
            return data;
        });
        // type 1: the pinned coupon, 2: a lesson of the shop
        server.on("shop/coolExchange", request -> {
            String userId = request.user().getString("id");
            String type = request.get("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new StubServer.ApiError("1", "兑换类型不存在");
            }
            JSONObject item = store.find("1".equals(type) ? "coolCoupons" : "coolLessons", "id", request.get("objId"));
            JSONObject account = coolOf(store, userId);
            int point = item.getIntValue("point");
            if (account.getIntValue("cool") < point) {
                throw new StubServer.ApiError("1", "cool值不足");
            }
            account.put("cool", account.getIntValue("cool") - point);
            JSONObject exchange = new JSONObject();
            exchange.put("id", store.table("coolExchanges").size() + 1);
            exchange.put("user_id", userId);
            exchange.put("type", type);
            exchange.put("obj_id", item.getString("id"));
            exchange.put("point", point);
            exchange.put("create_time", StubServer.now());
            store.table("coolExchanges").add(exchange);
            return "";
        });

        // Invitations: the user's code, made on first asking, with the share texts and the task
        server.on("user/generateInviteCode", request -> {
            String userId = request.user().getString("id");
            JSONObject invite = null;
            for (Object row : store.table("inviteCodes")) {
                if (userId.equals(((JSONObject) row).getString("user_id"))) {
                    invite = (JSONObject) row;
                }
            }
            if (invite == null) {
                invite = new JSONObject();
                invite.put("user_id", userId);
                invite.put("code", newInviteCode(store));
                store.table("inviteCodes").add(invite);
            }
            JSONObject data = new JSONObject(new java.util.LinkedHashMap<>(store.table("inviteShare").getJSONObject(0)));
            data.put("code", invite.getString("code"));
            data.put("task", store.find("coolTasks", "kind", "invite"));
            return data;
        });

        // Watch history: the user's place in each lesson (see lesson/recordVedioHistory), newest
        // first, the watched seconds counted over the lesson's videos
        server.on("lesson/qryVedioHistory", request -> {
            String userId = request.user().getString("id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("videoHistory")) {
                JSONObject record = (JSONObject) row;
                if (!userId.equals(record.getString("user_id"))) {
                    continue;
                }
                JSONObject lesson = store.find("lessons", "id", record.getString("lesson_id"));
                int watched = record.getIntValue("time_mark");
                JSONArray videos = lesson.getJSONArray("vedios");
                for (int i = 0; videos != null && i < videos.size(); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    if (video.getString("vedio_id").equals(record.getString("vedio_id"))) {
                        break;
                    }
                    watched += video.getIntValue("time_length");
                }
                JSONObject entry = new JSONObject();
                entry.put("lesson_id", lesson.getIntValue("id"));
                entry.put("vedio_id", record.getIntValue("vedio_id"));
                entry.put("title", lesson.getString("title"));
                entry.put("img_url", lesson.getString("img_url"));
                entry.put("total_time", lesson.getString("total_time"));
                entry.put("time_mark", record.getString("time_mark"));
                entry.put("in_all_time_mark", String.valueOf(watched));
                entry.put("create_time", record.getString("create_time"));
                rows.add(entry);
            }
            newestFirst(rows);
            return rows;
        });

        // Messages: the user's, newest first, page by page; status "0" while unread
        server.on("message/qrySystemMessageList", request -> {
            String userId = request.user().getString("id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("messages")) {
                JSONObject message = (JSONObject) row;
                if (userId.equals(message.getString("user_id"))) {
                    JSONObject entry = new JSONObject();
                    entry.put("id", message.getString("id"));
                    entry.put("title", message.getString("title"));
                    entry.put("create_time", message.getString("create_time"));
                    entry.put("url", message.containsKey("url") ? message.getString("url") : "");
                    entry.put("status", String.valueOf(message.getIntValue("is_read")));
                    rows.add(entry);
                }
            }
            newestFirst(rows);
            return Endpoints.paged(rows, request);
        });
        server.on("message/readMessage", request -> {
            JSONObject message = store.find("messages", "id", request.get("messageId"));
            if (!request.user().getString("id").equals(message.getString("user_id"))) {
                throw new StubServer.ApiError("1", "记录不存在");
            }
            message.put("is_read", 1);
            return "";
        });

        // Suggestions: a new one of the user's, and the user's, newest first, page by page
        server.on("user/submitSuggestion", request -> {
            String userId = request.user().getString("id");
            if (request.get("content").trim().isEmpty()) {
                throw new StubServer.ApiError("1", "请输入反馈内容");
            }
            JSONObject suggestion = new JSONObject();
            suggestion.put("id", store.table("suggestions").size() + 1);
            suggestion.put("user_id", userId);
            suggestion.put("content", request.get("content"));
            suggestion.put("replay_content", "");
            suggestion.put("create_time", StubServer.now());
            store.table("suggestions").add(suggestion);
            return "";
        });
        server.on("user/qrySuggestion", request -> {
            String userId = request.user().getString("id");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("suggestions")) {
                if (userId.equals(((JSONObject) row).getString("user_id"))) {
                    rows.add(row);
                }
            }
            newestFirst(rows);
            return Endpoints.paged(rows, request);
        });

        // Collections (see user/handleUserAction, objType 5 articles, 3 electric, 6 lives)
        server.on("article/qryMyCollectArticle", request -> Endpoints.paged(collected(store, request, "5", "articles"), request));
        server.on("saleElectri/qryMyCollectArticle", request -> Endpoints.paged(collected(store, request, "3", "saleElectriArticles"), request));
        server.on("zb/qryMyCollectZb", request -> Endpoints.paged(collected(store, request, "6", "zbLessons"), request));

        // Sign-ups: the lives the user paid to join (orders of type 5 online, 8 on site), the latest
        // first, page by page
        server.on("wallet/qryMyJoinZhibo", request -> {
            String userId = request.user().getString("id");
            JSONArray orders = new JSONArray();
            for (Object row : store.table("orders")) {
                JSONObject order = (JSONObject) row;
                if (userId.equals(order.getString("user_id")) && "1".equals(order.getString("status"))
                        && ("5".equals(order.getString("type")) || "8".equals(order.getString("type")))) {
                    orders.add(order);
                }
            }
            newestFirst(orders);
            JSONArray rows = new JSONArray();
            for (Object row : orders) {
                JSONObject live = store.find("zbLessons", "id", ((JSONObject) row).getString("obj_id"));
                if (!rows.contains(live)) {
                    rows.add(live);
                }
            }
            return Endpoints.paged(rows, request);
        });
    }

    /** The rows of a table that the user collected as objType, the latest collected first. */
    private static JSONArray collected(StubServer.Store store, StubServer.Request request, String objType, String table) throws StubServer.ApiError {
        String userId = request.user().getString("id");
        JSONArray rows = new JSONArray();
        for (Object row : store.table("collects")) {
            JSONObject collect = (JSONObject) row;
            if (userId.equals(collect.getString("user_id")) && objType.equals(collect.getString("obj_type"))) {
                JSONObject item = new JSONObject(new java.util.LinkedHashMap<>(store.find(table, "id", collect.getString("foreign_id"))));
                item.put("is_collect", 1);
                rows.add(0, item);
            }
        }
        return rows;
    }

    /** The user's cool account; a user without one has 0. */
    private static JSONObject coolOf(StubServer.Store store, String userId) {
        for (Object row : store.table("coolAccounts")) {
            if (userId.equals(((JSONObject) row).getString("user_id"))) {
                return (JSONObject) row;
            }
        }
        JSONObject account = new JSONObject();
        account.put("user_id", userId);
        account.put("cool", 0);
        return account;
    }

    private static String newInviteCode(StubServer.Store store) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt((int) (Math.random() * letters.length())));
            }
            try {
                store.find("inviteCodes", "code", code);
            } catch (StubServer.ApiError free) {
                return code.toString();
            }
        }
    }

    private static void newestFirst(JSONArray rows) {
        rows.sort((a, b) -> ((JSONObject) b).getString("create_time").compareTo(((JSONObject) a).getString("create_time")));
    }
}
