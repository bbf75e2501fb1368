// Part of the backend stand-in (see StubServer): the endpoints for account, log-in, register, passwords, profile edit and settings.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final StubServer server) {
        final StubServer.Store store = server.store;

        // Log-in with phone and password; the password arrives as MD5 hex, as it is stored
        server.on("user/login", request -> {
            JSONObject user = byPhone(store, request.get("phone"));
            if (user == null || !request.get("password").equals(user.getString("password"))) {
                throw new StubServer.ApiError("1", "手机号或密码错误");
            }
            JSONObject data = new JSONObject();
            data.put("token", server.newToken(user.getString("id")));
            data.put("isNew", "0");
            return data;
        });

        // The SMS code "sent" is kept in the table smsCodes, where tests read it
        server.on("user/getSmsCode", request -> {
            JSONArray codes = store.table("smsCodes");
            JSONObject sms = new JSONObject();
            sms.put("phone", request.get("phone"));
            sms.put("code", String.valueOf(100000 + (int) (Math.random() * 900000)));
            sms.put("msgId", "m" + (codes.size() + 1));
            codes.add(sms);
            JSONObject data = new JSONObject();
            data.put("msgId", sms.getString("msgId"));
            return data;
        });

        // Register: a new user with no password yet, signed in; firstSetPwd sets the password
        server.on("user/signUp", request -> {
            checkCode(store, request);
            if (byPhone(store, request.get("phone")) != null) {
                throw new StubServer.ApiError("1", "该手机号已注册");
            }
            JSONArray users = store.table("users");
            int id = 0;
            for (Object row : users) {
                id = Math.max(id, ((JSONObject) row).getIntValue("id"));
            }
            JSONObject user = new JSONObject();
            user.put("id", String.valueOf(id + 1));
            user.put("phone", request.get("phone"));
            user.put("password", "");
            user.put("invite_code", request.get("inviteCode"));
            user.put("vip", 0);
            users.add(user);
            JSONObject data = new JSONObject();
            data.put("token", server.newToken(user.getString("id")));
            return data;
        });
        server.on("user/firstSetPwd", request -> {
            request.user().put("password", request.get(""));
            return "";
        });

        // Forgotten password: the code sent to the phone, then the new password
        server.on("user/findPwd", request -> {
            checkCode(store, request);
            JSONObject user = byPhone(store, request.get("phone"));
            if (user == null) {
                throw new StubServer.ApiError("1", "该手机号未注册");
            }
            user.put("password", request.get(""));
            return "";
        });

        // Binding a phone to the signed-in user, with the password sent; answers the user
        server.on("user/bindPhoneAndSetPwd", request -> {
            JSONObject user = request.user();
            checkCode(store, request);
            JSONObject owner = byPhone(store, request.get("phone"));
            if (owner != null && owner != user) {
                throw new StubServer.ApiError("1", "该手机号已被绑定");
            }
            user.put("phone", request.get("phone"));
            user.put("password", request.get(""));
            return user;
        });

        // Changing the password: the one password sent must be the user's own
        server.on("user/modifyPwd", request -> {
            if (!request.get("").equals(request.user().getString("password"))) {
                throw new StubServer.ApiError("1", "原密码错误");
            }
            return "";
        });

        server.on("user/updateUserInfo", request -> {
            JSONObject user = request.user();
            user.put("url", request.get("headUrl"));
            user.put("user_name", request.get("userName"));
            user.put("nick_name", request.get("nickName"));
            user.put("c_name", request.get("cName"));
            user.put("c_position", request.get("cPosition"));
            return "";
        });

        // A multipart upload: its form fields sign the user in, its file is kept in "uploads"
        server.on("file/upload", request -> {
            Map<String, String> fields = new HashMap<>();
            byte[] file = multipart(request.body, fields);
            JSONObject user = server.new Request(fields, request.body).user();
            if (file == null) {
                throw new StubServer.ApiError("1", "没有文件");
            }
            JSONArray uploads = store.table("uploads");
            JSONObject upload = new JSONObject();
            upload.put("user_id", user.getString("id"));
            upload.put("path", "upload/" + (uploads.size() + 1) + ".jpg");
            upload.put("size", file.length);
            uploads.add(upload);
            return upload.getString("path");
        });
    }

    private static JSONObject byPhone(StubServer.Store store, String phone) {
        for (Object row : store.table("users")) {
            if (phone.equals(((JSONObject) row).getString("phone"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The code must be the last one sent to this phone, under the msgId that came with it. */
    private static void checkCode(StubServer.Store store, StubServer.Request request) throws StubServer.ApiError {
        JSONObject last = null;
        for (Object row : store.table("smsCodes")) {
            if (request.get("phone").equals(((JSONObject) row).getString("phone"))) {
                last = (JSONObject) row;
            }
        }
        if (last == null || !last.getString("code").equals(request.get("smsCode"))
                || !last.getString("msgId").equals(request.get("msgId"))) {
            throw new StubServer.ApiError("1", "验证码错误");
        }
    }

    /** Reads a multipart/form-data body: text parts into fields; returns the file part's bytes. */
    private static byte[] multipart(byte[] body, Map<String, String> fields) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        byte[] file = null;
        for (int start = lineEnd + 2, end; (end = text.indexOf(delimiter, start)) >= 0; start = end + delimiter.length() + 2) {
            String part = text.substring(start, end);
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
