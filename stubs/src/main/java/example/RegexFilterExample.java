// Stand-in for the host: plays the host's part, loads the regex filter plug-in and reaches it only through what it registers.
package example;

import com.inet.config.structure.model.ConfigConditionAction;
import com.inet.config.structure.model.ConfigProperty;
import com.inet.config.structure.model.ConfigRowAction;
import com.inet.config.structure.model.ConfigValidationMsg;
import com.inet.config.structure.model.ItemListConfigProperty;
import com.inet.config.structure.provider.ConfigStructureProvider;
import com.inet.config.structure.provider.ConfigStructureSettings;
import com.inet.pdfc.config.DefaultProfile;
import com.inet.pdfc.generator.filter.ISortFilterFactory;
import com.inet.pdfc.generator.filter.SortFilterBase;
import com.inet.pdfc.generator.message.HighlightData.Highlight;
import com.inet.pdfc.generator.model.text.WordElement;
import com.inet.pdfc.model.DrawableElement;
import com.inet.pdfc.plugin.persistence.ProfilePersistence;
import com.inet.pdfc.util.TextExtractor;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage:
 * <pre>
 * filter PROFILE PAGE...          filters each page (a text file, a line of words a line) with the profile
 * config PROFILE [KEY VALUE]      saves KEY=VALUE, then shows the filter's settings and conditions
 * validate CATEGORY [PATTERN]     validates a create dialog with PATTERN entered
 * </pre>
 */
public class RegexFilterExample
{
    /** The width of a character and the height of a line on a page. */
    private static final int     CHAR_WIDTH = 10, LINE_HEIGHT = 20;

    /** A word of a line of a page file. */
    private static final Pattern WORD       = Pattern.compile( "\\S+" );

    public static void main( String[] args ) throws Exception
    {
        ServerPlugin plugin = (ServerPlugin)Class.forName( "com.inet.pdfc.filter.regex.RegexPlugin" ).getDeclaredConstructor().newInstance();
        ServerPluginManager manager = new ServerPluginManager( "pdfc", "pdfcserver" );
        plugin.init( manager );
        plugin.registerHelp( new HelpProviderContainer() );
        plugin.registerExtension( manager );
        switch( args.length > 1 ? args[0] : "" )
        {
            case "filter" -> filter( manager, args );
            case "config" -> config( manager.get( ConfigStructureProvider.class ).get( 0 ), args );
            case "validate" -> validate( manager.get( ConfigStructureProvider.class ).get( 0 ), args );
            default -> System.out.println( "usage: filter PROFILE PAGE... | config PROFILE [KEY VALUE] | validate CATEGORY [PATTERN]" );
        }
    }

    private static void filter( ServerPluginManager manager, String[] args ) throws Exception
    {
        ISortFilterFactory factory = manager.get( ISortFilterFactory.class ).stream().filter( f -> f.getFilterName().equals( "REGEXP" ) ).findFirst().get();
        SortFilterBase filter = factory.createFilter( new DefaultProfile( Path.of( args[1] ) ) );
        for( int pageNr = 1; pageNr < args.length - 1; pageNr++ )
        {
            List<String> lines = Files.readAllLines( Path.of( args[pageNr + 1] ) );
            List<DrawableElement> content = new ArrayList<>();
            for( int line = 0; line < lines.size(); line++ )
            {
                Matcher word = WORD.matcher( lines.get( line ) );
                while( word.find() )
                {
                    content.add( new WordElement( word.group(),
                            new Rectangle( word.start() * CHAR_WIDTH, line * LINE_HEIGHT, (word.end() - word.start()) * CHAR_WIDTH, LINE_HEIGHT / 2 ) ) );
                }
            }
            Dimension mediaBox = new Dimension( 80 * CHAR_WIDTH, lines.size() * LINE_HEIGHT );
            filter.analyze( pageNr, mediaBox, content, true );
            // the words kept, line by line, as the host's text extractor joins them
            List<DrawableElement> kept = filter.sortOrFilterPage( pageNr, content, true, new ArrayList<>() );
            System.out.println( "page " + pageNr + ":\n" + new TextExtractor( null ).createPageDescription( kept ).getContent() );
            List<Highlight> highlights = filter.getHighlightProvider().getPageHighlights( pageNr, true );
            for( Highlight highlight : highlights != null ? highlights : List.<Highlight> of() )
            {
                System.out.println( "highlight " + highlight.x() + "," + highlight.y() + " " + highlight.width() + "x" + highlight.height() + " " + highlight.type() );
            }
        }
    }

    private static void config( ConfigStructureProvider provider, String[] args ) throws Exception
    {
        ConfigStructureSettings settings = new ConfigStructureSettings( new ProfilePersistence( Path.of( args[1] ) ), Map.of() );
        if( args.length > 3 )
        {
            System.out.println( "save " + args[2] + "=" + args[3] + ": " + provider.save( args[2], args[3], settings ) );
        }
        Set<ConfigProperty> properties = new TreeSet<>( Comparator.comparingInt( ConfigProperty::getOrder ) );
        provider.addPropertiesTo( properties, "propertygroup.pdfccompareconfig.filteroptimizing", false, settings );
        for( ConfigProperty property : properties )
        {
            boolean isList = property.getValue() instanceof List;
            System.out.println( property.getOrder() + " " + property.getKey() + " " + property.getType() + (isList ? "" : " " + property.getValue()) );
            for( Object row : isList ? (List<?>)property.getValue() : List.of() )
            {
                System.out.println( "    " + row );
            }
            for( ConfigRowAction action : property instanceof ItemListConfigProperty list ? list.getRowActions() : new ConfigRowAction[0] )
            {
                System.out.println( "    row action " + action.action().key() + " while " + action.condition() );
            }
        }
        List<ConfigConditionAction> conditions = new ArrayList<>();
        provider.addConditionsTo( conditions, "category.compare.configuration", false, settings );
        conditions.forEach( condition -> System.out.println( "condition: enable " + condition.enabledKey() + " while " + condition.condition() ) );
    }

    private static void validate( ConfigStructureProvider provider, String[] args )
    {
        ArrayList<ConfigValidationMsg> messages = new ArrayList<>();
        provider.validate( args[1], messages, new ArrayList<>(), new ConfigStructureSettings( null, Map.of( "pattern", args.length > 2 ? args[2] : "" ) ) );
        if( messages.isEmpty() )
        {
            System.out.println( "no messages" );
        }
        messages.forEach( message -> System.out.println( message.key() + ": " + message.message() ) );
    }
}
