// Stand-in for the host: how the highlights of a filter are shown.
package com.inet.pdfc.generator.filter;

import java.awt.Color;

public class SortFilterVisualization
{
    private final String   name;

    private final Color    color;

    private final Class<?> resourceBase;

    public SortFilterVisualization( String name, Color color, Class<?> resourceBase )
    {
        this.name = name;
        this.color = color;
        this.resourceBase = resourceBase;
    }
}
