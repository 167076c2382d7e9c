// Stand-in for the host: an element that is drawn on a page.
package com.inet.pdfc.model;

public abstract class DrawableElement
{
    private final ElementType type;

    protected DrawableElement( ElementType type )
    {
        this.type = type;
    }

    public ElementType getType()
    {
        return type;
    }
}
