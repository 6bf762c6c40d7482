/*
 * Lets libGDX code run on the render thread's EGL context by standing in for its GL20, Graphics
 * and Application interfaces with dynamic proxies. gl20 forwards each GL20 call to the static
 * GLES20 method of the same name, found by reflection and cached. graphics answers from the width,
 * height, deltaTime and frameId fields, which frame() advances once per frame. application wraps a
 * Graphics and logs through Android. Calls the proxies do not handle fall to noAnswer.
 */
package com.hy.syma.arBase;

import android.opengl.GLES20;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * libGDX's GL20 and Graphics for the render thread's EGL context: GL20 calls go to the GLES20
 * method of the same name; Graphics reports the surface size and the frame time.
 */
public class GdxGL {
    /**
     * Maps a GL20 interface method to the GLES20 method chosen for it. It is static, so every
     * proxy gl20 makes shares it, and it is guarded by locking on the map itself.
     */
    private static final Map<Method, Method> glMethods = new HashMap<>();
    int width;
    int height;
    float deltaTime;
    long frameId;
    /**
     * Set at construction, so the first frame() measures from when this object was made.
     */
    private long lastFrame = System.nanoTime();

    /** Marks the start of a frame: updates the delta time and frame count. */
    void frame() {
        long now = System.nanoTime();
        // Nanoseconds to seconds: a 16,666,667 ns gap gives a deltaTime of about 0.0167.
        deltaTime = (now - lastFrame) / 1e9f;
        lastFrame = now;
        frameId++;
    }

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Object's methods (equals, hashCode, toString) are not GL calls, so they
                        // skip the GLES20 lookup.
                        return method.getDeclaringClass() == Object.class
                                ? noAnswer(proxy, method, args) : callGl(method, args);
                    }
                });
    }

    static Object callGl(Method method, Object[] args) throws Exception {
        String name = method.getName();
        // GL20's one-object forms (glGenTexture, glDeleteBuffer, ...) use the array forms.
        if (args == null || args.length <= 1) {
            for (String kind : new String[]{"Buffer", "Texture", "Framebuffer", "Renderbuffer"}) {
                if (name.equals("glGen" + kind)) {
                    // Example: glGenTexture() calls glGenTextures(1, ids, 0) and returns ids[0].
                    int[] ids = new int[1];
                    GLES20.class.getMethod("glGen" + kind + "s", int.class, int[].class, int.class)
                            .invoke(null, 1, ids, 0);
                    return ids[0];
                }
                if (name.equals("glDelete" + kind)) {
                    GLES20.class.getMethod("glDelete" + kind + "s", int.class, int[].class, int.class)
                            .invoke(null, 1, new int[]{(Integer) args[0]}, 0);
                    return null;
                }
            }
        }
        Method target;
        // Lookup and insert happen under one lock, so two threads cannot both fill the same entry.
        synchronized (glMethods) {
            target = glMethods.get(method);
            if (target == null) {
                // The match is picked from the first call's arguments and reused for every later
                // call of the same interface method.
                target = find(name, args);
                glMethods.put(method, target);
            }
        }
        // GLES20's methods are static, so the receiver is null; Method.invoke unboxes the
        // arguments.
        return target.invoke(null, args);
    }

    private static Method find(String name, Object[] args) throws NoSuchMethodException {
        int count = args == null ? 0 : args.length;
        for (Method m : GLES20.class.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != count) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < count && fits; i++) {
                // Primitive parameters accept any boxed Number or Boolean, leaving the conversion
                // to Method.invoke; reference parameters accept null or an instance of the
                // declared type. Example: glUniform1f(int, float) fits the arguments (Integer 5,
                // Float 0.5f).
                fits = types[i].isPrimitive() ? args[i] instanceof Number || args[i] instanceof Boolean
                        : args[i] == null || types[i].isInstance(args[i]);
            }
            if (fits) {
                // The first fit wins, in the order getMethods() returns.
                return m;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * libGDX's Application: Android logging, runnables run at once, the graphics above; other
     * calls answer nothing.
     */
    public Application application(final Graphics graphics) {
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        switch (method.getName()) {
                            case "getType":
                                return Application.ApplicationType.Android;
                            case "getGraphics":
                                return graphics;
                            case "postRunnable":
                                ((Runnable) args[0]).run();
                                return null;
                            case "log":
                            case "debug":
                            case "error":
                                // All three levels log at info, with args[0] as the tag and
                                // args[1] as the message; any further argument is not logged.
                                Log.i((String) args[0], (String) args[1]);
                                return null;
                            default:
                                return noAnswer(proxy, method, args);
                        }
                    }
                });
    }

    /** Object's methods by identity; anything else gets zero, false or null. */
    private static Object noAnswer(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "hashCode":
                // Identity hash and reference equality agree, so a proxy behaves consistently as a
                // map key.
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "libGDX " + method.getDeclaringClass().getSimpleName();
        }
        // The zero is boxed as the method's own primitive type, for example 0L for a long, so the
        // proxy can unbox it.
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        } else if (type == int.class) {
            return 0;
        }
        return null;
    }

    public Graphics graphics(final GL20 gl) {
        return (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
                new Class[]{Graphics.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // The fields are read on each call, so later size changes and frame()
                        // updates show through the same proxy.
                        switch (method.getName()) {
                            case "getWidth":
                            case "getBackBufferWidth":
                                return width;
                            case "getHeight":
                            case "getBackBufferHeight":
                                return height;
                            case "getDeltaTime":
                            case "getRawDeltaTime":
                                // Both the raw and the smoothed delta time give the same
                                // unsmoothed value.
                                return deltaTime;
                            case "getFrameId":
                                return frameId;
                            case "getGL20":
                                return gl;
                            case "getType":
                                return Graphics.GraphicsType.AndroidGL;
                            default:
                                return noAnswer(proxy, method, args);
                        }
                    }
                });
    }
}
