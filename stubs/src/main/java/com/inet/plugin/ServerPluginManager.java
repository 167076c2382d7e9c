// Stand-in for the host: keeps what the plug-ins register, per type.
package com.inet.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerPluginManager
{
    private final Set<String>                 loadedPlugins;

    private final Map<Class<?>, List<Object>> extensions = new HashMap<>();

    /**
     * @param loadedPlugins the ids of the plug-ins that are loaded
     */
    public ServerPluginManager( String... loadedPlugins )
    {
        this.loadedPlugins = Set.of( loadedPlugins );
    }

    public boolean isPluginLoaded( String id )
    {
        return loadedPlugins.contains( id );
    }

    public <T> void register( Class<T> type, T extension )
    {
        extensions.computeIfAbsent( type, key -> new ArrayList<>() ).add( extension );
    }

    /**
     * @return what is registered for the type, in the order of registration
     */
    public <T> List<T> get( Class<T> type )
    {
        return extensions.getOrDefault( type, List.of() ).stream().map( type::cast ).toList();
    }
}
