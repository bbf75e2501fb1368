/*
 * Application base that publishes itself, its context and its resources through static accessors,
 * and sets up the shared OkHttp client at startup. onCreate must run before any accessor is used;
 * until then getApp, getAppContext and getAppInstance return null. The HTTP client builds its SSL
 * settings from a certificate bundled in the assets when that file can be read, and otherwise
 * keeps OkHttp's default socket factory. Connect and read timeouts are always 10 seconds.
 */
package base.android.com.toolslibrary.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    private static BaseApplication instance = null;
    private static final String TAG = BaseApplication.class.getSimpleName();
    static Context appContext;
    static Resources appResources;

    public BaseApplication() {
    }

    public static synchronized BaseApplication getApp() {
        // The cast works because an app's application context is its Application object, which
        // here is this class or a subclass of it.
        return (BaseApplication) appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApplication getAppInstance() {
        if (instance == null) {
            // Only logs, when called before onCreate or when the app's Application is not this
            // class; the caller still gets null.
            Log.e(TAG, "THE APPLICATION OF YOUR PROJECT MUST BE 'TandyApplication', OR SOMEONE EXTEND FROM IT");
        }

        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this.getApplicationContext();
        appResources = appContext.getResources();
        //获取https需要的参数

        HttpsUtils.SSLParams sslParams = null;
        try {
            // If the asset cannot be opened, the error is logged and sslParams stays null, so the
            // builder below keeps the default socket factory.
            InputStream inputStream = getAssets().open("nengku.h5.cer");
            sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{inputStream}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("android", "证书读取失败：" + e.getMessage());

        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        //全局设置超时时间
        OkHttpClient okHttpClient = builder
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}
