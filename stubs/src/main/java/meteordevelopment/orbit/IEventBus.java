// Stand-in for the Orbit event bus interface: subscribe objects' @EventHandler methods and post events to them.
package meteordevelopment.orbit;

import meteordevelopment.orbit.listeners.LambdaListener;

public interface IEventBus {
    void registerLambdaFactory(String packagePrefix, LambdaListener.Factory factory);

    <T> T post(T event);

    void subscribe(Object object);

    void unsubscribe(Object object);
}
