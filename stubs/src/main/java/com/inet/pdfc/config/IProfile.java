// Stand-in for the host: the settings of a comparison.
package com.inet.pdfc.config;

public interface IProfile
{
    /**
     * @return the property's value, else its default
     */
    String getString( PDFCProperty<?> property );

    boolean getBool( PDFCProperty<Boolean> property );

    void putValue( PDFCProperty<?> property, String value );
}
