// Stand-in for the host: a filter that sorts or filters the elements of each page before the comparison.
package com.inet.pdfc.generator.filter;

import com.inet.pdfc.config.IProfile;
import com.inet.pdfc.generator.message.HighlightData;
import com.inet.pdfc.generator.model.CompareDiffGroup;
import com.inet.pdfc.model.DrawableElement;

import java.awt.Dimension;
import java.util.List;

public abstract class SortFilterBase
{
    private final String name;

    protected SortFilterBase( String name )
    {
        this.name = name;
    }

    public abstract SortFilterBase setProfile( IProfile profile );

    public abstract void analyze( int pageNr, Dimension mediaBoxSize, List<DrawableElement> content, boolean isFirstDocument );

    /**
     * @return the elements of the page that stay
     */
    public abstract List<DrawableElement> sortOrFilterPage( int pageNr, List<DrawableElement> content, boolean isFirstDocument, List<CompareDiffGroup> diff );

    public abstract HighlightData getHighlightProvider();
}
