package meteordevelopment.orbit;
import meteordevelopment.orbit.listeners.LambdaListener;
public class EventBus implements IEventBus {
    public void registerLambdaFactory(String packagePrefix, LambdaListener.Factory factory) { }
    public <T> T post(T event) { return event; }
    public void subscribe(Object object) { }
    public void unsubscribe(Object object) { }
}
