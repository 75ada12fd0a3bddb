package com.ibm.datastage.importer.envvar;

import DataStageX.DSParameterDef;

import EditServ.Parameters;

import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.util.security.DSEncryption;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.emf.common.util.EList;

/**
 * Adds parameters whose names start with '$' to the project's environment variables when the
 * project lacks them, and records each one in the item cache with whether a $PROJDEF value was
 * written.
 */
public class EnvVarUpdater
{
	// These variables contain the array index of the parameter details in the structure 
	// holding runtime parameter details held when these are obtained for a job being
	// compiled or run.
	public static final Integer ENVVAR_RUNTIME_NUM_VALUES = new Integer(4);
	/**
	 * All four fields list the parameters in the same order, separated by the "V" mark character,
	 * so one position refers to the same parameter in every field.
	 */
	public static final Integer ENVVAR_RUNTIME_NAMES = new Integer(0);
	public static final Integer ENVVAR_RUNTIME_PROMPTS = new Integer(1);
	public static final Integer ENVVAR_RUNTIME_DEFAULTS = new Integer(2);
	public static final Integer ENVVAR_RUNTIME_TYPES = new Integer(3);
	
	// This text indicates a param default is a project environment variable.
	// The setting of '$PROJDEF' for the default in a job design stipulates
	// that the project default value should be used.
	private static final String ENVVAR_PROJDEF = "$PROJDEF";
	
	// Env Var prefix.
	private static final String ENVVAR_PREFIX = "$";
	
	// Separator for defn/values of project envvars.
	private static final String ENVVAR_SEPARATOR = "\\";
	
	// Scope attribute of a project envvar.
	private static final String ENVVAR_SCOPE_PROJECT = "Project";
	
	// Encrypted property of a project envvar.
	private static final String ENVVAR_ENCRYPTED = "Encrypted";
	
	// Format name of a project envvar.
	private static final String ENVVAR_STRING = "String";
	
	// Sub-comp type of a project envvar - all.
	private static final String ENVVAR_JOBTYPE_ALL = "-1";
	
	protected UVAccessor m_uvAccessor = null;
	
	// List of parameters already defined, as held on server.
	protected HashMap<String, String> m_currentEnvVars = null;
	
	protected EnvVarItemManager m_envvarItemManager = null;

	public EnvVarUpdater(UVAccessor uvAccessor, EnvVarItemManager envvarItemManager)
	{
		m_uvAccessor = uvAccessor;
		m_envvarItemManager = envvarItemManager;
	}
	
	/**
	 * Take a list of params and process each so they are available
	 * in the project as $ENV.
	 * @param eParams
	 * @throws DSServiceException
	 * @throws DSRuntimeAccessException 
	 */
	public void processParameters(EList eParams, ArrayList<IEnvVarItem> envvarsAdded) throws RemoteException, 
	DSServiceException, DSRuntimeAccessException, UniverseAuthorizationException, DataStageServerNotFoundException
	{
		// A null list writes nothing to the server and leaves the cache unchanged.
		if (eParams == null) return;
		
		// This is all the new value that we need to add to the server.
		ArrayList<String> varDefnsToAdd = new ArrayList<String>();
		
		ArrayList<String> varValuesToAdd = new ArrayList<String>();
		
		//--- Process a parameter 
		
		for (int i = 0; i < eParams.size(); i++) 
		{
			IParameterObj param = null;
			
			Object paramObj = eParams.get(i);
			
			// Anything that is not an ES Parameters object is taken to be a DSParameterDef; any
			// other type fails the cast.
			if (paramObj instanceof Parameters)
				param = new ESParameterObj((Parameters)paramObj);
			else
				param = new DSXParameterObj((DSParameterDef)paramObj);
			
			// Parameters are collected first, so the server gets one batch of definitions and one
			// batch of values.
			processParameter(param, varDefnsToAdd, varValuesToAdd, envvarsAdded);
		
		} // for

		// Load the project cache with the contents of the added parameters.
		WriteNewEnvVars( varDefnsToAdd, varValuesToAdd, envvarsAdded );
	
	} // end processParameters
	
	/**
	 * For a passed in set of parameter details held on the server, check
	 * if the parameters are defined in project, and if not add these now.
	 * 
	 * Instead of just the EList structure, which holds other details too,
	 * separate structures are passed in for the parameter names, prompts, etc.
	 * 
	 * @param envvarsAdded
	 * @param paramDetails
	 */
	public void processRuntimeParameters( String[] paramDetails, ArrayList<IEnvVarItem> envvarsAdded ) throws RemoteException, 
	DSServiceException, DSRuntimeAccessException, UniverseAuthorizationException, DataStageServerNotFoundException
	{
		// A missing or empty names field means no parameters; nothing is read or written. The
		// prompts and types fields must not be null.
		if ((paramDetails == null)||(paramDetails[ENVVAR_RUNTIME_NAMES].length() == 0))
			return;
		
		ArrayList<String> varDefnsToAdd = new ArrayList<String>();
		
		ArrayList<String> varValuesToAdd = new ArrayList<String>();
		
		String[] paramNames = paramDetails[ENVVAR_RUNTIME_NAMES].split( m_uvAccessor.GetMarkCharacter("V") );
		String[] paramPrompts = paramDetails[ENVVAR_RUNTIME_PROMPTS].split( m_uvAccessor.GetMarkCharacter("V") );
		String[] paramDefaults = null;
		// The defaults field may be null; a missing or shorter default list leaves the remaining
		// defaults empty.
		if (paramDetails[ENVVAR_RUNTIME_DEFAULTS] != null)
			paramDefaults = paramDetails[ENVVAR_RUNTIME_DEFAULTS].split( m_uvAccessor.GetMarkCharacter("V") );
		String[] paramTypes = paramDetails[ENVVAR_RUNTIME_TYPES].split( m_uvAccessor.GetMarkCharacter("V") );
		
		for (int i = 0; i < paramNames.length; i++)
		{
			String pDefault = "";
			if ( (paramDefaults != null) && (i < paramDefaults.length) )
				pDefault = paramDefaults[i];
			// Prompts and types need an entry at every position that has a name.
			IParameterObj param = new RTParameterObj( paramNames[i], paramPrompts[i], pDefault, paramTypes[i] ); 
			
			processParameter(param, varDefnsToAdd, varValuesToAdd, envvarsAdded);
		
		} // for
		
		// Load the project cache with the contents of the added parameters.
		WriteNewEnvVars( varDefnsToAdd, varValuesToAdd, envvarsAdded );
	
	} // end processRuntimeParameters
	
	/**
	 * Process an individual parameter definition to add to the project if necessary.
	 * 
	 * @param param
	 * @param varDefnsToAdd
	 * @param varValuesToAdd
	 * @param envvarsAdded
	 * @throws RemoteException
	 * @throws DSServiceException
	 * @throws DSRuntimeAccessException
	 * @throws UniverseAuthorizationException
	 * @throws DataStageServerNotFoundException
	 */
	private void processParameter(IParameterObj param, ArrayList<String> varDefnsToAdd, ArrayList<String> varValuesToAdd, 
			ArrayList<IEnvVarItem> envvarsAdded) throws RemoteException, DSServiceException, DSRuntimeAccessException, 
			UniverseAuthorizationException, DataStageServerNotFoundException
	{
		// Only names starting with '$' are treated as environment variables; all others are
		// ignored.
		String paramName = param.getName();
		if (paramName.startsWith(ENVVAR_PREFIX))
		{
			// Remove the '$' and check against project.
			String envName = paramName.substring(ENVVAR_PREFIX.length());
			IEnvVarItem thisItem = m_envvarItemManager.getEnvVarItem(envName);
			// The item is already recorded, so no definition is written, only a $PROJDEF value if
			// one is not yet recorded.
			if ( thisItem != null )
			{
				// Item previously added to list, so may have $PROJDEF setting. Make sure
				// this is set up if needed.
				if ( !(thisItem.getIsProjDef())&&(checkForProjDef(param, envName, varValuesToAdd)) )
					envvarsAdded.add(new EnvVarItem(envName, true));
			} 
			else
			{
				// Project definitions are read from the server once per updater and are not
				// refreshed with the definitions written here.
				HashMap<String, String> projectEnvVars = getCurrentEnvVars();
				if (!(projectEnvVars.containsKey(envName)))
				{
					// Not found in project, so add this now. 
					String paramType = null;
					if (param.getParamType() == IParameterObj.PARAMOBJ_TYPE_ENCRYPTED)
						paramType = ENVVAR_ENCRYPTED;
					else
						paramType = ENVVAR_STRING;
					// Fields joined by a backslash: name, user-defined text, -1 for all job types,
					// String or Encrypted, empty, "0", Project, prompt, empty. Example:
					// MYVAR\<text>\-1\String\\0\Project\My prompt\
					String newEnvVar = 
						envName + ENVVAR_SEPARATOR + 
						Messages.getString("EnvVarUpdater_USERDEF") + 
						ENVVAR_SEPARATOR + ENVVAR_JOBTYPE_ALL + ENVVAR_SEPARATOR +
						paramType + ENVVAR_SEPARATOR + "" + ENVVAR_SEPARATOR +
						"0" + ENVVAR_SEPARATOR + ENVVAR_SCOPE_PROJECT + ENVVAR_SEPARATOR + 
						param.getPrompt() + ENVVAR_SEPARATOR + "";
					varDefnsToAdd.add( newEnvVar );
					// Any value joins the same batch and is written after the definitions.
					boolean projDefAdded = checkForProjDef(param, envName, varValuesToAdd);
					
					// Add cache later and persist the local list of project envvars to that.
					envvarsAdded.add(new EnvVarItem(envName, projDefAdded));
				}
			}
		}
	
	} // end processParameter
	
	/**
	 * Write details of new env vars to the server, then update the
	 * item cache with the envvars added.
	 * 
	 * @param varDefnsToAdd
	 * @param varValuesToAdd
	 * @param envvarsAdded
	 * @throws DSRuntimeAccessException
	 */
	private void WriteNewEnvVars(ArrayList<String> varDefnsToAdd, ArrayList<String> varValuesToAdd, ArrayList<IEnvVarItem> envvarsAdded) throws DSRuntimeAccessException
	{
		// Definitions go to the server before values, so no value in this batch is written ahead
		// of its variable's definition.
		if (varDefnsToAdd.size() > 0)
		{
			try
			{
				m_uvAccessor.addProjectEnvVarDefns( (String[])varDefnsToAdd.toArray(new String[0]) );
			}
			catch(Exception e)
			{
				// If the definitions fail, no values are written and the cache is left unchanged.
				throw new DSRuntimeAccessException(e.getLocalizedMessage(), e); 
			}
		}
		
		if (varValuesToAdd.size() > 0)
		{
			try
			{
				m_uvAccessor.addProjectEnvVarValues( (String[])varValuesToAdd.toArray(new String[0]) );
			}
			catch(Exception e)
			{
				// If the values fail, the definitions already written stay on the server and the
				// cache is not updated.
				throw new DSRuntimeAccessException(e.getLocalizedMessage(), e); 
			}
		}
		
		// Update the cache with the envvars added, with any $PROJDEF values added.
		if (envvarsAdded.size() > 0)
		{
			// The cache changes only after both writes succeed. Replace overwrites any earlier
			// entry, so for a repeated name the later list entry wins.
			for (int i = 0; i < envvarsAdded.size(); i++)
			{
				 m_envvarItemManager.replaceEnvVarItem(envvarsAdded.get(i));
			}
		}
	
	} // end WriteNewEnvVars
	
	/**
	 * If it is noticed that a parameter has '$PROJDEF' for its default
	 * then the value from the project is needed, as this is what the parameter
	 * will be associated with.
	 * 
	 * @param param
	 * @param envName
	 * @param varValuesToAdd
	 * @return boolean
	 * @throws RemoteException
	 * @throws DSServiceException
	 * @throws DSRuntimeAccessException
	 * @throws UniverseAuthorizationException
	 * @throws DataStageServerNotFoundException
	 */
	private boolean checkForProjDef(IParameterObj param, String envName, ArrayList<String> varValuesToAdd) throws RemoteException, 
	DSServiceException, DSRuntimeAccessException, UniverseAuthorizationException, DataStageServerNotFoundException
	{
		boolean addedProjDef = false;
		
		String defValue = param.getDefault();
		// A null or empty default adds no value and returns false.
		if ((defValue != null) && (defValue.length() > 0))
		{
			String valueToSet = null;
			if (param.getParamType() == IParameterObj.PARAMOBJ_TYPE_ENCRYPTED)
			{	
				// Check if default is ENVVAR_PROJDEF. First need to decrypt from ES.
				defValue = DSEncryption.decrypt(defValue);
				if (defValue.equals(ENVVAR_PROJDEF))
				{
					// Store the setting of the text to indicate the project default value
					// should be used at run time.
					valueToSet = DSEncryption.encrypt(Messages.getString("EnvVarUpdater_PROJDEF_INDICATOR"));
				}
			} else
			{
				if (defValue.equals(ENVVAR_PROJDEF))
					valueToSet = Messages.getString("EnvVarUpdater_PROJDEF_INDICATOR");
			}
			if (valueToSet != null)
			{
				// Quoted name, "1" and quoted value, joined by a backslash, e.g.
				// "MYVAR"\1\"<indicator text>".
				String newEnvVal =
					"\"" + envName + "\"" + ENVVAR_SEPARATOR +
					"1" + ENVVAR_SEPARATOR + 
					"\"" + valueToSet + "\"";
				varValuesToAdd.add( newEnvVal );
				addedProjDef = true;
			}
		}
		
		return addedProjDef;
	}
	
	
	/**
	 * Get all the current env vars for the project. 
	 * @return HashMap of env vars in the project
	 * @throws RemoteException 
	 * @throws DSServiceException 
	 * @throws DSRuntimeAccessException 
	 * @throws UniverseAuthorizationException 
	 * @throws DataStageServerNotFoundException 
	 */
	private HashMap<String, String> getCurrentEnvVars() throws RemoteException, DSServiceException, 
	DSRuntimeAccessException, UniverseAuthorizationException, DataStageServerNotFoundException
	{
		if (m_currentEnvVars == null)
		{
			// Authorisation and the read happen only on the first call; later calls reuse the map.
			m_uvAccessor.authorise();

			String[] envvarList = null;
			try
			{
				envvarList = m_uvAccessor.getProjectEnvVarDefns();
			}
			catch(Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage(), e); 
			}
			
			// Keyed by the text before the first backslash, e.g. "ABC\x\..." gives ABC. Entries
			// with no separator or an empty name are skipped, and for a repeated name the last
			// entry wins.
			m_currentEnvVars = new HashMap<String, String>(envvarList.length);
			
			for (int i = 0; i < envvarList.length; i++)
			{
				int nameEnd = envvarList[i].indexOf(ENVVAR_SEPARATOR);
				if (nameEnd > 0)
				{
					String varName = envvarList[i].substring(0, nameEnd);
					m_currentEnvVars.put(varName, envvarList[i]);
				}
			} // for
		}
		
		return m_currentEnvVars;
	
	} // end getCurrentEnvVars
	
}
