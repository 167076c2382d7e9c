// Stand-in for the host: a profile that holds a value per property name, loaded from and stored to a properties file.
package com.inet.pdfc.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class DefaultProfile implements IProfile
{
    private final Properties values = new Properties();

    public DefaultProfile()
    {
    }

    public DefaultProfile( Path file ) throws IOException
    {
        try( Reader reader = Files.newBufferedReader( file ) )
        {
            values.load( reader );
        }
    }

    public void store( Path file, String comment ) throws IOException
    {
        try( Writer writer = Files.newBufferedWriter( file ) )
        {
            values.store( writer, comment );
        }
    }

    @Override
    public String getString( PDFCProperty<?> property )
    {
        Object defaultValue = property.getDefault();
        return values.getProperty( property.getName(), defaultValue == null ? null : defaultValue.toString() );
    }

    @Override
    public boolean getBool( PDFCProperty<Boolean> property )
    {
        return Boolean.parseBoolean( getString( property ) );
    }

    @Override
    public void putValue( PDFCProperty<?> property, String value )
    {
        values.setProperty( property.getName(), value );
    }
}
