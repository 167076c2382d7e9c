// Stand-in for the host: one property of a property group on the configuration page.
package com.inet.config.structure.model;

public class ConfigProperty
{
    private final int    order;

    private final String key;

    private final String type;

    private final String label;

    private final Object value;

    private final String description;

    private final String tooltip;

    private int          level;

    public ConfigProperty( int order, String key, String type, String label, Object value, String description, String tooltip )
    {
        this.order = order;
        this.key = key;
        this.type = type;
        this.label = label;
        this.value = value;
        this.description = description;
        this.tooltip = tooltip;
    }

    public int getOrder()
    {
        return order;
    }

    public String getKey()
    {
        return key;
    }

    public String getType()
    {
        return type;
    }

    public Object getValue()
    {
        return value;
    }

    public void setLevel( int level )
    {
        this.level = level;
    }
}
