// Stand-in for the host: marks a type that is no public API.
package com.inet.annotations;

public @interface InternalApi
{
}
