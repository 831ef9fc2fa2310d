// The tree's names for GLSurfaceView's context factory: GlContextFactory = GLSurfaceView.EGLContextFactory;
// GlSurfaceHost is the surface view side it reads the EGL client version from (GLSurfaceView keeps
// it private, so a host exposes it).
package gl

typealias GlContextFactory = android.opengl.GLSurfaceView.EGLContextFactory

interface GlSurfaceHost {
    val contextClientVersion: Int
}
