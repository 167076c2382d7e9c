// Stand-in for the host: the key of a configuration value.
package com.inet.config;

public class ConfigKey
{
    private final String   key;

    private final String   defaultValue;

    private final Class<?> type;

    public ConfigKey( String key, String defaultValue, Class<?> type )
    {
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public String getKey()
    {
        return key;
    }

    public String getDefault()
    {
        return defaultValue;
    }
}
