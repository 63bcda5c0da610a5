package ua.zalnovex.api.settings.api;

/**
 * Base of the classes that own settings.
 */
public class Parent {
}
