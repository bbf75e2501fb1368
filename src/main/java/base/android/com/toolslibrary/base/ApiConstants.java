/*
 * Holds the server base URLs, each overridable through a JVM system property with a built-in
 * default, plus local storage folders. Every value is computed once, when the class loads.
 */
package base.android.com.toolslibrary.base;

import android.os.Environment;

import base.android.com.toolslibrary.utils.SdCardTool;

public class ApiConstants {

    public static String apiUrl = System.getProperty("classroom.apiUrl", "https://app-server.example/interface/");

    public static String webUrl = System.getProperty("classroom.webUrl", "http://app-server.example/");

    public static String videoUrl = System.getProperty("classroom.videoUrl", "http://video-server.example/");
    /**
     * Built from the SD card path that SdCardTool reports when the class loads.
     */
    public static String tempDir = SdCardTool.getSdcardDir() + "/electricroom/temp/";

    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();//sd卡根目录

    public static final String liveDir = ApiConstants.externalStorageDir + "/electricroom/zhibo";

}
