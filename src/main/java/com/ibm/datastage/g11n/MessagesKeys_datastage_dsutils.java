/*
 * Holds string constants used as message keys for dsutils; the class is abstract and has only
 * static members, so it is used through its constants, not through instances.
 */
package com.ibm.datastage.g11n;

/**
 * Contains message keys for dsutils static messages.
 */
public abstract class MessagesKeys_datastage_dsutils
{
    public static final String PACKAGE_DSUTILS =  "com.ibm.datastage.dsutils";
    
    
    /**
     * Keys for service: DSUtilsService
     */
    public static final String DSUtils_NO_CONNECTION                            ="DSUtils_NO_CONNECTION";
    /**
     * The key constants below all follow one pattern: each value is the same text as the
     * constant's name. Renaming a constant leaves its value unchanged, while editing a value
     * changes the key that callers pass.
     */
    public static final String DSUtils_INVALID_USER_ROLE                        ="DSUtils_INVALID_USER_ROLE";
    public static final String DSUtils_UNABLE_TO_CREATE_AUTHSERVICE             ="DSUtils_UNABLE_TO_CREATE_AUTHSERVICE";
    public static final String DSUtils_DELETEOBJECT_IS_READONLY                 ="DSUtils_DELETEOBJECT_IS_READONLY";
    public static final String DSUtils_DELETEOBJECT_INVALID_CLASS               ="DSUtils_DELETEOBJECT_INVALID_CLASS";
    public static final String DSUtils_DELETEOBJECT_NOT_SUPPORTED               ="DSUtils_DELETEOBJECT_NOT_SUPPORTED";
    public static final String DSUtils_PROJECT_PROTECTED                        ="DSUtils_PROJECT_PROTECTED";
    public static final String DSUtils_DELETEOBJECT_NON_EXISTENT                ="DSUtils_DELETEOBJECT_NON_EXISTENT";
    public static final String DSUtils_DELETEOBJECT_IS_LOCKED                   ="DSUtils_DELETEOBJECT_IS_LOCKED";
  
}
