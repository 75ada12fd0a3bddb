/*
 * Implements the MDSharing service operations by forwarding each call to one MDSharing object kept
 * in static fields and shared by all instances of the class. Each public method logs its arguments
 * and result at debug level, gets an object matching the caller's namespace and reserved-character
 * flag from getMDSharing, and returns that object's answer unchanged. getMDSharing compares a
 * namespace-plus-flag key with the key of the stored object and builds a new one whenever they
 * differ, so callers that alternate between keys cause repeated rebuilds.
 */
package com.ibm.datastage.mdsharing.service.impl;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mdsharing.MDSharing;
import com.ibm.datastage.mdsharing.service.MDSharingService;

import java.rmi.RemoteException;

/**
 * Service implementation that delegates to a shared MDSharing instance
 *
 */
public class MDSharingServiceImpl implements MDSharingService {

	private static final long serialVersionUID = -1989796034874820324L;
	/**
	 * Shared by every instance. It is created on the first call and reused by later calls for the
	 * same namespace and flag.
	 */
	private static MDSharing _mdSharing = null;
	/**
	 * Key that _mdSharing was built with, in the form made by getMDSharing; it is only assigned
	 * together with _mdSharing, under the class lock.
	 */
	private static String _mdSharingKey = null;
	/**
	 * Transient, so it is null again after deserialization; getLogger creates it on first use.
	 */
	private transient DSJulLogger _logger = null;

	
	public MDSharingServiceImpl() {
	}

	@Override
	public String convertDataCollection(String nameSpace, String dataCollectionRID, String categoryPath, String dataConnectionRid, boolean convertReservedCharacters)
			throws RemoteException, Exception {
		String result = null;
		if (getLogger().isDebugEnabled())
			getLogger().debug("MDSharingService.convertDataCollection(" + dataCollectionRID + ", " + dataConnectionRid + ", " + convertReservedCharacters + ")");
		MDSharing mdSharing = getMDSharing(nameSpace, convertReservedCharacters);
		// Exceptions from the delegate reach the caller unchanged, since nothing here catches
		// them.
		result = mdSharing.convertDataCollection(dataCollectionRID, categoryPath, dataConnectionRid);
		if (getLogger().isDebugEnabled())
			getLogger().debug("MDSharingService.convertDataCollection = " + (result == null ? "null" : result));
		return result;
	}
	
	@Override
	public String reconcileWithDataCollection(String nameSpace, String dataCollectionRID, String dsTableDefRID, String dataConnectionRid, boolean convertReservedCharacters)
			throws RemoteException, Exception {
		String result = null;
		if (getLogger().isDebugEnabled())
			getLogger().debug("MDSharingService.reconcileWithDataCollection(" + dataCollectionRID + ", " + dsTableDefRID + ", " + dataConnectionRid + ", " + convertReservedCharacters + ")");
		MDSharing mdSharing = getMDSharing(nameSpace, convertReservedCharacters);
		result = mdSharing.reconcileWithDataCollection(dataCollectionRID, dsTableDefRID, dataConnectionRid);
		if (getLogger().isDebugEnabled())
			getLogger().debug("MDSharingService.reconcileWithDataCollection = " + (result == null ? "null" : result));
		return result;
	}
	
	@Override
	public String getConvertedId(String nameSpace, String dataCollectionRID, boolean convertReservedCharacters)
			throws RemoteException, Exception {
		String result = null;
		if (getLogger().isDebugEnabled())
			getLogger().debug("MDSharingService.getConvertedId(" + dataCollectionRID + ", " + convertReservedCharacters + ")");
		MDSharing mdSharing = getMDSharing(nameSpace, convertReservedCharacters);
		result = mdSharing.getConvertedId(dataCollectionRID);
		if (getLogger().isDebugEnabled())
			getLogger().debug("MDSharingService.getConvertedId = " + (result == null ? "null" : result));
		return result;
	}
	
	/**
	 * Log the passed in exception record in the application log
	 * 
	 * @param logException
	 *            The logException record
	 */
	private void logException(Exception logException) {
		getLogger().error(logException.getLocalizedMessage(), logException);
	}
	
	private DSJulLogger getLogger() {
		if (this._logger == null) {
			this._logger = DSJulLogger.getLogger("IIS-DSTAGE-MDSHARING");
		}
		return this._logger;
	}
	
	/**
	 * Builds the shared instance from the caller's arguments, and again when a call names another
	 * namespace or flag.
	 */
	private MDSharing getMDSharing(String nameSpace, boolean convertReservedCharacters) throws DSException {
		// Example: namespace "ns" with the flag true gives "ns:true"; a null namespace becomes
		// "null:true" through string concatenation.
		String key = nameSpace + ":" + convertReservedCharacters;
		// The class lock guards both static fields together, so no thread sees a new object paired
		// with an old key; it is held during construction, so concurrent callers wait while a new
		// MDSharing is built.
		synchronized (MDSharingServiceImpl.class) {
			// Replacing the object affects every later caller, while callers already holding the
			// old one keep using it.
			if (null == _mdSharing || !key.equals(_mdSharingKey))
			{
				_mdSharing = new MDSharing(nameSpace, convertReservedCharacters, true);
				_mdSharingKey = key;
			}
			return _mdSharing;
		}
		
	}
}
