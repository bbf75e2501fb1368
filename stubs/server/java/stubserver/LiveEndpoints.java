// Part of the backend stand-in (see StubServer): the endpoints for live lessons and meetings.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // The live tab's channels: model_id 1 lists lessons, 2 meetings
        server.on("zb/qryChannelList", request -> store.table("zbChannels"));

        // A channel's lessons or meetings whose title holds the search text, page by page
        server.on("zb/qryZbListByTitle", request -> {
            JSONObject channel = store.find("zbChannels", "id", request.get("typeId"));
            boolean meetings = channel.getIntValue("model_id") == 2;
            JSONObject user = request.userOrNull();
            JSONArray rows = new JSONArray();
            for (Object row : store.table(meetings ? "zbMeetings" : "zbLessons")) {
                JSONObject live = (JSONObject) row;
                if (channel.getString("id").equals(live.getString("type_id"))
                        && live.getString(meetings ? "zb_titile" : "zb_title").contains(request.get("title"))) {
                    rows.add(meetings ? meeting(store, live, user) : lesson(store, live, user));
                }
            }
            return Endpoints.paged(rows, request);
        });

        server.on("zb/qryLessonDetail", request ->
                lesson(store, store.find("zbLessons", "id", request.get("")), request.user()));
        server.on("zb/qryMeetingDetail", request -> {
            JSONObject meeting = meeting(store, store.find("zbMeetings", "id", request.get("")), request.user());
            JSONArray articles = new JSONArray();
            for (Object row : store.table("zbMeetingArticles")) {
                if (meeting.getString("id").equals(((JSONObject) row).getString("meeting_id"))) {
                    articles.add(row);
                }
            }
            meeting.put("articles", articles);
            return meeting;
        });

        // A lesson's comments (objType 1) or questions (objType 2), newest first
        server.on("zb/qryCommentListByPage", request -> {
            JSONObject user = request.userOrNull();
            JSONArray rows = new JSONArray();
            JSONArray all = store.table("zbComments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject comment = all.getJSONObject(i);
                if (request.get("").equals(comment.getString("foreign_id")) && request.get("objType").equals(comment.getString("obj_type"))) {
                    rows.add(comment(store, comment, user));
                }
            }
            JSONObject page = Endpoints.paged(rows, request);
            page.put("totalRow", rows.size());
            return page;
        });
        server.on("zb/submitComment", request -> {
            JSONObject user = request.user();
            JSONObject lesson = store.find("zbLessons", "id", request.get(""));
            if (request.get("content").trim().isEmpty()) {
                throw new StubServer.ApiError("1", "内容不能为空");
            }
            JSONObject comment = new JSONObject();
            comment.put("id", store.nextId("zbComments"));
            comment.put("obj_type", request.getInt("type", 1));
            comment.put("foreign_id", lesson.getIntValue("id"));
            comment.put("user_id", user.getString("id"));
            comment.put("content", request.get("content"));
            comment.put("zan_num", 0);
            comment.put("status", 1);
            comment.put("create_time", StubServer.now());
            store.table("zbComments").add(comment);
            return "";
        });

        // The teacher or host starts the live (it is live from now on) and streams to the URL returned
        server.on("zb/getPublishUrl", request -> publish(store.find("zbLessons", "id", request.get("")), "teacher_user_id", request));
        server.on("zb/getMeetingPublishUrl", request -> publish(store.find("zbMeetings", "id", request.get("")), "host_user_id", request));
        // ... and ends it: type 1 a lesson, 2 a meeting
        server.on("zb/finishZb", request -> {
            boolean meeting = "2".equals(request.get("type"));
            JSONObject live = store.find(meeting ? "zbMeetings" : "zbLessons", "id", request.get(""));
            owner(live, meeting ? "host_user_id" : "teacher_user_id", request.user());
            live.put("zb_status", 2);
            return "";
        });

        // Paying for a live (type 5 online, 8 on site) or a tip (6): the wallet and the notice first,
        // then an order (order/generateOrder) paid from the wallet
        server.on("order/init", request -> {
            JSONObject data = new JSONObject();
            JSONObject wallet = new JSONObject();
            JSONObject own = wallet(store, request.user());
            wallet.put("total_money", own == null ? 0 : own.getIntValue("total_money"));
            data.put("walletInfo", wallet);
            for (Object row : store.table("payConfigs")) {
                if (request.get("").equals(((JSONObject) row).getString("type"))) {
                    data.put("config", row);
                }
            }
            return data;
        });
        server.on("order/payForWallet", request -> {
            JSONObject user = request.user();
            JSONObject order = store.find("orders", "order_nbr", request.get("orderNbr"));
            if (!user.getString("id").equals(order.getString("user_id")) || !"0".equals(order.getString("status"))) {
                throw new StubServer.ApiError("1", "订单不可支付");
            }
            int charge = order.getIntValue("charge");
            JSONObject wallet = wallet(store, user);
            if (wallet == null || wallet.getIntValue("total_money") < charge) {
                throw new StubServer.ApiError("1", "账户余额不足");
            }
            wallet.put("total_money", wallet.getIntValue("total_money") - charge);
            order.put("status", "1");
            return "";
        });
    }

    private static boolean isUser(JSONObject user, JSONObject row, String key) {
        return user != null && user.getString("id").equals(row.getString(key));
    }

    private static void owner(JSONObject live, String key, JSONObject user) throws StubServer.ApiError {
        if (!isUser(user, live, key)) {
            throw new StubServer.ApiError("1", "无权操作该直播");
        }
    }

    private static String publish(JSONObject live, String ownerKey, StubServer.Request request) throws StubServer.ApiError {
        owner(live, ownerKey, request.user());
        live.put("zb_status", 1);
        return "rtmp://publish.example/live/" + stream(live, ownerKey);
    }

    private static String stream(JSONObject live, String ownerKey) {
        return ("teacher_user_id".equals(ownerKey) ? "lesson-" : "meeting-") + live.getString("id");
    }

    /** A lesson as the user sees it: whether they teach it, collected it, paid for it; its tips and comments. */
    private static JSONObject lesson(StubServer.Store store, JSONObject row, JSONObject user) {
        JSONObject lesson = (JSONObject) row.clone();
        lesson.put("hasLimit", isUser(user, row, "teacher_user_id") ? 1 : 0);
        lesson.put("rtmp_url", row.getIntValue("zb_status") == 1 ? "rtmp://live.example/live/" + stream(row, "teacher_user_id") : "");
        int collected = 0, joined = 0, tips = row.getIntValue("shang_num"), comments = 0;
        for (Object item : store.table("collects")) {
            JSONObject collect = (JSONObject) item;
            if (isUser(user, collect, "user_id") && "6".equals(collect.getString("obj_type")) && row.getString("id").equals(collect.getString("foreign_id"))) {
                collected = 1;
            }
        }
        for (Object item : store.table("orders")) {
            JSONObject order = (JSONObject) item;
            if (row.getString("id").equals(order.getString("obj_id")) && "1".equals(order.getString("status"))) {
                if ("6".equals(order.getString("type"))) {
                    tips++;
                } else if (isUser(user, order, "user_id") && ("5".equals(order.getString("type")) || "8".equals(order.getString("type")))) {
                    joined = 1;
                }
            }
        }
        for (Object item : store.table("zbComments")) {
            JSONObject comment = (JSONObject) item;
            if (row.getString("id").equals(comment.getString("foreign_id")) && comment.getIntValue("obj_type") == 1) {
                comments++;
            }
        }
        lesson.put("is_collect", collected);
        lesson.put("is_baoming", joined);
        lesson.put("shang_num", tips);
        lesson.put("comment_num", comments);
        return lesson;
    }

    private static JSONObject meeting(StubServer.Store store, JSONObject row, JSONObject user) {
        JSONObject meeting = (JSONObject) row.clone();
        meeting.put("hasLimit", isUser(user, row, "host_user_id") ? 1 : 0);
        meeting.put("rtmp_url", row.getIntValue("zb_status") == 1 ? "rtmp://live.example/live/" + stream(row, "host_user_id") : "");
        return meeting;
    }

    /**
     * A comment with its writer and praise. Praising (user/handleUserAction, action 3, objType 7 for
     * comments, 8 for questions) toggles: a user who tapped an odd number of times praises it.
     */
    private static JSONObject comment(StubServer.Store store, JSONObject row, JSONObject user) throws StubServer.ApiError {
        JSONObject comment = (JSONObject) row.clone();
        JSONObject writer = store.find("users", "id", row.getString("user_id"));
        comment.put("nick_name", writer.getString("nick_name"));
        comment.put("phone", writer.getString("phone"));
        comment.put("head_icon", writer.getString("url"));
        String praiseType = row.getIntValue("obj_type") == 2 ? "8" : "7";
        Map<String, Integer> taps = new HashMap<>();
        for (Object item : store.table("userActions")) {
            JSONObject action = (JSONObject) item;
            if ("3".equals(action.getString("action")) && praiseType.equals(action.getString("obj_type"))
                    && row.getString("id").equals(action.getString("foreign_id"))) {
                taps.merge(action.getString("user_id"), 1, Integer::sum);
            }
        }
        int praises = row.getIntValue("zan_num");
        for (int count : taps.values()) {
            praises += count % 2;
        }
        comment.put("zan_num", praises);
        comment.put("is_zan", user != null && taps.getOrDefault(user.getString("id"), 0) % 2 == 1 ? 1 : 0);
        return comment;
    }

    /** The user's wallet (its last row, as the wallet endpoints keep it), or null when there is none. */
    private static JSONObject wallet(StubServer.Store store, JSONObject user) {
        JSONObject wallet = null;
        for (Object row : store.table("wallets")) {
            if (user.getString("id").equals(((JSONObject) row).getString("user_id"))) {
                wallet = (JSONObject) row;
            }
        }
        return wallet;
    }
}
