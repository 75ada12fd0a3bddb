package com.ibm.datastage.repository;

import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.SandboxClientFactory;
import com.ibm.iis.xmeta.client.SandboxClientOptions;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This is static helper methods to get the underlying ISandboxClient to 
 * read/write objects.
 */
public class SandboxClientHelper {

	/**
	 * Return the SandboxClient for read/write object based on the isManagedPOJO parameter
	 * 
	 * @param isManagedPOJO  -- if this is true, create a ManagedPOJO SandboxClient, otherwise, create an EObject SandboxClient
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 */
	static public ISandboxClient createSandboxClientForServices(boolean isManagedPOJO) throws ServiceException,
	InvalidUsageException {
		// IS_MANAGED_POJO selects the managed POJO client. Default options give an EObject client.
		if (isManagedPOJO) {
			return SandboxClientFactory.createSandboxClient(SandboxClientOptions.IS_MANAGED_POJO);
		} else {
			return SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		}
	}
	/**
	 * Return the EObject based on the parameters.
	 * @param irc
	 * @param rid
	 * @param nsURI
	 * @param options
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	private static EObject loadEObj(ISandboxClient irc, String rid, String nsURI, LoadObjectsByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException
			{
		// Loads a single rid through the list API and returns only the first result. It returns
		// null when the client gives back null or an empty list, so callers must check for null.
		List<EObject> lObjs = null;
		EObject retObj = null;
		lObjs = irc.loadEObjectsByRid(Collections.singletonList(rid), nsURI, options);
		if (lObjs != null && !lObjs.isEmpty()) 
			retObj = lObjs.get(0);
		return retObj;
			}

	/**
	 * Using LoadObjectsByRidOptions to get a EObject that uses the DataStageX model.
	 * @param rid
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static EObject loadDataStageXObj(ISandboxClient irc, String rid, LoadObjectsByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		// The namespace URI selects the DataStageX model. Loads of ASCL objects pass the ASCLModel
		// URI instead.
		return loadEObj(irc, rid, "http:///1.3/DataStageX.ecore", options);
	}

	/**
	 * Using LoadObjectsByRidOptions to get EObjects that use the DataStageX model.
	 * @param rids
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static List<EObject> loadDataStageXObjs(ISandboxClient irc, List<String> rids, LoadObjectsByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		// Returns the client's list as is, with no null or empty handling.
		return irc.loadEObjectsByRid(rids, "http:///1.3/DataStageX.ecore", options);
	}
	/**
	 * Using LoadObjectsByRidOptions.READ_FROM_CACHE_ONLY option to get a EObject that uses the DataStageX model.
	 * @param rid
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static EObject loadCachedDataStageXObj(ISandboxClient irc, String rid)
			throws ServiceException, InvalidUsageException, DataAccessException {
		// READ_FROM_CACHE_ONLY reads only from the cache, so a result that is not cached comes
		// back as null.
		return loadEObj(irc, rid, "http:///1.3/DataStageX.ecore", LoadObjectsByRidOptions.READ_FROM_CACHE_ONLY);
	}

	/**
	 * Using LoadObjectsByRidOptions.ROOT_ONLY option to get a EObject that uses the ASCL model.
	 * @param rid
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static EObject loadASCLObjRootOnly(ISandboxClient irc, String rid)
			throws ServiceException, InvalidUsageException, DataAccessException {
		// ROOT_ONLY loads just the root object of the ASCL model.
		return loadEObj(irc, rid, "http:///5.0/ASCLModel.ecore", LoadObjectsByRidOptions.ROOT_ONLY);
	}

	/**
	 * Using LoadObjectsByRidOptions.ROOT_ONLY option to get a EObject that uses the DataStageX model.
	 * @param rid
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static EObject loadDataStageXObjRootOnly(ISandboxClient irc, String rid)
			throws ServiceException, InvalidUsageException, DataAccessException {
		return loadEObj(irc, rid, "http:///1.3/DataStageX.ecore", LoadObjectsByRidOptions.ROOT_ONLY);
	}
	
	/**
	 * Using LoadObjectsByRidOptions.CONTAINMENT_ONLY option to get a EObject that uses the ASCL model.
	 * @param rid
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static EObject loadASCLObjContOnly(ISandboxClient irc, String rid)
			throws ServiceException, InvalidUsageException, DataAccessException {
		// CONTAINMENT_ONLY loads the object together with what it contains.
		return loadEObj(irc, rid, "http:///5.0/ASCLModel.ecore", LoadObjectsByRidOptions.CONTAINMENT_ONLY);
	}

	/**
	 * Using LoadObjectsByRidOptions.CONTAINMENT_ONLY option to get a EObject that uses the DataStageX model.
	 * @param rid
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static EObject loadDataStageXObjContOnly(ISandboxClient irc, String rid)
			throws ServiceException, InvalidUsageException, DataAccessException {
		return loadEObj(irc, rid, "http:///1.3/DataStageX.ecore", LoadObjectsByRidOptions.CONTAINMENT_ONLY);
	}

	/**
	 * Using LoadObjectsByRidOptions.CONTAINMENT_ONLY option to get EObjects that use the DataStageX model.
	 * @param rids
	 * @return
	 * @throws ServiceException
	 * @throws InvalidUsageException
	 * @throws DataAccessException
	 */
	public static List<EObject> loadDataStageXObjsContOnly(ISandboxClient irc, List<String> rids)
			throws ServiceException, InvalidUsageException, DataAccessException {
		// Batch form of the containment load. The result comes straight from the client.
		return irc.loadEObjectsByRid(rids, "http:///1.3/DataStageX.ecore", LoadObjectsByRidOptions.CONTAINMENT_ONLY);
	}
}
