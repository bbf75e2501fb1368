// Stand-in for qiniu's StreamingProfile: keeps the publish URL and encoding size level and works out the encoding size; the other encoder options are accepted and ignored (nothing is encoded).
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    public enum ENCODING_ORIENTATION {
        PORT, LAND
    }

    public enum BitrateAdjustMode {
        Auto, Manual, Disable
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY, BITRATE_PRIORITY
    }

    public static class VideoEncodingSize {
        public final int width;
        public final int height;

        public VideoEncodingSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Encoding heights by size level, smallest first. */
    private static final int[] LEVEL_HEIGHTS = {240, 480, 544, 720, 1088};

    private URI publishUrl;
    private int encodingSizeLevel;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        this.publishUrl = new URI(url);
        return this;
    }

    public URI getPublishUrl() {
        return publishUrl;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        this.encodingSizeLevel = Math.max(0, Math.min(level, LEVEL_HEIGHTS.length - 1));
        return this;
    }

    public VideoEncodingSize getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO ratio) {
        int height = LEVEL_HEIGHTS[encodingSizeLevel];
        // Widths come from integer division and are not aligned. For example, level 2 at 16:9
        // gives 544 * 16 / 9 = 967, so the size is 967x544, where the library gives 960x544.
        int width = ratio == CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3 ? height * 4 / 3 : height * 16 / 9;
        return new VideoEncodingSize(width, height);
    }

    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        return this;
    }

    public StreamingProfile setFpsControllerEnable(boolean enable) {
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        return this;
    }

    public StreamingProfile setPictureStreamingResourceId(int resourceId) {
        return this;
    }

    public StreamingProfile setPictureStreamingFilePath(String path) {
        return this;
    }

    public StreamingProfile setPictureStreamingFps(float fps) {
        return this;
    }
}
