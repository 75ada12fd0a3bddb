package com.ibm.datastage.exception;

/** 
 * DSLicenseException indicates why a license check failed.
 */
public class DSLicenseException
extends DSException
{
 
	/**
	 * serial version UID.
	 */
	private static final long serialVersionUID = 6429092925175996967L;
	
	/**
	 * Reason codes run from 0 to 13, and each has a matching message below. A new code needs a
	 * constant, a message and a case in setReason, or it is reported as unknown.
	 */
	public static final int REASON_UNKNOWN = 0;
	public static final int REASON_NO_UVACCESS = 1;
	public static final int REASON_NO_LICENSE_SERVICE = 2;
	public static final int REASON_INVALID_JOBTYPE = 3;
	public static final int REASON_NO_EXPIRATION_INFO = 4;
	public static final int REASON_NO_PACKAGE_INFO = 5;
	public static final int REASON_NO_CANVASTYPE_INFO = 6;
	public static final int REASON_NO_PLATFORMS = 7;
	public static final int REASON_NO_IMS_INFO = 8;
	public static final int REASON_INVALID_LICENSE_INFO = 9;
	public static final int REASON_INVALID_CLASS = 10;
	public static final int REASON_NO_LICENSE = 11;
	public static final int REASON_NOT_LICENSED = 12;
	public static final int REASON_EXPIRED = 13;
	private static final String MSG_UNKNOWN = "The License check failed for an unknown reason.";
	private static final String MSG_NO_UVACCESS = "Invalid uniVerse accessor object specified for License check.";
	private static final String MSG_NO_LICENSE_SERVICE = "Unable to get License service.";
	private static final String MSG_INVALID_JOBTYPE = "Invalid job type specified for license check.";
	private static final String MSG_NO_EXPIRATION_INFO = "Unable to get package expiration information.";
	private static final String MSG_NO_PACKAGE_INFO = "Unable to get License package information.";
	private static final String MSG_NO_CANVASTYPE_INFO = "Unable to get License canvas type information.";
	private static final String MSG_NO_PLATFORMS = "Unable to get UV platform type information.";
	private static final String MSG_NO_IMS_INFO = "Unable to obtain IMS license information.";
	private static final String MSG_INVALID_LICENSE_INFO = "Invalid encoded license string supplied.";
	private static final String MSG_INVALID_CLASS = "Invalid class name specified for license check.";
	private static final String MSG_NO_LICENSE = "The current License is not valid for the import of any DataStage Component.";
	private static final String MSG_NOT_LICENSED = "The current License does not allow this object to be imported.";
	private static final String MSG_EXPIRED = "The current License has expired.";

	/** 
	 * Reason Type for failed license request.
	 */
	private int m_reasonType = REASON_UNKNOWN;

	/** 
	 * Text message for failed license request.
	 */
	private String m_message = MSG_UNKNOWN;

	/** 
	 * Embedded exception from failed license request.
	 */
	private Exception m_exception = null;

	/** 
	 * A convenience constructor that allows the reason type to be set at construction.
	 * See setReason() for Reason types.
	 * @param reason Reason this exception is being thrown.
	 */
	public DSLicenseException (int reason) 
	{
		super();
		// super() gets no message or cause, so the Throwable fields stay null; getMessage is
		// overridden to return the reason text instead.
		setReason(reason);
	}
	
	/**
	 * Same as DSLicenseException(int reason), but takes an embedded exception as a parameter.
	 * @param reason Reason this exception is being thrown.
	 * @param e Optional detailed exception from license check.  
	 */
	public DSLicenseException(int reason, Exception e) 
	{
		super();
		setReason(reason);
		// The embedded exception is kept only in m_exception and is not passed as the Throwable
		// cause, so getCause() returns null and stack traces do not show it.
		m_exception = e;
	}

	/**
	 * gets this exception's message.
	 * @return Message explaining why the license request failed. 
	 */
	@Override
	public String getMessage() {
		// Always the text chosen by setReason and never null; it is MSG_UNKNOWN for unlisted
		// reasons.
		return m_message;
	}

	/** 
	 * Returns the reason type. 
	 * @return Reason Type for failed license request. 
	 */
	public int getReasonType() {
		return m_reasonType;
	}

	/** 
	 * Returns an exception that allows for any exception thrown during license checking.
	 * @return Exception that we got. 
	 */
	public Exception getException() {
		return m_exception;
	}

	/** 
	 * This is used to set the message for the exception.
	 * This is invoked via the constructor.
	 * @param reasonType  
	 */
	@SuppressWarnings("nls")
	protected void setReason (int reasonType) {
		m_reasonType = reasonType;
		// Codes 1 to 13 pick their own message; 0 falls to the default along with any unlisted
		// value.
		switch (reasonType) {
			case REASON_NO_UVACCESS:
				m_message = MSG_NO_UVACCESS;
				break;
			case REASON_NO_LICENSE_SERVICE:
				m_message = MSG_NO_LICENSE_SERVICE;
				break;
			case REASON_INVALID_JOBTYPE:
				m_message = MSG_INVALID_JOBTYPE;
				break;
			case REASON_NO_EXPIRATION_INFO:
				m_message = MSG_NO_EXPIRATION_INFO;
				break;
			case REASON_NO_PACKAGE_INFO:
				m_message = MSG_NO_PACKAGE_INFO;
				break;
			case REASON_NO_CANVASTYPE_INFO:
				m_message = MSG_NO_CANVASTYPE_INFO;
				break;
			case REASON_NO_PLATFORMS:
				m_message = MSG_NO_PLATFORMS;
				break;
			case REASON_NO_IMS_INFO:
				m_message = MSG_NO_IMS_INFO;
				break;
			case REASON_INVALID_LICENSE_INFO:
				m_message = MSG_INVALID_LICENSE_INFO;
				break;
			case REASON_INVALID_CLASS:
				m_message = MSG_INVALID_CLASS;
				break;
			case REASON_NO_LICENSE:
				m_message = MSG_NO_LICENSE;
				break;
			case REASON_NOT_LICENSED:
				m_message = MSG_NOT_LICENSED;
				break;
			case REASON_EXPIRED:
				m_message = MSG_EXPIRED;
				break;
			// Any unlisted code, such as -1 or 14, is stored as REASON_UNKNOWN, so getReasonType
			// only returns one of the listed constants.
			default:
				m_reasonType = REASON_UNKNOWN;
				m_message = MSG_UNKNOWN;
				break;
		}
	}
}
