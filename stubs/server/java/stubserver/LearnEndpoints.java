// Part of the backend stand-in (see StubServer): the endpoints for the learn tab, courses, lesson videos, homework, lesson comments and buying a course.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

final class LearnEndpoints {

    private LearnEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // Courses: a type's lessons page by page, one lesson's detail for the signed-in user
        server.on("lesson/qryLessonListByTypeId", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject lesson : store.rows("lessons", "type_id", request.get("lessonTypeId"))) {
                rows.add(summary(store, lesson));
            }
            return Endpoints.paged(rows, request);
        });
        server.on("lesson/qryLessonDetail", request -> {
            String userId = request.user().getString("id");
            JSONObject lesson = store.find("lessons", "id", request.get("lessonId"));
            JSONObject detail = summary(store, lesson);
            detail.put("vedios", lesson.getJSONArray("vedios"));
            detail.put("isBuy", bought(store, userId, lesson.getString("id")) ? 1 : 0);
            detail.put("isThumb", thumbOf(store, "lessonThumbs", "lesson_id", lesson.getString("id"), userId) == null ? 0 : 1);
            JSONArray mine = new JSONArray();
            for (JSONObject comment : store.rows("lessonComments", "lesson_id", lesson.getString("id"))) {
                if (userId.equals(comment.getString("user_id"))) {
                    JSONObject work = new JSONObject();
                    work.put("id", comment.getString("id"));
                    work.put("lesson_id", comment.getString("lesson_id"));
                    work.put("comment", comment.getString("content"));
                    work.put("create_time", comment.getString("create_time"));
                    work.put("status", "1");
                    work.put("commentCnt", String.valueOf(store.rows("lessonCommentReplies", "comment_id", comment.getString("id")).size()));
                    work.put("thumbCnt", String.valueOf(store.rows("lessonCommentThumbs", "comment_id", comment.getString("id")).size()));
                    mine.add(work);
                }
            }
            detail.put("comment", mine);
            // Where the user stopped last in this lesson, from the progress the player reported
            for (JSONObject record : store.rows("videoHistory", "lesson_id", lesson.getString("id"))) {
                if (userId.equals(record.getString("user_id"))) {
                    for (Object row : lesson.getJSONArray("vedios")) {
                        JSONObject video = (JSONObject) row;
                        if (video.getString("vedio_id").equals(record.getString("vedio_id"))) {
                            JSONObject info = new JSONObject();
                            info.put("vedio_id", video.getString("vedio_id"));
                            info.put("vedio_name", video.getString("vedio_name"));
                            info.put("resource_url", video.getString("resource_url"));
                            info.put("time_length", video.getString("time_length"));
                            info.put("free", video.getString("free"));
                            info.put("time_mark", record.getString("time_mark"));
                            detail.put("initPlayInfo", info);
                        }
                    }
                }
            }
            return detail;
        });

        // Liking a lesson, and the like state with the comment count
        server.on("lesson/qryIsThumbed", request -> {
            String lessonId = store.find("lessons", "id", request.get("lessonId")).getString("id");
            JSONObject thumb = thumbOf(store, "lessonThumbs", "lesson_id", lessonId, request.user().getString("id"));
            JSONObject state = new JSONObject();
            state.put("lessonThumbId", thumb == null ? "0" : thumb.getString("id"));
            state.put("commentCnt", String.valueOf(store.rows("lessonComments", "lesson_id", lessonId).size()));
            return state;
        });
        server.on("lesson/thumbLesson", request -> {
            String lessonId = store.find("lessons", "id", request.get("lessonId")).getString("id");
            return like(store, "lessonThumbs", "lesson_id", lessonId, request.user().getString("id"));
        });
        server.on("lesson/cancelThumb", request -> unlike(store, "lessonThumbs", request.get("lessonThumbId"), request.user()));

        // The player's progress: one record per user and lesson, the last video and second reached
        server.on("lesson/recordVedioHistory", request -> {
            String userId = request.user().getString("id");
            String lessonId = store.find("lessons", "id", request.get("lessonId")).getString("id");
            JSONObject record = null;
            for (JSONObject row : store.rows("videoHistory", "lesson_id", lessonId)) {
                if (userId.equals(row.getString("user_id"))) {
                    record = row;
                }
            }
            if (record == null) {
                record = new JSONObject();
                record.put("id", String.valueOf(store.nextId("videoHistory")));
                record.put("user_id", userId);
                record.put("lesson_id", lessonId);
                store.table("videoHistory").add(record);
            }
            record.put("vedio_id", request.get("vedioId"));
            record.put("time_mark", request.get("timeMark"));
            record.put("create_time", StubServer.now());
            return "";
        });

        // Homework and comments on a lesson, their replies, likes and deletion
        server.on("lesson/commentLesson", request -> {
            JSONObject comment = new JSONObject();
            comment.put("id", String.valueOf(store.nextId("lessonComments")));
            comment.put("lesson_id", store.find("lessons", "id", request.get("lessonId")).getString("id"));
            comment.put("user_id", request.user().getString("id"));
            comment.put("content", request.get("content"));
            comment.put("create_time", StubServer.now());
            store.table("lessonComments").add(comment);
            return comment.getString("id");
        });
        server.on("lesson/qryCommentList", request -> {
            String userId = request.user().getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject comment : newestFirst(store.rows("lessonComments", "lesson_id", request.get("lessonId")))) {
                JSONObject row = author(store, comment, userId);
                row.put("content", comment.getString("content"));
                row.put("comment", String.valueOf(store.rows("lessonCommentReplies", "comment_id", comment.getString("id")).size()));
                row.put("thumb", store.rows("lessonCommentThumbs", "comment_id", comment.getString("id")).size());
                list.add(row);
            }
            return Endpoints.paged(list, request);
        });
        server.on("lesson/delCommentLesson", request -> {
            JSONObject comment = store.find("lessonComments", "id", request.get("lessonCommentId"));
            if (!request.user().getString("id").equals(comment.getString("user_id"))) {
                throw new StubServer.ApiError("1", "只能删除自己的评论");
            }
            store.table("lessonComments").remove(comment);
            store.table("lessonCommentReplies").removeAll(store.rows("lessonCommentReplies", "comment_id", comment.getString("id")));
            store.table("lessonCommentThumbs").removeAll(store.rows("lessonCommentThumbs", "comment_id", comment.getString("id")));
            return "";
        });
        server.on("lessonComment/commentComment", request -> {
            JSONObject reply = new JSONObject();
            reply.put("id", String.valueOf(store.nextId("lessonCommentReplies")));
            reply.put("comment_id", store.find("lessonComments", "id", request.get("commentId")).getString("id"));
            reply.put("user_id", request.user().getString("id"));
            reply.put("comment", request.get("comment"));
            reply.put("create_time", StubServer.now());
            store.table("lessonCommentReplies").add(reply);
            return reply.getString("id");
        });
        server.on("lessonComment/qryCommentList", request -> {
            String userId = request.user().getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject reply : newestFirst(store.rows("lessonCommentReplies", "comment_id", request.get("commentId")))) {
                JSONObject row = author(store, reply, userId);
                row.put("comment", reply.getString("comment"));
                list.add(row);
            }
            return Endpoints.paged(list, request);
        });
        server.on("lessonComment/cancelComment", request -> {
            JSONObject reply = store.find("lessonCommentReplies", "id", request.get("lessonCommenCommentId"));
            if (!request.user().getString("id").equals(reply.getString("user_id"))) {
                throw new StubServer.ApiError("1", "只能删除自己的回复");
            }
            store.table("lessonCommentReplies").remove(reply);
            return "";
        });
        server.on("lessonComment/qryIsThumb", request -> {
            JSONObject thumb = thumbOf(store, "lessonCommentThumbs", "comment_id", request.get("commentId"), request.user().getString("id"));
            return thumb == null ? "0" : thumb.getString("id");
        });
        server.on("lessonComment/thumbComment", request -> {
            String commentId = store.find("lessonComments", "id", request.get("commentId")).getString("id");
            return like(store, "lessonCommentThumbs", "comment_id", commentId, request.user().getString("id"));
        });
        server.on("lessonComment/cancelThummb", request -> unlike(store, "lessonCommentThumbs", request.get("lessonCommentThumbId"), request.user()));

        // Paying: an order, WeChat's prepay data for it, and Alipay's notice that it was paid
        server.on("order/generateOrder", request -> {
            JSONObject order = new JSONObject();
            order.put("id", String.valueOf(store.nextId("orders")));
            order.put("order_nbr", "LS" + System.currentTimeMillis() + order.getString("id"));
            order.put("user_id", request.user().getString("id"));
            order.put("type", request.get("type"));
            order.put("obj_id", request.get("objId"));
            order.put("charge", request.get("charge"));
            order.put("pay_channel", request.get("payChannel"));
            order.put("status", "0");
            order.put("create_time", StubServer.now());
            store.table("orders").add(order);
            return order.getString("order_nbr");
        });
        server.on("wxPay/unifiedorder", request -> {
            JSONObject order = store.find("orders", "order_nbr", request.get("orderNbr"));
            JSONObject prepay = new JSONObject();
            prepay.put("prepay_id", "wx" + order.getString("order_nbr"));
            prepay.put("nonce_str", Long.toHexString(Double.doubleToLongBits(Math.random())));
            prepay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.put("sign", Integer.toHexString(prepay.toJSONString().hashCode()));
            return prepay;
        });
        server.on("aliPay/aliPayListenForPay", request -> {
            JSONObject order = store.find("orders", "order_nbr", request.get("out_trade_no"));
            String status = request.get("trade_status");
            if ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status)) {
                order.put("status", "1");
            }
            return "success";
        });
    }

    /** The learn tab: the menus and sections of the seeded studyInit, each section with its type's lessons. */
    static JSONObject studyInit(StubServer.Store store) {
        JSONObject init = (JSONObject) store.table("studyInit").getJSONObject(0).clone();
        JSONArray sections = new JSONArray();
        for (Object row : init.getJSONArray("initData")) {
            JSONObject section = (JSONObject) ((JSONObject) row).clone();
            JSONArray lessons = new JSONArray();
            for (JSONObject lesson : store.rows("lessons", "type_id", section.getString("id"))) {
                lessons.add(summary(store, lesson));
            }
            section.put("lessons", lessons);
            sections.add(section);
        }
        init.put("initData", sections);
        return init;
    }

    /** A lesson as lists show it, with its like and comment counts. */
    private static JSONObject summary(StubServer.Store store, JSONObject lesson) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "title", "teacher", "img_url", "charge", "lesson_flag", "play",
                "description", "total_time", "create_time"}) {
            row.put(key, lesson.get(key));
        }
        row.put("thumb", store.rows("lessonThumbs", "lesson_id", lesson.getString("id")).size());
        row.put("commentCnt", store.rows("lessonComments", "lesson_id", lesson.getString("id")).size());
        return row;
    }

    /** Whether the user has a paid order for this lesson (order type 2). */
    private static boolean bought(StubServer.Store store, String userId, String lessonId) {
        for (JSONObject order : store.rows("orders", "obj_id", lessonId)) {
            if ("2".equals(order.getString("type")) && userId.equals(order.getString("user_id"))
                    && "1".equals(order.getString("status"))) {
                return true;
            }
        }
        return false;
    }

    /** A comment or reply row as the app lists it: who wrote it, when, and whether it is the user's. */
    private static JSONObject author(StubServer.Store store, JSONObject row, String userId) throws StubServer.ApiError {
        JSONObject user = store.find("users", "id", row.getString("user_id"));
        JSONObject out = new JSONObject();
        out.put("id", row.getString("id"));
        out.put("nick_name", user.getString("nick_name"));
        out.put("phone", user.getString("phone"));
        out.put("url", user.getString("url"));
        out.put("create_time", row.getString("create_time"));
        out.put("isSelf", userId.equals(row.getString("user_id")) ? 1 : 0);
        return out;
    }

    private static JSONObject thumbOf(StubServer.Store store, String table, String key, String value, String userId) {
        for (JSONObject thumb : store.rows(table, key, value)) {
            if (userId.equals(thumb.getString("user_id"))) {
                return thumb;
            }
        }
        return null;
    }

    /** Likes once: a second like of the same thing answers the first like's id. */
    private static String like(StubServer.Store store, String table, String key, String value, String userId) {
        JSONObject thumb = thumbOf(store, table, key, value, userId);
        if (thumb == null) {
            thumb = new JSONObject();
            thumb.put("id", String.valueOf(store.nextId(table)));
            thumb.put(key, value);
            thumb.put("user_id", userId);
            store.table(table).add(thumb);
        }
        return thumb.getString("id");
    }

    private static String unlike(StubServer.Store store, String table, String thumbId, JSONObject user) throws StubServer.ApiError {
        JSONObject thumb = store.find(table, "id", thumbId);
        if (!user.getString("id").equals(thumb.getString("user_id"))) {
            throw new StubServer.ApiError("1", "不是你的点赞");
        }
        store.table(table).remove(thumb);
        return "";
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.reverse(rows);
        return rows;
    }
}
