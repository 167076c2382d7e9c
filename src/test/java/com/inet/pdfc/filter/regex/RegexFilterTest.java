/*
 * Tests the regex filter through the factory that the plug-in registers. Each test builds a page
 * of one line of words and passes it through sortOrFilterPage for page 1. It then checks which
 * words are left, joined with spaces, and the highlight boxes that the filter reports for that
 * page. The last test covers how one line of the profile's FILTER_PATTERNS value is read into a
 * PatternDefinition and written back.
 */
package com.inet.pdfc.filter.regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.pdfc.config.DefaultProfile;
import com.inet.pdfc.config.PDFCProperty;
import com.inet.pdfc.filter.regex.RegexFilter.PatternDefinition;
import com.inet.pdfc.generator.continuous.structure.StructureElement;
import com.inet.pdfc.generator.filter.ISortFilterFactory;
import com.inet.pdfc.generator.filter.SortFilterBase;
import com.inet.pdfc.generator.message.HighlightData.Highlight;
import com.inet.pdfc.generator.model.text.WordElement;
import com.inet.pdfc.model.DrawableElement;
import com.inet.pdfc.model.ElementID;
import com.inet.pdfc.model.ElementType;
import com.inet.plugin.ServerPluginManager;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class RegexFilterTest
{
    /**
     * Creates the filter through the factory that the plug-in registers.
     */
    private static SortFilterBase filter( String patterns, boolean matchWords )
    {
        // A fresh profile and a fresh plug-in manager per call, so filters built in one test share
        // no settings or registrations.
        DefaultProfile profile = new DefaultProfile();
        // A null argument leaves FILTER_PATTERNS unset, so the profile answers with the property's
        // default; the tests expect that filter to change nothing.
        if( patterns != null )
        {
            profile.putValue( PDFCProperty.FILTER_PATTERNS, patterns );
        }
        profile.putValue( RegexPlugin.REGEX_MATCH_WORDS, String.valueOf( matchWords ) );
        ServerPluginManager manager = new ServerPluginManager();
        new RegexPlugin().registerExtension( manager );
        // Takes the first factory; RegexPluginTest checks that the plug-in registers one named
        // REGEXP.
        ISortFilterFactory factory = manager.get( ISortFilterFactory.class ).get( 0 );
        return factory.createFilter( profile );
    }

    /**
     * A page of one line, each character 10 wide and the line 10 high.
     */
    private static List<DrawableElement> line( String text )
    {
        List<DrawableElement> words = new ArrayList<>();
        int x = 0;
        for( String word : text.split( " " ) )
        {
            // Boxes are laid out by character offset: "big hello world" gives big at x 0 width 30,
            // hello at x 40 width 50 and world at x 100 width 50.
            words.add( new WordElement( word, new Rectangle( x * 10, 0, word.length() * 10, 10 ) ) );
            // Adds one for the separating space, so the next word starts one character cell after
            // the gap.
            x += word.length() + 1;
        }
        return words;
    }

    private static String text( List<DrawableElement> content )
    {
        // Every element is cast to WordElement, so this only reads flat lists of words, not
        // containers.
        return content.stream().map( element -> ((WordElement)element).getText() ).collect( Collectors.joining( " " ) );
    }

    private static List<Highlight> highlights( SortFilterBase filter )
    {
        return filter.getHighlightProvider().getPageHighlights( 1, true );
    }

    private static String filtered( SortFilterBase filter, String text )
    {
        return text( filter.sortOrFilterPage( 1, line( text ), true, new ArrayList<>() ) );
    }

    @Test
    public void matchRemovesWholeWordsAndHighlightsThem()
    {
        // With matchWords on, a match inside "hello" removes the whole word, and the highlight is
        // its box 40,0,50,10 grown by one pixel on each side, which gives 39,-1,52,12.
        SortFilterBase filter = filter( "ell", true );
        assertEquals( "big world", filtered( filter, "big hello world" ) );
        assertEquals( List.of( new Highlight( 39, -1, 52, 12, "Word", Highlight.Appearance.FILLED_RECTANGLE, new Color( 192, 0, 0, 128 ) ) ),
                      highlights( filter ) );

        for( SortFilterBase unchanged : new SortFilterBase[] { filter( null, true ), filter( "xyz", true ) } )
        {
            List<DrawableElement> page = line( "big hello" );
            // The copy is taken before filtering, so the comparison still holds if the filter
            // edits the list in place.
            List<DrawableElement> before = new ArrayList<>( page );
            assertEquals( before, unchanged.sortOrFilterPage( 1, page, true, new ArrayList<>() ) );
            // When nothing is removed, the page's highlights are null rather than an empty list.
            assertNull( highlights( unchanged ) );
        }
    }

    @Test
    public void splitWordsKeepsThePartsOutsideTheMatch()
    {
        // With matchWords off, only "ell" (characters 1 to 3 of "hello") is cut, leaving "h" and
        // "o". The box x 10 width 30, grown by one on each side, is 9,-1,32,12.
        SortFilterBase filter = filter( "ell", false );
        assertEquals( "h o world", filtered( filter, "hello world" ) );
        assertEquals( new Rectangle( 9, -1, 32, 12 ), box( highlights( filter ).get( 0 ) ) );
        assertEquals( 1, highlights( filter ).size() );
    }

    private static Rectangle box( Highlight highlight )
    {
        return new Rectangle( highlight.x(), highlight.y(), highlight.width(), highlight.height() );
    }

    @Test
    public void rangesOfGroupsAndPatternsAreMerged()
    {
        // The expected text keeps "Nr", so only the range of group 1 ("42") is removed, not the
        // whole match "Nr 42". The optional group (x), which does not match, adds no range.
        assertEquals( "Nr end", filtered( filter( "Nr (\\d+)(x)?|regexp", true ), "Nr 42 end" ) );

        // Three lines: "ab" with no type, "cd" as text, "de" with no type. On "abcdef" they cover
        // 0-2, 2-4 and 3-5, which merge into 0-5, so only "f" is left and one box of width 50,
        // grown to -1,-1,52,12, is reported.
        SortFilterBase filter = filter( "ab\ncd|text\nde", false );
        assertEquals( "f", filtered( filter, "abcdef" ) );
        assertEquals( List.of( new Rectangle( -1, -1, 52, 12 ) ), highlights( filter ).stream().map( RegexFilterTest::box ).toList() );

        // A match may span the space between words: "o b" touches foo and bar, and with matchWords
        // on both go.
        assertEquals( "baz", filtered( filter( "o b", true ), "foo bar baz" ) );

        // empty matches remove nothing, the non-empty ones between them still do
        assertEquals( "hell w rld", filtered( filter( "o*|regexp", false ), "hello world" ) );
    }

    @Test
    public void inactiveAndBrokenPatternsAreSkipped()
    {
        // The inactive text line and the regex "(x", which does not compile, are both skipped
        // without an exception, so the page stays as it was.
        assertEquals( "hello (x", filtered( filter( "hello|text|inactive\n(x|regexp", true ), "hello (x" ) );
    }

    @Test
    public void wordInContainerIsRemovedFromItsChildren()
    {
        List<DrawableElement> children = line( "hello world" );
        StructureElement container = new StructureElement( ElementType.Group, null, children, 1, ElementID.DUMMY );
        List<DrawableElement> content = new ArrayList<>( List.of( container ) );
        // The container itself stays in the top-level list; only its children are filtered.
        assertEquals( List.of( container ), filter( "hello", true ).sortOrFilterPage( 1, content, true, new ArrayList<>() ) );
        assertEquals( "world", text( container.getChildren() ) );
        // The children are removed in place in the very list given to the container, not in a
        // replacement list.
        assertSame( children, container.getChildren() );
    }

    @Test
    public void patternDefinitionReadsAndWritesItsLine()
    {
        // In a stored line, [[CR]] stands for a line break in the pattern. toString writes it back
        // as [[CR]], so reading, writing and reading again gives the same line.
        PatternDefinition definition = RegexFilter.getPatternsFromConfig( profile( "a.b[[CR]]c|regexp|inactive" ) ).get( 0 );
        assertFalse( definition.isActive() );
        assertTrue( definition.isRegEx() );
        assertEquals( "a.b\nc", definition.getPlainPattern() );
        assertEquals( "a.b[[CR]]c|regexp|inactive", definition.toString() );
        assertEquals( definition.toString(), RegexFilter.getPatternsFromConfig( profile( definition.toString() ) ).get( 0 ).toString() );
        // A definition built from the pattern alone is written as active text.
        assertEquals( "x|text|active", new PatternDefinition( "x" ).toString() );

        // Setting a pattern string that does not compile throws at once, on a definition whose
        // type is regexp.
        assertThrows( PatternSyntaxException.class, () -> definition.setPatternString( "(" ) );
        definition.setActive( true );
        // Activating a definition that no filter has run does not make isUsed true.
        assertFalse( definition.isUsed() );
    }

    private static DefaultProfile profile( String patterns )
    {
        // Sets only the patterns; the match-words flag stays at its default.
        DefaultProfile profile = new DefaultProfile();
        profile.putValue( PDFCProperty.FILTER_PATTERNS, patterns );
        return profile;
    }
}
