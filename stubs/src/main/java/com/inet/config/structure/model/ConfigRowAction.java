// Stand-in for the host: an action on the rows of an item list, with the dialog that creates or edits a row.
package com.inet.config.structure.model;

import java.util.List;
import java.util.Map;

public record ConfigRowAction( ConfigAction action, ConfigCondition condition, ConfigCategory category, List<ConfigPropertyGroup> propertyGroups,
                               Map<String, List<ConfigProperty>> properties, List<ConfigConditionAction> conditions )
{
}
