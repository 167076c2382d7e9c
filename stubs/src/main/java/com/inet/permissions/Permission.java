// Stand-in for the host: a permission of its users.
package com.inet.permissions;

public class Permission
{
}
