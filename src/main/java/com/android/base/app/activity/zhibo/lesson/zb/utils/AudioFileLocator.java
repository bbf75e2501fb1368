/*
 * Searches two directories in turn, the live directory from ApiConstants and then the app's
 * external Music directory. In each it looks for the first regular file whose lower-cased name
 * ends in a known audio suffix. It returns that file's absolute path, or null.
 */
package com.android.base.app.activity.zhibo.lesson.zb.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import base.android.com.toolslibrary.base.ApiConstants;

/**
 * Finds the background music file mixed into a live stream.
 */
public class AudioFileLocator {
    /**
     * Matching ignores case, so SONG.MP3 counts; the order of the suffixes does not matter, since
     * any match ends the search.
     */
    private static final String[] AUDIO_SUFFIXES = {".mp3", ".m4a", ".aac", ".wav"};

    /**
     * Path of the first audio file (by name) in the live directory, else in the app's external
     * Music directory; null when there is none.
     */
    public static String getAudioFilePath(Context context) {
        File found = firstAudioFile(new File(ApiConstants.liveDir));
        if (found == null) {
            found = firstAudioFile(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC));
        }
        return found == null ? null : found.getAbsolutePath();
    }

    /** Same as {@link #getAudioFilePath}. */
    public static String findAudioFile(Context context) {
        return getAudioFilePath(context);
    }

    private static File firstAudioFile(File dir) {
        // A null directory, as getExternalFilesDir gives when storage is unavailable, counts as no
        // match, and so does a missing or unreadable directory, for which listFiles gives null.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        // Sorting by path makes the choice repeatable: given b.mp3 and a.wav, a.wav is returned.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            for (String suffix : AUDIO_SUFFIXES) {
                if (file.isFile() && name.endsWith(suffix)) {
                    return file;
                }
            }
        }
        return null;
    }
}
