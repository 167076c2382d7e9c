// Stand-in for the host: its users; the current one is the one who runs the process.
package com.inet.usersandgroups.api.user;

public class UserManager
{
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance()
    {
        return INSTANCE;
    }

    public String getCurrentUserAccountID()
    {
        return System.getProperty( "user.name" );
    }
}
