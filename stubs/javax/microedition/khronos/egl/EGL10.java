// Stand-in for the EGL10 interface, whose real constants build native EGL objects when it loads.
// It holds only what libGDX's AndroidGraphics calls; EGLContext.getEGL() implements it.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
	Object EGL_DEFAULT_DISPLAY = null;

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] majorMinor);

	boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int configSize, int[] count);

	boolean eglTerminate(EGLDisplay display);

	boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

	EGLContext eglGetCurrentContext();
}
