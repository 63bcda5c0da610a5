package ua.zalnovex.api.events;

import ua.zalnovex.Client;

public abstract class Event {
    /**
     * Posts this event on the client's bus; handlers are picked by the event's exact class.
     */
    public void call() {
        Client.getInstance().getBus().post(this);
    }
}
