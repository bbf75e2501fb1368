// Part of the backend stand-in (see StubServer): the endpoints for paid data, electrical reference, famous teachers, search and the school picker.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

final class DataEndpoints {

    private DataEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // Trade data of the chosen provinces ("" for all), from the start month to the end month when given
        server.on("tradeData/qryTradeDatas", request -> {
            List<String> provinces = ids(request.get("provinceIds"));
            String start = request.get("start"), end = request.get("end");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("tradeDatas")) {
                JSONObject data = (JSONObject) row;
                String month = data.getString("month");
                if ((provinces.isEmpty() || provinces.contains(data.getString("province_id")))
                        && (start.isEmpty() || month.compareTo(start) >= 0) && (end.isEmpty() || month.compareTo(end) <= 0)) {
                    rows.add(withCollect(store, request.userOrNull(), "4", data));
                }
            }
            return Endpoints.paged(rows, request);
        });

        // Electrical reference articles by province, type and title keywords
        server.on("saleElectri/qrySaleEleOfArticle", request -> {
            List<String> provinces = ids(request.get("provinceIds"));
            String type = request.get("articleTypeId"), keyWords = request.get("keyWords");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("saleElectriArticles")) {
                JSONObject article = (JSONObject) row;
                if ((provinces.isEmpty() || provinces.contains(article.getString("province_id")))
                        && (type.isEmpty() || type.equals(article.getString("article_type_id")))
                        && article.getString("title").contains(keyWords)) {
                    rows.add(withCollect(store, request.userOrNull(), "3", article));
                }
            }
            return Endpoints.paged(rows, request);
        });

        // The teachers' filters: professions, hot schools and all schools by first letter
        server.on("teacher/initScInfos", request -> {
            JSONArray hots = new JSONArray(), schools = new JSONArray();
            for (Object row : store.table("schools")) {
                schools.add(row);
                if (((JSONObject) row).getIntValue("hot") == 1) {
                    hots.add(((JSONObject) row).clone()); // a copy: a row written twice would go out as a $ref
                }
            }
            schools.sort((a, b) -> ((JSONObject) a).getString("first_letter").compareTo(((JSONObject) b).getString("first_letter")));
            JSONObject data = new JSONObject();
            data.put("professions", store.table("professions"));
            data.put("hots", hots);
            data.put("schools", schools);
            return data;
        });

        // Teachers by name; the profession comes under the hidden key ""
        server.on("teacher/qryTeachers", request -> {
            String name = request.get("teacherName"), profession = request.get("");
            JSONArray rows = new JSONArray();
            for (Object row : store.table("teachers")) {
                JSONObject teacher = (JSONObject) row;
                if (teacher.getString("teacher_name").contains(name)
                        && (profession.isEmpty() || profession.equals(teacher.getString("p_id")))) {
                    JSONObject shown = withCollect(store, request.userOrNull(), "1", teacher);
                    shown.put("collect_num", collects(store, "1", teacher.getString("id")).size());
                    shown.put("file_num", store.rows("teacherFiles", "teacher_id", teacher.getString("id")).size());
                    rows.add(shown);
                }
            }
            return Endpoints.paged(rows, request);
        });

        server.on("teacher/qryTeacherFiles", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject file : store.rows("teacherFiles", "teacher_id", request.get("teacherId"))) {
                if (file.getString("file_name").contains(request.get("fileName"))) {
                    rows.add(file);
                }
            }
            return Endpoints.paged(rows, request);
        });

        // Lesson search: hot words, and the lessons the user watched last
        server.on("lesson/initSearchPage", request -> {
            JSONObject user = request.userOrNull();
            JSONArray history = new JSONArray();
            if (user != null) {
                for (JSONObject watched : store.rows("videoHistory", "user_id", user.getString("id"))) {
                    JSONObject lesson = store.find("lessons", "id", watched.getString("lesson_id"));
                    JSONObject item = new JSONObject();
                    item.put("lesson_id", lesson.get("id"));
                    for (String key : new String[]{"title", "teacher", "create_time", "lesson_flag"}) {
                        item.put(key, lesson.get(key));
                    }
                    history.add(0, item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("history", history);
            data.put("hot", store.table("lessonHotWords"));
            return data;
        });

        server.on("lesson/qryLessonListByKeyWords", request -> {
            JSONArray rows = new JSONArray();
            for (Object row : store.table("lessons")) {
                if (((JSONObject) row).getString("title").contains(request.get("keyWords"))) {
                    rows.add(row);
                }
            }
            JSONObject page = Endpoints.paged(rows, request);
            page.put("totalRow", rows.size());
            return page;
        });
    }

    /** The user's info, with the provinces (those the user follows marked) and the reference types. */
    static JSONObject userInfo(StubServer.Store store, JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        JSONArray provinces = new JSONArray();
        for (Object row : store.table("provinces")) {
            JSONObject province = (JSONObject) ((JSONObject) row).clone();
            boolean followed = false;
            for (JSONObject follow : store.rows("userProvinces", "user_id", user.getString("id"))) {
                followed |= follow.getString("province_id").equals(province.getString("id"));
            }
            province.put("is_collect", followed ? 1 : 0);
            provinces.add(province);
        }
        info.put("provinces", provinces);
        info.put("types", store.table("electricTypes"));
        return info;
    }

    private static List<String> ids(String list) {
        return list.isEmpty() ? Arrays.<String>asList() : Arrays.asList(list.split(","));
    }

    /** The collect marks (table "collects", as user/handleUserAction keeps them) on one object. */
    private static List<JSONObject> collects(StubServer.Store store, String objType, String foreignId) {
        List<JSONObject> found = store.rows("collects", "foreign_id", foreignId);
        found.removeIf(collect -> !objType.equals(collect.getString("obj_type")));
        return found;
    }

    /** A copy of the row with is_collect: 1 when the user has collected it. */
    private static JSONObject withCollect(StubServer.Store store, JSONObject user, String objType, JSONObject row) {
        JSONObject shown = (JSONObject) row.clone();
        int collected = 0;
        for (JSONObject collect : collects(store, objType, row.getString("id"))) {
            if (user != null && user.getString("id").equals(collect.getString("user_id"))) {
                collected = 1;
            }
        }
        shown.put("is_collect", collected);
        return shown;
    }
}
