package gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES driver: nothing is rendered. Each GL10 call is recorded with
 * its arguments, and glGenTextures hands out texture names 1, 2, 3 and so on.
 */
public class RecordingGL implements InvocationHandler {

	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}
	}

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);
	public final List<Call> calls = new ArrayList<Call>();
	private int nextName = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextName++;
			}
		}
		calls.add(new Call(method.getName(), args));
		Class<?> type = method.getReturnType();
		return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
	}

	public int count(String name) {
		int count = 0;
		for (Call call : calls) {
			if (call.name.equals(name)) {
				count++;
			}
		}
		return count;
	}
}
