package b0;

import androidx.camera.core.impl.SessionConfig;

import gl.egl.EglHelper;

/**
 * Session error listeners of the tree's camera copies, selected by kind. Kind 3: the repeating
 * preview surface of an EglHelper broke, so the helper builds its surface and session config
 * again.
 */
public final class r0_2 implements SessionConfig.ErrorListener {
    public final int kind;
    public final Object owner;

    public r0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
        switch (this.kind) {
            case 3:
                ((EglHelper) this.owner).createPreviewSurface();
                return;
            default:
                throw new IllegalStateException("r0_2 kind " + this.kind + " is not written yet");
        }
    }
}
