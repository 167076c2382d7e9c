// Stand-in for the host: a provider of groups, categories and properties of the configuration page.
package com.inet.config.structure.provider;

import com.inet.config.structure.ConfigStructure;
import com.inet.config.structure.model.ConfigCategory;
import com.inet.config.structure.model.ConfigConditionAction;
import com.inet.config.structure.model.ConfigGroup;
import com.inet.config.structure.model.ConfigProperty;
import com.inet.config.structure.model.ConfigPropertyGroup;
import com.inet.config.structure.model.ConfigValidationMsg;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface ConfigStructureProvider
{
    void addGroupsTo( Set<ConfigGroup> configGroups, boolean advanced, ConfigStructureSettings configurationSettings );

    void addCategoriesTo( Set<ConfigCategory> configCategories, String configGroupKey, boolean advanced, ConfigStructureSettings configurationSettings );

    URL getCategoryIcon( String categoryKey );

    void addPropertyGroupsTo( Set<ConfigPropertyGroup> configPropertyGroups, String categoryKey, boolean advanced,
                              ConfigStructureSettings configurationSettings );

    void addPropertiesTo( Set<ConfigProperty> configProperties, String propertyGroupKey, boolean advanced, ConfigStructureSettings configurationSettings );

    void validate( String categoryKey, ArrayList<ConfigValidationMsg> validationMsgs, ArrayList<ConfigConditionAction> resultConditions,
                   ConfigStructureSettings configurationSettings );

    ConfigStructure.SaveState save( String key, String value, ConfigStructureSettings configurationSettings );

    void addConditionsTo( List<ConfigConditionAction> configConditionActions, String categoryKey, boolean advanced,
                          ConfigStructureSettings configurationSettings );
}
