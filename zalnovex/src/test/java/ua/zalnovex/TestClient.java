package ua.zalnovex;

/**
 * Starts the client once per JVM, as the game does, in the test's working directory.
 */
public final class TestClient {
    private TestClient() {
    }

    public static synchronized Client get() {
        if (Client.getInstance() == null) new Client().onInitialize();
        return Client.getInstance();
    }
}
