// Stand-in for the host: an element that holds other elements of a page.
package com.inet.pdfc.generator.continuous.structure;

import com.inet.pdfc.model.DrawableElement;
import com.inet.pdfc.model.ElementID;
import com.inet.pdfc.model.ElementType;

import java.util.List;

public class StructureElement extends DrawableElement
{
    private final DrawableElement       parent;

    private final List<DrawableElement> children;

    private final int                   pageNr;

    private final ElementID             id;

    public StructureElement( ElementType type, DrawableElement parent, List<DrawableElement> children, int pageNr, ElementID id )
    {
        super( type );
        this.parent = parent;
        this.children = children;
        this.pageNr = pageNr;
        this.id = id;
    }

    /**
     * @return the very list that this element was given
     */
    public List<DrawableElement> getChildren()
    {
        return children;
    }
}
