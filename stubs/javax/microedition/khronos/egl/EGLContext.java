// Stand-in for the EGL entry point, whose real class needs a device's native EGL. Its EGL10
// reports one ES 2.0 config and no attributes, which is all libGDX's AndroidGraphics asks.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
				// eglGetConfigAttrib always fails here, unlike a device's EGL.
				if (method.getReturnType() == boolean.class) return !method.getName().equals("eglGetConfigAttrib");
				return method.getReturnType() == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
