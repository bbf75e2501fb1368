// Part of the backend stand-in (see StubServer): the endpoints for news channels, articles, comments and search.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class NewsEndpoints {

    private NewsEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // Channels: every channel, the device's own first (as the news tab orders them); saving the set
        server.on("article/qryAllTypes", request -> {
            JSONArray types = myChannels(store, request.get("imei"));
            List<Object> mine = new ArrayList<>();
            for (Object row : types) {
                mine.add(((JSONObject) row).get("id"));
            }
            for (Object row : store.table("channels")) {
                JSONObject channel = (JSONObject) row;
                if (!mine.contains(channel.get("id"))) {
                    JSONObject other = (JSONObject) channel.clone();
                    other.put("is_collect", 0);
                    types.add(other);
                }
            }
            JSONObject data = new JSONObject();
            data.put("limitNum", store.table("channelLimit").getJSONObject(0).getIntValue("limitNum"));
            data.put("types", types);
            return data;
        });
        server.on("article/editCollectTypes", request -> {
            JSONArray ids = new JSONArray();
            List<String> dropped = split(request.get("del"));
            for (String id : split(request.get("add"))) {
                store.find("channels", "id", id);
                if (!dropped.contains(id) && !ids.contains(Integer.valueOf(id))) {
                    ids.add(Integer.valueOf(id));
                }
            }
            int limit = store.table("channelLimit").getJSONObject(0).getIntValue("limitNum");
            if (ids.size() > limit) {
                throw new StubServer.ApiError("1", "最多只能选择" + limit + "个频道");
            }
            JSONObject set = channelSet(store, request.get("imei"));
            if (set == null) {
                set = new JSONObject();
                set.put("imei", request.get("imei"));
                store.table("channelSets").add(set);
            }
            set.put("ids", ids);
            return "";
        });

        // An article: its detail (with related articles and the user's collect mark), read marks
        server.on("article/getArticleById", request -> {
            JSONObject article = (JSONObject) store.find("articles", "id", request.get("")).clone();
            JSONObject user = request.userOrNull();
            JSONArray relas = new JSONArray();
            for (Object row : store.table("articles")) {
                JSONObject other = (JSONObject) row;
                if (other.getString("type_id").equals(article.getString("type_id"))
                        && !other.getString("id").equals(article.getString("id")) && relas.size() < 3) {
                    relas.add(other);
                }
            }
            article.put("relas", relas);
            article.put("comment_cnt", count(store, "articleComments", "article_id", article.get("id")));
            article.put("is_collect", 0);
            if (user != null) {
                article.put("is_collect", collect(store, user, "5", article.getString("id")) == null ? 0 : 1);
                JSONObject read = new JSONObject();
                read.put("user_id", user.getString("id"));
                read.put("article_id", article.getIntValue("id"));
                read.put("create_time", StubServer.now());
                store.table("articleReads").add(read);
            }
            return article;
        });
        server.on("article/qryIsThumb", request -> {
            String userId = request.user().getString("id");
            String articleId = store.find("articles", "id", request.get("articleId")).getString("id");
            JSONObject data = new JSONObject();
            data.put("commentCnt", String.valueOf(count(store, "articleComments", "article_id", articleId)));
            data.put("articleThumbId", "0");
            for (Object row : store.table("articleThumbs")) {
                JSONObject thumb = (JSONObject) row;
                if (userId.equals(thumb.getString("user_id")) && articleId.equals(thumb.getString("article_id"))) {
                    data.put("articleThumbId", thumb.getString("id"));
                }
            }
            return data;
        });

        // Users' actions on any object: 2 toggles the collect mark, others (share, ...) are recorded
        server.on("user/handleUserAction", request -> {
            JSONObject user = request.user();
            String type = request.get("objType"), foreignId = request.get("foreignId");
            if ("2".equals(request.get("action"))) {
                JSONObject collect = collect(store, user, type, foreignId);
                if (collect != null) {
                    store.table("collects").remove(collect);
                    return "";
                }
                collect = new JSONObject();
                collect.put("id", store.nextId("collects"));
                collect.put("user_id", user.getString("id"));
                collect.put("obj_type", type);
                collect.put("foreign_id", foreignId);
                collect.put("create_time", StubServer.now());
                store.table("collects").add(collect);
                return "";
            }
            JSONObject action = new JSONObject();
            action.put("user_id", user.getString("id"));
            action.put("obj_type", type);
            action.put("foreign_id", foreignId);
            action.put("action", request.get("action"));
            action.put("create_time", StubServer.now());
            store.table("userActions").add(action);
            return "";
        });

        // Comments on an article, page by page, newest first; writing and deleting one's own
        server.on("article/qryArticleCommentListByPage", request -> {
            JSONObject user = request.userOrNull();
            JSONArray rows = new JSONArray();
            for (Object row : store.table("articleComments")) {
                JSONObject comment = (JSONObject) row;
                if (comment.getString("article_id").equals(request.get("articleId"))) {
                    JSONObject shown = shown(store, comment, user);
                    shown.put("thumb_cnt", count(store, "commentThumbs", "comment_id", comment.get("id")));
                    shown.put("comment_cnt", count(store, "commentReplies", "comment_id", comment.get("id")));
                    rows.add(0, shown);
                }
            }
            return Endpoints.paged(rows, request);
        });
        server.on("article/submitArticleComment", request -> {
            JSONObject user = request.user();
            String articleId = store.find("articles", "id", request.get("articleId")).getString("id");
            return add(store, "articleComments", "article_id", articleId, user, request.get("content"));
        });
        server.on("articleComment/deleFirstComment", request -> {
            JSONObject comment = own(store, "articleComments", request.get("commentId"), request.user());
            store.table("articleComments").remove(comment);
            removeAll(store, "commentReplies", "comment_id", comment.get("id"));
            removeAll(store, "commentThumbs", "comment_id", comment.get("id"));
            return "";
        });

        // Replies to a comment, page by page, oldest first; replying and deleting one's own reply
        server.on("articleComment/qryCommentCommentList", request -> {
            JSONObject user = request.userOrNull();
            JSONArray rows = new JSONArray();
            for (Object row : store.table("commentReplies")) {
                JSONObject reply = (JSONObject) row;
                if (reply.getString("comment_id").equals(request.get("commentId"))) {
                    rows.add(shown(store, reply, user));
                }
            }
            return Endpoints.paged(rows, request);
        });
        server.on("articleComment/commentComment", request -> {
            JSONObject user = request.user();
            String commentId = store.find("articleComments", "id", request.get("commentId")).getString("id");
            return add(store, "commentReplies", "comment_id", commentId, user, request.get("comment"));
        });
        server.on("articleComment/deleComment2Comment", request -> {
            store.table("commentReplies").remove(own(store, "commentReplies", request.get("secCommentId"), request.user()));
            return "";
        });

        // Thumbs on a comment: the user's thumb id ("0" for none), giving one, taking it back
        server.on("articleComment/qryIsThumb", request -> {
            JSONObject thumb = thumb(store, request.user(), request.get("commentId"));
            return thumb == null ? "0" : thumb.getString("id");
        });
        server.on("articleComment/thumbComment", request -> {
            JSONObject user = request.user();
            String commentId = store.find("articleComments", "id", request.get("commentId")).getString("id");
            if (thumb(store, user, commentId) != null) {
                throw new StubServer.ApiError("1", "已经点过赞了");
            }
            JSONObject thumb = new JSONObject();
            thumb.put("id", store.nextId("commentThumbs"));
            thumb.put("user_id", user.getString("id"));
            thumb.put("comment_id", commentId);
            store.table("commentThumbs").add(thumb);
            return thumb.getString("id");
        });
        server.on("articleComment/cancelThumbComment", request -> {
            store.table("commentThumbs").remove(own(store, "commentThumbs", request.get("commentThumbId"), request.user()));
            return "";
        });

        // Search: the user's recently read articles and the hot words; articles by title, paged
        server.on("article/initSearchPage", request -> {
            JSONObject user = request.userOrNull();
            JSONObject data = new JSONObject();
            data.put("hot", store.table("hotSearches"));
            if (user != null) {
                JSONArray history = new JSONArray();
                List<Object> seen = new ArrayList<>();
                JSONArray reads = store.table("articleReads");
                for (int i = reads.size() - 1; i >= 0 && history.size() < 10; i--) {
                    JSONObject read = reads.getJSONObject(i);
                    if (user.getString("id").equals(read.getString("user_id")) && !seen.contains(read.get("article_id"))) {
                        seen.add(read.get("article_id"));
                        JSONObject article = (JSONObject) store.find("articles", "id", read.get("article_id")).clone();
                        article.put("article_id", article.get("id"));
                        history.add(article);
                    }
                }
                data.put("history", history);
            }
            return data;
        });
        server.on("article/qryArticleByTitle", request -> {
            JSONArray rows = new JSONArray();
            String words = request.get("keyWords");
            for (Object row : store.table("articles")) {
                if (!words.isEmpty() && ((JSONObject) row).getString("title").contains(words)) {
                    rows.add(row);
                }
            }
            JSONObject page = Endpoints.paged(rows, request);
            page.put("totalRow", rows.size());
            return page;
        });
    }

    /** The channels the device keeps on its news tab, in its order; the default set until it saves one. */
    static JSONArray myChannels(StubServer.Store store, String imei) throws StubServer.ApiError {
        JSONArray rows = new JSONArray();
        JSONObject set = channelSet(store, imei);
        if (set == null) {
            for (Object row : store.table("channels")) {
                if (((JSONObject) row).getIntValue("is_collect") == 1) {
                    rows.add(((JSONObject) row).clone());
                }
            }
            return rows;
        }
        for (Object id : set.getJSONArray("ids")) {
            JSONObject channel = (JSONObject) store.find("channels", "id", id).clone();
            channel.put("is_collect", 1);
            rows.add(channel);
        }
        return rows;
    }

    private static JSONObject channelSet(StubServer.Store store, String imei) {
        for (Object row : store.table("channelSets")) {
            if (imei.equals(((JSONObject) row).getString("imei"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    private static JSONObject collect(StubServer.Store store, JSONObject user, String type, String foreignId) {
        for (Object row : store.table("collects")) {
            JSONObject collect = (JSONObject) row;
            if (user.getString("id").equals(collect.getString("user_id")) && type.equals(collect.getString("obj_type"))
                    && foreignId.equals(collect.getString("foreign_id"))) {
                return collect;
            }
        }
        return null;
    }

    private static JSONObject thumb(StubServer.Store store, JSONObject user, String commentId) {
        for (Object row : store.table("commentThumbs")) {
            JSONObject thumb = (JSONObject) row;
            if (user.getString("id").equals(thumb.getString("user_id")) && commentId.equals(thumb.getString("comment_id"))) {
                return thumb;
            }
        }
        return null;
    }

    /** A row of the table that the user wrote; someone else's cannot be touched. */
    private static JSONObject own(StubServer.Store store, String table, String id, JSONObject user) throws StubServer.ApiError {
        JSONObject row = store.find(table, "id", id);
        if (!user.getString("id").equals(row.getString("user_id"))) {
            throw new StubServer.ApiError("1", "只能删除自己的内容");
        }
        return row;
    }

    /** A comment or reply as the lists show it: with its writer's name, phone and picture. */
    private static JSONObject shown(StubServer.Store store, JSONObject row, JSONObject user) throws StubServer.ApiError {
        JSONObject writer = store.find("users", "id", row.getString("user_id"));
        JSONObject shown = (JSONObject) row.clone();
        shown.put("nick_name", writer.getString("nick_name"));
        shown.put("phone", writer.getString("phone"));
        shown.put("head_url", writer.getString("url"));
        shown.put("url", writer.getString("url"));
        shown.put("self", user != null && user.getString("id").equals(row.getString("user_id")) ? 1 : 0);
        return shown;
    }

    private static String add(StubServer.Store store, String table, String key, String owner, JSONObject user, String text)
            throws StubServer.ApiError {
        if (text.trim().isEmpty()) {
            throw new StubServer.ApiError("1", "内容不能为空");
        }
        JSONObject row = new JSONObject();
        row.put("id", store.nextId(table));
        row.put(key, owner);
        row.put("user_id", user.getString("id"));
        row.put("comment", text);
        row.put("create_time", StubServer.now());
        store.table(table).add(row);
        return row.getString("id");
    }

    private static int count(StubServer.Store store, String table, String key, Object value) {
        int count = 0;
        for (Object row : store.table(table)) {
            if (String.valueOf(((JSONObject) row).get(key)).equals(String.valueOf(value))) {
                count++;
            }
        }
        return count;
    }

    private static void removeAll(StubServer.Store store, String table, String key, Object value) {
        JSONArray rows = store.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (String.valueOf(rows.getJSONObject(i).get(key)).equals(String.valueOf(value))) {
                rows.remove(i);
            }
        }
    }
}
