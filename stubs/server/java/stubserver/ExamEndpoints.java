// Part of the backend stand-in (see StubServer): the endpoints for exam tab, chapter practice, mock exams, results and history.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

final class ExamEndpoints {

    private ExamEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // Catalogs: the children of one catalog, each with its own children.
        server.on("excise/qryCatalog", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject catalog : children(store, request.get("catalogId"))) {
                JSONObject row = copy(catalog);
                row.put("child", children(store, catalog.getString("id")));
                rows.add(row);
            }
            return rows;
        });

        // Practice: the user's open round of a catalog, or a new one over all its subjects.
        server.on("excise/qryExciseHistory", request -> {
            String userId = request.user().getString("id");
            String catalogId = request.get("catalogId");
            JSONObject open = null;
            for (Object row : store.table("excises")) {
                JSONObject round = (JSONObject) row;
                if (userId.equals(round.getString("user_id")) && catalogId.equals(round.getString("catalog_id"))
                        && round.getIntValue("status") == 0) {
                    open = round;
                }
            }
            if (open == null) {
                JSONArray sids = new JSONArray();
                for (JSONObject subject : subjects(store, catalogId)) {
                    sids.add(subject.getIntValue("id"));
                }
                open = new JSONObject();
                open.put("id", store.nextId("excises"));
                open.put("user_id", Integer.valueOf(userId));
                open.put("catalog_id", Integer.valueOf(catalogId));
                open.put("sids", sids);
                open.put("total_cnt", sids.size());
                open.put("correct_cnt", 0);
                open.put("incorrect_cnt", 0);
                open.put("indexs", 0);
                open.put("status", 0);
                open.put("version", "1");
                open.put("create_time", StubServer.now());
                open.put("update_time", StubServer.now());
                // A catalog without subjects gets an unsaved round of 0 (the app says none are set up).
                if (!sids.isEmpty()) {
                    store.table("excises").add(open);
                }
            }
            return open;
        });
        server.on("excise/qryExciseSubjects", request -> {
            JSONObject round = round(store, request);
            JSONArray rows = new JSONArray();
            rows.addAll(roundSubjects(store, round, request.get("type")));
            JSONObject page = Endpoints.paged(rows, request);
            page.put("totalRow", rows.size());
            return page;
        });
        server.on("excise/qryExciseSubjectList", request -> {
            JSONObject round = round(store, request);
            JSONArray rows = new JSONArray();
            for (JSONObject subject : roundSubjects(store, round, request.get("type"))) {
                JSONObject item = new JSONObject();
                item.put("id", subject.get("id"));
                item.put("indexs", subject.get("indexs"));
                item.put("result", subject.get("is_correct"));
                rows.add(item);
            }
            return Endpoints.paged(rows, request);
        });
        // One answer of a round: kept (a later one replaces it), judged against the subject's key
        // (a short answer counts as done right, as the app shows it), the round's counts and place
        // follow; the round is done when every subject has an answer.
        server.on("excise/recordExciseSubject", request -> {
            JSONObject round = round(store, request);
            JSONObject subject = store.find("subjects", "id", request.get("subjectId"));
            if (!round.getJSONArray("sids").contains(subject.getIntValue("id"))) {
                throw new StubServer.ApiError("1", "题目不在本次练习中");
            }
            String answer = request.get("answer");
            JSONObject record = answerOf(store, "exciseAnswers", "excise_id", round.get("id"), subject.get("id"));
            record.put("answer", answer);
            record.put("result", subject.getIntValue("subject_type_id") == 5 || answer.equals(subject.getString("answer")) ? 1 : 0);
            int correct = 0, incorrect = 0;
            for (Object row : store.table("exciseAnswers")) {
                JSONObject done = (JSONObject) row;
                if (done.getString("excise_id").equals(round.getString("id"))) {
                    if (done.getIntValue("result") == 1) {
                        correct++;
                    } else {
                        incorrect++;
                    }
                }
            }
            int total = round.getIntValue("total_cnt");
            round.put("correct_cnt", correct);
            round.put("incorrect_cnt", incorrect);
            round.put("indexs", Math.min(round.getJSONArray("sids").indexOf(subject.getIntValue("id")) + 1, total - 1));
            round.put("status", correct + incorrect == total ? 1 : 0);
            round.put("update_time", StubServer.now());
            JSONObject data = new JSONObject();
            data.put("exciseId", round.get("id"));
            return data;
        });

        // Mock exams: the papers of a catalog; a paper (or, without one, every subject of the
        // catalog) becomes an exam of the user; answers are kept as the app judged and scored them.
        server.on("exam/qryPapersByCatalog", request -> {
            JSONArray rows = new JSONArray();
            for (Object row : store.table("papers")) {
                if (request.get("catalogId").equals(((JSONObject) row).getString("catalog_id"))) {
                    rows.add(row);
                }
            }
            return rows;
        });
        server.on("exam/getExam", request -> {
            String userId = request.user().getString("id");
            String catalogId = request.get("catalogId");
            JSONArray sids = new JSONArray();
            int okLine, longTime;
            if (request.get("paperId").isEmpty()) {
                JSONObject catalog = store.find("catalogs", "id", catalogId);
                for (JSONObject subject : subjects(store, catalogId)) {
                    sids.add(subject.getIntValue("id"));
                }
                okLine = catalog.getIntValue("ok_line");
                longTime = catalog.getIntValue("mock_exam_long_time");
            } else {
                JSONObject paper = store.find("papers", "id", request.get("paperId"));
                for (String sid : paper.getString("sids").split(",")) {
                    sids.add(Integer.valueOf(sid.trim()));
                }
                okLine = paper.getIntValue("ok_line");
                longTime = paper.getIntValue("mock_exam_long_time");
            }
            if (sids.isEmpty()) {
                return null;
            }
            JSONObject exam = new JSONObject();
            exam.put("id", store.nextId("mockExams"));
            exam.put("user_id", Integer.valueOf(userId));
            exam.put("catalog_id", Integer.valueOf(catalogId));
            exam.put("paper_id", request.get("paperId"));
            exam.put("sids", sids);
            exam.put("ok_line", okLine);
            exam.put("status", 0);
            exam.put("score", "");
            exam.put("pass", false);
            exam.put("create_time", StubServer.now());
            exam.put("update_time", StubServer.now());
            store.table("mockExams").add(exam);
            JSONArray list = new JSONArray();
            for (int i = 0; i < sids.size(); i++) {
                JSONObject subject = copy(store.find("subjects", "id", sids.get(i)));
                subject.put("indexs", i + 1);
                subject.put("is_correct", -1);
                subject.put("user_answer", "");
                list.add(subject);
            }
            JSONObject data = new JSONObject();
            data.put("", exam.get("id"));
            data.put("list", list);
            data.put("mock_exam_long_time", longTime);
            return data;
        });
        server.on("exam/updateSubject", request -> {
            JSONObject exam = store.find("mockExams", "id", request.get("mockExamId"));
            JSONObject subject = store.find("subjects", "id", request.get("subjectId"));
            JSONObject record = answerOf(store, "mockAnswers", "mock_exam_id", exam.get("id"), subject.get("id"));
            record.put("user_answer", request.get("userAnswer"));
            record.put("is_correct", request.getInt("isCorrect", 0));
            record.put("score", request.getInt("subjectScore", 0));
            exam.put("update_time", StubServer.now());
            return null;
        });
        server.on("exam/completeExam", request -> {
            JSONObject exam = store.find("mockExams", "id", request.get("mockExamId"));
            int score = 0;
            for (Object row : store.table("mockAnswers")) {
                JSONObject answer = (JSONObject) row;
                if (answer.getString("mock_exam_id").equals(exam.getString("id")) && answer.getIntValue("is_correct") == 1) {
                    score += answer.getIntValue("score");
                }
            }
            exam.put("status", 1);
            exam.put("score", String.valueOf(score));
            exam.put("pass", score >= exam.getIntValue("ok_line"));
            exam.put("update_time", StubServer.now());
            JSONObject data = new JSONObject();
            data.put("final_score", score);
            data.put("ok_line", exam.get("ok_line"));
            return data;
        });
        // The subjects of a finished exam the user got right (type "1") or not (any other type).
        server.on("exam/qryMySubjectList", request -> {
            String userId = request.user().getString("id");
            JSONObject exam = store.find("mockExams", "id", request.get("mockExamId"));
            if (!userId.equals(exam.getString("user_id"))) {
                throw new StubServer.ApiError("1", "记录不存在");
            }
            boolean right = "1".equals(request.get("type"));
            JSONArray rows = new JSONArray();
            JSONArray sids = exam.getJSONArray("sids");
            for (int i = 0; i < sids.size(); i++) {
                JSONObject subject = copy(store.find("subjects", "id", sids.get(i)));
                JSONObject answer = findAnswer(store, "mockAnswers", "mock_exam_id", exam.get("id"), sids.get(i));
                int correct = answer != null && answer.getIntValue("is_correct") == 1 ? 1 : 0;
                if ((correct == 1) == right) {
                    subject.put("indexs", i + 1);
                    subject.put("is_correct", correct);
                    subject.put("user_answer", answer == null ? "" : answer.getString("user_answer"));
                    rows.add(subject);
                }
            }
            return rows;
        });

        // Records: the user's exams (type 1) and practice rounds (type 2) of a catalog, newest
        // first, and the latest record of every catalog the user has one in.
        server.on("exam/examList", request -> Endpoints.paged(records(store, request.user().getString("id"), request.get("catalogId")), request));
        server.on("user/getUserLatestRecordByCatalog", request -> {
            JSONArray latest = new JSONArray();
            for (Object row : records(store, request.user().getString("id"), null)) {
                JSONObject record = (JSONObject) row;
                boolean seen = false;
                for (Object entry : latest) {
                    seen |= ((JSONObject) entry).getString("catalog_id").equals(record.getString("catalog_id"));
                }
                if (!seen) {
                    JSONObject entry = new JSONObject();
                    entry.put("catalog_id", record.get("catalog_id"));
                    entry.put("catalog_name", store.find("catalogs", "id", record.get("catalog_id")).getString("catalog_name"));
                    entry.put("record", record);
                    latest.add(entry);
                }
            }
            return latest;
        });
    }

    private static JSONArray records(StubServer.Store store, String userId, String catalogId) {
        JSONArray rows = new JSONArray();
        for (Object row : store.table("mockExams")) {
            JSONObject exam = (JSONObject) row;
            if (mine(exam, userId, catalogId) && exam.getIntValue("status") == 1) {
                JSONObject record = record(exam, 1);
                record.put("score", exam.get("score"));
                record.put("pass", exam.getBooleanValue("pass"));
                record.put("status", 1);
                rows.add(record);
            }
        }
        for (Object row : store.table("excises")) {
            JSONObject round = (JSONObject) row;
            if (mine(round, userId, catalogId)) {
                JSONObject record = record(round, 2);
                record.put("excise_id", round.get("id"));
                record.put("score", String.valueOf(round.getIntValue("correct_cnt")));
                record.put("status", round.get("status"));
                rows.add(record);
            }
        }
        Collections.reverse(rows);
        rows.sort((a, b) -> ((JSONObject) b).getString("update_time").compareTo(((JSONObject) a).getString("update_time")));
        return rows;
    }

    private static boolean mine(JSONObject row, String userId, String catalogId) {
        return userId.equals(row.getString("user_id")) && (catalogId == null || catalogId.equals(row.getString("catalog_id")));
    }

    private static JSONObject record(JSONObject from, int type) {
        JSONObject record = new JSONObject();
        for (String key : new String[]{"id", "user_id", "catalog_id", "create_time", "update_time"}) {
            record.put(key, from.get(key));
        }
        record.put("type", type);
        return record;
    }

    /** The practice round named by exciseId; it must be the signed-in user's. */
    private static JSONObject round(StubServer.Store store, StubServer.Request request) throws StubServer.ApiError {
        String userId = request.user().getString("id");
        JSONObject round = store.find("excises", "id", request.get("exciseId"));
        if (!userId.equals(round.getString("user_id"))) {
            throw new StubServer.ApiError("1", "记录不存在");
        }
        return round;
    }

    /** The subjects of a round in order, with the user's answers; type "0" wrong, "1" right, else all. */
    private static List<JSONObject> roundSubjects(StubServer.Store store, JSONObject round, String type) throws StubServer.ApiError {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray sids = round.getJSONArray("sids");
        for (int i = 0; i < sids.size(); i++) {
            JSONObject subject = copy(store.find("subjects", "id", sids.get(i)));
            JSONObject answer = findAnswer(store, "exciseAnswers", "excise_id", round.get("id"), sids.get(i));
            int result = answer == null ? -1 : answer.getIntValue("result");
            if (("0".equals(type) || "1".equals(type)) && !type.equals(String.valueOf(result))) {
                continue;
            }
            subject.put("indexs", i + 1);
            subject.put("is_correct", result);
            subject.put("user_answer", answer == null ? "" : answer.getString("answer"));
            subject.put("user_id", round.get("user_id"));
            rows.add(subject);
        }
        return rows;
    }

    private static JSONObject findAnswer(StubServer.Store store, String table, String key, Object owner, Object subjectId) {
        for (Object row : store.table(table)) {
            JSONObject answer = (JSONObject) row;
            if (answer.getString(key).equals(String.valueOf(owner)) && answer.getString("subject_id").equals(String.valueOf(subjectId))) {
                return answer;
            }
        }
        return null;
    }

    private static JSONObject answerOf(StubServer.Store store, String table, String key, Object owner, Object subjectId) {
        JSONObject answer = findAnswer(store, table, key, owner, subjectId);
        if (answer == null) {
            answer = new JSONObject();
            answer.put(key, owner);
            answer.put("subject_id", subjectId);
            store.table(table).add(answer);
        }
        return answer;
    }

    private static List<JSONObject> children(StubServer.Store store, String parentId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : store.table("catalogs")) {
            if (parentId.equals(((JSONObject) row).getString("parent_id"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    private static List<JSONObject> subjects(StubServer.Store store, String catalogId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : store.table("subjects")) {
            if (catalogId.equals(((JSONObject) row).getString("catalog_id"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    private static JSONObject copy(JSONObject row) {
        return new JSONObject(new LinkedHashMap<>(row));
    }
}
