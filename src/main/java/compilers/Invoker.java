/*
 * Wraps one reflectively found method of an object and runs it on a worker thread, giving up after
 * 300 ms. The public constructor takes the first declared method with the given name, so overloads
 * are not told apart and inherited methods are not found. invoke makes the method accessible,
 * submits the call, waits for the result, and then cancels the task and shuts the pool down
 * whether or not it finished.
 */
package compilers;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Invoker {

    private static final long DEFAULT_TIMEOUT = 300;

    private final Object instance;
    private final Method method;

    private Invoker(Object instance, Method method) {
        this.instance = instance;
        this.method = method;
    }

    public Invoker(Object instance, String method) throws NoSuchMethodException {
        this(instance, getFirstDeclaredMethod(instance.getClass(), method));
    }

    private static Method getFirstDeclaredMethod(Class<?> compiled, String name) throws NoSuchMethodException {
        for (Method m : compiled.getDeclaredMethods())
            if (name.equals(m.getName()))
                return m;
        throw new NoSuchMethodException(name);
    }

    public Object invoke(Object... params) throws ExecutionException, InterruptedException, TimeoutException {
        method.setAccessible(true);
        assert method.isAccessible();
        // A new pool is made on every call and shut down when the call ends.
        ExecutorService executor = Executors.newCachedThreadPool();
        Callable<Object> task = () -> method.invoke(instance, params);
        Future<Object> future = executor.submit(task);
        Object result;
        try {
            result = future.get(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (TimeoutException toe) {
            future.cancel(true);
            // A timeout is rethrown with a new message, while an exception from the invoked method
            // reaches the caller wrapped in an ExecutionException from get.
            throw new TimeoutException("Infinite loop or slow computer detected");
        } finally {
            future.cancel(true);
            executor.shutdownNow();
        }
        return result;
    }
}
