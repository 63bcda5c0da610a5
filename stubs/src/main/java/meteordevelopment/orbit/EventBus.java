// Stand-in for the Orbit event bus: calls subscribed @EventHandler methods whose parameter class is the event's exact class.
package meteordevelopment.orbit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import meteordevelopment.orbit.listeners.LambdaListener;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Method method) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    // Handlers are called through reflection here, so the lookup a factory gives is not needed.
    @Override
    public void registerLambdaFactory(String packagePrefix, LambdaListener.Factory factory) {
    }

    // Registers the object's instance @EventHandler methods, its own and inherited, private ones too.
    @Override
    public void subscribe(Object object) {
        List<Method> found = new ArrayList<>();
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            List<Method> declared = new ArrayList<>(List.of(type.getDeclaredMethods()));
            declared.sort(Comparator.comparing(Method::getName));
            for (Method method : declared) {
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || Modifier.isStatic(method.getModifiers())) continue;
                if (found.stream().anyMatch(other -> other.getName().equals(method.getName()) && other.getParameterTypes()[0] == method.getParameterTypes()[0])) continue;
                method.setAccessible(true);
                found.add(method);
            }
        }
        for (Method method : found) listeners.add(new Listener(object, method));
    }

    @Override
    public void unsubscribe(Object object) {
        listeners.removeIf(listener -> listener.owner == object);
    }

    // Calls the listeners in subscription order; an exception from a handler reaches the poster.
    @Override
    public <T> T post(T event) {
        for (Listener listener : listeners) {
            if (listener.method.getParameterTypes()[0] != event.getClass()) continue;
            try {
                listener.method.invoke(listener.owner, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                if (e.getCause() instanceof Error error) throw error;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }
}
