// Stand-in for the host: provides a part of the help.
package com.inet.plugin.help;

import com.inet.permissions.Permission;

public class HelpProviderImpl
{
    private final String       key;

    private final int          helpId;

    private final Permission[] permissions;

    public HelpProviderImpl( String key, int helpId, Permission[] permissions )
    {
        this.key = key;
        this.helpId = helpId;
        this.permissions = permissions;
    }
}
