package com.ibm.datastage.upgrade.editserv;

import EditServ.Routine;
import EditServ.RtnArgument;

import com.ibm.datastage.mapping.util.MappingHandler;

/**
 * An upgrader for Routine. It upgrade older version Routine to the current version.
 */
public class RoutineUpgrader extends ProjectObjectUpgrader
{
	/**
	 * The current routine version.
	 */
	private static final int CURRENT_VERSION = 2;

	/**
	 * Minimum supported routine version.
	 */
	private static final int MINIMUM_SUPPORTED_VERSION = 0;

	/**
	 * Constructor.
	 */
	public RoutineUpgrader()
	{
		super("Routine",CURRENT_VERSION,MINIMUM_SUPPORTED_VERSION);
		return;
	}

	/**
	 * Start the upgrade process for the Routine.
	 * @param routine a Routine object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	public void upgrade(Routine routine)
	throws UpgradeNotSupportedException
	{
		if (!needsUpgrading(routine.getVersion()))
			return;
		if (upgradeSupported(routine.getID(),routine.getDSNameSpace()))
		{
			doUpgrade(routine);
			routine.setVersion(upgradeVersionToCurrent());
		}
		else
		{
			upgradeNotSupported();
		}
		return;
	}

	/**
	 * Performs the upgrade of the Routine.
	 * @param routine a Routine object to upgrade
	 */
	private void doUpgrade(Routine routine)
	{
		upgradeStarted();

        // add Catalog
		if (m_objectVersionNumber < 1)
		{
            // The catalog is "DSU." followed by the routine ID, e.g. ID "MyRtn" gives "DSU.MyRtn".
            // Any existing catalog is overwritten.
            String routineCatalog = (new StringBuilder("DSU.")).append(routine.getID()).toString();
            routine.setCatalog(routineCatalog);
            m_upgradeLogger.logAttributeSet(routine, routine.getID(), m_esPackage.getRoutine_Catalog(), routineCatalog);
		}

		if (m_objectVersionNumber < 2)
		{
			// Default to Server job type
			int jobType = 0;
			routine.setJobType(new Integer(jobType));
			m_upgradeLogger.logAttributeSet(routine,
											routine.getID(),
											m_esPackage.getRoutine_JobType(),
											jobType);
			// Create arguments
			int routineType = MappingHandler.safelyConvert(routine.getRoutineType());
			int argumentCount = MappingHandler.safelyConvert(routine.getArgCount());
			String [] argNames = null;
			if (routineType == 1)
			{
				// For routine type 1, need to parse source code
				// For e.g. "Function FuncName (Arg1, Arg2)"
				// Extract arguments from within the brackets
				String sourceLine = MappingHandler.safelyGet(routine.getSource());
				// Takes the text before the first ")" and then the text after the first "(" within
				// it. "Function F (A, B)" gives "A, B", which splits into "A" and " B". "Function
				// F ()" gives "" and no arguments.
				String argList = getField(sourceLine,")",1);
				argList = getField(argList,"(",2);
				if (!argList.equals(""))
					argNames = argList.split(",",-1);
			}
			// otherwise create them using argument count
			else if (argumentCount > 0)
			{
				// Need to create the argument names, using numbers starting from 1
				// For e.g. "Arg1","Arg2",...
				argNames = new String[argumentCount];
				// Names run from 1, e.g. a count of 3 gives Arg1, Arg2, Arg3. A count of 0 or less
				// creates none.
				for (int n = 0; n < argumentCount; n++)
					argNames[n] = "Arg" + (n + 1);
			}
			if (argNames != null && argNames.length > 0)
				createArgs(routine,argNames);
		}

		return;
	}

	/**
	 * Creates and adds the arguments to the routine.
	 * @param routine routine object
	 * @param argNames array of arguments
	 */
	private void createArgs(Routine routine,String [] argNames)
	{
		for (int n = 0; n < argNames.length; n++)
		{
			// Trimming removes the spaces left after commas in parsed source, e.g. " B" becomes
			// "B".
			String argName = argNames[n].trim();
			// Create the arguments
			RtnArgument rtnArgument = m_esFactory.createRtnArgument();
			rtnArgument.setName(argName);
			// Add to Arguments list list (don't set)
			routine.getArguments().add(rtnArgument);
			m_upgradeLogger.logAddedChildObject(rtnArgument,rtnArgument.getName());
		}
		return;
	}

	/**
	 * Returns a field within a string.
	 * @param text input string
	 * @param sep string to seperate on
	 * @param fieldNum if 1 then substring on left of separator, if 2 then substring on right
	 * @return field
	 */
	private String getField(String text,String sep,int fieldNum)
	{
		// Any fieldNum other than 1 returns the right-hand side.
		int pos = text.indexOf(sep);
		// if no delimiter, can't tell if its first or last field so just return everything
		if (pos < 0)
			return text;
		// return the left side, minus the delimiter
		if (fieldNum == 1)
			return text.substring(0,pos);
		// return the right side
		return text.substring(pos + sep.length());
	}
}
