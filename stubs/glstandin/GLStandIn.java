// Stand-in for the device's OpenGL ES 1.x driver, which can't run here (no GPU, no surface under Robolectric):
// a GL10/GL11 proxy that hands out texture names, tracks the modelview and projection stacks (column-major,
// as OpenGL) for glGetFloatv, counts draw calls, keeps the colour of the last one, and does nothing else.
package glstandin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Answers GL10/GL11 calls through a dynamic proxy that draws nothing, unlike a real OpenGL ES
 * driver: it hands out texture names, keeps modelview and projection stacks for glGetFloatv, and
 * counts draws with the last glColor4f colour.
 */
public class GLStandIn implements InvocationHandler {

	public int draws;
	public float[] drawColor;
	int names;
	float[] color = { 1, 1, 1, 1 };
	ArrayDeque<float[]> modelview = stack(), projection = stack(), current = modelview;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL10Ext.class, GL11Ext.class }, new GLStandIn());
	}

	public static GLStandIn of(GL10 gl) {
		return (GLStandIn) Proxy.getInvocationHandler(gl);
	}

	static ArrayDeque<float[]> stack() {
		ArrayDeque<float[]> s = new ArrayDeque<>();
		s.push(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });
		return s;
	}

	/** current top = top * m */
	void mul(float... m) {
		float[] a = current.peek(), r = new float[16];
		for (int c = 0; c < 4; c++)
			for (int i = 0; i < 4; i++)
				for (int k = 0; k < 4; k++)
					r[c * 4 + i] += a[k * 4 + i] * m[c * 4 + k];
		System.arraycopy(r, 0, a, 0, 16);
	}

	static float[] read(Object[] a) {
		float[] m = new float[16];
		if (a[0] instanceof FloatBuffer) ((FloatBuffer) a[0]).duplicate().get(m);
		else System.arraycopy((float[]) a[0], (Integer) a[1], m, 0, 16);
		return m;
	}

	public Object invoke(Object p, Method method, Object[] a) {
		String n = method.getName();
		float[] f = new float[6];
		if (a != null)
			for (int i = 0; i < a.length && i < 6; i++)
				if (a[i] instanceof Float) f[i] = (Float) a[i];
		switch (n) {
		case "equals": return p == a[0];
		case "hashCode": return System.identityHashCode(p);
		case "toString": return "GLStandIn";
		case "glGenTextures":
			for (int i = 0; i < (Integer) a[0]; i++) ((int[]) a[1])[(Integer) a[2] + i] = ++names;
			break;
		// Any mode but GL_PROJECTION, GL_TEXTURE included, picks the modelview stack here, whereas
		// OpenGL keeps a separate texture stack.
		case "glMatrixMode": current = (Integer) a[0] == GL10.GL_PROJECTION ? projection : modelview; break;
		case "glPushMatrix": current.push(current.peek().clone()); break;
		// Popping the last matrix empties the stack here, whereas OpenGL reports
		// GL_STACK_UNDERFLOW and keeps it.
		case "glPopMatrix": current.pop(); break;
		case "glLoadIdentity": current.pop(); current.push(stack().pop()); break;
		case "glLoadMatrixf": current.pop(); current.push(read(a)); break;
		case "glMultMatrixf": mul(read(a)); break;
		case "glTranslatef": mul(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, f[0], f[1], f[2], 1); break;
		case "glScalef": mul(f[0], 0, 0, 0, 0, f[1], 0, 0, 0, 0, f[2], 0, 0, 0, 0, 1); break;
		case "glRotatef": {
			float l = (float) Math.sqrt(f[1] * f[1] + f[2] * f[2] + f[3] * f[3]);
			float x = f[1] / l, y = f[2] / l, z = f[3] / l, r = (float) Math.toRadians(f[0]);
			float c = (float) Math.cos(r), s = (float) Math.sin(r), d = 1 - c;
			mul(x * x * d + c, y * x * d + z * s, x * z * d - y * s, 0, x * y * d - z * s, y * y * d + c, y * z * d + x * s, 0,
					x * z * d + y * s, y * z * d - x * s, z * z * d + c, 0, 0, 0, 0, 1);
			break;
		}
		case "glOrthof":
			mul(2 / (f[1] - f[0]), 0, 0, 0, 0, 2 / (f[3] - f[2]), 0, 0, 0, 0, -2 / (f[5] - f[4]), 0,
					-(f[1] + f[0]) / (f[1] - f[0]), -(f[3] + f[2]) / (f[3] - f[2]), -(f[5] + f[4]) / (f[5] - f[4]), 1);
			break;
		case "glFrustumf":
			mul(2 * f[4] / (f[1] - f[0]), 0, 0, 0, 0, 2 * f[4] / (f[3] - f[2]), 0, 0,
					(f[1] + f[0]) / (f[1] - f[0]), (f[3] + f[2]) / (f[3] - f[2]), -(f[5] + f[4]) / (f[5] - f[4]), -1,
					0, 0, -2 * f[5] * f[4] / (f[5] - f[4]), 0);
			break;
		case "glGetFloatv": {
			int q = (Integer) a[0];
			float[] m = q == GL11.GL_MODELVIEW_MATRIX ? modelview.peek() : q == GL11.GL_PROJECTION_MATRIX ? projection.peek() : null;
			if (m == null) break;
			if (a[1] instanceof FloatBuffer) ((FloatBuffer) a[1]).duplicate().put(m);
			else System.arraycopy(m, 0, (float[]) a[1], (Integer) a[2], 16);
			break;
		}
		case "glColor4f": color = new float[] { f[0], f[1], f[2], f[3] }; break;
		case "glDrawArrays": case "glDrawElements": draws++; drawColor = color; break;
		}
		Class<?> t = method.getReturnType();
		return t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null;
	}
}
