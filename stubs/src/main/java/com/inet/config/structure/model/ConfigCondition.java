// Stand-in for the host: a condition on the value of a property.
package com.inet.config.structure.model;

public record ConfigCondition( Operation operation, String property, Object value )
{
    /**
     * How the property's value is compared.
     */
    public enum Operation
    {
        /** the value equals the given one */
        Equals
    }
}
