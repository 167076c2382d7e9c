// Stand-in for the host: collects the help that the plug-ins provide.
package com.inet.plugin;

import com.inet.plugin.help.HelpProviderImpl;

import java.util.ArrayList;
import java.util.List;

public class HelpProviderContainer
{
    private final List<HelpProviderImpl> providers = new ArrayList<>();

    /**
     * @param pages the help pages of the provider
     */
    public void add( HelpProviderImpl provider, String[] pages )
    {
        providers.add( provider );
    }

    public List<HelpProviderImpl> getProviders()
    {
        return providers;
    }
}
