// Stand-in for the host: a profile kept in a profile file.
package com.inet.pdfc.plugin.persistence;

import com.inet.pdfc.config.DefaultProfile;

import java.io.IOException;
import java.nio.file.Path;

public class ProfilePersistence
{
    private final Path           file;

    private final DefaultProfile profile;

    public ProfilePersistence( Path file ) throws IOException
    {
        this.file = file;
        this.profile = new DefaultProfile( file );
    }

    public Path getFile()
    {
        return file;
    }

    public DefaultProfile getProfile()
    {
        return profile;
    }
}
