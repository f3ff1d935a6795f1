/*
 * Stands in for the device's OpenGL ES 1.x (the GL10 a GLSurfaceView hands its renderer): Robolectric
 * has no GPU. Every call draws nothing and returns zero, so a run can drive a renderer's callbacks
 * (onSurfaceCreated, onSurfaceChanged, onDrawFrame) itself and the code around them runs.
 */
package javax.microedition.khronos.opengles;

import java.lang.reflect.Proxy;

public final class PlainGL10 {
    private PlainGL10() {
    }

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "PlainGL10";
                    }
                    // glGetString gives null here, where a device's GL returns a string, and the
                    // glGet calls leave their arrays unfilled.
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    return null;
                });
    }
}
