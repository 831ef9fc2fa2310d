package app.gesture;

/**
 * Stand-in, under the tree's name, for media3's spherical-video OrientationListener.Listener
 * (androidx.media3.exoplayer.video.spherical, package-private there): told the device
 * orientation matrix and the device roll (radians) on each sensor change.
 */
public interface FlagCommand {
    void setAngle(float[] deviceOrientationMatrix, float deviceRoll);
}
