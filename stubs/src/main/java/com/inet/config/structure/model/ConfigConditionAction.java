// Stand-in for the host: enables a property while a condition holds.
package com.inet.config.structure.model;

public record ConfigConditionAction( ConfigCondition condition, String enabledKey )
{
}
