/*
 * Pulls text out of the JSON replies of speech recognition and translation; a malformed reply
 * gives "" from parse and null from parseValue instead of an exception.
 */
package com.android.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON results of the iflytek speech recognizer.
 */
public class ResultParser {

    /**
     * Dictation text: the first candidate word ("cw"[0]."w") of every segment in "ws", joined.
     * Text that is not such JSON gives "".
     */
    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Example: {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives 你好; a missing ws or cw
            // array throws and yields "", not partial text.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                // An empty candidate list adds nothing, and optString turns a missing w into "".
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }

    /**
     * One field of a translation result, {"trans_result": {"src": ..., "dst": ...}}; null when
     * the result or the field is missing.
     */
    public static String parseValue(String json, String key) {
        try {
            JSONObject trans = new JSONObject(json).optJSONObject("trans_result");
            if (trans == null || !trans.has(key)) {
                return null;
            }
            return trans.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
