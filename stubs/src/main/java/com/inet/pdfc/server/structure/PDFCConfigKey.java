// Stand-in for the host: the configuration keys of the comparison profile, each with the profile property behind it.
package com.inet.pdfc.server.structure;

import com.inet.config.ConfigKey;
import com.inet.pdfc.config.PDFCProperty;

public class PDFCConfigKey extends ConfigKey
{
    public static final PDFCConfigKey REGEX_FILTER    = new PDFCConfigKey( "pdfc.filter.regex_filter", PDFCProperty.REGEX_FILTER, Boolean.class );

    public static final PDFCConfigKey FILTER_PATTERNS = new PDFCConfigKey( "pdfc.filter.filter_patterns", PDFCProperty.FILTER_PATTERNS, String.class );

    private final PDFCProperty<?>     property;

    private PDFCConfigKey( String key, PDFCProperty<?> property, Class<?> type )
    {
        super( key, String.valueOf( property.getDefault() ), type );
        this.property = property;
    }

    public PDFCProperty<?> getProperty()
    {
        return property;
    }
}
