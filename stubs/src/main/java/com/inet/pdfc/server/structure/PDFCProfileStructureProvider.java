// Stand-in for the host: the configuration of the comparison profiles.
package com.inet.pdfc.server.structure;

import com.inet.config.structure.provider.ConfigStructureSettings;
import com.inet.pdfc.plugin.persistence.ProfilePersistence;

public class PDFCProfileStructureProvider
{
    /**
     * @return the profile that the configuration page edits, or null
     */
    public static ProfilePersistence getConfigurationPersistence( ConfigStructureSettings settings )
    {
        return settings.getPersistence();
    }
}
