/*
 * Runtime-kept annotation giving a command its name and its alias list.
 */
package ua.zalnovex.client.command.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandInfo {
    String name();
    String[] aliases();
}
