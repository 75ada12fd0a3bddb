/*
 * Groups string constants in an abstract class: one filter package name and three message keys.
 */
package com.ibm.datastage.g11n;

public abstract class
MessagesKeys_datastageutilsweb {

    public final static String PACKAGE_FILTER  = "com.ibm.datastage.web.filter"; 
    /**
     * Each key's value is the same text as its constant's name.
     */
    public final static String DSSessionFilter_NoFilterParam = "DSSessionFilter_NoFilterParam";
    public final static String DSSessionFilter_RoleError     = "DSSessionFilter_RoleError";
    public final static String DSSessionFilter_GetRoleError     = "DSSessionFilter_GetRoleError";
    
}
