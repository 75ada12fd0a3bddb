package com.ibm.datastage.upgrade.editserv;

import EditServ.NameType;
import EditServ.Transform;

import com.ibm.datastage.mapping.util.MappingHandler;

/**
 * An upgrader for Transform. It upgrade older version Transform to the current version.
 */
public class TransformUpgrader extends ProjectObjectUpgrader
{
	/**
	 * The current transform version.
	 */
	private static final int CURRENT_VERSION = 2;

	/**
	 * Minimum supported transform version.
	 */
	private static final int MINIMUM_SUPPORTED_VERSION = 0;

	/**
	 * Constructor.
	 */
	public TransformUpgrader()
	{
		super("Transform",CURRENT_VERSION,MINIMUM_SUPPORTED_VERSION);
		return;
	}

	/**
	 * Start the upgrade process for the Transform.
	 * @param transform a Transform object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	public void upgrade(Transform transform)
	throws UpgradeNotSupportedException
	{
		if (!needsUpgrading(transform.getVersion()))
			return;
		if (upgradeSupported(transform.getID(),transform.getDSNameSpace()))
		{
			doUpgrade(transform);
			transform.setVersion(upgradeVersionToCurrent());
		}
		else
		{
			upgradeNotSupported();
		}
		return;
	}

	/**
	 * Performs the upgrade of the Transform.
	 * @param transform a Transform object to upgrade
	 */
	private void doUpgrade(Transform transform)
	throws UpgradeNotSupportedException
	{
		// upgradeStarted runs before getFuncName, so a blank function name throws after the start
		// has already been logged.
		upgradeStarted();

		if (m_objectVersionNumber < 2)
		{
			// convert transform
			String argName = "Arg1";
			// Throws before any attribute is changed, so a transform with a blank function name
			// keeps its old fields and its old version.
			String functionName = getFuncName(transform);
			// Builds the expression from the function name, e.g. "Fn" with argCount 3 and argList
			// "A2, A3" gives "Fn(%Arg1%, A2, A3)". An argCount of 0 or 1 gives "Fn(%Arg1%)".
			String transformExpr = functionName + "(%" + argName + "%";
			int argCount = MappingHandler.safelyConvert(transform.getArgCount());
			if (argCount > 1)
				transformExpr += ", " + MappingHandler.safelyGet(transform.getArgList());
			transformExpr += ")";
			transform.setExpression(transformExpr);
			m_upgradeLogger.logAttributeSet(m_esPackage.getTransform_Expression(),transformExpr);
			// if no CatalogName, clear the function name
			if (MappingHandler.isEmptyString(transform.getCatalogName()))
			{
				// The function name was already copied into the expression above, so clearing it
				// here does not change the expression.
				transform.setFunctionName("");
				m_upgradeLogger.logAttributeCleared(m_esPackage.getTransform_FunctionName());
			}
			// Create a NameType (argument) holding the input type
			NameType nameType = m_esFactory.createNameType();
			nameType.setName(argName);
			// The input type must be copied into the argument before it is cleared below.
			nameType.setType(transform.getInputType());
			// Add to Arguments list list (don't set)
			transform.getArguments().add(nameType);
			// clear stuff no longer needed
			transform.setInputType(null);
			m_upgradeLogger.logAttributeCleared(m_esPackage.getTransform_InputType());
			transform.setNeedsDeffun(null);
			m_upgradeLogger.logAttributeCleared(m_esPackage.getTransform_NeedsDeffun());
			transform.setArgCount(null);
			m_upgradeLogger.logAttributeCleared(m_esPackage.getTransform_ArgCount());
			// The catalog name is cleared only after it has been tested above, so that test still
			// sees the old value.
			transform.setCatalogName(null);
			m_upgradeLogger.logAttributeCleared(m_esPackage.getTransform_CatalogName());
			transform.setArgList(null);
			m_upgradeLogger.logAttributeCleared(m_esPackage.getTransform_ArgList());
		}

		return;
	}

	/**
	 * Returns the function name of this transform. Raises an exception if
	 * the function name is blank.
	 * @param transform the object to query
	 * @return name of function
	 */
	private String getFuncName(Transform transform)
	throws UpgradeNotSupportedException
	{
		String funcName = MappingHandler.safelyGet(transform.getFunctionName());
		if (funcName.equals(""))
		{
			UpgradeNotSupportedException unsException = new  UpgradeNotSupportedException(transform.getID(), 0);
			// The reason code differs from the 1 used by upgradeNotSupported, and 0 is passed as
			// the version argument.
			unsException.setReason(3);
			m_upgradeLogger.logWarning(unsException.getMessage());
			throw unsException;
		}
		return funcName;
	}
}
