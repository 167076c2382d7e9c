// Stand-in for the host: keeps the one instance of each service type.
package com.inet.pdfc.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager
{
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    /**
     * @return the one instance of the type, created on the first call
     */
    public static <T> T getSingleInstance( Class<T> type )
    {
        return type.cast( INSTANCES.computeIfAbsent( type, key -> {
            try
            {
                return key.getDeclaredConstructor().newInstance();
            }
            catch( ReflectiveOperationException e )
            {
                throw new IllegalStateException( e );
            }
        } ) );
    }
}
