// Stand-in for the host: the highlights that a filter adds to the pages of a comparison.
package com.inet.pdfc.generator.message;

import java.awt.Color;
import java.util.List;

public interface HighlightData
{
    /**
     * @return the highlights of the page, or null for none
     */
    List<Highlight> getPageHighlights( int pageNr, boolean isFirstDocument );

    /**
     * A highlighted box of a page.
     */
    record Highlight( int x, int y, int width, int height, String type, Appearance appearance, Color color )
    {
        /**
         * How the box is drawn.
         */
        public enum Appearance
        {
            /** a filled box */
            FILLED_RECTANGLE
        }
    }
}
