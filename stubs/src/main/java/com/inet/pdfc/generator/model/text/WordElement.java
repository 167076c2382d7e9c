// Stand-in for the host: a word of a page with its box.
package com.inet.pdfc.generator.model.text;

import com.inet.pdfc.model.DrawableElement;
import com.inet.pdfc.model.ElementType;

import java.awt.Rectangle;

public class WordElement extends DrawableElement
{
    private final String    text;

    private final Rectangle box;

    public WordElement( String text, Rectangle box )
    {
        super( ElementType.Word );
        this.text = text;
        this.box = box;
    }

    public String getText()
    {
        return text;
    }

    public Rectangle getBox()
    {
        return box;
    }

    /**
     * Gives a part of the word with the matching part of its box, the characters taken as equally wide.
     *
     * @param from the first character
     * @param to the end, exclusive
     * @return the part
     */
    public WordElement subText( int from, int to )
    {
        int length = text.length();
        int x = box.x + box.width * from / length;
        return new WordElement( text.substring( from, to ), new Rectangle( x, box.y, box.x + box.width * to / length - x, box.height ) );
    }
}
