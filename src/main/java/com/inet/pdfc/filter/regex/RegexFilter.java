package com.inet.pdfc.filter.regex;

import com.inet.annotations.InternalApi;
import com.inet.pdfc.PDFCCore;
import com.inet.pdfc.config.IProfile;
import com.inet.pdfc.config.PDFCProperty;
import com.inet.pdfc.generator.continuous.structure.StructureElement;
import com.inet.pdfc.generator.filter.SortFilterBase;
import com.inet.pdfc.generator.message.BasicHighlightDataImpl;
import com.inet.pdfc.generator.message.HighlightData.Highlight;
import com.inet.pdfc.generator.model.CompareDiffGroup;
import com.inet.pdfc.generator.model.text.WordElement;
import com.inet.pdfc.model.DrawableElement;
import com.inet.pdfc.model.ElementID;
import com.inet.pdfc.model.ElementType;
import com.inet.pdfc.util.LocationUtils;
import com.inet.pdfc.util.TextExtractor;
import com.inet.pdfc.util.TextExtractor.PageDescription;
import com.inet.pdfc.util.TextExtractor.WordEntry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Filter using a regex to remove parts of a pdf
 *
 */
@InternalApi
public class RegexFilter extends SortFilterBase
{
    /**
     * Filter name.
     */
    public static final String           FILTER_NAME      = "REGEXP";

    /**
     * List of compiled pattern
     */
    private List<Pattern>                patterns         = null;

    /**
     * container for provided higlight data
     */
    private HighlightProvider            highlightProvider = new HighlightProvider();

    /**
     * profile of the current compare.
     */
    private IProfile                     profile;

    /**
     * if set to true words are split at the borders of the matched ranges, if set to false every word touched by a
     * range is removed completely
     */
    private boolean                      splitWords;

    /**
     * State of a filter pattern
     * 
     *
     */
    @InternalApi
    public enum ACTIVETYPE
    {
        /** Filter is active */
        active,
        /** Filter is inactive */
        inactive
    }

    /**
     * Type of patterns.
     * 
     *
     */
    @InternalApi
    public enum PATTERNTYPE
    {
        /** pattern is a regex */
        regexp,
        /** Just match plain text */
        text;
    }

    /**
     * Create filter
     */
    public RegexFilter()
    {
        super( FILTER_NAME );
    }

    /*
     * (non-Javadoc)
     * @see com.inet.pdfc.generator.filter.SortFilterBase#setProfile(com.inet.pdfc.config.IProfile)
     */
    @Override
    public RegexFilter setProfile( IProfile profile )
    {
        // The profile is kept because sortOrFilterPage builds its TextExtractor from it on every
        // page.
        this.profile = profile;
        // REGEX_MATCH_WORDS true means whole words are removed; only false enables splitting words
        // at match borders.
        this.splitWords = !profile.getBool( RegexPlugin.REGEX_MATCH_WORDS );
        List<PatternDefinition> list = getPatternsFromConfig( profile );
        if( list != null )
        {
            // Only active definitions whose pattern compiled are kept; a definition with an
            // invalid or empty pattern is skipped silently.
            patterns = new ArrayList<>();
            for( PatternDefinition pattern : list )
            {
                if( pattern.isActive() && pattern.getPattern() != null )
                {
                    patterns.add( pattern.getPattern() );
                }
            }
            // An empty list is turned into null so sortOrFilterPage can return the content
            // unchanged with a single null check.
            if( patterns.isEmpty() )
            {
                patterns = null;
            }
        }
        return this;
    }

    /**
     * Get a list of pattern defintions from the given config
     * 
     * @param config config
     * @return list of pattern definitons, never <code>null</code>
     */
    public static List<PatternDefinition> getPatternsFromConfig( IProfile config )
    {
        List<PatternDefinition> list = new ArrayList<>();
        String patterns = config.getString( PDFCProperty.FILTER_PATTERNS );
        if( patterns != null )
        {
            // split every line
            String[] patternList = patterns.split( "\n" );
            for( String pattern : patternList )
            {
                if( !pattern.trim().isEmpty() )
                {
                    // Each line holds one definition; the "[[CR]]" marker restores line breaks
                    // inside a pattern, mirroring PatternDefinition.toString.
                    list.add( new PatternDefinition( pattern.replace( "[[CR]]", "\n" ) ) );
                }
            }
        }
        return list;
    }

    /*
     * (non-Javadoc)
     * @see com.inet.pdfc.generator.filter.SortFilterBase#analyze(int, java.awt.Dimension, java.util.List, boolean)
     */
    @Override
    public void analyze( int pageNr, Dimension mediaBoxSize, List<DrawableElement> content, boolean isFirstDocument )
    {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.inet.pdfc.generator.filter.SortFilterBase#sortOrFilterPage(int, java.util.List, boolean, java.util.List)
     */
    @Override
    public List<DrawableElement> sortOrFilterPage( int pageNr, List<DrawableElement> content, boolean isFirstDocument,
                                                   List<CompareDiffGroup> diff )
    {
        if( patterns == null || patterns.isEmpty() )
        {
            // nothing to do
            return content;
        }
        // Matching runs on the concatenated page text, so a match may span several words and word
        // offsets refer to that string.
        TextExtractor textExtractor = new TextExtractor( profile );
        // extract the text content for the page
        PageDescription extract = textExtractor.createPageDescription( content );
        List<RemoveRange> removeRange = null;

        for( Pattern pattern : patterns )
        {
            // get all matches
            Matcher matcher = pattern.matcher( extract.getContent() );
            while( matcher.find() )
            {
                // Without groups the whole match is removed; with groups only the participating
                // groups are, so the surrounding context stays.
                if( matcher.groupCount() == 0 )
                {
                    // Ranges from all patterns are merged into one sorted, non-overlapping list,
                    // which the word walk below relies on.
                    removeRange = addRange( removeRange, new RemoveRange( matcher.start(), matcher.end() ) );
                }
                else
                {
                    // or if groups are defined, take the groups only
                    for( int i = 1; i <= matcher.groupCount(); i++ )
                    {
                        // ignore groups that did not take part in the match
                        if( matcher.start( i ) >= 0 )
                        {
                            removeRange = addRange( removeRange, new RemoveRange( matcher.start( i ), matcher.end( i ) ) );
                        }
                    }
                }
            }
        }
        if( removeRange == null )
        {
            // nothing to do here
            return content;
        }

        // Words are grouped by their container, because each container's child list is rewritten
        // separately.
        Map<Object, List<WordMatch>> removeWordsMap = new HashMap<>();

        // mimic a structure element to get access to internal function
        StructureElement page = new StructureElement( ElementType.Page, null, content, pageNr, ElementID.DUMMY );

        // handle removeRange
        // remove all words found in the match range.
        // iterate over the words and the ranges and remove all matches
        Iterator<RemoveRange> ranges = removeRange.iterator();
        RemoveRange current = null;
        // Words and ranges are both walked in ascending offset order, so each range is visited
        // once and the walk is linear.
        wordMatch : for( WordEntry word : extract.getContentRef() )
        {
            // find valid range
            while( (current == null || current.to <= word.getStart() ) && ranges.hasNext() )
            {
                current = ranges.next();
            }
            WordMatch match = null;
            while( current != null && current.isInRange( word ) )
            {
                if( match == null )
                {
                    // One WordMatch per word, created on the first overlapping range, even when
                    // several ranges hit the word.
                    match = new WordMatch( word );
                    // Put into the map to post process
                    addToMap( word.getContainer() != null ? word.getContainer() : page, match,
                            removeWordsMap );
                }
                if( splitWords )
                {
                    // remember the range to split the word
                    match.addRange( current );
                }
                // A range reaching past the word end may also cover the next word, so it stays
                // current instead of advancing.
                if( current.to > word.getEnd() )
                {
                    // the range exceeds the word, keep it for the next word
                    break;
                }
                if( !ranges.hasNext() )
                {
                    // The last range ends inside this word, so no later word can match and the
                    // whole walk stops.
                    break wordMatch;
                }
                // the range ends inside the word, continue with the next range
                current = ranges.next();
            }
        }

        if( removeWordsMap.isEmpty() )
        {
            // no matches, that's fine
            return content;
        }

        // Now remove the words from the elements
        for( Entry<Object, List<WordMatch>> entry : removeWordsMap.entrySet() )
        {
            int pos = 0;
            List<WordMatch> removes = entry.getValue();
            // Keys are either a word's container or the mimicked page, both StructureElements, so
            // the cast holds.
            StructureElement container = (StructureElement)entry.getKey();
            List<DrawableElement> children = container.getChildren();
            // the list is sorted in the order of the content elements
            // so just step through both lists
            WordMatch match = removes.get( pos++ );
            // The capacity is only a hint; split words can add more elements than they remove.
            ArrayList<DrawableElement> newChildren = new ArrayList<>( children.size() - removes.size() );
            for( DrawableElement child : children )
            {
                // Identity comparison is used; matches were added in content order, so one forward
                // pass over the children pairs them up.
                if( match != null && child == match.getWord() )
                {
                    // highlight the matched parts and keep only the remaining parts of the word
                    for( WordElement wordElement : match.getMatchedWords() )
                    {
                        highlightProvider.addHighlight( wordElement, pageNr, isFirstDocument );
                    }
                    List<WordElement> remainingWords = match.getRemainingWords();
                    if( remainingWords != null )
                    {
                        // With no split the word is dropped entirely; with a split only the parts
                        // outside the ranges survive.
                        newChildren.addAll( remainingWords );
                    }
                    // go to next match
                    match = pos < removes.size() ? removes.get( pos++ ) : null;
                }
                else
                {
                    newChildren.add( child );
                }
            }
            // update children in elements
            children.clear();
            children.addAll( newChildren );
        }

        // return the updated children of the page
        return page.getChildren();
    }

    /**
     * Add the given value to the given key in the given map. If the key is not in the map, a new list for this
     * key is created.
     * 
     * @param key key to add
     * @param value value to add
     * @param map map to add the key to
     */
    private <A, B> void addToMap( A key, B value, Map<A, List<B>> map )
    {
        List<B> entry = map.get( key );
        if( entry == null )
        {
            entry = new ArrayList<>();
            map.put( key, entry );
        }
        entry.add( value );
    }

    /**
     * Insert the given range into the sorted list of ranges and merge overlapping ranges
     * 
     * @param ranges ranges to merge into
     * @param toMerge new range to add to the list
     * @return merged ranges
     */
    private List<RemoveRange> addRange( List<RemoveRange> ranges, RemoveRange toMerge )
    {
        // An empty match, as of a pattern that can match nothing, covers no text and removes nothing.
        if( toMerge.from == toMerge.to )
        {
            return ranges;
        }
        // A new list is built on every call; the result is sorted by start and holds no
        // overlapping or touching ranges.
        List<RemoveRange> newList = new ArrayList<>( (ranges != null ? ranges.size() + 1 : 1) );
        if( ranges != null )
        {
            for( RemoveRange range : ranges )
            {
                // Ranges ending before the new start stay in front; touching ranges such as 3-5
                // and 5-8 count as overlapping and merge into 3-8.
                if( toMerge != null && range.to >= toMerge.from )
                {
                    if( range.from > toMerge.to )
                    {
                        // the new range lies completely before this range, insert it here
                        newList.add( toMerge );
                        toMerge = null;
                        newList.add( range );
                    }
                    else
                    {
                        // the ranges overlap, merge them
                        toMerge.from = Math.min( range.from, toMerge.from );
                        toMerge.to = Math.max( range.to, toMerge.to );
                    }
                }
                else
                {
                    newList.add( range );
                }
            }
        }
        if( toMerge != null )
        {
            newList.add( toMerge );
        }
        return newList;
    }

    /*
     * (non-Javadoc)
     * @see com.inet.pdfc.generator.filter.SortFilterBase#getHighlightProvider()
     */
    @Override
    public HighlightProvider getHighlightProvider()
    {
        return highlightProvider;
    }

    /**
     * Data of a range to remove. End of range is exclusive.
     * 
     *
     */
    @InternalApi
    public static class RemoveRange implements Comparable<RemoveRange>
    {

        private int from;

        private int to;

        /**
         * Create a new range
         * 
         * @param from start
         * @param to end
         */
        public RemoveRange( int from, int to )
        {
            this.from = from;
            this.to = to;
        }

        /* (non-Javadoc)
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        @Override
        public int compareTo( RemoveRange o )
        {
            // Plain subtraction is fine for non-negative string offsets, which cannot overflow
            // here.
            return from - o.from;
        }

        /**
         * Check if the given word is inside the range.
         * 
         * @param e word to check
         * @return return <code>true</code> if the word is inside the range, otherwise <code>false</code>
         */
        public boolean isInRange( TextExtractor.WordEntry e )
        {
            // Half-open overlap test: word 4-9 and range 9-12 do not overlap, but range 8-12 does.
            return e.getStart() < to && e.getEnd() > from;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            return "Range " + from + " - " + to;
        }

        /**
         * Get the exclusive end
         * 
         * @return end
         */
        public int getTo()
        {
            return to;
        }

        /**
         * Get the inclusive start
         * 
         * @return start
         */
        public int getFrom()
        {
            return from;
        }

        /**
         * Set the exclusive end
         * 
         * @param to end
         */
        public void setTo( int to )
        {
            this.to = to;
        }

        /**
         * Set the inclusive start
         * 
         * @param from start
         */
        public void setFrom( int from )
        {
            this.from = from;
        }

    }

    /**
     * Matcher that collects the ranges in a single word
     * 
     *
     */
    private static class WordMatch
    {
        private WordEntry           entry;

        private List<WordElement>   remainingWords = null;

        private List<WordElement>   matchedWords   = null;

        private List<RemoveRange> ranges;

        /**
         * Create a new matcher
         * 
         * @param entry word
         */
        public WordMatch( WordEntry entry )
        {
            this.entry = entry;
        }

        /**
         * Add a range to check
         * 
         * @param range range to check
         */
        public void addRange( RemoveRange range )
        {
            // a range covering the whole word needs no split
            if( range.from <= entry.getStart() && range.to >= entry.getEnd() )
            {
                return;
            }
            if( ranges == null )
            {
                ranges = new ArrayList<>();
            }
            ranges.add( range );
        }

        /**
         * Get the word
         * 
         * @return word
         */
        public WordElement getWord()
        {
            return entry.getWord();
        }

        private void split()
        {
            if( ranges == null )
            {
                return;
            }
            int from = 0;
            matchedWords = new ArrayList<>();
            remainingWords = new ArrayList<>();
            int wordLength = entry.getEnd() - entry.getStart();
            for( RemoveRange range : ranges )
            {
                // Range ends are clipped to the word; for a word at 10-18 and a range 14-30 the
                // word-relative split is 4-8.
                int splitFrom = Math.max( 0, range.from - entry.getStart() );
                int splitTo = Math.min( wordLength, range.to - entry.getStart() );
                // Text between the previous split end and this range start survives as a separate
                // word element.
                if( from < splitFrom )
                {
                    remainingWords.add( entry.getWord().subText( from, splitFrom ) );
                }
                matchedWords.add( entry.getWord().subText( splitFrom, splitTo ) );
                // Ranges arrive in ascending order from the sorted list, so from only moves
                // forward.
                from = splitTo;
            }
            if( from < wordLength )
            {
                remainingWords.add( entry.getWord().subText( from, wordLength ) );
            }
            // release the ranges that are no longer needed
            ranges = null;
        }

        /**
         * Get the elements for word that are not in a deleted range
         * 
         * @return list of words
         */
        public List<WordElement> getRemainingWords()
        {
            split();
            return remainingWords;
        }

        /**
         * Get the list words that are in a deleted range
         * 
         * @return list of words
         */
        public List<WordElement> getMatchedWords()
        {
            split();
            // Without a split the whole word is the match and is highlighted as one element.
            return matchedWords != null ? matchedWords : Arrays.asList( entry.getWord() );
        }
    }

    /**
     * Data object for a pattern definition
     * 
     *
     */
    @InternalApi
    public static class PatternDefinition
    {

        private ACTIVETYPE active;

        private PATTERNTYPE  type;

        private Pattern     pattern;

        private String      plainPattern;

        /**
         * Create a new pattern definition from the line in the properties file
         * 
         * @param configPattern pattern
         */
        public PatternDefinition( String configPattern )
        {
            configPattern = configPattern.trim();

            // The optional suffixes are read from the end in fixed order: the active state last,
            // the type before it, as toString writes them.
            if( configPattern.endsWith( '|' + ACTIVETYPE.inactive.name() ) )
            {
                active = ACTIVETYPE.inactive;
                configPattern = configPattern
                        .substring( 0, configPattern.length() - ACTIVETYPE.inactive.name().length() - 1 )
                        .trim();
            }
            else
            {
                if( configPattern.endsWith( '|' + ACTIVETYPE.active.name() ) )
                {
                    configPattern = configPattern
                            .substring( 0, configPattern.length() - ACTIVETYPE.active.name().length() - 1 )
                            .trim();
                }
                // Definitions without an active suffix default to active.
                active = ACTIVETYPE.active;
            }

            // Definitions without a type suffix are plain text, so they are quoted before
            // compiling.
            type = PATTERNTYPE.text;
            if( configPattern.endsWith( '|' + PATTERNTYPE.text.name() ) )
            {
                configPattern = configPattern
                        .substring( 0, configPattern.length() - PATTERNTYPE.text.name().length() - 1 )
                        .trim();
            }
            else if( configPattern.endsWith( '|' + PATTERNTYPE.regexp.name() ) )
            {
                configPattern = configPattern
                        .substring( 0, configPattern.length() - PATTERNTYPE.regexp.name().length() - 1 )
                        .trim();
                type = PATTERNTYPE.regexp;
            }
            if( configPattern.isEmpty() )
            {
                plainPattern = "";
                pattern = null;
            }
            else
            {
                plainPattern = configPattern;
                if( type == PATTERNTYPE.text )
                {
                    configPattern = Pattern.quote( configPattern );
                }
                try
                {
                    pattern = Pattern.compile( configPattern );
                }
                catch( PatternSyntaxException e )
                {
                    // An invalid pattern only logs a warning and leaves pattern null, so
                    // setProfile skips it.
                    PDFCCore.LOGGER_COMPARE
                            .warn( "Could not load pattern '" + configPattern + "' : " + e.getDescription()
                                    + " near index " + e.getIndex() );
                }
            }
        }

        /**
         * Create a new pattern definition from the given data
         * 
         * @param active status of the pattern
         * @param type the type of pattern
         * @param pattern the pattern
         */
        public PatternDefinition( ACTIVETYPE active, PATTERNTYPE type, String pattern )
        {
            this.active = active;
            this.type = type;
            // Unlike the config constructor, an invalid regex here throws PatternSyntaxException
            // to the caller.
            this.pattern = Pattern.compile( type == PATTERNTYPE.regexp ? pattern : Pattern.quote( pattern ) );
            this.plainPattern = pattern;
        }

        /**
         * Should the rule be used
         * 
         * @param value <code>true</code> if the rule is active, otherwise <code>false</code>
         */
        public void setActive( boolean value )
        {
            active = value ? ACTIVETYPE.active : ACTIVETYPE.inactive;
        }

        /**
         * Set type of pattern
         * 
         * @param value type of pattern
         */
        public void setType( PATTERNTYPE value )
        {
            // Changing the type does not recompile the current pattern; setPatternString must
            // follow for it to take effect.
            this.type = value;
        }

        /**
         * Set the pattern string
         * 
         * @param value pattern
         * @throws PatternSyntaxException if the pattern can not parsed
         */
        public void setPatternString( String value ) throws PatternSyntaxException
        {
            this.plainPattern = value;
            try
            {
                this.pattern = Pattern.compile( type == PATTERNTYPE.regexp ? value : Pattern.quote( value ) );
            }
            catch( PatternSyntaxException e )
            {
                // On failure the pattern is cleared so isUsed reports false while the invalid text
                // stays in plainPattern.
                this.pattern = null;
                throw e;
            }
        }

        /**
         * Should the pattern be used during compare
         * 
         * @return <code>true</code> if the pattern is active, otherwise <code>false</code>
         */
        public boolean isActive()
        {
            return active == ACTIVETYPE.active;
        }

        /**
         * If a pattern is active and not empty.
         * 
         * @return <code>true</code> if the pattern is active, otherwise <code>false</code>
         */
        public boolean isUsed()
        {
            return active == ACTIVETYPE.active && plainPattern != null && !plainPattern.isEmpty()
                    && pattern != null;
        }

        /**
         * Get the pattern type
         * 
         * @return type
         */
        public PATTERNTYPE getType()
        {
            return type;
        }

        /**
         * If pattern is a regex
         * 
         * @return <code>true</code> if this is a regex pattern
         */
        public boolean isRegEx()
        {
            return type == PATTERNTYPE.regexp;
        }

        /**
         * Get the compiled pattern
         * 
         * @return pattern or <code>null</code> if the pattern is not valid
         */
        public Pattern getPattern()
        {
            return pattern;
        }

        public String getPlainPattern()
        {
            return plainPattern;
        }

        /*
         * (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            String line = plainPattern;
            if( line != null )
            {
                line = line.replace( "\n", "[[CR]]" );
            }
            // Produces the same line format the string constructor parses, e.g.
            // "abc|regexp|inactive".
            return line + ( type != null ? ( '|' + type.name() ) : "" )
                    + ( active != null ? ( '|' + active.name() ) : "" );
        }

    }

    /**
     * highlight data container used for highlighting the matched words in the compare result
     *
     */
    private static class HighlightProvider extends BasicHighlightDataImpl
    {
        /**
         * Color used for highlighting
         */
        private static final Color HIGHLIGHT_COLOR = new Color( 192, 0, 0, 128 );

        /**
         * Create a new highlight data container for the regex filter
         */
        private HighlightProvider()
        {
            super( FILTER_NAME );
        }

        /**
         * Add a word that should be highlighted
         * 
         * @param word word to highlighted
         * @param pageNr page number
         * @param isFirstDocument <code>true</code> for the first document, <code>false</code> for the second
         */
        public void addHighlight( DrawableElement word, int pageNr, boolean isFirstDocument )
        {
            Rectangle outline = LocationUtils.getOutline( word );

            // Highlights are collected per document and page; a page list is created on its first
            // highlight.
            List<Highlight> highlights = ( isFirstDocument ? getFirst() : getSecond() ).computeIfAbsent( pageNr,
                                                                                                         i -> new ArrayList<>() );
            // The rectangle is grown by one unit on every side so it frames the word outline.
            highlights.add( new Highlight( outline.x - 1, outline.y - 1, outline.width + 2, outline.height + 2,
                                           word.getType().name(), Highlight.Appearance.FILLED_RECTANGLE,
                                           HIGHLIGHT_COLOR ) );
        }

        @Override
        public List<Highlight> getPageHighlights( int pageNr, boolean isFirstDocument )
        {
            return ( isFirstDocument ? getFirst() : getSecond() ).get( pageNr );
        }
    }
}
