// Stand-in for the host: the id of an element of a page.
package com.inet.pdfc.model;

public class ElementID
{
    /** The id of an element that stands for no element of a document. */
    public static final ElementID DUMMY = new ElementID();
}
