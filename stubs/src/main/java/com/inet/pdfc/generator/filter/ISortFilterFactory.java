// Stand-in for the host: creates the filter of a name for each comparison.
package com.inet.pdfc.generator.filter;

import com.inet.pdfc.config.IProfile;

public interface ISortFilterFactory
{
    String getFilterName();

    /**
     * @return a new filter that has the profile of the comparison
     */
    SortFilterBase createFilter( IProfile profile );
}
