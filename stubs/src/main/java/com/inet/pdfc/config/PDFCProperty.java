// Stand-in for the host: a property of a comparison profile, with its default.
package com.inet.pdfc.config;

public class PDFCProperty<T>
{
    /** The filter pattern definitions, one a line. */
    public static final PDFCProperty<String>  FILTER_PATTERNS = new PDFCProperty<>( "FILTER_PATTERNS", "" );

    /** Whether the regex filter is on. */
    public static final PDFCProperty<Boolean> REGEX_FILTER    = new PDFCProperty<>( "REGEX_FILTER", false );

    private final String                      name;

    private final T                           defaultValue;

    public PDFCProperty( String name, T defaultValue )
    {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName()
    {
        return name;
    }

    public T getDefault()
    {
        return defaultValue;
    }
}
