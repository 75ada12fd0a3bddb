package com.ibm.datastage.importer.envvar;

/**
 * Items passed to EnvVarItemStore.replaceItem must be EnvVarItem, since the store casts to that
 * class.
 */
public interface IEnvVarItem 
{
	/**
	 * Return the identifier for the envvar.
	 * @return String
	 */
	public String getIdentifier();
	
	/**
	 * Return whether the PROJDEF has been set for the envvar.
	 * @return boolean
	 */
	public boolean getIsProjDef();

}
