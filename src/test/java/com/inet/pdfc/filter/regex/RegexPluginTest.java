/*
 * Checks what the plug-in registers, depending on whether the manager is created with the server
 * name "pdfcserver". Both kinds of manager get the REGEXP filter factory and one visualization.
 * Only the server manager also gets the configuration structure provider and a combined file
 * description. One help provider is registered either way.
 */
package com.inet.pdfc.filter.regex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.inet.config.structure.provider.ConfigStructureProvider;
import com.inet.file.CombinedFileDescription;
import com.inet.pdfc.generator.filter.ISortFilterFactory;
import com.inet.pdfc.generator.filter.SortFilterVisualization;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.ServerPluginManager;

import org.junit.jupiter.api.Test;

public class RegexPluginTest
{
    @Test
    public void registersFilterAlwaysAndConfigurationOnlyWithServerPlugin()
    {
        for( boolean server : new boolean[] { false, true } )
        {
            // The no-argument manager stands for a host without the server; only the "pdfcserver"
            // manager gets the configuration parts.
            ServerPluginManager manager = server ? new ServerPluginManager( "pdfcserver" ) : new ServerPluginManager();
            new RegexPlugin().registerExtension( manager );
            assertEquals( "REGEXP", manager.get( ISortFilterFactory.class ).get( 0 ).getFilterName() );
            assertEquals( 1, manager.get( SortFilterVisualization.class ).size() );
            assertEquals( server ? 1 : 0, manager.get( ConfigStructureProvider.class ).size() );
            assertEquals( server ? 1 : 0, manager.get( CombinedFileDescription.class ).size() );
        }
        HelpProviderContainer container = new HelpProviderContainer();
        new RegexPlugin().registerHelp( container );
        assertEquals( 1, container.getProviders().size() );
    }
}
