// Stand-in for the host: reads the configuration values from a comparison profile.
package com.inet.pdfc.server.structure;

import com.inet.config.structure.provider.ConfigStructureSettings;
import com.inet.pdfc.plugin.persistence.ProfilePersistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PDFCConfigMapper
{
    /**
     * @return the profile's value behind the key; without a persistence the key's default
     */
    public static String getValue( ConfigStructureSettings settings, ProfilePersistence persistence, PDFCConfigKey key )
    {
        return persistence != null ? persistence.getProfile().getString( key.getProperty() ) : key.getDefault();
    }

    /**
     * @return the profile's pattern lines as rows with the fields "active", "type" and "pattern"; without a persistence none
     */
    public static List<Map<String, Object>> getPattern( ConfigStructureSettings settings, ProfilePersistence persistence, PDFCConfigKey key )
    {
        List<Map<String, Object>> rows = new ArrayList<>();
        String lines = persistence != null ? persistence.getProfile().getString( key.getProperty() ) : null;
        for( String line : lines != null ? lines.split( "\n" ) : new String[0] )
        {
            // a line is "pattern[|type][|active state]", a line break in the pattern written as [[CR]]
            String pattern = line.replace( "[[CR]]", "\n" ).trim();
            boolean active = !pattern.endsWith( "|inactive" );
            pattern = pattern.replaceFirst( "\\|(in)?active$", "" ).trim();
            String type = pattern.endsWith( "|regexp" ) ? "regexp" : "text";
            pattern = pattern.replaceFirst( "\\|(regexp|text)$", "" ).trim();
            if( !pattern.isEmpty() )
            {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put( "active", active );
                row.put( "type", type );
                row.put( "pattern", pattern );
                rows.add( row );
            }
        }
        return rows;
    }
}
