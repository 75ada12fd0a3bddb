package com.ibm.datastage.impactanalysis.service.impl;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.analysis.service.path.AnalysisPathNode;
import com.ibm.datastage.analysis.service.util.AnalysisReferenceAnnotation;
import com.ibm.datastage.analysis.service.util.AnalysisSettings;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisException;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceRawOptions;
import com.ibm.datastage.impactanalysis.service.impl.process.AnalysisNodePathBuilder;
import com.ibm.datastage.impactanalysis.service.impl.process.ExtraAttributeResolver;
import com.ibm.datastage.impactanalysis.service.impl.process.IImpactAnalysisAdapter;
import com.ibm.datastage.impactanalysis.service.impl.process.ImpactAnalysisClientAdapter;
import com.ibm.datastage.impactanalysis.service.impl.process.ImpactAnalysisContainersProcess;
import com.ibm.datastage.impactanalysis.service.impl.process.ImpactAnalysisHelper;
import com.ibm.datastage.impactanalysis.service.impl.process.ImpactAnalysisProcess;
import com.ibm.datastage.impactanalysis.service.impl.process.ObjectNode;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.MemoryThresholdExceededException;
import com.ibm.iis.xmeta.client.IReadOnlySandboxClient;
import com.ibm.iis.xmeta.client.SandboxClientFactory;
import com.ibm.iis.xmeta.client.SandboxClientOptions;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class calculates the impact analysis tree using the raw path service options.
 * It returns the calculated {@link AnalysisPath} for further processing.
 * 
 */
public class ImpactAnalysisRawImpl 
{
  /** Attributes that should be populated in the object paths */
  private List extraAttributes_;

  /** Logger for this class */
  private DSJulLogger logger_;

  /** Current package context */
  private String pkgContext_;

  /** Caller-provided repository client 
   * (caller responsible for release, otherwise a client is created and released per request) */
  private IReadOnlySandboxClient defaultRepositoryClient_;

  /**
   * Create a new  {@link ImpactAnalysisRawImpl} instance that creates its own
   * repository client for any repository operations
   */
  public ImpactAnalysisRawImpl() {
    // Passing null means each request creates its own repository client and releases it when the
    // request ends.
    this(null);
  }

  /**
   * Create a new  {@link ImpactAnalysisRawImpl} instance based
   * on a set of supplied options
   * @param repositoryClient if not <code>null</code>, use this IIS repository client
   * to get information from the repository rather than an embedded client
   */
  public ImpactAnalysisRawImpl(IReadOnlySandboxClient repositoryClient) {

    // May be null. A client passed here is never released by this class, because the finally
    // blocks release only the clients they create.
    defaultRepositoryClient_ = repositoryClient;

    // Init. logger
    logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");
  }

  /**
   * Specify analysis options that should be applicable to all tree walks
   * @param pkgContext current package context
   * @param extraAttributes the attributes to populate in the {@link AnalysisPath}
   */
  public void setAnalysisOptions(String pkgContext, List extraAttributes) {
    
    // Analysis methods throw until this has been called with a non-null context. An empty string
    // passes that first check, but the later per-request check then rejects it with
    // NOPACKAGECONTEXT.
    pkgContext_ = pkgContext;

    // make a defensive copy of the list
    extraAttributes_ = extraAttributes == null ? null : new ArrayList(extraAttributes);
    
    // trace
    if (logger_.isDebugEnabled()) {
      String msg = MessageFormat.format("setAnalysisOptions: {0}; {1}", pkgContext, extraAttributes);
      logger_.debug(msg);
    }
  }

  /**
   * Determines if a dependency association exists between and one or more source objects
   * and any other target resource. The presence of an association does not imply that
   * necessarily a transitive closure exists between source and target - the association merely
   * indicates that dependent objects were found for the given source object.
   * @param ignoreReferences if not <code>null</code>, a {@link Collection} of reference annotations
   * that should be ignored during the calculation of the dependency tree 
   * @param filterClasses if not <code>null</code>, a {@link Collection} of class names that should 
   * be filtered for ignoring during the calculation of the dependency tree
   * @return <code>true</code> if these objects are associated with one ore more dependency objects,
   * @throws AnalysisException on any error when evaluating the request
   */
  public boolean hasDependencyAssociation(String seedObjectRID, boolean dependencyUses, Collection ignoreReferences, Collection filterClasses) 
   throws AnalysisException {
    
    // Fails here, before any repository work, if setAnalysisOptions was never called or was given
    // a null context.
    checkOptionsInitialized();

    if (logger_.isDebugEnabled()) {
      String msg = MessageFormat.format("hasDependencyAssociation: {0}, uses={1}, ignore={2}, filter={3}", 
                                        seedObjectRID, String.valueOf(dependencyUses), ignoreReferences, filterClasses);
      logger_.debug(msg);
    }

    return hasDependencyAssociation_Local(seedObjectRID, pkgContext_, dependencyUses, ignoreReferences, filterClasses);
  }

  /**
   * Perform an impact analysis request on a given source element
   * Some of the information needed is service parameters are found in {@link ImpactAnalysisServiceRawOptions} like:
   * <li>A list of {@link String} used to specify the extra attributes of types to put in the result</li>
   * @param options an {@link ImpactAnalysisServiceRawOptions} containing the specifications
   * of the parameters to use in the calculation of the impact analysis
   * @param ignoreReferences if not <code>null</code>, a {@link Collection} of reference annotations
   * that should be ignored during the calculation of the dependency tree 
   * @param filterClasses if not <code>null</code>, a {@link Collection} of class names that should 
   * be filtered for ignoring during the calculation of the dependency tree
   * @return {@link AnalysisPath} The resulting analysis path
   * @throws AnalysisException on any error when evaluating the request
   */
  public AnalysisPath performAnalysis(ImpactAnalysisServiceRawOptions options, Collection ignoreReferences, Collection filterClasses) 
   throws AnalysisException {
    
    checkOptionsInitialized();

    if (logger_.isDebugEnabled()) {
      logger_.debug(options.toString());
    }

    // On return the path may have no root node. That happens when the traversal finds nothing.
    AnalysisPath path = performAnalysis_Local(options, ignoreReferences, filterClasses);

    // Check if we should dump the path to a file.
    String dumpPath = AnalysisSettings.getInstance().getAnalysisPathFile();
    // The dump happens only when the analysis path file setting is configured. An empty path, with
    // no root, is still written.
    if (dumpPath != null) {
      AnalysisPath.tracePath(dumpPath, path);
    }

    return path;
  }

  /**
   * Checks if necessary options are initialized
   */
  private void checkOptionsInitialized() throws AnalysisException {
    // Only null is checked here. Empty contexts are rejected later, inside the _Local methods.
    if (pkgContext_ == null) {
      throw new AnalysisException( Messages.getString("ImpactAnalysisRawImpl_NOPACKAGESET"));
    }
  }

  /**
   * Determines if a dependency association exists or not from a given source object and in a specific
   * package context
   * @param seedObjectRID the source ID
   * @param pkgContext not <code>null</code>, the package context to use for the analysis operation
   * @param ignoreReferences if not <code>null</code>, a {@link Collection} of reference annotations
   * that should be ignored during the calculation of the dependency tree 
   * @param filterClasses if not <code>null</code>, a {@link Collection} of class names that should 
   * be filtered for ignoring during the calculation of the dependency tree
   * @return <code>true</code> if the source object are associated with one ore more other dependency
   * objects,
   * @throws AnalysisException on any error when evaluating the request
   */
  private boolean hasDependencyAssociation_Local(String seedObjectRID, String pkgContext, boolean dependencyUses, Collection ignoreReferences, Collection filterClasses) 
   throws AnalysisException {

    boolean hasDep = false;

    // A null or empty RID is rejected before any client is created, so nothing needs releasing on
    // this path.
    if ((seedObjectRID == null) || (seedObjectRID.length() == 0)) {
      throw new AnalysisException( Messages.getString("ImpactAnalysisRawImpl_NOROOT"));
    }

    if ((pkgContext == null) || (pkgContext.length() == 0)) {
      throw new AnalysisException( Messages.getString("ImpactAnalysisRawImpl_NOPACKAGECONTEXT"));
    }

    if (logger_.isDebugEnabled()) {
      String msg = MessageFormat.format("hasDependencyAssociation from {0} in {1}, uses={2}, ignore={3}, filter={4}", 
                                        seedObjectRID, pkgContext, String.valueOf(dependencyUses), ignoreReferences, filterClasses);
      logger_.debug(msg);
    }

    // Direction of the traversal
    AnalysisReferenceAnnotation linkType = dependencyUses ? AnalysisSettings.DS_DEPENDS_ON : AnalysisSettings.DS_USED_BY;
    // Stays null when the traversal finds no dependent objects, and that is what the method
    // reports as false.
    ObjectNode node    = null;

    IReadOnlySandboxClient repository = defaultRepositoryClient_;
    // Set only for a client created here. The finally block uses it so that a caller-supplied
    // client is left open.
    boolean                repositoryClientOwner = false;
    try {

      if (repository == null) {

        // We need to create our own...
        repository = SandboxClientFactory.createReadOnlySandboxClient(SandboxClientOptions.IS_MANAGED_POJO);
        // Set only after creation succeeds. If the factory throws, the flag stays false and the
        // finally block releases nothing.
        repositoryClientOwner = true;
      }

      // Create the adapter...
      IImpactAnalysisAdapter adapter = new ImpactAnalysisClientAdapter(repository, filterClasses, ignoreReferences);

      // Create the helper
      ImpactAnalysisHelper helper = new ImpactAnalysisHelper(adapter.getStringPool(),
                                                             adapter.getRIDResolver());

      // Compute the set of analysis nodes
      node = ImpactAnalysisProcess.doTraversals(seedObjectRID, linkType, true, false, helper, adapter);
    } catch (InvalidUsageException e) { 
      // Repository failures become an AnalysisException without the cause attached. The original
      // exception is kept only in the log.
      String msg = Messages.getString("ImpactAnalysisRawImpl_UNEXPECTEDINVALIDUSAGEEXCEPTION");
      logger_.error(msg, e);
      throw new AnalysisException(msg);
    } catch (ServiceException e) {
      String msg = Messages.getString("ImpactAnalysisRawImpl_UNEXPECTEDSERVICEEXCEPTION");
      logger_.error(msg, e);
      throw new AnalysisException(msg);
    } catch(MemoryThresholdExceededException e) {
    	// Unlike the cases above, the cause is kept here. The service layer rethrows an
    	// ImpactAnalysisException unchanged.
    	String msg = Messages.getString("ImpactAnalysisRawImpl_MEMORYTHRESHOLD");
    	logger_.error(msg, e);
    	throw new ImpactAnalysisException(msg, e);
    } finally {
        
        // A release failure is logged at debug and swallowed. This way it cannot replace the
        // result or an exception already propagating from the try block.
        if ((repositoryClientOwner) && (repository != null)) {
          try {
            repository.release();
          } catch(ServiceException e) {
            logger_.debug(e.getLocalizedMessage(), e);
          }
        }
    }

    // Any non-null node counts as an association, even if the traversal produced only the root.
    hasDep = (node != null);

    // trace
    if (logger_.isDebugEnabled()) {
      String msg = MessageFormat.format("hasDependencyAssociation {0} result: {1}", 
                                        seedObjectRID, String.valueOf(hasDep));
      logger_.debug(msg);
    }

    return hasDep;
  }

  /**
   * Determines the {@link AnalysisPath} containing 0 or more paths of data consumers for a given
   * package context
   * @param options an {@link ImpactAnalysisServiceRawOptions} object containing the definition of the 
   * paths to analyze
   * @param ignoreReferences if not <code>null</code>, a {@link Collection} of reference annotations
   * that should be ignored during the calculation of the dependency tree 
   * @param filterClasses if not <code>null</code>, a {@link Collection} of class names that should 
   * be filtered for ignoring during the calculation of the dependency tree
   * @return an {@link AnalysisPath} object from a given source object with some mapped
   * properties of interest for each nodes
   * @throws AnalysisException on any error when evaluating the request
   */
  private AnalysisPath performAnalysis_Local(ImpactAnalysisServiceRawOptions options, Collection ignoreReferences, Collection filterClasses) 
   throws AnalysisException {

    // A null or empty source RID is rejected before a client is created or any timing starts.
    if ((options.getSourceRID() == null) ||
        (options.getSourceRID().length() == 0)) {
      throw new AnalysisException( Messages.getString("ImpactAnalysisRawImpl_NOROOT"));
    }

    // Repeats the context check for empty strings, which checkOptionsInitialized lets through.
    if ((pkgContext_ == null) || (pkgContext_.length() == 0)) {
      throw new AnalysisException( Messages.getString("ImpactAnalysisRawImpl_NOPACKAGECONTEXT"));
    }

    // Determine the direction of the traversal
    AnalysisReferenceAnnotation linkType = ("USES".equals(options.getAnalysisType())) ? AnalysisSettings.DS_DEPENDS_ON : AnalysisSettings.DS_USED_BY;

    // The start time is taken before the repository client is created, so it includes client
    // setup. For the direction above, only the exact, case-sensitive value "USES" selects
    // DS_DEPENDS_ON; any other value, including null, selects DS_USED_BY.
    Date startTime = new Date();
    // This path is returned even when nothing is found. In that case it holds only the start time
    // and no root node.
    AnalysisPath path = new AnalysisPath();
    path.setTimeStarted(startTime);

    IReadOnlySandboxClient repository = defaultRepositoryClient_;    
    boolean repositoryClientOwner = false;    
    try {

      // The ownership rules are the same as in hasDependencyAssociation_Local: only a client
      // created here is released.
      if (repository == null) {
    	  
        // We need to create our own...
        repository = SandboxClientFactory.createReadOnlySandboxClient(SandboxClientOptions.IS_MANAGED_POJO);
        // Only reached after the factory has returned a client.
        repositoryClientOwner = true;
      }

      // Create the adapter...
      IImpactAnalysisAdapter adapter = new ImpactAnalysisClientAdapter(repository, filterClasses, ignoreReferences);

      // If we did not ask to ignore intermediate nodes, use the original code
      if (!options.getIgnoreIntermediateNodes()) {

        // Save the threshold
        int monitorThreshold = AnalysisSettings.getInstance().getAnalysisMemoryThreshold();
        
        // Create the helper
        ImpactAnalysisHelper helper = new ImpactAnalysisHelper(adapter.getStringPool(), adapter.getRIDResolver(), monitorThreshold);
                                                               
        // Compute the set of analysis nodes
        ObjectNode node = ImpactAnalysisProcess.doTraversals(options.getSourceRID(), 
                                                             linkType, 
                                                             false, 
                                                             options.getRecurseProjectObjects(),
                                                             helper,
                                                             adapter);

        // Release memory taken by helper (which contains visitor set and input path set)
        helper = null;
                                                             
        // Build corresponding path nodes nodes
        if (node != null) {

          // The message is formatted only when debug is on, which avoids the formatting cost on
          // large traversals.
          if (logger_.isDebugEnabled()) {
            String msg = MessageFormat.format("building intermediate paths for analysis from {0} in {1}", 
                                               options.getSourceRID(), pkgContext_);
            logger_.debug(msg);
          }

          // The builder shares the adapter's string pool and RID resolver with the helper, so the
          // traversal results resolve against the same pool. It also receives the same memory
          // threshold.
          AnalysisNodePathBuilder nodeBuilder = new AnalysisNodePathBuilder(adapter.getStringPool(), adapter.getRIDResolver(), monitorThreshold);
          AnalysisPathNode pathNode = nodeBuilder.createAnalysisPath(node, linkType);
          // Read before the builder reference is dropped below. The resolver needs this map of
          // created path nodes grouped by class.
          Map mapNodesByClass = nodeBuilder.getCreatedNodesByClass();                                                
          path.setRootNode(pathNode);

          // Release memory taken by node builder
          node = null;
          // Neither the traversal tree nor the builder is used after this point. Only the root
          // node and mapNodesByClass are kept.
          nodeBuilder = null;
          
          // Populate nodes
          if (logger_.isDebugEnabled()) {
            String msg = MessageFormat.format("populating path nodes for analysis from {0} in {1}", 
                                              options.getSourceRID(), pkgContext_);
            logger_.debug(msg);
          }
  
          // The threshold is passed on, so attribute population can also end in
          // MemoryThresholdExceededException. extraAttributes_ may be null if the options were set
          // with a null list.
          ExtraAttributeResolver resolver = new ExtraAttributeResolver(adapter, monitorThreshold);
          resolver.populateNodes(mapNodesByClass, extraAttributes_);
        }          
      }
      // Otherwise use the container-optimized code 
      else {
        
        // Create a map of path nodes by class
        Map mapNodesByClass = new HashMap();

        // Trace traversals
        AnalysisPathNode pathNode = ImpactAnalysisContainersProcess.doNonIntermediateTraversals(options.getSourceRID(), 
                                                                                               linkType, 
                                                                                               options.getRecurseProjectObjects(),
                                                                                               mapNodesByClass,
                                                                                               adapter);
                                                             
        // Still populate from root
        if (pathNode != null) {
         
          // The root is set only when the traversal returned a node. Otherwise the path is
          // returned without a root, as in the other branch.
          path.setRootNode(pathNode);
          
          // Populate nodes
          if (logger_.isDebugEnabled()) {
            String msg = MessageFormat.format("populating path nodes for analysis from {0} in {1}", 
                                              options.getSourceRID(), pkgContext_);
            logger_.debug(msg);
          }
  
          // This resolver is built without the memory threshold, unlike the one in the
          // intermediate-node branch.
          ExtraAttributeResolver resolver = new ExtraAttributeResolver(adapter);
          resolver.populateNodes(mapNodesByClass, extraAttributes_);
        }              
      }
    } catch (InvalidUsageException e) { 
      // Same mapping as hasDependencyAssociation_Local: the cause is logged, not chained.
      String msg = Messages.getString("ImpactAnalysisRawImpl_UNEXPECTEDINVALIDUSAGEEXCEPTION");
      logger_.error(msg, e);
      throw new AnalysisException(msg);
    } catch (ServiceException e) {
      String msg = Messages.getString("ImpactAnalysisRawImpl_UNEXPECTEDSERVICEEXCEPTION");
      logger_.error(msg, e);
      throw new AnalysisException(msg);
    } catch(MemoryThresholdExceededException e) {
    	// ImpactAnalysisException keeps the cause, so callers can see the threshold failure.
    	String msg = Messages.getString("ImpactAnalysisRawImpl_MEMORYTHRESHOLD");
    	logger_.error(msg, e);
    	throw new ImpactAnalysisException(msg, e);
    } finally {
        
        // Releases only a client created in this call. A failed release is logged at debug so it
        // does not mask the outcome.
        if ((repositoryClientOwner) && (repository != null)) {
          try {
            repository.release();
          } catch(ServiceException e) {
            logger_.debug(e.getLocalizedMessage(), e);
          }
        }
    }

    // Never null. When nothing is found, the path has only its start time set.
    return path;
  }
}
