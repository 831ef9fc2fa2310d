package app.location;

import androidx.camera.core.ExtendableBuilder;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.UUID;

import androidx.camera.core.internal.TargetConfig;

import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoOutput;

/**
 * Mode 0 comes from the no-argument constructor and mode 1 from an options map. getOptions only
 * works in mode 1.
 */
public final class VideoCaptureConfig implements ExtendableBuilder, UseCaseConfig.Builder {

    public int mode;
    public final MutableOptionsBundle config;

    public VideoCaptureConfig() {
        this.mode = 0;
        this.config = MutableOptionsBundle.create();
    }

    /**
     * The posted command receives both the new config and the session context.
     */
    public static VideoCaptureConfig create(Config ctx) {
        VideoCaptureConfig cfg = new VideoCaptureConfig();
        ctx.findOptions("camera2.captureRequest.option.", new ClearCommand(cfg.config, 0, ctx));
        return cfg;
    }

    public DelegateCallback createConfig() {
        return new DelegateCallback(0, OptionsBundle.from(this.config));
    }

    /** The finished options (ExtendableBuilder's build): the same as createConfig(). */
    @Override
    public Object build() {
        return createConfig();
    }

    @Override // HighlightSpan
    public final MutableConfig getMutableConfig() {
        switch (this.mode) {
            case 0:
                // Throwing null raises a NullPointerException.
                throw null;
            default:
                return this.config;
        }
    }

    @Override // ConfigProvider
    public UseCaseConfig getUseCaseConfig() {
        return (new androidx.camera.video.impl.VideoCaptureConfig(OptionsBundle.from(this.config)));
    }

    /**
     * Requires a video output entry and rejects any target class other than CaptureController.
     * Capture type and target class are always overwritten.
     */
    public VideoCaptureConfig(MutableOptionsBundle config) {
        this.mode = 1;
        this.config = config;
        Config.Option videoKey = androidx.camera.video.impl.VideoCaptureConfig.OPTION_VIDEO_OUTPUT;
        if (!config.containsOption(videoKey)) {
            throw new IllegalArgumentException("VideoOutput is required");
        }
        Class targetClass = (Class)config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null);
        if (targetClass != null && !targetClass.equals(VideoCapture.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        VideoCaptureConfig self = this;
        self.config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE);
        self.config.insertOption(TargetConfig.OPTION_TARGET_CLASS, VideoCapture.class);
        if (self.config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null) == null) {
            // A missing target name is generated, for example "video.CaptureController-" followed
            // by a random UUID, so each instance gets its own name.
            self.config.insertOption(TargetConfig.OPTION_TARGET_NAME, VideoCapture.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public VideoCaptureConfig(VideoOutput videoCapture) {
        this(optionsFor(videoCapture));
    }

    private static MutableOptionsBundle optionsFor(VideoOutput videoCapture) {
        MutableOptionsBundle options = MutableOptionsBundle.create();
        options.insertOption(androidx.camera.video.impl.VideoCaptureConfig.OPTION_VIDEO_OUTPUT, videoCapture);
        return options;
    }

    // The use-case builder's setters (VideoCapture.Builder's): each puts its value into the
    // mutable options under the use-case option of that name and returns this builder.

    @Override
    public VideoCaptureConfig setDefaultSessionConfig(androidx.camera.core.impl.SessionConfig sessionConfig) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
        return this;
    }

    @Override
    public VideoCaptureConfig setDefaultCaptureConfig(androidx.camera.core.impl.CaptureConfig captureConfig) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
        return this;
    }

    @Override
    public VideoCaptureConfig setSessionOptionUnpacker(androidx.camera.core.impl.SessionConfig.OptionUnpacker optionUnpacker) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker);
        return this;
    }

    @Override
    public VideoCaptureConfig setCaptureOptionUnpacker(androidx.camera.core.impl.CaptureConfig.OptionUnpacker optionUnpacker) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker);
        return this;
    }

    @Override
    public VideoCaptureConfig setSurfaceOccupancyPriority(int priority) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority);
        return this;
    }

    @Override
    public VideoCaptureConfig setZslDisabled(boolean disabled) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_ZSL_DISABLED, disabled);
        return this;
    }

    @Override
    public VideoCaptureConfig setHighResolutionDisabled(boolean disabled) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, disabled);
        return this;
    }

    @Override
    public VideoCaptureConfig setCaptureType(UseCaseConfigFactory.CaptureType captureType) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, captureType);
        return this;
    }

    @Override
    public VideoCaptureConfig setStreamUseCase(androidx.camera.core.impl.StreamUseCase streamUseCase) {
        getMutableConfig().insertOption(UseCaseConfig.OPTION_STREAM_USE_CASE, streamUseCase);
        return this;
    }

    @Override
    public VideoCaptureConfig setTargetClass(Class targetClass) {
        getMutableConfig().insertOption(TargetConfig.OPTION_TARGET_CLASS, targetClass);
        return this;
    }

    @Override
    public VideoCaptureConfig setTargetName(String targetName) {
        getMutableConfig().insertOption(TargetConfig.OPTION_TARGET_NAME, targetName);
        return this;
    }
}
