// Stand-in for the host: an action that the configuration page offers.
package com.inet.config.structure.model;

public record ConfigAction( String key, String label )
{
}
