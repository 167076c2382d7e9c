/*
 * Tests the configuration page provider that the plug-in registers on a server manager. Profiles
 * are written as properties files to a temporary folder and read through ProfilePersistence. The
 * tests cover the properties a group gets and the row actions of the pattern list. They also cover
 * the check of empty patterns in the create dialogs, when match-words is saved, and the conditions
 * that tie the flag and the list to the filter switch.
 */
package com.inet.pdfc.filter.regex.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.config.structure.ConfigStructure.SaveState;
import com.inet.config.structure.model.ConfigCondition;
import com.inet.config.structure.model.ConfigConditionAction;
import com.inet.config.structure.model.ConfigProperty;
import com.inet.config.structure.model.ConfigRowAction;
import com.inet.config.structure.model.ConfigValidationMsg;
import com.inet.config.structure.model.ItemListConfigProperty;
import com.inet.config.structure.provider.ConfigStructureProvider;
import com.inet.config.structure.provider.ConfigStructureSettings;
import com.inet.pdfc.filter.regex.RegexPlugin;
import com.inet.pdfc.plugin.persistence.ProfilePersistence;
import com.inet.plugin.ServerPluginManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RegexFilterStructureProviderTest
{
    /**
     * The key under which the page names the match-words setting; in the profile file the same
     * setting is stored as REGEX_MATCH_WORDS.
     */
    private static final String MATCH_WORDS = "pdfc.filter.regex_filter.match_words";

    /**
     * JUnit gives each test its own empty folder, so the profile file of one test never leaks into
     * another.
     */
    @TempDir
    Path                        folder;

    /**
     * @return the provider that the plug-in registers
     */
    private static ConfigStructureProvider provider()
    {
        // Only a manager with the server name gets the provider, so the plain constructor would
        // leave get(0) with nothing.
        ServerPluginManager manager = new ServerPluginManager( "pdfcserver" );
        new RegexPlugin().registerExtension( manager );
        return manager.get( ConfigStructureProvider.class ).get( 0 );
    }

    private ConfigStructureSettings settings( String profile ) throws Exception
    {
        Path file = folder.resolve( "profile.properties" );
        Files.writeString( file, profile );
        // No dialog values: these settings only carry the profile.
        return new ConfigStructureSettings( new ProfilePersistence( file ), Map.of() );
    }

    @Test
    public void groupGetsSwitchFlagAndPatternList() throws Exception
    {
        // The properties escape \n splits FILTER_PATTERNS into two lines. "abc", with no type or
        // state, comes back as an active text row; "x+|regexp|inactive" comes back as an inactive
        // regexp row.
        ConfigStructureSettings settings = settings( "REGEX_FILTER=true\nREGEX_MATCH_WORDS=false\nFILTER_PATTERNS=abc\\nx+|regexp|inactive\n" );
        Set<ConfigProperty> properties = new HashSet<>();
        provider().addPropertiesTo( properties, "propertygroup.pdfccompareconfig.filteroptimizing", false, settings );
        Map<String, ConfigProperty> byKey = new HashMap<>();
        properties.forEach( property -> byKey.put( property.getKey(), property ) );
        assertEquals( Set.of( "pdfc.filter.regex_filter", MATCH_WORDS, "pdfc.filter.filter_patterns" ), byKey.keySet() );
        assertEquals( "true", byKey.get( "pdfc.filter.regex_filter" ).getValue() );
        assertEquals( "false", byKey.get( MATCH_WORDS ).getValue() );
        // Each row is a map with the keys active, type and pattern, in the order of the lines.
        assertEquals( List.of( Map.of( "active", true, "type", "text", "pattern", "abc" ), Map.of( "active", false, "type", "regexp", "pattern", "x+" ) ),
                      byKey.get( "pdfc.filter.filter_patterns" ).getValue() );
        // each row is edited through the one row action whose condition matches its type, in the dialog of that type
        ItemListConfigProperty list = (ItemListConfigProperty)byKey.get( "pdfc.filter.filter_patterns" );
        for( Object row : (List<?>)list.getValue() )
        {
            Object type = ((Map<?, ?>)row).get( "type" );
            // Row actions are picked by comparing their condition's value with the row's type, so
            // each type must match exactly one action.
            List<ConfigRowAction> actions = Arrays.stream( list.getRowActions() ).filter( action -> action.condition().value().equals( type ) ).toList();
            assertEquals( 1, actions.size(), type.toString() );
            // The dialog's properties are looked up under the key of the action's own category.
            // The dialog's "type" field must already hold the row's type.
            List<ConfigProperty> dialog = actions.get( 0 ).properties().get( actions.get( 0 ).category().key() );
            assertEquals( type, dialog.stream().filter( property -> property.getKey().equals( "type" ) ).findFirst().get().getValue() );
        }

        properties.clear();
        // Any other property group gets nothing from this provider.
        provider().addPropertiesTo( properties, "propertygroup.other", false, settings );
        assertTrue( properties.isEmpty() );
    }

    @Test
    public void emptyPatternIsRefusedInBothCreateDialogs()
    {
        // Two create dialogs plus an unrelated category: only the dialogs check the pattern.
        for( String category : new String[] { "ACTION_CREATE_FILTER_PATTERN_PLAIN", "ACTION_CREATE_FILTER_PATTERN_REGEX", "category.other" } )
        {
            for( String pattern : new String[] { " ", "abc" } )
            {
                ArrayList<ConfigValidationMsg> messages = new ArrayList<>();
                // No persistence is given, so validation works from the entered dialog values
                // alone.
                provider().validate( category, messages, new ArrayList<>(), new ConfigStructureSettings( null, Map.of( "pattern", pattern ) ) );
                // A blank pattern such as " " gives one message, keyed to the field "pattern"; a
                // non-blank pattern or another category gives none.
                assertEquals( pattern.isBlank() && category.startsWith( "ACTION" ) ? 1 : 0, messages.size(), category + " '" + pattern + "'" );
                messages.forEach( message -> assertEquals( "pattern", message.key() ) );
            }
        }
    }

    @Test
    public void matchWordsIsSavedOnlyWhenItChanges() throws Exception
    {
        ConfigStructureSettings settings = settings( "REGEX_MATCH_WORDS=true\n" );
        Path file = settings.getPersistence().getFile();
        // true to false is a change, so the provider writes REGEX_MATCH_WORDS=false into the
        // profile file.
        assertEquals( SaveState.SAVE, provider().save( MATCH_WORDS, "false", settings ) );
        assertTrue( Files.readString( file ).contains( "REGEX_MATCH_WORDS=false" ) );

        // Overwrites the file to show whether later saves write to it.
        Files.writeString( file, "untouched" );
        // Saving the same value again still answers SAVE, but the file keeps "untouched", so
        // nothing was written.
        assertEquals( SaveState.SAVE, provider().save( MATCH_WORDS, "false", settings ) );
        // The switch itself is not this provider's key; NOT_HANDLED leaves saving it to the host.
        assertEquals( SaveState.NOT_HANDLED, provider().save( "pdfc.filter.regex_filter", "false", settings ) );
        assertEquals( "untouched", Files.readString( file ) );
    }

    @Test
    public void switchEnablesFlagAndListOnlyInCompareConfiguration()
    {
        List<ConfigConditionAction> actions = new ArrayList<>();
        // The condition compares the switch with Boolean.TRUE, not the string "true". It enables
        // the pattern list first and the match-words flag second, in that order.
        provider().addConditionsTo( actions, "category.compare.configuration", false, null );
        ConfigCondition switchOn = new ConfigCondition( ConfigCondition.Operation.Equals, "pdfc.filter.regex_filter", Boolean.TRUE );
        assertEquals( List.of( new ConfigConditionAction( switchOn, "pdfc.filter.filter_patterns" ), new ConfigConditionAction( switchOn, MATCH_WORDS ) ),
                      actions );

        actions.clear();
        // Other categories get no conditions.
        provider().addConditionsTo( actions, "category.other", false, null );
        assertTrue( actions.isEmpty() );
    }
}
