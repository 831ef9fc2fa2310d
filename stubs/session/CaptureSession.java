package session;

/**
 * Stand-in for the surface-update token of CameraX VideoCapture's surface-update callback (the
 * copy only compares it by identity with CaptureController.activeSession).
 */
public class CaptureSession {
}
