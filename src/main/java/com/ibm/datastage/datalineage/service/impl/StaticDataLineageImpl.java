/*
 * Runs column lineage queries against the repository and returns either source-column results or a
 * lineage graph. Every entry point first checks its options, then hands the work to a fresh
 * process object, so calls share no state. Source-column searches go to SourceColumnFinderProcess
 * with the two constructor defaults. Lineage goes through performRawAnalysis, which builds a
 * StaticDataLineageProcess and returns its AnalysisPath. performAnalysis then flattens that graph
 * into result items with DataLineageNodeWalker and converts each distinct root container's class
 * name in place with ClassNameMapper.
 */
package com.ibm.datastage.datalineage.service.impl;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.datalineage.service.DataLineageRelationshipSummary;
import com.ibm.datastage.datalineage.service.DataLineageResultItem;
import com.ibm.datastage.datalineage.service.SourceColumnFinderResults;
import com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions;
import com.ibm.datastage.datalineage.service.StaticDataLineageException;
import com.ibm.datastage.datalineage.service.StaticDataLineageService;
import com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions;
import com.ibm.datastage.datalineage.service.impl.process.DataLineageNodeWalker;
import com.ibm.datastage.datalineage.service.impl.process.SourceColumnFinderProcess;
import com.ibm.datastage.datalineage.service.impl.process.StaticDataLineageProcess;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.repository.ReposObjectDetails;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation for DataStage Static data lineage and Source Column Finder service.
 * The impact analysis service is utilized to gather up relationship information
 * and stage definitions. 
 */
public class StaticDataLineageImpl implements StaticDataLineageService {
	
	/**
	 * Set once in the constructor from the named analysis logger; most output here is guarded by
	 * isDebugEnabled.
	 */
	private DSJulLogger logger_ = null;
	/**
	 * May be null; it is only passed on to SourceColumnFinderProcess and is not used by the raw
	 * lineage path.
	 */
	private ImpactAnalysisService defaultImpactAnalysis_ = null;
	/**
	 * When null, performRawAnalysis creates a client for each call and releases it at the end. A
	 * client injected here is never released by this class.
	 */
	private ISandboxClient defaultRepositoryClient_ = null;

	/**
	 * Constructor using default options.
	 */
	public StaticDataLineageImpl() {
		// With both defaults null, each raw analysis creates and releases its own repository
		// client.
		this(null, null);
	}
	
	/**
	 * Constructor that takes an impact analysis and repository client to use
	 * for internal calls.
	 * 
	 * @param defaultImpactAnalysis - An initialized instance of ImpactAnalysisService
	 *                              or null.
	 *                              
	 * @param repositoryClient      - An initialized instance of ISandboxClient. 
	 *                              If null, the client will be created as 
	 *                              needed.
	 */
	public StaticDataLineageImpl(ImpactAnalysisService defaultImpactAnalysis, 
	                             ISandboxClient repositoryClient) {
		
		defaultImpactAnalysis_ = defaultImpactAnalysis;
		defaultRepositoryClient_ = repositoryClient;
		logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#findSourceColumns(String)
	 */
	@Override
	public SourceColumnFinderResults findSourceColumns(String rootContainerRid)
		throws AnalysisException {
		
		// Default version.  Calls with default options.
		SourceColumnFinderServiceOptions options = new SourceColumnFinderServiceOptions();
		// A null or empty RID is not rejected here; the options overload rejects it with
		// StaticDataLineageException.
		options.setRootContainerRid(rootContainerRid);
		return findSourceColumns(options);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#findSourceColumns(SourceColumnFinderServiceOptions)
	 */
	@Override
	public SourceColumnFinderResults findSourceColumns(SourceColumnFinderServiceOptions options)
		throws AnalysisException {
		
		// Timing starts before validation, so the logged elapsed time includes it.
		long startTime = System.currentTimeMillis();
		
		if (logger_.isDebugEnabled()) {
			String msg = MessageFormat.format("FindSourceColumns: {0}", options.toString());
			logger_.debug(msg);
		}
		// Checked before the process object is built, so a missing root container fails without
		// any search work.
		if (options.getRootContainerRid() == null || options.getRootContainerRid().length() == 0) {
			throw new StaticDataLineageException(Messages.getString("StaticDataLineageImpl_NO_ROOT_CONTAINER"));
		}
		
		// A new process is made per call with the constructor defaults, so nothing carries over
		// between calls.
		SourceColumnFinderProcess impl = new SourceColumnFinderProcess(defaultImpactAnalysis_, defaultRepositoryClient_);
		SourceColumnFinderResults results = impl.findSourceColumns(options);
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (logger_.isDebugEnabled()) {
			String msg = MessageFormat.format("Source columns for {0}:  Table: {1}\nOutput: {2}", options.getRootContainerRid(), results.getTableColumnResults(), results.getOutputColumnResults());
			logger_.debug(msg);
		}
		
		if (logger_.isDebugEnabled()) {
			String msg = MessageFormat.format("Elapsed (ms): {0}", String.valueOf(elapsed));
			logger_.debug(msg);
		}
		
		return results;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#performAnalysis(StaticDataLineageServiceOptions)
	 */
	@Override
	public List performAnalysis(StaticDataLineageServiceOptions options)
		throws AnalysisException {
		
		// Am going to use the raw analysis.  Then remap to be cleaner.
		AnalysisPath path = performRawAnalysis(options);
		
		// Gathers up the results.
		DataLineageNodeWalker nodeWalker = new DataLineageNodeWalker();
		// The walker reads the graph returned by performRawAnalysis, which has already validated
		// the options.
		nodeWalker.setAnalysisPath(path);
		List resultsList = nodeWalker.doNodeWalk();
		
		// Before returning results, performs one final pass to map
		// class name objects from ASCL to transient.
		ClassNameMapper mapper = new ClassNameMapper();
		// The walker caches ReposObjectDetails by RID, so one object can be shared by many items
		// and relationships. Remembering which ones were mapped converts each className_ only
		// once. For example, two items whose containers share RID R hold the same object, and the
		// second is skipped.
		Hashtable alreadyMapped = new Hashtable();
		Iterator it = resultsList.iterator();
		while (it.hasNext()) {
			DataLineageResultItem resultItem = (DataLineageResultItem) it.next();
			ReposObjectDetails rootContainer = resultItem.getRootContainer();
			// Have we already mapped?
			if (rootContainer != null && alreadyMapped.containsKey(rootContainer) == false) {
				alreadyMapped.put(rootContainer, rootContainer);
				// The object is changed in place, so every item and relationship holding it sees
				// the mapped name.
				rootContainer.className_ = mapper.toTransient(rootContainer.className_);
			}
			
			Iterator itRels = resultItem.getRelationships().iterator();
			while (itRels.hasNext()) {
				DataLineageRelationshipSummary relationshipSummary = (DataLineageRelationshipSummary) itRels.next();
				// Containers of referring columns are converted too, using the same table, so one
				// shared with a result item is not converted twice.
				rootContainer = relationshipSummary.getReferringColumnRootContainer();
				if (rootContainer != null && alreadyMapped.containsKey(rootContainer) == false) {
					alreadyMapped.put(rootContainer, rootContainer);
					rootContainer.className_ = mapper.toTransient(rootContainer.className_);
				}
			}
		}
		
		return resultsList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#performRawAnalysis(StaticDataLineageServiceOptions)
	 */
	@Override
	public AnalysisPath performRawAnalysis(StaticDataLineageServiceOptions options)
		throws AnalysisException {
		
		// Create client if not set.
		boolean repositoryClientOwner = false;
		// Kept in a local so that a client created for this call never replaces the constructor
		// field.
		ISandboxClient repository = defaultRepositoryClient_;
		
		if (logger_.isDebugEnabled()) {
			String msg = MessageFormat.format("RerformRawAnalysis: {0}", options);
			logger_.debug(msg);
		}
		
		// The type must equal "FIND_SOURCES" or "FIND_TARGETS" exactly, with case counting. Null
		// or any other value throws before a repository client is created.
		if (options.getAnalysisType() == null || 
			(options.getAnalysisType().equals("FIND_SOURCES")== false &&
			 options.getAnalysisType().equals("FIND_TARGETS") == false)) {
			String msg = MessageFormat.format(Messages.getString("StaticDataLineageImpl_RAWANALYSIS_UNKNOWNCOLUMNUSAGE"), options.getAnalysisType());
			throw new StaticDataLineageException(msg);
		}
		// This is also checked before client creation, so bad input does not open a repository
		// connection.
		if (options.getColumnRID() == null || options.getColumnRID().length() == 0) {
			throw new StaticDataLineageException(Messages.getString("StaticDataLineageImpl_RAWANALYSIS_NOCOLUMNRID"));
		}
		
		try {
			if (repository == null) {
				try {
					repository = SandboxClientHelper.createSandboxClientForServices(true);
					// The flag is set only after creation succeeds, so the finally block releases
					// only a client made in this call.
					repositoryClientOwner = true;
				} catch(InvalidUsageException e) {
					String msg = Messages.getString("StaticDataLineageImpl_FAILED_TO_CREATE_REPOS");
					// Both creation failures are wrapped with the same localized message, and the
					// cause is kept.
					throw new StaticDataLineageException(msg, e);
				} catch(ServiceException e) {
					String msg = Messages.getString("StaticDataLineageImpl_FAILED_TO_CREATE_REPOS");
					throw new StaticDataLineageException(msg, e);
				}
			}
			
			StaticDataLineageProcess process = new StaticDataLineageProcess(repository);
			process.setFilterContainerNames(options.getFilterContainerNames());
			process.setFilterJobNames(options.getFilterJobNames());
			// "FIND_SOURCES" gives false here, so the process walks toward sources instead of
			// targets.
			process.setFindTargets(options.getAnalysisType().equals("FIND_TARGETS"));
			process.setMaxDepth(options.getMaxDepth());
			
			long startTime = System.currentTimeMillis();
			// Only the process call is timed; client creation is left out of the elapsed value.
			AnalysisPath path = process.doAnalysis(options.getColumnRID());
			long elapsed = System.currentTimeMillis() - startTime;
			
			if (logger_.isDebugEnabled()) {
				logger_.debug("Raw result graph:\n" + AnalysisPath.tracePath(path));
			}
			
			if (logger_.isDebugEnabled()) {
				String msg = MessageFormat.format("Finished {0} for {1}. Elapsed (ms) SDL: {2}", options.getAnalysisType(), options.getColumnRID(), String.valueOf(elapsed));
				logger_.debug(msg);
			}
			
			return path;
				
		} finally {
			
			// If created a repository, close it out after this individual call
			if (repository != null && repositoryClientOwner) {
				try {
					repository.release();
				} catch(ServiceException e) {
					// Release failures are only logged at debug level, so they neither replace the
					// returned path nor hide an exception already thrown in the try block.
					logger_.debug(e.getLocalizedMessage(), e);
				}
			}
			
		}
	}


}
