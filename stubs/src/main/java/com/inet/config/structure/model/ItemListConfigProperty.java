// Stand-in for the host: a property whose value is a list of rows, each edited through the row actions.
package com.inet.config.structure.model;

import java.util.List;

public class ItemListConfigProperty extends ConfigProperty
{
    private final String            addLabel;

    private final ConfigRowAction[] rowActions;

    public ItemListConfigProperty( int order, String key, String type, String label, String description, List<?> rows, String addLabel,
                                   ConfigRowAction[] rowActions )
    {
        super( order, key, type, label, rows, description, null );
        this.addLabel = addLabel;
        this.rowActions = rowActions;
    }

    public ConfigRowAction[] getRowActions()
    {
        return rowActions;
    }
}
