// Stand-in for the host: what a plug-in tells the host about itself.
package com.inet.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface PluginInfo
{
    String id();

    String version();

    String icon();

    String dependencies();

    String optionalDependencies();

    String packages();

    String group();
}
