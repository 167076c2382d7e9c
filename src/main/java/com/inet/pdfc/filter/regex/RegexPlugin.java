/*
 * Registers the regex filter with the plugin manager: a factory that creates RegexFilter under
 * FILTER_NAME, plus a highlight colour for it, and, only when the "pdfcserver" plugin is loaded, a
 * configuration structure provider and a JavaScript renderer for the remote GUI. REGEX_MATCH_WORDS
 * defaults to true, and RegexFilter.setProfile negates it into splitWords, so by default every
 * word touched by a match is removed whole rather than split. The init, reset and restart
 * callbacks do nothing.
 */
package com.inet.pdfc.filter.regex;

import com.inet.config.ConfigKey;
import com.inet.config.structure.provider.ConfigStructureProvider;
import com.inet.file.CombinedFileDescription;
import com.inet.file.FileCombiner;
import com.inet.pdfc.config.PDFCProperty;
import com.inet.pdfc.filter.regex.structure.RegexFilterStructureProvider;
import com.inet.pdfc.generator.filter.ISortFilterFactory;
import com.inet.pdfc.generator.filter.SortFilterFactoryBase;
import com.inet.pdfc.generator.filter.SortFilterVisualization;
import com.inet.permissions.Permission;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;
import com.inet.plugin.help.HelpProviderImpl;

import java.awt.Color;
import java.net.URL;

/**
 * Plugin for Regex filter
 *
 */
@PluginInfo( id = "filter.regex", //
             version = "24.4.338", //
             icon = "com/inet/pdfc/filter/regex/structure/regex_48.png", //
             dependencies = "pdfc", //
             optionalDependencies = "pdfcserver;help", //
             packages = "com.inet.pdfc.filter.regex", //
             group = "pdfc.filter;comparisons" )
public class RegexPlugin implements ServerPlugin
{

    /**
     * Enables if words are completely removed or split depending on the regex.
     */
    public final static PDFCProperty<Boolean> REGEX_MATCH_WORDS = new PDFCProperty<>( "REGEX_MATCH_WORDS", true );

    /**
     * Key of REGEX_MATCH_WORDS
     */
    public final static ConfigKey             REGEX_MATCH_WORDS_KEY = new ConfigKey( "pdfc.filter.regex_filter.match_words",
            Boolean.TRUE.toString(), Boolean.class );

    @Override
    public void registerHelp( HelpProviderContainer container )
    {
        container.add( new HelpProviderImpl( "comparison", 2560, new Permission[] { null } ) {}, new String[0] );
    }

    @Override
    public void init( ServerPluginManager serverPluginManager )
    {
    }

    @Override
    public void registerExtension( ServerPluginManager serverPluginManager )
    {
        // The factory links the filter name to the RegexFilter class and is handed
        // REGEX_MATCH_WORDS, the option the filter reads in setProfile.
        serverPluginManager.register( ISortFilterFactory.class,
                                      new SortFilterFactoryBase( RegexFilter.FILTER_NAME, RegexFilter.class, REGEX_MATCH_WORDS ) );

        // 0xc0 and 0x80 are 192 and 128, the same red as RegexFilter's
        // HighlightProvider.HIGHLIGHT_COLOR, so the two colours stay in step only if both are
        // changed together.
        serverPluginManager.register( SortFilterVisualization.class, new SortFilterVisualization( RegexFilter.FILTER_NAME,
                new Color( 0xc0, 0, 0, 0x80 ), getClass() ) );

        // Without the server plugin these registrations are skipped, and only the filter and its
        // visualization are available.
        if( serverPluginManager.isPluginLoaded( "pdfcserver" ) )
        {
            serverPluginManager.register( ConfigStructureProvider.class, new RegexFilterStructureProvider() );

            // The script bundle starts with no URLs; the renderer script is then loaded from the
            // classpath relative to RegexPlugin and served as configAppExtras.js.
            FileCombiner.CombinedFile description = new FileCombiner.CombinedFile( "application/x-javascript; charset=utf-8", new URL[0] );
            description.add( RegexPlugin.class, "/com/inet/pdfc/filter/regex/structure/filterrenderer.js" );
            serverPluginManager.register( CombinedFileDescription.class,
                    new CombinedFileDescription( "remotegui", "configAppExtras.js", description ) );
        }
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void restart()
    {
    }
}
