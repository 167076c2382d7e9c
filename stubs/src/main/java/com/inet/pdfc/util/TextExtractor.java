// Stand-in for the host: the text of a page and where each of its words stands in it.
package com.inet.pdfc.util;

import com.inet.pdfc.config.IProfile;
import com.inet.pdfc.generator.continuous.structure.StructureElement;
import com.inet.pdfc.generator.model.text.WordElement;
import com.inet.pdfc.model.DrawableElement;

import java.util.ArrayList;
import java.util.List;

public class TextExtractor
{
    /**
     * @param profile the profile of the comparison; the stand-in reads none of its settings
     */
    public TextExtractor( IProfile profile )
    {
    }

    /**
     * @param content the elements of a page
     * @return the page's words joined by a space, or by a line break where a word starts a new line
     */
    public PageDescription createPageDescription( List<DrawableElement> content )
    {
        PageDescription description = new PageDescription();
        description.add( content, null );
        return description;
    }

    /**
     * The text of a page and its words.
     */
    public static class PageDescription
    {
        private final StringBuilder   content    = new StringBuilder();

        private final List<WordEntry> contentRef = new ArrayList<>();

        private int                   lastTop;

        private void add( List<DrawableElement> elements, StructureElement container )
        {
            for( DrawableElement element : elements )
            {
                if( element instanceof StructureElement structure )
                {
                    add( structure.getChildren(), structure );
                }
                else if( element instanceof WordElement word )
                {
                    int top = word.getBox().y;
                    if( !contentRef.isEmpty() )
                    {
                        content.append( top != lastTop ? '\n' : ' ' );
                    }
                    lastTop = top;
                    int start = content.length();
                    content.append( word.getText() );
                    contentRef.add( new WordEntry( start, content.length(), word, container ) );
                }
            }
        }

        public String getContent()
        {
            return content.toString();
        }

        /**
         * @return the words in text order
         */
        public List<WordEntry> getContentRef()
        {
            return contentRef;
        }
    }

    /**
     * A word and where it stands in the text of its page.
     */
    public static class WordEntry
    {
        private final int              start;

        private final int              end;

        private final WordElement      word;

        private final StructureElement container;

        private WordEntry( int start, int end, WordElement word, StructureElement container )
        {
            this.start = start;
            this.end = end;
            this.word = word;
            this.container = container;
        }

        public int getStart()
        {
            return start;
        }

        /**
         * @return the end, exclusive
         */
        public int getEnd()
        {
            return end;
        }

        public WordElement getWord()
        {
            return word;
        }

        /**
         * @return the element that holds the word, or null for a word directly in the page content
         */
        public StructureElement getContainer()
        {
            return container;
        }
    }
}
