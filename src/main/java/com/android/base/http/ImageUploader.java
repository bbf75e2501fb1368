/*
 * Uploads a bitmap to ApiConfig.uploadFileUrl as a multipart form from one shared instance. upload
 * compresses the bitmap to JPEG in memory and adds timeStamp, token and a sign built over them as
 * form fields. It then posts the form on the calling thread with OkHttp and always reports the
 * result to the given Handler as a Message.
 */
package com.android.base.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import com.android.base.config.ApiConfig;
import com.android.base.crypto.SignUtil;
import com.android.base.entity.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture to ApiConfig.uploadFileUrl as a multipart form, signed like every other
 * request. upload blocks, so it is called off the main thread.
 */
public class ImageUploader {
    /**
     * Created lazily by getInstance and kept for the life of the process, together with its one
     * OkHttpClient.
     */
    private static ImageUploader instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    private ImageUploader(Context context) {
        // Keeping the application context rather than the caller's means the singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized stops two threads from each creating an instance; only the first call's context
     * is used.
     */
    public static synchronized ImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploader(context);
        }
        return instance;
    }

    /**
     * Sends the bitmap as a JPEG "file" part. The handler then gets what 1 with the reply body
     * as obj, or what 0 when the request fails or the server answers with an HTTP error.
     */
    public void upload(Handler handler, Bitmap bitmap) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 is used, and the whole JPEG is held in memory before sending.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        Map<String, String> map = new HashMap<>();
        // Seconds since the epoch plus the stored "time_n" offset, 0 when unset; a clock of
        // 1700000000 s with an offset of 30 gives 1700000030.
        long timeStamp = System.currentTimeMillis() / 1000
                + SharedPreferencesUtil.getLong(context, "time_n", 0);
        map.put("timeStamp", timeStamp + "");
        map.put("token", UserSession.getInstance().getToken());
        // The sign is computed over the map before it is put in, so it covers only timeStamp and
        // token and not itself.
        map.put("sign", SignUtil.buildSign(map));

        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are skipped, so a missing token leaves that field out of the form.
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // The picture goes in a part named "file" with the file name avatar.jpg.
        body.addFormDataPart("file", "avatar.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));
        Request request = new Request.Builder().url(ApiConfig.uploadFileUrl).post(body.build()).build();

        // A fresh Message has what 0, so the failure paths need no explicit setting.
        Message msg = Message.obtain();
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                msg.what = 1;
                // string() reads the whole reply body into memory.
                msg.obj = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sent on every path, so the handler always hears back once per call.
        handler.sendMessage(msg);
    }
}
