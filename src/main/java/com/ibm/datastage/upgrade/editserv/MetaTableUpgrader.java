package com.ibm.datastage.upgrade.editserv;

import EditServ.MetaColumn;
import EditServ.MetaTable;

import com.ibm.datastage.mapping.util.MappingHandler;

import java.util.Iterator;

/**
 * An upgrader for MetaTable. It upgrade older version MetaTable to the current version.
 */
public class MetaTableUpgrader extends ProjectObjectUpgrader
{
	/**
	 * The current meta table version.
	 */
	private static final int CURRENT_VERSION = 9;

	/**
	 * Minimum supported meta table version.
	 */
	private static final int MINIMUM_SUPPORTED_VERSION = 0;

	/**
	 * Constructor.
	 */
	public MetaTableUpgrader()
	{
		super("TableDefinition",CURRENT_VERSION,MINIMUM_SUPPORTED_VERSION);
		return;
	}
	
	/**
	 * Start the upgrade process for the MetaTable.
	 * @param metaTable a MetaTable object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	public void upgrade(MetaTable metaTable)
	throws UpgradeNotSupportedException
	{
		if (!needsUpgrading(metaTable.getVersion()))
			return;
		// Table definitions are identified by ID rather than by name in the logged object name.
		if (upgradeSupported(metaTable.getID(),metaTable.getDSNameSpace()))
		{
			doUpgrade(metaTable);
			metaTable.setVersion(upgradeVersionToCurrent());
		}
		else
		{
			upgradeNotSupported();
		}
		return;
	}

	/**
	 * Performs the upgrade of the MetaTable.
	 * @param metaTable a MetaTable object to upgrade
	 */
	private void doUpgrade(MetaTable metaTable)
	{
		upgradeStarted();

		// upgrade from version 7
		if (m_objectVersionNumber == 7)
		{
			// convert access type
			convertAccessType(metaTable);
			// if a platform type is set, convert columns
			if (!MappingHandler.isEmptyString(metaTable.getPlatformType()))
			{
				Iterator iter = metaTable.getColumns().iterator();
				while (iter.hasNext())
				{
					MetaColumn metaColumn = (MetaColumn)iter.next();
					// convert sign options
					convertSignOption(metaColumn);
					// convert native types
					convertNativeType(metaColumn);
				}
			}
		}

		return;
	}
	
	/**
	 * Converts the access type of the <code>MetaTable</code>.
	 * @param metaTable a MetaTable object to convert
	 */
	private void convertAccessType(MetaTable metaTable)
	{
		String accessType = MappingHandler.safelyGet(metaTable.getAccessType());
		String newAccessType = accessType;
		// Unrecognised access types pass through, and nothing is logged unless the value changed.
		if (accessType.equals("QSAM_SEQUENTIALSIMPLE"))
			newAccessType = "QSAM_SEQ_FLAT";
		else if (accessType.equals("DELIMITED_FLAT_FILE"))
			newAccessType = "DELIMITED_FLAT";
		else if (accessType.equals("QSAM_SEQUENTIALCOMPLEX"))
			newAccessType = "QSAM_SEQ_COMPLEX";
		if (!accessType.equals(newAccessType))
		{
			metaTable.setAccessType(newAccessType);
			m_upgradeLogger.logAttributeChange(m_esPackage.getMetaTable_AccessType(),
											   accessType,
											   newAccessType);
		}
		return;
	}
	
	/**
	 * Converts the signOption of the <code>MetaColumn</code>
	 * @param metaColumn a MetaColumn object to convert
	 */
	private void convertSignOption(MetaColumn metaColumn)
	{
		int signOption = MappingHandler.safelyGet(metaColumn.getSignOption());
		int newSignOption = signOption;
		// Old values 0..3 become 1..4 and old 4 becomes 0, e.g. 2 (trailing separate) becomes 3.
		// Values outside 0..4 are kept. Applied twice, it would shift an already converted value
		// again, e.g. 1 to 2, so it must run only once per object.
		switch (signOption)
		{
			case 0:		// DSC_LEADING_SEPARATE
				newSignOption = 1;	// DSC_LEADING_SEP;
				break;
			case 1:		// DSC_LEADING_OVERPUNCH
				newSignOption = 2;	// DSC_LEADING_OVER;
				break;
			case 2:		// DSC_TRAILING_SEPARATE
				newSignOption = 3;	// DSC_TRAILING_SEP;
				break;
			case 3:		// DSC_TRAILING_OVERPUNCH
				newSignOption = 4; // DSC_TRAILING_OVER;
				break;
			case 4:		// DSC_LEADING_EMBEDDED
				newSignOption = 0; // DSC_NONE
				break;
			default:
				break;
		}
		if (signOption != newSignOption)
		{
			metaColumn.setSignOption(new Integer(newSignOption));
			m_upgradeLogger.logAttributeChange(m_esPackage.getBaseColumn_SignOption(),
											   signOption,
											   newSignOption);
		}
		return;
	}
	
	/**
	 * Converts the nativeType of the <code>MetaColumn</code>
	 * @param metaColumn a MetaColumn object to convert
	 */
	private void convertNativeType(MetaColumn metaColumn)
	{
		String nativeType = MappingHandler.safelyGet(metaColumn.getNativeType());
		String newNativeType = nativeType;
		// Fixed and varying variants collapse into one type, e.g. ALPHANUM_FIXED and
		// ALPHANUM_VARYING both become CHARACTER, so that distinction is lost. Unrecognised types
		// pass through.
		if (nativeType.equals("NUM_FLOAT"))
			newNativeType = "FLOAT";
		else if (nativeType.equals("NUM_DECIMAL"))
			newNativeType = "DECIMAL";
		else if (nativeType.equals("NUM_BINARY"))
			newNativeType = "BINARY";
		else if (nativeType.equals("NUM_DISPLAY"))
			newNativeType = "DISPLAY_NUMERIC";
		else if (nativeType.equals("ALPHANUM_FIXED"))
			newNativeType = "CHARACTER";
		else if (nativeType.equals("ALPHANUM_VARYING"))
			newNativeType = "CHARACTER";
		else if (nativeType.equals("GRAPHIC_FIXED_G"))
			newNativeType = "GRAPHIC_G";
		else if (nativeType.equals("GRAPHIC_VARYING_G"))
			newNativeType = "GRAPHIC_G";
		else if (nativeType.equals("GRAPHIC_FIXED_N"))
			newNativeType = "GRAPHIC_N";
		else if (nativeType.equals("GRAPHIC_VARYING_N"))
			newNativeType = "GRAPHIC_N";
		if (!nativeType.equals(newNativeType))
		{
			metaColumn.setNativeType(newNativeType);
			m_upgradeLogger.logAttributeChange(m_esPackage.getBaseColumn_NativeType(),
											   nativeType,
											   newNativeType);
		}
		return;
	}
}
