// Stand-in for the host: the configuration structure that the providers fill.
package com.inet.config.structure;

public interface ConfigStructure
{
    /**
     * What a provider did with a value to save.
     */
    enum SaveState
    {
        /** the provider saved the value */
        SAVE,
        /** the key is none of the provider's; the host saves it elsewhere */
        NOT_HANDLED
    }
}
