package com.ibm.datastage.impactanalysis.service.impl;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisException;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceRawOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceResults;
import com.ibm.datastage.impactanalysis.service.path.DefaultExtraAttributes;
import com.ibm.datastage.impactanalysis.service.path.ImpactAnalysisPathProcessor;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.ReposObjectDetails;
import com.ibm.iis.xmeta.client.IReadOnlySandboxClient;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Impl for ImpactAnalysisService
 * 
 */
public class ImpactAnalysisImpl implements ImpactAnalysisService {
	
	/**
	 * Debug output here covers only the elapsed time of each raw analysis.
	 */
	private DSJulLogger logger_;

  /**
   * Default constructor; no repository client is specified.
   * 
   */
  public ImpactAnalysisImpl()
  {
    // The null is stored as the repository client and passed unchanged to every
    // ImpactAnalysisRawImpl this instance creates.
    this(null);
  }

  /**
   * Constructor for a specified repository client that will be used for all
   * repository access from this engine instance.
   * 
   */
  public ImpactAnalysisImpl(IReadOnlySandboxClient repositoryClient_)
  {
    super();

    // Each analysis call builds a fresh ImpactAnalysisRawImpl with this client, so no engine state
    // carries over between calls.
    defaultRepositoryClient_ = repositoryClient_;

    logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS"); //$NON-NLS-1$
  }

  private static List getDefaultIgnoreReferencesAsStrings()
  {
    // Converts the default ignore references into strings with the format "%s.%r", which is the
    // form the raw engine's performAnalysis receives.
    return ECoreHelper.eReferenceListToStringList(getDefaultIgnoreReferences(), "%s.%r"); //$NON-NLS-1$
  }

  /**
   * A new list is built on every call, so a caller may change the returned list without affecting
   * later analyses.
   */
  public static List getDefaultIgnoreReferences()
  {
    List ignoreReferences = new ArrayList();

    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataItemDef_CreatedFrom_DataCollection());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataItemDef_Of_PhysicalModel());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataConnection_HostedBy_HostSystem());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataConnection_Accesses_DataStore());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataConnection_UsedBy_Connector());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataSchema_Contains_DataGroup());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataField_Of_DataCollection());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataField_ReferencedBy_KeyComponent());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataField_UsedAs_IndexMember());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataField_UsedAs_KeyComponent());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getFlowVariable_IsSourceOf_FlowVariable());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getFlowVariable_HasSource_FlowVariable());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getStageType_ImplementedBy_Connector());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getDataConnection_Imports_DataGroup());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getJobDef_CompilesInto_Job());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getParameterDef_Of_StoredProcedure());
    
    //don't have aliases, ACLs and similar references shown as dependencies.
    //ignore these references.
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getMainObject_Has_Alias());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getCommonObject_CreatedBy_Principal());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getCommonObject_Has_Acl());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getCommonObject_Has_Annotation());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getCommonObject_Has_ContactAssignment());
    ignoreReferences.add(ASCLModelPackage.eINSTANCE.getCommonObject_UpdatedBy_Principal());

    return ignoreReferences;
  }

  /**
   * Returns list of ReposObjectDetails for all objects which the specified
   * object depends on
   * 
   * @param sourceObjectRID -
   * 			the RID of the object to analyze for dependencies
   * @param recurseProjectObjects -
   * 			whether objects which fall under the specified projects should be
   * 			included in the analysis
   * @return List of ReposObjectDetails objects
   * @throws AnalysisException
   */
  @Override
  public List getDependsOnObjects(String sourceObjectRID, boolean recurseProjectObjects)
  throws AnalysisException
  {
    // Only the final objects matter here. Intermediate nodes are dropped, and one path per target
    // is enough to find each one.
    ImpactAnalysisServiceOptions options = new ImpactAnalysisServiceOptions();
    options.setAnalysisType("USES"); //$NON-NLS-1$
    options.setIgnoreIntermediateNodes(true);
    options.setMaxPathsPerTarget(1);
    options.setRecurseProjectObjects(recurseProjectObjects);
    options.setSourceRID(sourceObjectRID);

    ImpactAnalysisServiceResults results = performAnalysis(options);

    return results.getTargets();
  }

  /**
   * Returns list of ReposObjectDetails for all objects which use the
   * specified object.
   * 
   * @param sourceObjectRID -
   * 			the RID of the object to analyze for dependencies
   * @param recurseProjectObjects -
   * 			whether objects which fall under the specified projects should be
   * 			included in the analysis
   * @return List of ReposObjectDetails objects
   * @throws AnalysisException
   */
  @Override
  public List getUsedByObjects(String sourceObjectRID, boolean recurseProjectObjects)
  throws AnalysisException
  {
    // Same setup as getDependsOnObjects, with the analysis direction reversed.
    ImpactAnalysisServiceOptions options = new ImpactAnalysisServiceOptions();
    options.setAnalysisType("USED_BY"); //$NON-NLS-1$
    options.setIgnoreIntermediateNodes(true);
    options.setMaxPathsPerTarget(1);
    options.setRecurseProjectObjects(recurseProjectObjects);
    options.setSourceRID(sourceObjectRID);

    ImpactAnalysisServiceResults results = performAnalysis(options);

    return results.getTargets();
  }

  /**
   * Returns whether there exists an impact analysis association for the
   * specified object RID
   * 
   * @param sourceObjectRID
   *            objectRID to check for impact analysis dependencies
   * @return whether the specified object depends or is dependent upon another
   *         object
   * @throws AnalysisException
   */
  @Override
  public boolean isUsed(String sourceObjectRID) throws AnalysisException
  {
    ImpactAnalysisRawImpl impl = new ImpactAnalysisRawImpl(defaultRepositoryClient_);

    // No extra attribute names are set, because only the existence of an association is asked for.
    impl.setAnalysisOptions(DataStageXPackage.eINSTANCE.getNsURI(), null);
    return impl.hasDependencyAssociation(sourceObjectRID, false, null, null);
  }

  /**
   * Returns the ImpactAnalysisServiceResults object for the specified options.
   * 
   * @param options -
   *            options for impact analysis service
   * @return engine response object
   * @throws AnalysisException
   */
  @Override
  public ImpactAnalysisServiceResults performAnalysis(ImpactAnalysisServiceOptions options)
  		throws AnalysisException
  {
    // An unknown or null analysis type throws here, before any path processing.
    AnalysisPath analysisPath = performRawAnalysis(options);

    ImpactAnalysisPathProcessor pathProcessor = new ImpactAnalysisPathProcessor();

    // Filter, cull, and process the results represented by the tree
    List paths = pathProcessor.getLinearPaths(analysisPath,
    										  options.getFilterInfoList(),
    										  options.getMaxPathsPerTarget(),
    										  -1);

    // A HashMap does not keep path order, so the order of the targets is unrelated to the order of
    // the paths.
    Map targets = new HashMap(); // RID->ReposObjectDetails for unique
    // results
    // keep the last object of each path, once per RID
    Iterator targetIt = paths.iterator();
    while (targetIt.hasNext())
    {
      List path = (List) targetIt.next();

      // The target is the last element of each path. An empty path would throw
      // IndexOutOfBoundsException.
      ReposObjectDetails targetObject = (ReposObjectDetails) path.get(path.size() - 1);

      // Only the first path seen for each RID supplies the target. For example, paths ending at A,
      // B, A yield the two targets A and B.
      if (targets.containsKey(targetObject.rid_) == false)
      {
        targets.put(targetObject.rid_, targetObject);
      }
    }

    ImpactAnalysisServiceResults results = new ImpactAnalysisServiceResults();
    results.setResults(analysisPath, paths, new ArrayList(targets.values()));

    return results;
  }

  /**
   * Retrieve the dependencies for the specified object and returns the tree
   * data structure.
   * 
   * @param options -
   *            options for impact analysis service
   * @return engine response object
   * @throws AnalysisException
   */
  @Override
  public AnalysisPath performRawAnalysis(ImpactAnalysisServiceRawOptions options)
  		throws AnalysisException
  {
    // Timing starts before the type check, so the logged time includes engine setup.
    long startTime = System.currentTimeMillis();

    String type = options.getAnalysisType();
    // The type comparison ignores case, so "uses" is accepted. Null or any other value goes to the
    // exception branch.
    if (type != null && (type.equalsIgnoreCase("USES") //$NON-NLS-1$
    	     || type.equalsIgnoreCase("USED_BY") //$NON-NLS-1$
    	    )
    	)
    {
      ImpactAnalysisRawImpl impl = new ImpactAnalysisRawImpl(defaultRepositoryClient_);

      // Get and set the extra attributes used by impact analysis
      DefaultExtraAttributes extraAttributes = new DefaultExtraAttributes();
      impl.setAnalysisOptions(DataStageXPackage.eINSTANCE.getNsURI(), extraAttributes
          .getExtraAttributeNames());

      // Passing null means no containment references are given, while the default ignore
      // references are always applied.
      AnalysisPath analysisPath = impl.performAnalysis(options,
                                                                getDefaultIgnoreReferencesAsStrings(),
                                                                null); // no
      // containment

      // Performance output for impact analysis query
      if (logger_.isDebugEnabled())
      {    	
        // The elapsed time is computed only when debug logging is on, so the subtraction costs
        // nothing otherwise.
        long iaElapsed = System.currentTimeMillis() - startTime;

        String msg = MessageFormat.format("{0} for {1} elapsed (ms) IA: {2}", //$NON-NLS-1$
            new Object[] { options.getAnalysisType(), options.getSourceRID(),
                String.valueOf(iaElapsed) });

        logger_.debug(msg);
      }

      return analysisPath;
    }
    else
    {
      // The localized message takes the rejected analysis type as its only argument, {0}.
      throw new ImpactAnalysisException(
        MessageFormat.format(
          Messages.getString("ImpactAnalysisImpl_UNKNOWN_ANALYSIS"), //$NON-NLS-1$
          new Object[] { options.getAnalysisType() }));
    }
  }

  /**
   * Default client used to communicate with the repository.
   * 
   */
  private IReadOnlySandboxClient defaultRepositoryClient_;

}
