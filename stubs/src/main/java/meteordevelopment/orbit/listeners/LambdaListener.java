// Stand-in for the Orbit LambdaListener: holds the Factory type a mod registers to give the bus access to its handler classes.
package meteordevelopment.orbit.listeners;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LambdaListener {
    @FunctionalInterface
    public interface Factory {
        MethodHandles.Lookup create(Method lookupInMethod, Class<?> klass) throws InvocationTargetException, IllegalAccessException;
    }
}
