/*
 * Builds the settings-page structure for the regex text filter of a comparison profile. When asked
 * for the filter-optimizing property group, addPropertiesTo adds a switch that turns regex
 * filtering on, a match-words switch and an editable list of filter patterns; the list's two row
 * actions each open a small form for a plain-text or a regex pattern. validate rejects those forms
 * when their pattern is empty, and save writes the match-words switch straight into the profile.
 * addConditionsTo enables the pattern list and the match-words switch only while regex filtering
 * is on.
 */
package com.inet.pdfc.filter.regex.structure;

import com.inet.config.structure.ConfigStructure;
import com.inet.config.structure.model.BooleanConfigProperty;
import com.inet.config.structure.model.ConfigAction;
import com.inet.config.structure.model.ConfigCategory;
import com.inet.config.structure.model.ConfigCondition;
import com.inet.config.structure.model.ConfigConditionAction;
import com.inet.config.structure.model.ConfigGroup;
import com.inet.config.structure.model.ConfigProperty;
import com.inet.config.structure.model.ConfigPropertyGroup;
import com.inet.config.structure.model.ConfigRowAction;
import com.inet.config.structure.model.ConfigValidationMsg;
import com.inet.config.structure.model.ItemListConfigProperty;
import com.inet.config.structure.provider.AbstractStructureProvider;
import com.inet.config.structure.provider.ConditionGenerator;
import com.inet.config.structure.provider.ConfigStructureSettings;
import com.inet.config.structure.provider.ConfigValidator;
import com.inet.pdfc.PDFCCore;
import com.inet.pdfc.config.DefaultProfile;
import com.inet.pdfc.filter.regex.RegexFilter;
import com.inet.pdfc.filter.regex.RegexPlugin;
import com.inet.pdfc.plugin.PluginManager;
import com.inet.pdfc.plugin.persistence.ProfilePersistence;
import com.inet.pdfc.plugin.persistence.ProfilePersistenceManager;
import com.inet.pdfc.server.structure.PDFCConfigKey;
import com.inet.pdfc.server.structure.PDFCConfigMapper;
import com.inet.pdfc.server.structure.PDFCProfileStructureProvider;
import com.inet.usersandgroups.api.user.UserManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The RegexFilter provider
 */
public class RegexFilterStructureProvider extends AbstractStructureProvider {

    /**
     * Adds no groups, categories or property groups of its own, so the properties only appear when
     * the caller asks for the property-group key matched in addPropertiesTo.
     */
    @Override
    public void addGroupsTo( @Nonnull Set<ConfigGroup> configGroups, boolean advanced,
                             @Nonnull ConfigStructureSettings configurationSettings ) {
    }

    @Override
    public void addCategoriesTo( @Nonnull Set<ConfigCategory> configCategories, @Nonnull String configGroupKey, boolean advanced,
                                 @Nonnull ConfigStructureSettings configurationSettings ) {
    }

    /**
     * With no categories contributed, no icon is given for any key.
     */
    @Override
    public URL getCategoryIcon( @Nonnull String categoryKey ) {
        return null;
    }

    @Override
    public void addPropertyGroupsTo( @Nonnull Set<ConfigPropertyGroup> configPropertyGroups, @Nonnull String categoryKey, boolean advanced,
                                     @Nonnull ConfigStructureSettings configurationSettings ) {
    }

    @Override
    public void addPropertiesTo( @Nonnull Set<ConfigProperty> configProperties, @Nonnull String propertyGroupKey, boolean advanced,
                                 @Nonnull ConfigStructureSettings configurationSettings ) {
        // Only one key is handled; any other property-group key leaves the set unchanged.
        switch( propertyGroupKey ) {
            case "propertygroup.pdfccompareconfig.filteroptimizing" -> {
                ProfilePersistence persistence = PDFCProfileStructureProvider.getConfigurationPersistence( configurationSettings );
                // The persistence can be null, so a fresh DefaultProfile stands in and the
                // match-words value below is then read from its defaults; the regex switch still
                // passes the possibly null persistence to PDFCConfigMapper.
                DefaultProfile persistenceProfile = persistence != null ? persistence.getProfile() : new DefaultProfile();
                String propRegexFilter = PDFCConfigKey.REGEX_FILTER.getKey();
                // Orders 600, 601 and 610 keep the regex switch, the match-words switch and the
                // pattern list in that sequence within the group.
                BooleanConfigProperty useRegex = new BooleanConfigProperty( 600, propRegexFilter,
                        "Boolean", translate( configurationSettings, propRegexFilter ), null, null, PDFCConfigMapper.getValue( configurationSettings, persistence, PDFCConfigKey.REGEX_FILTER ) );
                configProperties.add( useRegex );
                String propRegexMatchWords = RegexPlugin.REGEX_MATCH_WORDS_KEY.getKey();
                // Match-words is read as a raw string from the profile rather than through
                // PDFCConfigMapper; save writes the same profile key, so both must keep using
                // RegexPlugin.REGEX_MATCH_WORDS.
                String value = persistenceProfile.getString( RegexPlugin.REGEX_MATCH_WORDS );
                BooleanConfigProperty matchWords =
                        new BooleanConfigProperty( 601, propRegexMatchWords, "Boolean", translate( configurationSettings, propRegexMatchWords ), null,
                                translate( configurationSettings, propRegexMatchWords + ".tooltip" ), value );
                // Only this property gets level 1; the regex switch and the pattern list keep the
                // default level.
                matchWords.setLevel( 1 );
                configProperties.add( matchWords );

                //filter patterns
                List filterPatterns = PDFCConfigMapper.getPattern( configurationSettings, persistence, PDFCConfigKey.FILTER_PATTERNS );
                // These action ids are reused as category key, property-group key, properties-map
                // key and the keys validate tests, so all uses must stay the same string.
                ConfigAction createPlainAction = new ConfigAction( "ACTION_CREATE_FILTER_PATTERN_PLAIN", translate( configurationSettings, "action.createPlainFilter.categorylabel" ) );
                ConfigAction createRegexAction = new ConfigAction( "ACTION_CREATE_FILTER_PATTERN_REGEX", translate( configurationSettings, "action.createRegexFilter.categorylabel" ) );

                // Each condition compares a row's "type" field with the enum constant name, the
                // same string the matching form stores in its hidden "type" property, so rows made
                // by one action satisfy that action's condition.
                ConfigCondition plainCondition = new ConfigCondition( ConfigCondition.Operation.Equals, "type", RegexFilter.PATTERNTYPE.text.name() );
                ConfigCondition regexCondition = new ConfigCondition( ConfigCondition.Operation.Equals, "type", RegexFilter.PATTERNTYPE.regexp.name() );
                ConfigCategory plainCategory = new ConfigCategory( 100, "ACTION_CREATE_FILTER_PATTERN_PLAIN", translate( configurationSettings, "action.createPlainFilter.categorylabel" ),
                        "pdfcwebgui-compareconfiguration" );
                List<ConfigPropertyGroup> plainPropertyGroups = new ArrayList<>();
                plainPropertyGroups.add( new ConfigPropertyGroup( 100, "ACTION_CREATE_FILTER_PATTERN_PLAIN" ) );
                List<ConfigProperty> plainProperties = new ArrayList<>();
                // Hidden fields give each new pattern active=true and a fixed type; the user edits
                // only the multi-line pattern text, which starts empty.
                plainProperties.add( new ConfigProperty( 100, "active", "Hidden", "", Boolean.TRUE, null, null ) );
                plainProperties.add( new ConfigProperty( 101, "type", "Hidden", "", RegexFilter.PATTERNTYPE.text.name(), null, null ) );
                plainProperties.add(
                        new ConfigProperty( 102, "pattern", "MultiLineText", translate( configurationSettings, "pdfc.filter.plain_filter.label" ), "", null, null ) );
                // The map is keyed by the property-group key declared just above, tying the three
                // properties to that group.
                HashMap<String, List<ConfigProperty>> plainPropertiesMap = new HashMap<>();
                plainPropertiesMap.put( "ACTION_CREATE_FILTER_PATTERN_PLAIN", plainProperties );

                // Mirrors the plain-text form; only the keys, the label, the stored type and the
                // pattern label differ.
                ConfigCategory regexCategory = new ConfigCategory( 100, "ACTION_CREATE_FILTER_PATTERN_REGEX", translate( configurationSettings, "action.createRegexFilter.categorylabel" ),
                        "pdfcwebgui-compareconfiguration" );
                List<ConfigPropertyGroup> regexPropertyGroups = new ArrayList<>();
                regexPropertyGroups.add( new ConfigPropertyGroup( 100, "ACTION_CREATE_FILTER_PATTERN_REGEX" ) );
                List<ConfigProperty> regexProperties = new ArrayList<>();
                regexProperties.add( new ConfigProperty( 100, "active", "Hidden", "", Boolean.TRUE, null, null ) );
                regexProperties.add( new ConfigProperty( 101, "type", "Hidden", "", RegexFilter.PATTERNTYPE.regexp.name(), null, null ) );
                regexProperties.add( new ConfigProperty( 102, "pattern", "MultiLineText", translate( configurationSettings, "pdfc.filter.regex_filter.label" ), "", null, null ) );

                HashMap<String, List<ConfigProperty>> regexPropertiesMap = new HashMap<>();
                regexPropertiesMap.put( "ACTION_CREATE_FILTER_PATTERN_REGEX", regexProperties );
                // Each row action bundles the button, the row condition and the form (category,
                // groups, properties) that it opens.
                ConfigRowAction plainRowAction = new ConfigRowAction( createPlainAction, plainCondition, plainCategory, plainPropertyGroups, plainPropertiesMap, null );
                ConfigRowAction regexRowAction = new ConfigRowAction( createRegexAction, regexCondition, regexCategory, regexPropertyGroups, regexPropertiesMap, null );
                // The list shows the current patterns from the profile, uses the "pdfcfilter" type
                // and offers both row actions under one "new" button label.
                configProperties.add(
                        new ItemListConfigProperty( 610, PDFCConfigKey.FILTER_PATTERNS.getKey(), "pdfcfilter", translate( configurationSettings, "pdfc.filter.regex_filter.filter_patterns" ),
                                null, filterPatterns, translate( configurationSettings, "pdfc.filter.action.new" ), new ConfigRowAction[]{ plainRowAction, regexRowAction } ) );
            }
        }
    }

    @Override
    public void validate( @Nullable String categoryKey, @Nonnull ArrayList<ConfigValidationMsg> validationMsgs, @Nonnull ArrayList<ConfigConditionAction> resultConditions,
                          @Nonnull ConfigStructureSettings configurationSettings ) {
        // Both pattern forms get the same check: the "pattern" field must not be empty; any other
        // category key adds no messages.
        if( "ACTION_CREATE_FILTER_PATTERN_PLAIN".equals( categoryKey ) ) {
            ConfigValidator validator = new ConfigValidator( validationMsgs, configurationSettings );
            validator.checkNotEmpty( "pattern" );
        }
        else if( "ACTION_CREATE_FILTER_PATTERN_REGEX".equals( categoryKey ) ) {
            ConfigValidator validator = new ConfigValidator( validationMsgs, configurationSettings );
            validator.checkNotEmpty( "pattern" );
        }
    }

    @Override
    public ConfigStructure.SaveState save( String key, String value, ConfigStructureSettings configurationSettings ) {
        // Only the match-words key is stored here; every other key is passed to the superclass.
        if( RegexPlugin.REGEX_MATCH_WORDS_KEY.getKey().equals( key ) ) {
            ProfilePersistence persistence = PDFCProfileStructureProvider.getConfigurationPersistence( configurationSettings );
            // Unlike addPropertiesTo, the persistence is used here without a null check.
            DefaultProfile persistenceProfile = persistence.getProfile();
            // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true
            // while "yes" or null gives false.
            boolean booleanValue = Boolean.valueOf( value );
            // The profile is written and saved only when the parsed value differs from the stored
            // boolean; the raw string, not the parsed value, is stored.
            if( booleanValue != persistenceProfile.getBool( RegexPlugin.REGEX_MATCH_WORDS ) ) {
                persistenceProfile.putValue( RegexPlugin.REGEX_MATCH_WORDS, value );
                ProfilePersistenceManager manager = PluginManager.getSingleInstance( ProfilePersistenceManager.class );
                try {
                    // The profile is saved under the account id of the current user.
                    manager.save( persistence, UserManager.getInstance().getCurrentUserAccountID() );
                }
                catch( IOException e ) {
                    // A failed save is logged, and SAVE is still returned below.
                    PDFCCore.LOGGER_CORE.error( e );
                }
            }
            return ConfigStructure.SaveState.SAVE;
        }
        return super.save( key, value, configurationSettings );
    }

    @Override
    public void addConditionsTo( List<ConfigConditionAction> configConditionActions, String categoryKey, boolean advanced, ConfigStructureSettings configurationSettings ) {
        // Both conditions tie to REGEX_FILTER being true: the pattern list and the match-words
        // switch are enabled only then, and only for the compare-configuration category.
        if( categoryKey.equals( "category.compare.configuration" ) ) {
            ConditionGenerator conditionGenerator = new ConditionGenerator();
            configConditionActions.add(
                    conditionGenerator.enableActionFor( conditionGenerator.createCondition().property( PDFCConfigKey.REGEX_FILTER ).equals().value( Boolean.TRUE ),
                            PDFCConfigKey.FILTER_PATTERNS ) );
            configConditionActions.add(
                    conditionGenerator.enableActionFor( conditionGenerator.createCondition().property( PDFCConfigKey.REGEX_FILTER ).equals().value( Boolean.TRUE ),
                            RegexPlugin.REGEX_MATCH_WORDS_KEY ) );

        }

    }

    public String getApplicationKey() {
        return "PDFC";
    }

}
