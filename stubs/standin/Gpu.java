// Stand-in for the GPU and its GL thread, which Robolectric lacks. Its GL20 and GL10 answer as an
// OpenGL ES 2.0 device that compiles every shader and draws nothing; start() and frame() do the
// GL thread's part for a launched libGDX AndroidApplication.
package standin;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class Gpu {
	private static int names = 0;

	private Gpu() {
	}

	@SuppressWarnings("unchecked")
	private static <T> T gl(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> returns = method.getReturnType();
			// Every shader compiles and links here, where a device would report GLSL errors.
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			if (returns == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
			if (returns == int.class) return name.equals("glGetError") ? 0 : ++names;
			return returns == boolean.class ? false : null;
		});
	}

	/** Surface created, then changed to width x height: the game's create() and resize() run here. */
	public static void start(AndroidApplication app, int width, int height) {
		AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
		GL10 gl10 = gl(GL10.class);
		graphics.setGL20(gl(GL20.class));
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, width, height);
	}

	/** One frame: posted runnables, input events, then the game's render(). */
	public static void frame(AndroidApplication app) {
		((AndroidGraphics) app.getGraphics()).onDrawFrame(null);
	}
}
