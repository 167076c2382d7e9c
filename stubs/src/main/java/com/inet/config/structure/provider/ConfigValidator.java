// Stand-in for the host: checks the values entered in a dialog.
package com.inet.config.structure.provider;

import com.inet.config.structure.model.ConfigValidationMsg;

import java.util.List;

public class ConfigValidator
{
    private final List<ConfigValidationMsg> validationMsgs;

    private final ConfigStructureSettings   configurationSettings;

    public ConfigValidator( List<ConfigValidationMsg> validationMsgs, ConfigStructureSettings configurationSettings )
    {
        this.validationMsgs = validationMsgs;
        this.configurationSettings = configurationSettings;
    }

    /**
     * Adds a message when the value entered for the field is missing or blank.
     *
     * @param name the field
     */
    public void checkNotEmpty( String name )
    {
        String value = configurationSettings.getValue( name );
        if( value == null || value.isBlank() )
        {
            validationMsgs.add( new ConfigValidationMsg( name, name + " must not be empty" ) );
        }
    }
}
