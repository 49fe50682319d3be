// Part of the ThirtyInch stand-in (net.grandcentrix.thirtyinch): the view that the hosts hand to
// their presenter. It is a proxy over the host's TiView interfaces that runs @CallOnMainThread
// methods on the main thread and drops a @DistinctUntilChanged call whose arguments hash the
// same as the last call's.
package net.grandcentrix.thirtyinch;

import android.os.Handler;
import android.os.Looper;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class TiViewBinding implements InvocationHandler {

    private final Object host;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Method, Integer> lastArguments = new HashMap<>();

    private TiViewBinding(Object host) {
        this.host = host;
    }

    /** A view for the presenter that implements every TiView interface of the host. */
    @SuppressWarnings("unchecked")
    static <V extends TiView> V bind(Object host) {
        Set<Class<?>> views = new LinkedHashSet<>();
        for (Class<?> type = host.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> candidate : type.getInterfaces()) {
                if (TiView.class.isAssignableFrom(candidate)) {
                    views.add(candidate);
                }
            }
        }
        if (views.isEmpty()) {
            throw new IllegalStateException(host.getClass().getName() + " implements no TiView");
        }
        return (V) Proxy.newProxyInstance(host.getClass().getClassLoader(),
                views.toArray(new Class<?>[0]), new TiViewBinding(host));
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            return call(method, args);
        }
        if (method.isAnnotationPresent(CallOnMainThread.class)
                && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callDistinct(method, args);
                    } catch (RuntimeException | Error e) {
                        throw e;
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            return defaultValue(method.getReturnType());
        }
        return callDistinct(method, args);
    }

    private Object callDistinct(Method method, Object[] args) throws Throwable {
        if (method.getReturnType() == void.class
                && method.isAnnotationPresent(DistinctUntilChanged.class)) {
            int hash = Arrays.deepHashCode(args);
            synchronized (lastArguments) {
                Integer last = lastArguments.put(method, hash);
                // Only the hash is stored, so different arguments with equal hashes also drop the
                // call.
                if (last != null && last == hash) {
                    return null;
                }
            }
        }
        return call(method, args);
    }

    private Object call(Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(host, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == int.class) {
            return 0;
        }
        return type == short.class ? (Object) (short) 0 : (Object) (byte) 0;
    }
}
