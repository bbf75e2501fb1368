/*
 * Sets up process-wide services when the app starts. MultiDex is installed as soon as the base
 * context is attached. onCreate then opens the news.db database and keeps its DaoSession in a
 * static field. It also initializes iFlytek speech with the app_id string, the Qiniu streaming
 * environment, TalkingData with logging and crash reporting on, and JPush in debug mode.
 */
package com.android.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import base.android.com.toolslibrary.base.BaseApplication;

import cn.jpush.android.api.JPushInterface;

import com.android.base.entity.dao.DaoMaster;
import com.android.base.entity.dao.DaoSession;
import com.electri.classromm.R;
import com.iflytek.cloud.SpeechUtility;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.tendcloud.tenddata.TCAgent;

public class MyApplication extends BaseApplication {
    private static DaoSession daoSession;

    /**
     * Returns null until onCreate has run initDatabase.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private void initDatabase() {
        //创建数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "news.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();

        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化数据库
        initDatabase();
        //初始化讯飞语音
        SpeechUtility.createUtility(MyApplication.this, "appid=" + getString(R.string.app_id));
        //初始化七牛直播sdk
        StreamingEnv.init(getApplicationContext());


        //初始化TalkingData
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

        //初始化极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
