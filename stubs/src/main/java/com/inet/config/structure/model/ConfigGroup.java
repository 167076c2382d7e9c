// Stand-in for the host: a group of categories of the configuration.
package com.inet.config.structure.model;

public class ConfigGroup
{
}
