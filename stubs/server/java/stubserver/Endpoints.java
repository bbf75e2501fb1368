// Part of the backend stand-in (see StubServer): the endpoints, by path under the API root.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Endpoints {

    private Endpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;
        AccountEndpoints.register(server);
        NewsEndpoints.register(server);
        LearnEndpoints.register(server);
        DataEndpoints.register(server);
        ExamEndpoints.register(server);
        LiveEndpoints.register(server);
        ProfileEndpoints.register(server);
        WalletEndpoints.register(server);

        // The start: server time, version check, splash image
        server.on("getTimeStamp", request -> String.valueOf(System.currentTimeMillis() / 1000));
        server.on("edition/getEdition", request -> {
            JSONObject latest = store.table("editions").getJSONObject(0);
            for (Object row : store.table("editions")) {
                if (newer(((JSONObject) row).getString("version_code"), latest.getString("version_code"))) {
                    latest = (JSONObject) row;
                }
            }
            return newer(latest.getString("version_code"), request.get("code")) ? latest : "";
        });
        server.on("openImgae/getOpenImage", request -> store.table("openImages").getJSONObject(0));
        server.on("user/getUserInfo", request -> DataEndpoints.userInfo(store, request.user()));

        // The home tabs
        server.on("article/qryTypeList", request -> NewsEndpoints.myChannels(store, request.get("imei")));
        server.on("article/qryArticleList", request -> {
            JSONArray rows = new JSONArray();
            for (Object row : store.table("articles")) {
                if (request.get("articleTypeId").equals(((JSONObject) row).getString("type_id"))) {
                    rows.add(row);
                }
            }
            return paged(rows, request);
        });
        server.on("advertise/qryAdList", request -> {
            JSONArray rows = new JSONArray();
            for (Object row : store.table("ads")) {
                if (request.get("type").equals(((JSONObject) row).getString("type"))) {
                    rows.add(row);
                }
            }
            return rows;
        });
        server.on("lesson/studyInit", request -> LearnEndpoints.studyInit(store));
        server.on("lesson/initStudyIndex", request -> store.table("examMenus"));
        server.on("message/isHasUnReadMessage", request -> {
            String userId = request.user().getString("id");
            int unread = 0;
            for (Object row : store.table("messages")) {
                JSONObject message = (JSONObject) row;
                if (userId.equals(message.getString("user_id")) && message.getIntValue("is_read") == 0) {
                    unread++;
                }
            }
            return String.valueOf(unread);
        });
    }

    /** Whether version a (dotted numbers) is above version b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** A page of rows as {"list": [...], "lastPage": bool}, from cPage and pSize. */
    static JSONObject paged(JSONArray rows, StubServer.Request request) {
        int cPage = request.getInt("cPage", 1), pSize = request.getInt("pSize", 20);
        JSONObject page = new JSONObject();
        page.put("list", StubServer.Store.page(rows, cPage, pSize));
        page.put("lastPage", cPage * pSize >= rows.size());
        return page;
    }
}
