package com.ibm.datastage.impactanalysis.service.impl;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.ObjectNotFoundException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisException;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceRawOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceResults;
import com.ibm.datastage.jlog.DSJulLogger;

import java.text.MessageFormat;
import java.util.List;

/**
 * Each call builds a new ImpactAnalysisImpl, so no state is carried from one request to the next.
 */
public class ImpactAnalysisServiceImpl
 implements ImpactAnalysisService 
{
  /**
   * Only used if an implementation is serialized.
   */
  private static final long serialVersionUID = -2145864900633039442L;

  /**
   * Determines the dependencies of a specific source element
   * @param sourceObjectRID the RID of the element of interest
   * @param recurseProjectObjects if <code>true</code>, traverse sub-nodes if the specified source element is 
   * a project or folder
   * @return a {@link List} of {@link String} object containing a list of RIDs of the elements used by this source.
   * This is not a dependency path, just the set of RIDs for associated elements.
   * @throws AnalysisException on any error when evaluating the request
   */
  public List getDependsOnObjects(String sourceObjectRID, boolean recurseProjectObjects) 
   throws AnalysisException {
    try {
      // A fresh instance is created per request, so concurrent calls share no instance state here.
      ImpactAnalysisImpl impl = new ImpactAnalysisImpl();
      return impl.getDependsOnObjects(sourceObjectRID, recurseProjectObjects);
    }
    catch (Exception e) {
      // Catches checked and runtime exceptions alike. processException returns its result rather
      // than throwing, so the throw here is what ends the method.
      throw processException("getDependsOnObjects", e);
    }
  }

  /**
   * Determines the users of a specific source element
   * @param sourceObjectRID the RID of the element of interest
   * @param recurseProjectObjects if <code>true</code>, traverse sub-nodes if the specified source element is 
   * a project or folder
   * @return a {@link List} of {@link String} object containing a list of RIDs of the elements using this source.
   * This is not a dependency path, just the set of RIDs for associated elements.
   * @throws AnalysisException on any error when evaluating the request
   */
  public List getUsedByObjects(String sourceObjectRID, boolean recurseProjectObjects) 
   throws AnalysisException {
    try {
      ImpactAnalysisImpl impl = new ImpactAnalysisImpl();
      return impl.getUsedByObjects(sourceObjectRID, recurseProjectObjects);
    }
    catch (Exception e) {
      throw processException("getUsedByObjects", e);
    }
   }

  /**
   * Determines if a dependency association exists or not from a given source object
   * @param sourceObjectRID the source ID
   * @return <code>true</code> a given source object if the source object is a source of another object
   * @throws AnalysisException on any error when evaluating the request
   */
  public boolean isUsed(String sourceObjectRID) 
   throws AnalysisException {
    try {
      ImpactAnalysisImpl impl = new ImpactAnalysisImpl();
      return impl.isUsed(sourceObjectRID);
    }
    catch (Exception e) {
      throw processException("isUsed", e);
    }
  }

  /**
   * Performs an analysis operation based on a set of supplied properties
   * @param options an {@link ImpactAnalysisServiceOptions} object containing the definition of the 
   * paths to analyze
   * @return an {@link ImpactAnalysisServiceResults} object containing the set of paths calculated from the
   * dataset of interest
   * @throws AnalysisException on any error when evaluating the request
   */
  public ImpactAnalysisServiceResults performAnalysis(ImpactAnalysisServiceOptions options) 
   throws AnalysisException {
    try {
      ImpactAnalysisImpl impl = new ImpactAnalysisImpl();
      return impl.performAnalysis(options);
    }
    catch (Exception e) {
      throw processException("performAnalysis", e);
    }
  }

  /**
   * Performs an analysis operation based on a set of supplied raw options
   * @param options an {@link ImpactAnalysisServiceRawOptions} object containing the definition of the 
   * paths to analyze
   * @return an {@link AnalysisPath} object from a given source object with some mapped
   * properties of interest for each nodes
   * @throws AnalysisException on any error when evaluating the request
   */
  public AnalysisPath performRawAnalysis(ImpactAnalysisServiceRawOptions options) 
   throws AnalysisException {
    try {
      ImpactAnalysisImpl impl = new ImpactAnalysisImpl();
      return impl.performRawAnalysis(options);
    }
    catch (Exception e) {
      throw processException("performRawAnalysis", e);
    }
  }

  /**
   * This method logs a failure and converts other exceptions to an
   * ImpactAnalysisException; analysis exceptions are returned as they are.
   * @param methodName name of the method that failed
   * @param thrownEx original thrown exception
   * @return the exception to throw
   */
  private AnalysisException processException( String methodName,
                                              Exception thrownEx )
  {
    // Uses the same logger name as ImpactAnalysisRawImpl, so service failures appear in the same
    // log.
    DSJulLogger logger = DSJulLogger.getLogger( "IIS-DSTAGE-ANALYSIS" );
    AnalysisException ex;

    // A missing source object is logged only at debug and returned as is, so callers can still
    // catch ObjectNotFoundException.
    if( thrownEx instanceof ObjectNotFoundException )
    {
      String msg = MessageFormat.format
                    ( "{0} failed because the source object was not found",
                      methodName );

      logger.debug (msg, thrownEx );
      
      ex = ( ObjectNotFoundException )thrownEx;
    }
   else if( thrownEx instanceof AnalysisException )
    {
      String msg = MessageFormat.format
                     ( "{0} failed",
                       methodName );
      
      logger.error (msg, thrownEx );
      // Returned unchanged, so any chained cause (such as a memory threshold failure) reaches the
      // caller intact.
      ex = ( AnalysisException )thrownEx;
          
    }
    else
    {
         // Every other exception, runtime ones included, is wrapped with the method name in the
         // message and the original as cause.
         String msg = MessageFormat.format(Messages.getString("ImpactAnalysisServiceBean_METHOD_FAILED_UNKNOWN"), //$NON-NLS-1$
        		 									methodName );
      logger.error (msg, thrownEx );
      
      ex = new ImpactAnalysisException( msg, thrownEx );
    }

    return ex;
  }
}
