// Stand-in for the host: a message of the validation, naming the field that it is about.
package com.inet.config.structure.model;

public record ConfigValidationMsg( String key, String message )
{
}
