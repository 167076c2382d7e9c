// Stand-in for the host: the location of the elements of a page.
package com.inet.pdfc.util;

import com.inet.pdfc.generator.continuous.structure.StructureElement;
import com.inet.pdfc.generator.model.text.WordElement;
import com.inet.pdfc.model.DrawableElement;

import java.awt.Rectangle;

public class LocationUtils
{
    /**
     * @param element an element
     * @return the element's box: a word's own, a container's the union of its children's
     */
    public static Rectangle getOutline( DrawableElement element )
    {
        if( element instanceof WordElement word )
        {
            return new Rectangle( word.getBox() );
        }
        Rectangle outline = null;
        for( DrawableElement child : ((StructureElement)element).getChildren() )
        {
            outline = outline == null ? getOutline( child ) : outline.union( getOutline( child ) );
        }
        return outline != null ? outline : new Rectangle();
    }
}
