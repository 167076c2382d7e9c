// Stand-in for the host: the base of the configuration structure providers.
package com.inet.config.structure.provider;

import com.inet.config.structure.ConfigStructure;

public abstract class AbstractStructureProvider implements ConfigStructureProvider
{
    /**
     * Gives the label of a key. The stand-in host has no translations, so the key is its own label.
     *
     * @param configurationSettings the settings of the page
     * @param key the key to translate
     * @return the label
     */
    protected String translate( ConfigStructureSettings configurationSettings, String key )
    {
        return key;
    }

    /**
     * The default for the keys that a provider hands on: they are none of its own.
     */
    @Override
    public ConfigStructure.SaveState save( String key, String value, ConfigStructureSettings configurationSettings )
    {
        return ConfigStructure.SaveState.NOT_HANDLED;
    }
}
