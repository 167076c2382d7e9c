// Stand-in for the host: builds the conditions of the configuration page and the actions bound to them.
package com.inet.config.structure.provider;

import com.inet.config.ConfigKey;
import com.inet.config.structure.model.ConfigCondition;
import com.inet.config.structure.model.ConfigConditionAction;

public class ConditionGenerator
{
    public ConditionBuilder createCondition()
    {
        return new ConditionBuilder();
    }

    /**
     * @return the action that enables the key while the condition holds
     */
    public ConfigConditionAction enableActionFor( ConfigCondition condition, ConfigKey key )
    {
        return new ConfigConditionAction( condition, key.getKey() );
    }

    /**
     * Builds a condition: property, then operation, then value.
     */
    public static class ConditionBuilder
    {
        private String                    property;

        private ConfigCondition.Operation operation;

        public ConditionBuilder property( ConfigKey key )
        {
            property = key.getKey();
            return this;
        }

        public ConditionBuilder equals()
        {
            operation = ConfigCondition.Operation.Equals;
            return this;
        }

        public ConfigCondition value( Object value )
        {
            return new ConfigCondition( operation, property, value );
        }
    }
}
