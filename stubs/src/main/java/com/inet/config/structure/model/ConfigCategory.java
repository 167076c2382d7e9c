// Stand-in for the host: a category of the configuration, or the page of a dialog.
package com.inet.config.structure.model;

public record ConfigCategory( int order, String key, String label, String target )
{
}
