// Stand-in for the host: combines resources into one file that the host serves.
package com.inet.file;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileCombiner
{
    /**
     * The parts of one combined file.
     */
    public static class CombinedFile
    {
        private final String    contentType;

        private final List<URL> parts;

        public CombinedFile( String contentType, URL[] parts )
        {
            this.contentType = contentType;
            this.parts = new ArrayList<>( Arrays.asList( parts ) );
        }

        /**
         * Adds a resource as the next part.
         *
         * @param base the class that the resource is resolved from
         * @param resource the resource
         * @throws IllegalArgumentException if the resource is missing
         */
        public void add( Class<?> base, String resource )
        {
            URL url = base.getResource( resource );
            if( url == null )
            {
                throw new IllegalArgumentException( "Missing resource " + resource );
            }
            parts.add( url );
        }
    }
}
