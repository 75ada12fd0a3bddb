package com.ibm.datastage.importer.envvar;

// This interface allows for separate structures to be used for holding parameters,
// and abstracts away the differences.

public interface IParameterObj 
{
	// Constants for the type of parameter, to denote standard or encrypted types.
	public int PARAMOBJ_TYPE_STRING = 0;
	/**
	 * The shown implementations return only these two values, and EnvVarUpdater treats anything
	 * other than PARAMOBJ_TYPE_ENCRYPTED as a plain string.
	 */
	public int PARAMOBJ_TYPE_ENCRYPTED = 1;

	/**
	 * Return the name of the parameter.
	 * @return String
	 */
	public String getName();
	
	/**
	 * Return the prompt associated with the parameter.
	 * @return String
	 */
	public String getPrompt();
	
	/**
	 * Return the parameter default.
	 * @return String
	 */
	public String getDefault();

	/**
	 * Return the type of the parameter, which can be either a standard
	 * string or an encrypted string.
	 * @return int
	 */
	public int getParamType();

}
