/*
 * Remembers the last accepted display data of servers, keyed by the address string field_3761.
 * cacheServerData copies label, player count text, player list and ping only when the server's
 * status is one of three accepted values, so the getters can still return earlier data while a
 * server is in another state. Entries are kept in a static map until clear() is called.
 */
package ua.zalnovex.client.util.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_642;

public class ServerPingCache {
    private static final Map<String, CachedServerData> cache = new HashMap<>();
    
    private static class CachedServerData {
        class_2561 label;
        class_2561 playerCountLabel;
        List<class_2561> playerListSummary;
        long ping;
        class_642.class_9083 status;
        /**
         * Set true only together with the other fields, so the getters treat false the same as a
         * missing entry.
         */
        boolean hasCachedData = false;
    }
    
    public static void cacheServerData(class_642 server) {
        if (server == null || server.field_3761 == null) return;
        
        class_642.class_9083 status = server.method_55825();
        
        // Any other status leaves an existing entry untouched, keeping the previously cached
        // values readable.
        if (status == class_642.class_9083.field_47884 || 
            status == class_642.class_9083.field_47883 ||
            status == class_642.class_9083.field_47882) {
            
            // Each accepted call overwrites every field of the entry; different server objects
            // with the same address share one entry.
            CachedServerData data = cache.computeIfAbsent(server.field_3761, k -> new CachedServerData());
            
            data.label = server.field_3757;
            data.playerCountLabel = server.field_3753;
            // Stores the same list reference the server holds, not a copy of its elements.
            data.playerListSummary = server.field_3762;
            data.ping = server.field_3758;
            data.status = status;
            data.hasCachedData = true;
        }
    }
    
    public static class_2561 getCachedLabel(class_642 server) {
        if (server == null || server.field_3761 == null) return null;
        
        CachedServerData data = cache.get(server.field_3761);
        return data != null && data.hasCachedData ? data.label : null;
    }
    
    public static class_2561 getCachedPlayerLabel(class_642 server) {
        if (server == null || server.field_3761 == null) return null;
        
        CachedServerData data = cache.get(server.field_3761);
        return data != null && data.hasCachedData ? data.playerCountLabel : null;
    }
    
    public static List<class_2561> getCachedPlayerListSummary(class_642 server) {
        if (server == null || server.field_3761 == null) return null;
        
        CachedServerData data = cache.get(server.field_3761);
        return data != null && data.hasCachedData ? data.playerListSummary : null;
    }
    
    public static long getCachedPing(class_642 server) {
        // -2 is returned for a null server, a null address or no cached entry, so all three look
        // alike to callers.
        if (server == null || server.field_3761 == null) return -2L;
        
        CachedServerData data = cache.get(server.field_3761);
        return data != null && data.hasCachedData ? data.ping : -2L;
    }
    
    public static void clear() {
        cache.clear();
    }
}
