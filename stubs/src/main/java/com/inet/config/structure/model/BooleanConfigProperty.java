// Stand-in for the host: a property that is switched on or off.
package com.inet.config.structure.model;

public class BooleanConfigProperty extends ConfigProperty
{
    public BooleanConfigProperty( int order, String key, String type, String label, String description, String tooltip, String value )
    {
        super( order, key, type, label, value, description, tooltip );
    }
}
