// Stand-in for the host: what the configuration page works on, the profile that it edits and the values entered in a dialog.
package com.inet.config.structure.provider;

import com.inet.pdfc.plugin.persistence.ProfilePersistence;

import java.util.Map;

public class ConfigStructureSettings
{
    private final ProfilePersistence  persistence;

    private final Map<String, String> values;

    public ConfigStructureSettings( ProfilePersistence persistence, Map<String, String> values )
    {
        this.persistence = persistence;
        this.values = values;
    }

    public ProfilePersistence getPersistence()
    {
        return persistence;
    }

    public String getValue( String name )
    {
        return values.get( name );
    }
}
