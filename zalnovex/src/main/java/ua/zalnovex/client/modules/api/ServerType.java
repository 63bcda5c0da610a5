package ua.zalnovex.client.modules.api;

/**
 * Values allowed in the server element of the ServerModule annotation.
 */
public enum ServerType {
    FUNTIME,
    HOLYWORLD,
    REALLYWORLD
}
