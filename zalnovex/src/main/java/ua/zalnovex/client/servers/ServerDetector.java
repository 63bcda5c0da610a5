/*
 * Classifies the current multiplayer connection by its address. Each name check reads the address
 * from mc.method_1558() after null checks, lowercases it and looks for a known name followed by a
 * dot. getCurrentServerType tries those checks in a fixed order and returns null when none match
 * or when not connected.
 */
package ua.zalnovex.client.servers;

import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.api.ServerType;

public class ServerDetector implements QuickImports {
    
    /**
     * Matching is case-insensitive because the address is lowercased first; any address in which
     * the name is directly followed by a dot matches, such as sub.funtime.<tld>.
     */
    public static boolean isFuntime() {
        if (mc != null && mc.method_1558() != null) {
            String serverAddress = mc.method_1558().field_3761.toLowerCase();
            return serverAddress.contains(".funtime.") || serverAddress.contains("funtime.");
        }
        return false;
    }
    
    public static boolean isHolyWorld() {
        if (mc != null && mc.method_1558() != null) {
            String serverAddress = mc.method_1558().field_3761.toLowerCase();
            return serverAddress.contains(".holyworld.") || serverAddress.contains("holyworld.");
        }
        return false;
    }
    
    public static boolean isReallyWorld() {
        if (mc != null && mc.method_1558() != null) {
            String serverAddress = mc.method_1558().field_3761.toLowerCase();
            return serverAddress.contains(".reallyworld.") || serverAddress.contains("reallyworld.");
        }
        return false;
    }
    
    public static boolean isOnServer() {
        return mc != null && mc.method_1558() != null;
    }
    
    /**
     * Returns the address as stored, not lowercased, and an empty string rather than null when not
     * connected.
     */
    public static String getServerAddress() {
        if (mc != null && mc.method_1558() != null) {
            return mc.method_1558().field_3761;
        }
        return "";
    }

    public static ServerType getCurrentServerType() {
        if (!isOnServer()) return null;
        
        // Checks run in this order, so an address containing more than one known name resolves to
        // the first match.
        if (isFuntime()) return ServerType.FUNTIME;
        if (isHolyWorld()) return ServerType.HOLYWORLD;
        if (isReallyWorld()) return ServerType.REALLYWORLD;
        
        return null;
    }

    /**
     * Passing null yields true whenever no known server is detected, including when not connected,
     * since getCurrentServerType returns null in both cases.
     */
    public static boolean isCurrentServer(ServerType serverType) {
        return getCurrentServerType() == serverType;
    }
}
