// Stand-in for the host: saves the profiles.
package com.inet.pdfc.plugin.persistence;

import java.io.IOException;

public class ProfilePersistenceManager
{
    /**
     * Writes the profile back to its file.
     *
     * @param persistence the profile
     * @param userID the user who saves it
     * @throws IOException if the file can't be written
     */
    public void save( ProfilePersistence persistence, String userID ) throws IOException
    {
        persistence.getProfile().store( persistence.getFile(), "saved by " + userID );
    }
}
