/*
 * Carries why an object cannot be upgraded: the object name and minimum version are fixed at
 * construction, then setReason picks a localized message template by reason code and fills it with
 * MessageFormat. Until setReason runs, getMessage returns null.
 */
package com.ibm.datastage.upgrade.editserv;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.MappingException;

import java.text.MessageFormat;

public class UpgradeNotSupportedException extends MappingException {

	private static final long serialVersionUID = 1278926374341736407L;

	public static final int REASON_PO_TOO_OLD   = 1;
	public static final int REASON_ST_TOO_OLD   = 2;
	public static final int REASON_TR_NEEDS_RT  = 3;

	private int   m_reasonType;
	private String  m_message;
	private String  m_objectName;
	private String  m_minimumVersion;
	private String  m_optArg1;
	private String  m_optArg2;

	protected UpgradeNotSupportedException(String objectName, int minimumVersion)
	{
		m_objectName      = objectName;
		// The version is stored as text so that it can be passed as a format argument next to the
		// names, for example 11 becomes "11".
		m_minimumVersion  = Integer.toString(minimumVersion);
	}

	/**
	 * Return a formatted message describing the exception.
	 * This includes any optional arguments, AFTER passing them
	 * through the appropriately formatted string.
	 * 
	 */
	@Override
	public String getMessage()
	{
		return m_message;
	}

	public int getReasonType()
	{
		return m_reasonType;
	}

	public String getObjectName()
	{
		return m_objectName;
	}

	public String getMinimumVersion()
	{
		return m_minimumVersion;
	}

	/**
	 * Return the two optional arguments, as used in this
	 * class.
	 */	
    public String[] getOptionalArgs()
    {
    	return new String[]{m_optArg1, m_optArg2};
    }

	protected void setReason(int reasonType)
	{
		// Both optional arguments become empty strings, so REASON_ST_TOO_OLD set through this form
		// fills those message slots with nothing.
		setReason(reasonType, "", "");
	}

	protected void setReason(int reasonType, String optArg1, String optArg2)
    {
		String messageEarlierVersion    = Messages.getString("UpgradeNotSupportedException_CANNOT_UPGRADE_EARLIER_VERSION");
		String messageEarlierStage      = Messages.getString("UpgradeNotSupportedException_CANNOT_UPGRADE_EARLIER_STAGE_NAME");

		String messageTransform         = Messages.getString("UpgradeNotSupportedException_CANNOT_UPGRADE_TRANFORM");

		m_reasonType = reasonType;
    	m_optArg1    = optArg1;
    	m_optArg2    = optArg2;

    	// The templates take different arguments: the stage one takes four (object name, both
    	// optional args, minimum version), and the transform one takes only the object name.
    	switch (reasonType)
    	{
    	case REASON_PO_TOO_OLD:
    		m_message = MessageFormat.format(messageEarlierVersion, m_objectName, m_minimumVersion);
    		break;

    	case REASON_ST_TOO_OLD:
    		m_message = MessageFormat.format(messageEarlierStage, m_objectName, m_optArg1, m_optArg2, m_minimumVersion);
    		break;

    	case REASON_TR_NEEDS_RT:
    		m_message = MessageFormat.format(messageTransform, m_objectName);
    		break;

    	// An unknown code leaves the message from any earlier call, or null.
    	default:
    		break;
    	}
    }
}
