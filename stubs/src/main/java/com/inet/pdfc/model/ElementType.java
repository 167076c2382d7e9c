// Stand-in for the host: the kinds of elements of a page.
package com.inet.pdfc.model;

public enum ElementType
{
    /** a whole page */
    Page,
    /** a word of text */
    Word,
    /** a container of other elements */
    Group
}
