// Stand-in for the host: a group of properties in a category.
package com.inet.config.structure.model;

public record ConfigPropertyGroup( int order, String key )
{
}
