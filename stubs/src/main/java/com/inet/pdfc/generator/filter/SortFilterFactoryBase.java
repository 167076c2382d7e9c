// Stand-in for the host: a factory that creates its filter class and hands it the profile.
package com.inet.pdfc.generator.filter;

import com.inet.pdfc.config.IProfile;
import com.inet.pdfc.config.PDFCProperty;

public class SortFilterFactoryBase implements ISortFilterFactory
{
    private final String                          name;

    private final Class<? extends SortFilterBase> filterClass;

    private final PDFCProperty<?>[]               properties;

    /**
     * @param properties the profile properties that the filter reads
     */
    public SortFilterFactoryBase( String name, Class<? extends SortFilterBase> filterClass, PDFCProperty<?>... properties )
    {
        this.name = name;
        this.filterClass = filterClass;
        this.properties = properties;
    }

    @Override
    public String getFilterName()
    {
        return name;
    }

    @Override
    public SortFilterBase createFilter( IProfile profile )
    {
        try
        {
            return filterClass.getDeclaredConstructor().newInstance().setProfile( profile );
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalStateException( e );
        }
    }
}
