package com.ibm.datastage.repository;

import ASCLModel.ASCLModelPackage;
import ASCLModel.InputPin;
import ASCLModel.Link;
import ASCLModel.OutputPin;

import DataStageX.DSLink;
import DataStageX.DSStage;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * This class is for loading job objects from MDS. Individual objects or all job objects for an entire job can be
 * loaded.
 */
public class JobObjectLoader {
	private ASCLModelPackage asclModelPackage_ = ASCLModelPackage.eINSTANCE;

	private Hashtable<String, Long> cachedQueryByRidOptions_ = new Hashtable<String, Long>();

	private Hashtable<String, Long> cachedQueryHandles_ = new Hashtable<String, Long>();

	private DataStageXPackage dataStageXPackage_ = DataStageXPackage.eINSTANCE;

	private DSJulLogger logger_ = DSJulLogger.getLogger();

	private EPackage persistentEPackage_;

	private QueryHelper queryHelper_;

	private ISandboxClient sandboxClient_;
	private Mapper m_mapper;
	private boolean mapPersistentToTransient_;
	private Properties m_properties;
	
	/**
	 * Object type of undefined, used in getJobObjectType.
	 */
	public final static int JOBOBJECT_TYPE_UNDEFINED = 0;

	/**
	 * An object that can contain links, such as a stage or a container, used in getJobObjectType.
	 */
	public final static int JOBOBJECT_TYPE_STAGE = 1;

	/**
	 * A pin object, used in getJobObjectType.
	 */
	public final static int JOBOBJECT_TYPE_PIN = 2;

	/**
	 * A view object, used in getJobObjectType.
	 */
	public final static int JOBOBJECT_TYPE_VIEW = 3;

	/**
	 * A job object that can be used to display text (i.e. annotation or description), used in getJobObjectType.
	 */
	public final static int JOBOBJECT_TYPE_ANNOTATION = 4;

	/**
	 * A record set object (record), used in getJobObjectType.
	 */
	public final static int JOBOBJECT_TYPE_RECORDSET = 5;

	/**
	 * Without a mapper, objects are returned in persistent form; mapping starts off.
	 */
	public JobObjectLoader(ISandboxClient sandboxClient, Properties queryProperties) {
		this(sandboxClient, null, queryProperties);
	}
	
	/**
	 * Constructor for JobObjectLoader
	 * @param sandboxClient
	 * @param mapper
	 */ 
	public JobObjectLoader(ISandboxClient sandboxClient, Mapper mapper, Properties queryProperties) {
		sandboxClient_ = sandboxClient;
		// This package's name forms the property keys looked up in executeQueryWithRidList,
		// "NewRepos.<name>.query.<queryName>".
		persistentEPackage_ = DataStageXPackage.eINSTANCE;
		queryHelper_ = new QueryHelper(sandboxClient_, queryProperties);
		logger_ = DSJulLogger.getLogger();
		m_mapper = mapper;
		m_properties = queryProperties;
		// Mapping starts enabled exactly when a mapper is given. setMapPersistentToTransient(true)
		// later still needs a mapper from here, or each load fails with a wrapped exception.
		mapPersistentToTransient_ = mapper != null;
	}

	/**
	 * This method executes a query identified by the given name using named params.
	 * 
	 * @param queryId
	 *            Identifier of a query.
	 * @param namedParameters
	 *            Hashtable of named parameters. If null, the method assumes the query has no parameters.
	 * @return An iterator for the query result set.
	 */
	private Iterator executeQuery(String queryId, Hashtable namedParameters) throws JobObjectLoaderException {
		// The name doubles as the cache key, so a named query is compiled once and its handle
		// reused on every later call.
		return executeQuery(queryId, queryId, namedParameters);
	}

	/**
	 * This method executes a query using named params.
	 * 
	 * @param queryId
	 *            Identifier for storing/retrieving a compiled query.
	 * @param actualQueryName
	 *            The query that is compiled if no compiled query is cached for queryId.
	 * @param namedParameters
	 *            Hashtable of named parameters. If null, the method assumes the query has no parameters.
	 * @return An iterator for the query result set.
	 */
	private Iterator executeQuery(String queryId, String actualQueryName, Hashtable namedParameters) throws JobObjectLoaderException {
		// Compiled queries are cached by their identifier
		long start = System.currentTimeMillis();
		Long queryHandle;
		// Only the cache key is checked. On a hit actualQueryName is ignored, so one key must
		// always stand for the same query text.
		if (cachedQueryHandles_.containsKey(queryId)) {
			queryHandle = cachedQueryHandles_.get(queryId);
		} else {
			// Compile the query, and save it for re-use
			try {
				queryHandle = queryHelper_.compileQuery(actualQueryName, null);
			} catch (DSException e) {
				String msg = MessageFormat.format(Messages.getString("JobObjectLoader_QUERY_COMP_FAILED"), new Object[] { queryId });
				logger_.error(msg, e);
				throw new JobObjectLoaderException(msg, e);
			}
			cachedQueryHandles_.put(queryId, queryHandle);
		}
		// Execute the query
		Iterator it;
		try {
			// A null parameter table is sent as an empty one.
			it = queryHelper_.executeCompiledQueryWithNamedParams(queryHandle, (namedParameters == null ? new Hashtable() : namedParameters));
		} catch (DSException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_QUERY_COMP_FAILED"), new Object[] { queryId });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		}
		long end = System.currentTimeMillis();
		logger_.debug("Query execution for '" + queryId + "' was "+(end - start) + "ms");
		return it;
	}

	/**
	 * This method creates a string that will replace the "%RIDS" string in a query string and executes that query. The contents of this string is an IN() list of parameter names. This method will
	 * create new parameter names and new named parameters containing the rid of the rids iterator.
	 * 
	 * This method will also modify the given Hashtable adding new named parameters to it. If the hashtable is null, this method will create a new one.
	 * 
	 * @param namedParameters
	 *            The hashtable to which the named parameters should be added. This hashtable will be used to execute the query.
	 * @param rids
	 *            An iterator with rids that should be added to the named parameter hashtable.
	 * @return An iterator for the query result set, or null if rids is null or empty.
	 */
	private Iterator executeQueryWithRidList(String queryName, Hashtable namedParameters, Iterator rids) throws JobObjectLoaderException {
		// If the iterator is null, do not proceed
		if (rids == null) {
			// Callers treat a null return as "no rows" and must check for it.
			return null;
		}
		// If the hashtable is null, create a new one
		if (namedParameters == null) {
			namedParameters = new Hashtable();
		}
		// Parameters are numbered from 1. For three rids this builds
		// ":ridParam1,:ridParam2,:ridParam3" and puts ridParam1..ridParam3 into the caller's
		// table.
		String allNewParams = "";
		int num = 0;
		// Iterate all the rids adding them as named parameters
		while (rids.hasNext()) {
			num++;
			String newRID = rids.next().toString();

			String newParam = "ridParam" + String.valueOf(num);
			namedParameters.put(newParam, newRID);
			// Build the list of params, delimited by commas
			if (num > 1) {
				allNewParams += ",:" + newParam;
			} else {
				allNewParams = ":" + newParam;
			}
		}

		// If no RIDS were processed by the iterator (it was empty) do not proceed.
		if (num == 0) {
			// An empty iterator is handled like a null one, which is what ends the recursion in
			// buildContainerMap.
			return null;
		}
		
		String actualQueryName = "NewRepos." + this.persistentEPackage_.getName() + ".query." + queryName;
		// The property must exist for the persistent package and must contain "%RIDS".
		String queryString = m_properties.getProperty(actualQueryName);
		// Replace the %RIDS replacement string with the new list of RID parameters in the query string
		queryString = queryString.replaceFirst("%RIDS", allNewParams);

		// Save the new query for future reference
		actualQueryName += "With" + String.valueOf(num) + "RidParams";
		// Here the expanded query text itself is what gets compiled on a cache miss.
		return executeQuery(actualQueryName, queryString, namedParameters);
	}

	/**
	 * Rows must be Object[] with the internal ID at index 2. An empty list gives "".
	 */
	private String createDelimitedString(List list) {
		String delimitedList = "";
		Iterator it = list.iterator();
		while (it.hasNext()) {
			if (delimitedList.length() != 0) {
				delimitedList += "|";
			}

			Object[] cols = (Object[]) it.next();
			delimitedList += cols[2]; // internal ID
		}
		return delimitedList;
	}
	
	/**
	 * This method will return a delimited string of all the containers contained in a given container. The string format will be containerInternalID\containerName and
	 * delimited by | for each container in a list.
	 * 
	 * @param rootContainerRID
	 *            The container MDS resource ID whose contained objects are to be searched for.
	 * 
	 * @return A | delimited string of containerInternalID\containerName tokens representing all containing objects for the given container ID.
	 */
	public String getAllContainerIDs(String rootContainerRID) throws JobObjectLoaderException {
		try {
			StringBuilder delimitedList = new StringBuilder();
			// The root entry has no internal ID or name and is left out of the result. Order
			// follows Hashtable key iteration and is not defined.
			Hashtable containerMap = getContainerMap(rootContainerRID);
			Iterator it = containerMap.keySet().iterator();
			while (it.hasNext()) {
				String newRID = (String) it.next();
				LocalContainerInfo lci = (LocalContainerInfo) containerMap.get(newRID);
				// containerID is null for the root container
				if ((lci.getContainerInternalID() != null) && (lci.getContainerName() != null)) {
					// Add pipe delimiter
					if (delimitedList.length() != 0) {
						delimitedList.append('|');
					}
					// containerInternalID\ContainerName
					delimitedList.append(lci.getContainerInternalID() + "\\" + lci.getContainerName());
				}
				
			}
			return delimitedList.toString();
		} catch (JobObjectLoaderException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_GET_CONTAINED_JOBS"), new Object[] { rootContainerRID });
			logger_.error(msg, e);
			// Already-typed failures are rethrown unchanged after logging. Anything else is
			// wrapped below.
			throw e;
		} catch (Exception e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_GET_CONTAINED_JOBS"), new Object[] { rootContainerRID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		}
	}
	
	/**
	 * This method will return a delimited string of the internal IDs of all the objects contained in a given container,
	 * delimited by | for each object in a list.
	 * 
	 * @param rootContainerRID
	 *            The container MDS resource ID whose contained objects are to be searched for.
	 * 
	 * @return A | delimited string of internal IDs of all objects in the given container.
	 */
	public String getAllJobObjectIDs(String rootContainerRID) throws JobObjectLoaderException {
		try {
			ArrayList results = new ArrayList();
			// The container hierarchy is queried once and shared by all six queries.
			Hashtable containerMap = getContainerMap(rootContainerRID);
			String[] queryNames = new String[] {
					"GetAllViewIDsAndContainer",
					"GetAllStageIDsAndContainer",
					"GetAllOutputPinIDsAndContainer",
					"GetAllInputPinIDsAndContainer",
					"GetAllRecordIDsAndContainer",
					"GetAllAnnotationsIDsAndContainer"
				};
			for(int n = 0; n < queryNames.length; n++) {
				// Each row is kept whole, because createDelimitedString reads the internal ID from
				// column 2.
				results.addAll(getAllJobObjectInfo(rootContainerRID, queryNames[n], containerMap));
			}
			return createDelimitedString(results);
		} catch (JobObjectLoaderException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_GET_CONTAINED_JOBS"), new Object[] { rootContainerRID });
			logger_.error(msg, e);
			throw e;
		} catch (Exception e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_GET_CONTAINED_JOBS"), new Object[] { rootContainerRID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		}
	}

	private List getAllJobObjectInfo(String rootContainerRID, String queryName, Hashtable containerMap) throws JobObjectLoaderException {
		ArrayList results = new ArrayList();
		if(containerMap == null) {
			// Without a given map, the container hierarchy is rebuilt for this call.
			containerMap = getContainerMap(rootContainerRID);
		}
		Iterator it = executeQueryWithRidList(queryName, null, containerMap.keySet().iterator());
		while ((it != null) && it.hasNext()) {
			Object[] cols = (Object[]) it.next();
			String jobObjectRID = (String) cols[0]; // DS object RID
			String jobObjectContainerRID = (String) cols[1]; // parent container RID
			// No valid RIDs, do not process
			if ((jobObjectRID == null) || (jobObjectContainerRID == null)) {
				continue;
			}
			results.add(cols);
		}
		return results;
	}

	public List getAllStageInfo(String rootContainerRID) throws JobObjectLoaderException{
		try {
			return getAllJobObjectInfo(rootContainerRID, "GetAllStageIDsAndContainer", null);
		} catch (JobObjectLoaderException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_GET_CONTAINED_JOBS"), new Object[] { rootContainerRID });
			logger_.error(msg, e);
			throw e;
		} catch (Exception e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_GET_CONTAINED_JOBS"), new Object[] { rootContainerRID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		}
	}
	
	/**
	 * For each input string in a delimited list, the input string will be used as an internal ID of a pin and a delimited string will be constructed that contains the
	 * internal ID of the object containing that pin.
	 * 
	 * The results string list will indicate a containing internal ID or empty string for each internal ID in the input string.
	 */
	public String getAllContainingObjectInternalIDs(String rootContainerRID, String internalIDs) throws JobObjectLoaderException {
		// split takes a regex, so the pipe is escaped. Trailing empty tokens are dropped by split,
		// and an empty middle token is looked up like any other ID.
		String[] internalIDArray = internalIDs.split("\\|");
		ArrayList results = new ArrayList(internalIDArray.length);
		Hashtable containerMap = getContainerMap(rootContainerRID);
		for (int n = 0; n < internalIDArray.length; n++) {
			// Any ID that is neither an input nor an output pin throws and aborts the whole call.
			// Only a pin with no containing object yields an empty slot.
			results.add(getContainingObjectInternalID(rootContainerRID, internalIDArray[n], containerMap));
		}
		String delimitedList = "";
		// First time should not add the delimiter
		boolean started = false;
		Iterator it = results.iterator();
		while (it.hasNext()) {
			if (started) {
				delimitedList += "|";
			}
			String containerID = (String) it.next();
			// One slot per input ID in input order, so "p1|p2" with only p2 resolved gives "|x".
			delimitedList += (containerID == null ? "" : containerID);
			started = true;
		}
		return delimitedList;
	}

	public String getContainingObjectInternalID(String rootContainerRID, String internalID, Hashtable containerMap) throws JobObjectLoaderException {
		if(containerMap == null) {
			containerMap = getContainerMap(rootContainerRID);
		}
		boolean isOutputPin = false;
		// Input pins are tried first. The output-pin lookup only runs when no input pin matches.
		String pinRID = getJobObjectRID(rootContainerRID, internalID, dataStageXPackage_.getDSInputPin(), containerMap);
		if (pinRID == null || pinRID.length() == 0) {
			isOutputPin = true;
			pinRID = getJobObjectRID(rootContainerRID, internalID, dataStageXPackage_.getDSOutputPin(), containerMap);
		}
		if (pinRID == null || pinRID.length() == 0) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAILED_FIND_RID_PIN"), new Object[] { internalID, rootContainerRID });
			logger_.error(msg);
			throw new JobObjectLoaderException(msg);
		}
		Hashtable namedParams = new Hashtable();
		namedParams.put("pinRID", pinRID);
		String[] inputPinQueryNames = new String[] {
			"GetContainingDSStageIDForInputPinRID",
			"GetContainingDSLocalContainerDefIDForInputPinRID",
			"GetContainingDSSharedContainerDefIDForInputPinRID",
		};
		String[] outputPinQueryNames = new String[] {
			"GetContainingDSStageIDForOutputPinRID",
			"GetContainingDSLocalContainerDefIDForOutputPinRID",
			"GetContainingDSSharedContainerDefIDForOutputPinRID",
		};
		String[] queriesToExecute;

		if (isOutputPin) {
			queriesToExecute = outputPinQueryNames;
		} else {
			queriesToExecute = inputPinQueryNames;
		}
		
		// Need to execute each query until one finds a containing internal ID
		for(int n = 0; n < queriesToExecute.length; n++) {
			Iterator it = executeQuery(queriesToExecute[n], namedParams);
			if (it.hasNext()) {
				Object[] cols = (Object[])it.next();
				if(cols != null && cols.length > 0) {
					return (String)cols[0];
				}
			}
		}
		return null;
	}
	
	/**
	 * Accessor for whether job objects are returned in the transient format
	 * @return mapPersistentToTransient
	 */
	public boolean getMapPersistentToTransient() {
		return mapPersistentToTransient_;
	}

	/**
	 * The root is stored with an empty LocalContainerInfo, so getAllContainerIDs can tell it apart
	 * by its null ID and name.
	 */
	private Hashtable getContainerMap(String rootContainerRID) throws JobObjectLoaderException {
		// Create a new map and add the root to it and populate it with all containers
		Hashtable result = new Hashtable();
		result.put(rootContainerRID, new LocalContainerInfo());
		buildContainerMap(result, result.keySet().iterator());
		return result;
	}

	private void buildContainerMap(Hashtable containerMap, Iterator containerRIDs) throws JobObjectLoaderException {
		// Run a query to get the containers within the given containers
		Iterator rowIt = executeQueryWithRidList("GetContainersForDSLocalContainerDefs", null, containerRIDs);
		if (rowIt == null) {
			return;
		}
		ArrayList newContainerRIDs = new ArrayList();
		while (rowIt.hasNext()) {
			Object[] cols = (Object[]) rowIt.next();
			String newRID = cols[0].toString();
			// Already known containers are skipped. This keeps each container to one entry and
			// stops the recursion when a level adds nothing new.
			if (!containerMap.containsKey(newRID)) {
				// Columns 1 to 3 are the container RID, internal ID and name.
				containerMap.put(newRID, new LocalContainerInfo(cols[1].toString(), cols[2].toString(), cols[3].toString()));
				newContainerRIDs.add(newRID);
			}
		}

		// Recursively search the containers found at this level
		buildContainerMap(containerMap, newContainerRIDs.iterator());
	}

	/**
	 * This method finds the job object RID for a given internalID and the targets class (i.e. DSStage, DSOutputPin, etc).
	 * 
	 * @param rootContainerRID
	 *            The top level container ID for the current job. This is the container where searching will begin as the entry point.
	 * @param internalID
	 *            The internal ID of an object that should be found.
	 * @param internalIDClass
	 *            The class to which the internal ID belongs.
	 * 
	 * @return The MDS resource ID of the target internal ID, or null if it was not found.
	 */
	private String getJobObjectRID(String rootContainerRID, String internalID, EClass internalIDClass, Hashtable containerMap) throws JobObjectLoaderException {
		String queryName;

		if (internalIDClass == dataStageXPackage_.getDSStage()) {
			queryName = "GetDSStageRID";
		} else if (internalIDClass == dataStageXPackage_.getDSInputPin()) {
			queryName = "GetDSInputPinRID";
		} else if (internalIDClass == dataStageXPackage_.getDSOutputPin()) {
			queryName = "GetDSOutputPinRID";
		} else if (internalIDClass == dataStageXPackage_.getDSDesignView()) {
			queryName = "GetDSViewRID";
		} else if (internalIDClass == dataStageXPackage_.getDSCanvasAnnotation()) {
			queryName = "GetDSAnnotationsRID";
		} else if (internalIDClass == dataStageXPackage_.getDSStageRecord()) {
			queryName = "GetDSRecordRID";
		} else {
			// Only the six classes above can be looked up; any other class throws.
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_UNKNOWN_JOB_OBJECT_TYPE"), new Object[] { internalIDClass.getName() });
			logger_.error(msg);
			throw new JobObjectLoaderException(msg);
		}

		if(containerMap == null) {
			containerMap = getContainerMap(rootContainerRID);
		}

		// Prepare the query
		Hashtable queryParameters = new Hashtable();
		queryParameters.put("internalID", internalID);

		// Execute the query
		Iterator it = executeQueryWithRidList(queryName, queryParameters, containerMap.keySet().iterator());

		// Get the result
		if (it != null && it.hasNext()) {
			Object[] cols = (Object[]) it.next();
			return (String) cols[0]; // DS object RID
		}

		// Just return null
		return null;
	}

	/**
	 * This method will try to determine the type of an object belonging to a job that has the given internal ID.
	 * 
	 * @param internalID
	 *            The internal ID of an object belonging to a job.
	 * 
	 * @return An object type constant for the given internal ID string, or JOBOBJECT_TYPE_UNDEFINED if the type could not be determined.
	 */
	public static int getJobObjectType(String internalID) {
		// Order matters. 'P' wins over every other letter, and 'V' with 'S' is a stage before 'V'
		// alone is a view. "V0S1P2" gives PIN, "V0S1" gives STAGE, "V0" gives VIEW. internalID
		// must not be null.
		if (internalID.indexOf('P') != -1) {
			return JOBOBJECT_TYPE_PIN;
		}
		if (internalID.indexOf('R') != -1) {
			return JOBOBJECT_TYPE_RECORDSET;
		}
		if (internalID.indexOf('A') != -1) {
			return JOBOBJECT_TYPE_ANNOTATION;
		}
		if (internalID.indexOf('V') != -1 && internalID.indexOf('S') != -1) {
			return JOBOBJECT_TYPE_STAGE;
		}
		if (internalID.indexOf('C') != -1) {
			// Containers are treated as stages
			return JOBOBJECT_TYPE_STAGE;
		}
		if (internalID.indexOf('V') != -1) {
			return JOBOBJECT_TYPE_VIEW;
		}
		// The ID was none of the above choices
		return JOBOBJECT_TYPE_UNDEFINED;
	}

	/**
	 * This method will load a job object by the given internal ID. If the resource was not found the method will return null.
	 * 
	 * @param rootContainerRID
	 *            The object resource ID of the container that should be used as the entry point to find objects.
	 * @param internalID
	 *            The internal ID of job object that should be loaded.
	 * @param queryResultClass
	 *            A DataStageX EClass that indicates the expected object type for the query result.
	 * @return An EObject for the given internal ID of the class indicated by queryResultClass, or null if it was not found.
	 * 
	 * @throws DSSessionLockException
	 */
	private EObject loadJobObject(String rootContainerRID, String internalID, EClass queryResultClass) throws JobObjectLoaderException, DSSessionLockException {
		return loadJobObject(rootContainerRID, internalID, queryResultClass, null);
	}

	/**
	 * This method will load a job object by the given internal ID. If the resource was not found the method will return null.
	 * 
	 * @param rootContainerRID
	 *            The object resource ID of the container that should be used as the entry point to find objects.
	 * @param internalID
	 *            The internal ID of job object that should be loaded.
	 * @param queryResultClass
	 *            A DataStageX EClass that indicates the expected object type for the query result.
	 * @return An EObject for the given internal ID of the class indicated by queryResultClass, or null if it was not found.
	 * 
	 * @throws DSSessionLockException
	 */
	private EObject loadJobObject(String rootContainerRID, String internalID, EClass queryResultClass, Hashtable containerMap) throws JobObjectLoaderException, DSSessionLockException {
		String jobObjectRID = getJobObjectRID(rootContainerRID, internalID, queryResultClass, containerMap);

		if (jobObjectRID == null) {
			return null;
		}

		// Load the object
		long start = System.currentTimeMillis();
		EObject result;
		long end;
		try {
			// Only the object and its contained children are loaded here. Links on its pins stay
			// as proxies until the batch load below.
			result = SandboxClientHelper.loadDataStageXObjContOnly(sandboxClient_, jobObjectRID);
			ArrayList linkRids = new ArrayList();
			if (result instanceof DSStage) {
				// Preload any links for the stage
				DSStage stage = (DSStage) result;
				EList pins = stage.getHas_OutputPin();
				Iterator outputIt = pins.iterator();
				while (outputIt.hasNext()) {
					addLinkProxyRids(linkRids, (EObject) outputIt.next(), true);
				}
				pins = stage.getHas_InputPin();
				Iterator inputIt = pins.iterator();
				while (inputIt.hasNext()) {
					addLinkProxyRids(linkRids, (EObject) inputIt.next(), false);
				}
			} else if (result instanceof OutputPin) {
				addLinkProxyRids(linkRids, result, true);
			} else if (result instanceof InputPin) {
				addLinkProxyRids(linkRids, result, false);
			} 
			// Proxy links are fetched in one call instead of one per link.
			if (linkRids.size() > 0) {
				SandboxClientHelper.loadDataStageXObjsContOnly(sandboxClient_, linkRids);
			}
		} catch (ServiceException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAIL_LOAD_JOB_OBJECT"), new Object[] { internalID, jobObjectRID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		} catch (InvalidUsageException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAIL_LOAD_JOB_OBJECT"), new Object[] { internalID, jobObjectRID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		} catch (DataAccessException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAIL_LOAD_JOB_OBJECT"), new Object[] { internalID, jobObjectRID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		} finally {
			end = System.currentTimeMillis();
			// Timing is logged even when the load fails.
			logger_.debug("Loading job object '" + internalID + "' took "+(end - start) +"ms");
		}

		// Map to transient if specified
		if (mapPersistentToTransient_) {
			start = System.currentTimeMillis();
			try {
				// The persistent object is replaced by the mapper's result, so callers get only
				// the mapped form.
				result = m_mapper.mapObject(result);
			} catch (Exception e) {
				String msg = Messages.getString("JobObjectLoader_FAILED_MAP_JOB_OBJECT");
				logger_.error(msg, e);
				throw new JobObjectLoaderException(msg, e);
			} finally {
				end = System.currentTimeMillis();
				logger_.debug("Mapping job object '" + internalID + "' took "+(end - start) +"ms");
			}
		}
		return result;
	}

	private void addLinkProxyRids(ArrayList proxyRids, EObject pin, final boolean isOutput) {
		Link link = null;
		if (isOutput) {
			// pin must be an OutputPin when isOutput is true and an InputPin otherwise, or the
			// cast fails.
			link = ((OutputPin) pin).getIsSourceOf_Link();
		} else {
			link = ((InputPin) pin).getIsTargetOf_Link();
		}
		//If proxy, add RID
		if (XMetaUtils.isProxy((EObject) link)) {
			try {
				proxyRids.add(XMetaUtils.getRid((EObject) link));
			} catch (InvalidUsageException e) {
				// A RID that cannot be read is logged and skipped, so that link is not part of the
				// batch load.
				logger_.error(e.getMessage());
			}
		} else {
			logger_.debug("Link load avoided: " + ((DSLink)link).getName() + " already loaded");
		}
	}

	public EObject loadJobObject(String rootContainerRID, String internalID) throws JobObjectLoaderException {
		logger_.debug("Getting job object '" + internalID + "' for " + rootContainerRID);
		// Record sets and undefined types fall to the error branch below, so this method never
		// loads them.
		int jobObjectType = getJobObjectType(internalID);

		EObject result = null;
		try {
			if (jobObjectType == JOBOBJECT_TYPE_PIN) {
				// One container map serves both pin lookups.
				Hashtable containerMap = getContainerMap(rootContainerRID);
				// Load the job object - try an input pin first, then an output pin
				result = loadJobObject(rootContainerRID, internalID, dataStageXPackage_.getDSInputPin(), containerMap);
				if (result == null) {
					result = loadJobObject(rootContainerRID, internalID, dataStageXPackage_.getDSOutputPin(), containerMap);
				}
			} else if (jobObjectType == JOBOBJECT_TYPE_STAGE) {
				result = loadJobObject(rootContainerRID, internalID, dataStageXPackage_.getDSStage());
			} else if (jobObjectType == JOBOBJECT_TYPE_ANNOTATION) {
				result = loadJobObject(rootContainerRID, internalID, dataStageXPackage_.getDSCanvasAnnotation());
			} else if (jobObjectType == JOBOBJECT_TYPE_VIEW) {
				result = loadJobObject(rootContainerRID, internalID, dataStageXPackage_.getDSDesignView());
			} else {
				String msg = MessageFormat.format(Messages.getString("JobObjectLoader_UNKNOWN_INTERNAL_OBJECT_ID"), new Object[] { internalID });
				logger_.error(msg);
				throw new JobObjectLoaderException(msg);
			}
		} catch (JobObjectLoaderException e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAIL_LOAD_JOB_OBJECT_SINGLE"), new Object[] { internalID });
			logger_.error(msg, e);
			throw e;
		} catch (Exception e) {
			String msg = MessageFormat.format(Messages.getString("JobObjectLoader_FAIL_LOAD_JOB_OBJECT_SINGLE"), new Object[] { internalID });
			logger_.error(msg, e);
			throw new JobObjectLoaderException(msg, e);
		}
		
		if (null == result) {
			// A missing object is logged but returned as null, not thrown.
			logger_.warn("Null result for '" + internalID + "'");
		}
		return result;
	}

	public void releaseResources() {
		// Track whether the method has already been called,
		// ignore all future calls
		if (queryHelper_ == null) {
			// A null helper marks an earlier release. Later calls return here, so no handle is
			// released twice. After release the loader can no longer run queries.
			return;
		}

		// Loop through all cached query handles and release them
		Iterator it = cachedQueryHandles_.values().iterator();
		while (it.hasNext()) {
			Long queryHandle = (Long) it.next();
			if (queryHandle != null) {
				try {
					// A failed release is logged and skipped so the remaining handles are still
					// released.
					queryHelper_.releaseQuery(queryHandle.longValue());
				} catch (DSException e) {
					// Log this and move on to the next query handle
					logger_.error("Failed to release query - ignoring", e);
				}
			}
		}
		queryHelper_.releaseResources();
		queryHelper_ = null;
	}

	/**
	 * Whether job objects are returned in transient format (mapped) or persistent format (not mapped)
	 * 
	 * @param mapPersistentToTransient
	 */
	public void setMapPersistentToTransient(boolean mapPersistentToTransient) {
		mapPersistentToTransient_ = mapPersistentToTransient;
	}

	/**
	 * The no-argument form is used only for the root container. Its null ID and name mark it as
	 * the root.
	 */
	private class LocalContainerInfo {
		private String _rid, _id, _name;

		protected LocalContainerInfo(String containerRid, String containerInternalID, String containerName) {
			_rid = containerRid;
			_id = containerInternalID;
			_name = containerName;
		}

		protected LocalContainerInfo() {
			_rid = null;
			_id = null;
			_name = null;
		}

		protected String getContainerRid() {
			return _rid;
		}

		protected String getContainerInternalID() {
			return _id;
		}

		protected String getContainerName() {
			return _name;
		}
	}
}
