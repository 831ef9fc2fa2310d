/*
 * Holds a MutableOptions set describing a video capture use case and wraps it through
 * CaptureOptions.from into a VideoConfig or a type-0 DelegateCallback. The no-argument constructor
 * gives mode 0 with empty options. The options and VideoOutputTarget constructors give mode 1
 * after checking that a video output is present, pinning the capture type and target class and
 * naming the target. getOptions returns the options only in mode 1.
 */
package app.location;

import builder.HighlightSpan;

import capture.CaptureOptions;
import capture.CaptureType;
import capture.ConfigProvider;
import capture.MutableOptions;
import capture.OptionKey;
import capture.ReadableOptions;
import capture.SessionContext;
import capture.UseCaseConfigBuilder;

import java.util.UUID;

import options.CaptureOptionNames;

import video.CaptureController;
import video.VideoOutputTarget;

import videoconfig.VideoConfig;

public final class VideoCaptureConfig implements HighlightSpan, ConfigProvider {

    public int mode;
    public final MutableOptions config;

    public VideoCaptureConfig() {
        this.mode = 0;
        this.config = MutableOptions.create();
    }

    /**
     * Posts a ClearCommand bound to the new config and ctx, then returns the config.
     */
    public static VideoCaptureConfig create(SessionContext ctx) {
        VideoCaptureConfig cfg = new VideoCaptureConfig();
        ctx.post(new ClearCommand(cfg, 0, ctx));
        return cfg;
    }

    public DelegateCallback createConfig() {
        return new DelegateCallback(0, CaptureOptions.from(this.config));
    }

    @Override // HighlightSpan
    public final ReadableOptions getOptions() {
        // Mode 1 returns the live mutable options themselves, so later inserts are visible to the
        // caller.
        switch (this.mode) {
            case 0:
                throw null;
            default:
                return this.config;
        }
    }

    @Override // ConfigProvider
    public UseCaseConfigBuilder buildConfig() {
        return (new VideoConfig(CaptureOptions.from(this.config)));
    }

    public VideoCaptureConfig(MutableOptions config) {
        this.mode = 1;
        this.config = config;
        OptionKey videoKey = VideoConfig.VIDEO_OUTPUT;
        // VIDEO_OUTPUT must be present before anything is inserted. A preset target class other
        // than CaptureController is rejected, while no target class is accepted.
        if (!config.options.containsKey(videoKey)) {
            throw new IllegalArgumentException("VideoOutput is required");
        }
        Class targetClass = (Class)config.retrieve(CaptureOptionNames.TARGET_CLASS, (Object)null);
        if (targetClass != null && !targetClass.equals(CaptureController.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        VideoCaptureConfig self = this;
        // Capture type and target class are overwritten unconditionally, but a caller-supplied
        // target name is kept; without one, the name becomes CaptureController's canonical name, a
        // dash and a random UUID.
        self.config.insert(UseCaseConfigBuilder.CAPTURE_TYPE, CaptureType.VIDEO_CAPTURE);
        self.config.insert(CaptureOptionNames.TARGET_CLASS, CaptureController.class);
        if (self.config.retrieve(CaptureOptionNames.TARGET_NAME, (Object)null) == null) {
            self.config.insert(CaptureOptionNames.TARGET_NAME, CaptureController.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public VideoCaptureConfig(VideoOutputTarget videoCapture) {
        // Wraps the output in fresh options holding only VIDEO_OUTPUT, so the check passes and the
        // defaults are filled in.
        this(optionsFor(videoCapture));
    }

    private static MutableOptions optionsFor(VideoOutputTarget videoCapture) {
        MutableOptions options = MutableOptions.create();
        options.insert(VideoConfig.VIDEO_OUTPUT, videoCapture);
        return options;
    }

}
