package app.location;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;

/**
 * An option matcher run over a config's options, by kind. Kind 0 (VideoCaptureConfig.create, as
 * CameraX's Camera2ImplConfig.Builder.from): each matched option is copied, with its priority and
 * value, from the source config into the target config; matching goes on over all options.
 */
public final class ClearCommand implements Config.OptionMatcher {
    public final Object target;
    public final int kind;
    public final Object source;

    public ClearCommand(Object target, int kind, Object source) {
        this.target = target;
        this.kind = kind;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onOptionMatched(Config.Option option) {
        switch (kind) {
            case 0: {
                Config from = (Config) source;
                ((MutableConfig) target).insertOption(option, from.getOptionPriority(option), from.retrieveOption(option));
                return true;
            }
            default:
                throw new IllegalStateException("ClearCommand kind " + kind + " is not written yet");
        }
    }
}
