package com.ibm.datastage.datalineage.service.impl.process;

import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.datalineage.service.SourceColumnFinderResults;
import com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions;
import com.ibm.datastage.datalineage.service.StaticDataLineageException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisFilterInfo;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceResults;
import com.ibm.datastage.impactanalysis.service.impl.ImpactAnalysisImpl;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.ReposObjectDetails;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.util.IteratorHelper;
import com.ibm.datastage.util.RIDResolver;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.ecore.EClass;

/**
 * Finds the columns a job or container populates: output columns come from repository queries and
 * table columns from an impact analysis. The compiled query ids, the query helper and the object
 * cache are fields reset by each call, so one instance serves one call at a time.
 */
public class SourceColumnFinderProcess {
    private ImpactAnalysisService defaultImpactAnalysis_;
    private ISandboxClient defaultRepository_;
    private IteratorHelper iteratorHelper_;
    private DSJulLogger logger_;
    private Long queryColumnsForLink_;
    private Long queryColumnsForLinkFiltered_;
    private Long queryColumnsForStage_;
    private Long queryLocalContainerForContainer_;
    private QueryHelper queryHelper_;
    private Properties queryProperties_;
    private Hashtable reposObjectDetailsCache_;
    /**
     * Separates the flow variable names packed into one string per link. The first piece after
     * splitting is never turned into a column.
     */
    private final String FV_DEFLATE_SEP = "\u001D";

    /**
     * With no services given, each call builds its own impact analysis and creates and releases
     * its own repository client.
     */
    public SourceColumnFinderProcess() throws StaticDataLineageException {
        this(null, null);
    }

    public SourceColumnFinderProcess(ImpactAnalysisService defaultImpactAnalysis, ISandboxClient defaultRepository) throws StaticDataLineageException {
        logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");

        defaultImpactAnalysis_ = defaultImpactAnalysis;
        defaultRepository_ = defaultRepository;
        iteratorHelper_ = new IteratorHelper();

        // Load the query properties
        queryProperties_ = new Properties();
        InputStream propertiesStream = null;
        try {
            // A missing resource gives a null stream, and load then throws; the catch below turns
            // that into a StaticDataLineageException.
            propertiesStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("datastage-analysis.properties");
            queryProperties_.load(propertiesStream);
        }
        catch (Exception e) {
            String msg = Messages.getString("SourceColumnFinderProcess_FAILEDTOLOADPROPERTIES");
            logger_.error(msg, e);

            throw new StaticDataLineageException(msg, e);
        }
        finally {
            if (propertiesStream != null) {
                try {
                    propertiesStream.close();
                }
                catch (IOException e) {
                    logger_.debug(e.getLocalizedMessage(), e);
                }
            }
        }
        reposObjectDetailsCache_ = new Hashtable();
    }

    /**
     * A null filter map means keep everything; the result is always a new list, never the given
     * collection.
     */
    private List applyFilter(Map filterIds, Collection results) {
        if (filterIds == null) {
            return new ArrayList(results);
        }

        List filteredResults = new ArrayList(results.size());
        Iterator it = results.iterator();
        ReposObjectDetails reposObject;
        while (it.hasNext()) {
            reposObject = (ReposObjectDetails)it.next();
            if (!isObjectFilteredOut(filterIds, reposObject)) {
                filteredResults.add(reposObject);
            }
        }

        return filteredResults;
    }

    /**
     * Finds the output and table columns that are populated by the job container with a
     * given RID.
     * @param options options for the service
     * @return the output and table columns that are populated by the job container with a
     *  given RID.
     */
    public SourceColumnFinderResults findSourceColumns(SourceColumnFinderServiceOptions options) throws StaticDataLineageException {
        long start = System.currentTimeMillis();

        SourceColumnFinderResults results = new SourceColumnFinderResults();

        // We need to determine if we are required to get the table columns
        // and job columns or if we only need to get one or the other
        boolean requireTableColumns = true;
        boolean requireJobColumns = true;
        // With a filter, only the result kinds named by its keys are computed. A MetaTable key
        // turns on table columns, and a JobStage or StageOutputPin key (or a subclass) turns on
        // job columns. A filter with only other keys yields two empty lists.
        if (options.isFilterSet()) {
            requireTableColumns = false;
            requireJobColumns = false;

            Iterator it = options.getAllFilterIds().keySet().iterator();
            while (it.hasNext()) {
                String className = (String)it.next();
                if (className.equals(EditServPackage.eINSTANCE.getMetaTable().getName())) {
                    requireTableColumns = true;
                }
                if (isJobStageOrSubClass(className) || isStageOutputPinOrSubClass(className)) {
                    requireJobColumns = true;
                }
            }
        }

        // Job columns are computed before table columns. A failure in either aborts the call, and
        // the cache is still cleared in the finally block.
        try {
            if (requireJobColumns) {
                // Perform the query hijack to find the output columns
                try {
                    results.setOutputColumnResults(doQueryFinderWork(options));
                }
                catch (Exception e) {
                    String msg = Messages.getString("SourceColumnFinderProcess_QUERYFAILED");
                    logger_.error(msg, e);

                    throw new StaticDataLineageException(msg, e);
                }
            }
            else {
                results.setOutputColumnResults(new ArrayList());
            }

            if (requireTableColumns) {
                // Perform the impact analysis to find the table columns
                try {
                    results.setTableColumnResults(doImpactAnalysisFinderWork(options));
                }
                catch (Exception e) {
                    String msg = Messages.getString("SourceColumnFinderProcess_IAFAILED");
                    logger_.error(msg, e);

                    throw new StaticDataLineageException(msg, e);
                }
            }
            else {
                results.setTableColumnResults(new ArrayList());
            }
        }
        finally {
            // The object cache is only valid for a single call
            reposObjectDetailsCache_.clear();
        }

        long totalElapsed = System.currentTimeMillis() - start;
        if (logger_.isDebugEnabled()) {
            String elapsed = MessageFormat.format("Returning {0} output columns and {1} table columns in {2}ms", 
                String.valueOf(results.getOutputColumnResults().size()), String.valueOf(results.getTableColumnResults().size()), String.valueOf(totalElapsed));
            logger_.debug(elapsed);
        }

        return results;
    }

    /**
     * Find the table column sources using an impact analysis.
     * @param options options for the service
     * @return a list of ReposObjectDetails representing the sources of a table column
     * @throws Exception an exception
     */
    private List doImpactAnalysisFinderWork(SourceColumnFinderServiceOptions options) throws Exception {
        // Create the impact analysis options
        ImpactAnalysisServiceOptions iaOptions = new ImpactAnalysisServiceOptions();

        iaOptions.setAnalysisType("USES");
        ArrayList filterInfo = new ArrayList();
        filterInfo.add(new ImpactAnalysisFilterInfo(DataStageXPackage.eINSTANCE.getDSTableDefinition().getName(), "-1", ""));
        iaOptions.setFilterInfoList(filterInfo);
        iaOptions.setIgnoreIntermediateNodes(false);
        iaOptions.setRecurseProjectObjects(false);
        iaOptions.setSourceRID(options.getRootContainerRid());
        iaOptions.setMaxPathsPerTarget(-1);

        // Invoke
        ImpactAnalysisService impactAnalysis = defaultImpactAnalysis_;
        // Falls back to an implementation bound to the default repository, which may itself be
        // null.
        if (impactAnalysis == null) {
            impactAnalysis = new ImpactAnalysisImpl(defaultRepository_);
        }
        ImpactAnalysisServiceResults iaResults = impactAnalysis.performAnalysis(iaOptions);

        HashMap results = new HashMap();  // RIDs

        // Each sample path is a list of ReposObjectDetails. The third from
        // last entry is expected to be the table column and the last entry
        // the table; each table column is kept once.
        Iterator resultsIt = iaResults.getSamplePaths().iterator();
        ArrayList path;
        ReposObjectDetails tableColumn;
        ReposObjectDetails table;
        String msg;
        while (resultsIt.hasNext()) {
            path = (ArrayList)resultsIt.next();
            // Index size-3 needs at least three entries, so shorter paths are skipped. For a path
            // of 5 entries, the column is entry 2 and the table entry 4.
            if (path == null || path.size() <= 2) {
                continue;
            }

            tableColumn = (ReposObjectDetails)path.get(path.size() - 3);
            table = (ReposObjectDetails)path.get(path.size() - 1);

            if (tableColumn.className_.equals(EditServPackage.eINSTANCE.getMetaColumn().getName()) && table.className_.equals(EditServPackage.eINSTANCE.getMetaTable().getName())) {
                // The first path seen for a column wins; its table becomes the column's root
                // container, and later paths to the same column are ignored.
                if (!results.containsKey(tableColumn.rid_)) {
                    // The root container lets isObjectFilteredOut keep a column because its table
                    // matches the filter.
                    tableColumn.rootContainer_ = table;
                    results.put(tableColumn.rid_, tableColumn);
                }
            }
            else {
                msg = MessageFormat.format("Unexpected impact analysis result found ({0}, {1})", table, tableColumn);
                logger_.warn(msg);
            }
        }

        return applyFilter(options.getAllFilterIds(), results.values());
    }

    /**
     * Find the output column sources using query hijacking.
     * @param options options for the service
     * @return a list of ReposObjectDetails representing the sources of an output column
     * @throws StaticDataLineageException static data lineage exception
     */
    private List doQueryFinderWork(SourceColumnFinderServiceOptions options) throws StaticDataLineageException {
        // If the RID cannot be resolved, className_ stays null and only the warning below is
        // logged. The lookup continues with just the RID.
        ReposObjectDetails rootContainerDetails = new ReposObjectDetails();
        rootContainerDetails.rid_ = options.getRootContainerRid();
        try {
            EClass rootContainerEClass = new RIDResolver().getEClassFromRID(options.getRootContainerRid());
            if (rootContainerEClass != null) {
                rootContainerDetails.className_ = rootContainerEClass.getName();
            }
        }
        catch (DSException e) {
            logger_.warn(MessageFormat.format("Failed to get EClass for rid {0}", options.getRootContainerRid()));
        }

        ISandboxClient repository = defaultRepository_;
        // Only a client created here is released in the finally block; a caller-supplied client is
        // left open.
        boolean repositoryClientOwner = false;

        try {
            // Get the repository client
            if (repository == null) {
                repository = SandboxClientHelper.createSandboxClientForServices(true);
                repositoryClientOwner = true;
            }

            // Create the query helper and compile the queries
            queryHelper_ = new QueryHelper(repository, queryProperties_);

            try {
                queryColumnsForLink_ = queryHelper_.compileQuery("sdl.GetColumnsForLinkContainer", null);
                queryColumnsForLinkFiltered_ = queryHelper_.compileQuery("sdl.GetColumnsForLinkContainer_LinkFilter", null);
                queryColumnsForStage_ = queryHelper_.compileQuery("sdl.GetColumnsForStageContainer", null);
                queryLocalContainerForContainer_ = queryHelper_.compileQuery("sdl.GetLocalContainerForContainer", null);
            }
            catch (Exception e) {
                String msg = Messages.getString("SourceColumnFinderProcess_FAILEDTOCOMPILEQUERIES");
               // Queries compiled before the failure are still released by the finally block,
               // since their ids are non-null.
               throw new StaticDataLineageException(msg, e);
            }

	    // Perform recursive analysis on the given container/job and any
	    // local containers it contains
            List results = getColumnsForContainer(rootContainerDetails, options);

            return applyFilter(options.getAllFilterIds(), results);
        }
        catch (StaticDataLineageException e) {
            // Rethrown as is so its own message survives. Any other exception is wrapped below.
            throw e;
        }
        catch (Exception e) {
            String msg = Messages.getString("SourceColumnFinderProcess_FAILEDTOGETSOURCECOLUMNS");
            throw new StaticDataLineageException(msg, e);
        }
        finally {
            // Make sure to release the queries
            try {
                if (queryColumnsForLink_ != null) {
                    queryHelper_.releaseQuery(queryColumnsForLink_);
                }
                if (queryColumnsForLinkFiltered_ != null) {
                    queryHelper_.releaseQuery(queryColumnsForLinkFiltered_);
                }
                if (queryColumnsForStage_ != null) {
                    queryHelper_.releaseQuery(queryColumnsForStage_);
                }
                if (queryLocalContainerForContainer_ != null) {
                    queryHelper_.releaseQuery(queryLocalContainerForContainer_);
                }
            }
            catch (Exception e) {
                logger_.error("Error occured while trying to release queries", e);
            }
            // Nulled so a later call never releases ids that belong to this one.
            queryColumnsForLink_ = null;
            queryColumnsForLinkFiltered_ = null;
            queryColumnsForStage_ = null;
            queryLocalContainerForContainer_ = null;

            try {
                queryHelper_.releaseResources();
            }
            catch (Exception e) {
                logger_.error("Error occured while trying to release QueryHelper resources", e);
            }
            queryHelper_ = null;

            // Release the repository
            if (repository != null && repositoryClientOwner) {
                try {
                    repository.release();
                }
                catch (ServiceException e) {
                    logger_.debug(e.getLocalizedMessage(), e);
                }
            }
        }
    }

    /**
     * Question who sources the columns defined on the links in the given
     * container.
     * @param containerDetails the container whose columns' sources are desired
     * @param options options for the service
     * @return a list of the sources of the columns from the input container
     * @throws StaticDataLineageException static data lineage exception
     * @throws DSException if a query fails
     */
    private List getColumnsForContainer(ReposObjectDetails containerDetails, SourceColumnFinderServiceOptions options) throws StaticDataLineageException, DSException {
        // Pushes the filter into the query only when the single filter class is StageOutputPin or
        // a subclass with exactly one id. That id is passed as the link name. applyFilter still
        // runs on the results afterwards, and local containers repeat the same check.
        String filterLinkName = null;
        if (options.isFilterSet() && options.getAllFilterIds().size() == 1) {
            // Special case where we filter the results of the query 
            // by passing in the DS name of the link to the sql statement.
            String className = (String)options.getAllFilterIds().keySet().iterator().next();
            if (isStageOutputPinOrSubClass(className)) {
                List idList = (List)options.getAllFilterIds().get(className);
                if (idList.size() == 1) {
                    filterLinkName = (String)idList.get(0);
                }
            }
        }

        ArrayList results = new ArrayList();

        // Find all of the columns defined on all the links in the
        // given container.
        Iterator it = null;
        if (filterLinkName != null) {
            it =  queryHelper_.<Iterator>executeCompiledQueryWith2Params(queryColumnsForLinkFiltered_, 
                containerDetails.rid_, filterLinkName);
        }
        else {
            it =  queryHelper_.<Iterator>executeCompiledQueryWith1Param(queryColumnsForLink_, containerDetails.rid_);
        }

        // A link can come back in several rows, one for each column. This set makes its flow
        // variable columns get added once per link, not once per row.
        HashSet processedLinks = new HashSet();    // rids
        while (it.hasNext()) {
            Iterator colIt = iteratorHelper_.GetRow(it);

            // The link details
            String rid = iteratorHelper_.nextString(colIt);
            String displayName = iteratorHelper_.nextString(colIt);
            String className = EditServPackage.eINSTANCE.getStageOutputPin().getName();
            // Links are cached by RID, so all rows of a link share one object. Its
            // immediateContainer_ is set again on every row, and the last row's stage is kept.
            ReposObjectDetails linkDetails = getReposObject(rid, className, displayName, displayName);

            // The stage details
            String stageInfo = iteratorHelper_.nextString(colIt);
            String stageClassName = LinkHandler.parseStageInfoForClassName(stageInfo);
            displayName = LinkHandler.parseStageInfoForName(stageInfo);

            // Verify that the parsed stage classname is actually a valid classname
            // in the EditServ package. If it is garbage, default to the generic
            // JobStage class.
            if (EditServPackage.eINSTANCE.getEClassifier(stageClassName) != null) {
                className = stageClassName;
            }
            else {
                className = EditServPackage.eINSTANCE.getJobStage().getName();
            }
            // A null RID bypasses the cache, so each row gets a fresh stage object with its own
            // OLE type.
            ReposObjectDetails stageDetails = getReposObject(null, className, displayName, displayName);
            stageDetails.stageOLEType_ = LinkHandler.parseStageInfoForType(stageInfo);

            // Process deflated FV columns
            String DSFlowVarsNames = iteratorHelper_.nextString(colIt);
            className = EditServPackage.eINSTANCE.getOutputColumn().getName();
            // An empty names string means the link has no flow variables.
            if (DSFlowVarsNames.length() > 0 && !processedLinks.contains(rid)) {
                processedLinks.add(rid);

                // split drops trailing empty strings. For link RID "L1" and pieces [p, "a", "b"],
                // columns "a" and "b" get RIDs "L1_a" and "L1_b"; piece p is skipped.
                String[] FVNames = DSFlowVarsNames.split(FV_DEFLATE_SEP);
                String linkrid = rid;

                // FVs are stored at the beginning of the DataStage
                // names string
                for (int deflatedCount = 1; deflatedCount < FVNames.length; deflatedCount++) {
                    displayName = FVNames[deflatedCount];
                    rid = linkrid + "_" + displayName;
                    ReposObjectDetails columnDetails = getReposObject(rid, className, displayName, displayName);

                    // Builds the chain column, then link, then stage, then container, which the
                    // filter walks upward.
                    stageDetails.immediateContainer_ = containerDetails;
                    linkDetails.immediateContainer_ = stageDetails;
                    columnDetails.immediateContainer_ = linkDetails;

                    results.add(columnDetails);
                }
            }

            // Process the regular columns
            // The column details
            rid = iteratorHelper_.nextString(colIt);
            // An empty column RID marks a row that carries only link and flow variable data, with
            // no regular column.
            if (!"".equals(rid)) {
                displayName = iteratorHelper_.nextString(colIt);
                ReposObjectDetails columnDetails = getReposObject(rid, className, displayName, displayName);

                stageDetails.immediateContainer_ = containerDetails;
                linkDetails.immediateContainer_ = stageDetails;
                columnDetails.immediateContainer_ = linkDetails;

                results.add(columnDetails);
            }
        }
        
        // Find all of the columns defined on all the stages in the
        // container
        it = queryHelper_.<Iterator>executeCompiledQueryWith1Param(queryColumnsForStage_, containerDetails.rid_);
        while (it.hasNext()) {
            Iterator colIt = iteratorHelper_.GetRow(it);

            // The stage details
            String rid = iteratorHelper_.nextString(colIt);
            String displayName = iteratorHelper_.nextString(colIt);
            // Stage-level columns hang directly off the stage; no link sits between them.
            String className = EditServPackage.eINSTANCE.getJobStage().getName();
            ReposObjectDetails stageDetails = getReposObject(rid, className, displayName, displayName);

            // The column details
            rid = iteratorHelper_.nextString(colIt);
            displayName = iteratorHelper_.nextString(colIt); 
            className = EditServPackage.eINSTANCE.getOutputColumn().getName();
            ReposObjectDetails columnDetails = getReposObject(rid, className, displayName, displayName);

            stageDetails.immediateContainer_ = containerDetails;
            columnDetails.immediateContainer_ = stageDetails;

            results.add(columnDetails);
        }
        if (logger_.isDebugEnabled()) {
            // The count covers this container only; columns of local containers are added after
            // it.
            String msg = MessageFormat.format("Created {0} output column results for container {1}", String.valueOf(results.size()), containerDetails.rid_);
            logger_.debug(msg);
        }

        // Now handle any local containers in this container
        it = queryHelper_.<Iterator>executeCompiledQueryWith1Param(queryLocalContainerForContainer_, containerDetails.rid_);
        while (it.hasNext()) {
            Iterator colIt = iteratorHelper_.GetRow(it);

            // The container details
            String rid = iteratorHelper_.nextString(colIt);
            String displayName = iteratorHelper_.nextString(colIt);
            String className = EditServPackage.eINSTANCE.getContainerView().getName();
            ReposObjectDetails localContainerDetails = getReposObject(rid, className, displayName, displayName);
            localContainerDetails.immediateContainer_ = containerDetails;

            // Recurses into each local container, so nested containers are searched to any depth.
            // Their columns follow this container's in the list.
            results.addAll(getColumnsForContainer(localContainerDetails, options));
        }

        return results;
    }

    /**
     * Get the details of a repository object. This method caches and reuses
     * known RIDs.
     * @param rid the object's RID, or null to skip the cache
     * @param className the object's class name
     * @param dataStageId the object's DataStage id
     * @param displayName the object's display name
     * @return the cached or newly created object details
     * @throws StaticDataLineageException static data lineage exception
     */
    private ReposObjectDetails getReposObject(String rid, String className, String dataStageId, String displayName) throws StaticDataLineageException {
        // The same RID always returns the same object. Its class and names come from the first
        // request, and container changes made through one holder are seen by all.
        if (rid != null && reposObjectDetailsCache_.containsKey(rid)) {
            return (ReposObjectDetails)reposObjectDetailsCache_.get(rid);
        }

        ReposObjectDetails objectDetails = new ReposObjectDetails();
        objectDetails.rid_ = rid;
        objectDetails.dataStageId_ = dataStageId;
        objectDetails.className_ = className;
        objectDetails.displayName_ = displayName;

        // Objects without a RID are never cached.
        if (rid != null) {
            reposObjectDetailsCache_.put(rid, objectDetails);
        }

        return objectDetails;
    }

    /**
     * Determine if a given classname is the same as or a descendent of
     * JobStage.
     * @param className a DataStageX class name
     * @return true if the class is the same as or a descendent of JobStage
     */
    private boolean isJobStageOrSubClass(String className) {
        // Compared by name first so JobStage itself matches without a classifier lookup; unknown
        // names return false.
        EClass jobStage = EditServPackage.eINSTANCE.getJobStage();
        if (jobStage.getName().equals(className)) {
            return true;
        }

        EClass givenClass = (EClass)EditServPackage.eINSTANCE.getEClassifier(className);
        if (givenClass == null) {
            return false;
        }

        return jobStage.isSuperTypeOf(givenClass);
    }

    /**
     * Check to see if an object was filtered out by the service options.
     * @param filterIds the filter RIDs
     * @param reposObject the object
     * @return true if the object was filtered out
     */
    private boolean isObjectFilteredOut(Map filterIds, ReposObjectDetails reposObject) {
        if (filterIds == null) {
            return false;
        }

        // An object is kept if its own class and DataStage id are listed. A JobStage subclass is
        // also kept by a JobStage id, and a StageOutputPin subclass by a StageOutputPin id.
        // Matching is by dataStageId_, which for query results equals the display name.
        if (reposObject.className_ != null && reposObject.dataStageId_ != null) {
            if (filterIds.containsKey(reposObject.className_) && ((List)filterIds.get(reposObject.className_)).contains(reposObject.dataStageId_)) {
                return false;
            }

            // Special case for JobStage filters
            if (isJobStageOrSubClass(reposObject.className_) && filterIds.containsKey(EditServPackage.eINSTANCE.getJobStage().getName()) && ((List)filterIds.get(EditServPackage.eINSTANCE.getJobStage().getName())).contains(reposObject.dataStageId_)) {
                return false;
            }

            // Special case for StageOutputPin filters
            if (isStageOutputPinOrSubClass(reposObject.className_) && filterIds.containsKey(EditServPackage.eINSTANCE.getStageOutputPin().getName()) && ((List)filterIds.get(EditServPackage.eINSTANCE.getStageOutputPin().getName())).contains(reposObject.dataStageId_)) {
                return false;
            }
        }

        // An object has it's stage/link immediate container and it's job or table root container set
        // Search those containers for a match.
        if (reposObject.immediateContainer_ != null && !isObjectFilteredOut(filterIds, reposObject.immediateContainer_)) {
            return false;
        }

        if (reposObject.rootContainer_ != null && !isObjectFilteredOut(filterIds, reposObject.rootContainer_)) {
            return false;
        }

        return true;
    }

    /**
     * Determine if a given classname is the same as or a descendent of
     * StageOutputPin.
     * @param className a DataStageX class name
     * @return true if the class is the same as or a descendent of StageOutputPin
     */
    private boolean isStageOutputPinOrSubClass(String className) {
        EClass outputPin = EditServPackage.eINSTANCE.getStageOutputPin();
        if (outputPin.getName().equals(className)) {
            return true;
        }

        EClass givenClass = (EClass)EditServPackage.eINSTANCE.getEClassifier(className);
        if (givenClass == null) {
            return false;
        }

        return outputPin.isSuperTypeOf(givenClass);
    }
}
