// Stand-in for the host: a plug-in that the host loads.
package com.inet.plugin;

public interface ServerPlugin
{
    void init( ServerPluginManager serverPluginManager );

    void registerHelp( HelpProviderContainer container );

    void registerExtension( ServerPluginManager serverPluginManager );

    void reset();

    void restart();
}
