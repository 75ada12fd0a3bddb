package com.ibm.datastage.external.dtos;

/** 
 * Encapsulates meta-data about a project environment variable.
*/

public class RTProjectEnvVarInfo extends RTObjectInfo
{
    private static final long serialVersionUID = -6508898605056478625L;

    /** Constructs an instance of RTProjectEnvVarInfo. */
    public RTProjectEnvVarInfo()
    { /* data members initialized by user */ }
}
