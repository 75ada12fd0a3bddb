package com.ibm.datastage.impactanalysis.service;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.RemoteException;
import java.util.List;

/**
 * A service that provides runtime access to DataStage catalog assets and 
 * information.
 * 
 * <p>
 * 
 * Security Roles: In order to access this service, the user must have the 
 * following Role: "SuiteUser"
 * 
 * 
 * @ibm-api
 */
@Service(name = "ImpactAnalysisService", applicationName = "DataStage")
@PojoImpl(implClassName = "com.ibm.datastage.impactanalysis.service.impl.ImpactAnalysisServiceImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed({ "SuiteUser" })
public interface ImpactAnalysisService
{
  /**
   * Returns the Impact Analysis objects that the client passes into this 
   * method.  The client can anticipate getting an ArrayList of ArrayLists that 
   * correspond to the methods performs on the Impact Analysis.
   * 
   * @param rid The Repository ID to find the in direct references associated 
   * with this object.
   * 
   * @param includeTopLevelPackages If true, top level packages are included 
   * in the results.  If false, top-level packages are not included.
   * 
   * @return Returns a List of ArrayLists of strings representing the Impact 
   * Analysis methods called and their results.
   * 
   * @throws AnalysisException Thrown if there are internal problems with the
   * analysis.
   * 
   * @throws RemoteException Throw to indicate a problem invoking a remotely
   * accessed method.
   */
  List getDependsOnObjects(String rid, boolean includeTopLevelPackages)
      throws AnalysisException, RemoteException;

  /**
   * Returns the Impact Analysis objects that the client passes into this 
   * method.  The client can anticipate getting an ArrayList of ArrayLists that 
   * correspond to the methods performs on the Impact Analysis.
   * 
   * @param rid The Repository ID to find the in direct references associated 
   * with this object.
   * 
   * @param includeTopLevelPackages If true, top level packages are included 
   * in the results.  If false, top-level packages are not included.
   * 
   * @return Returns a List of ArrayLists of strings representing the Impact 
   * Analysis methods called and their results.
   * 
   * @throws AnalysisException Thrown if there are internal problems with the
   * analysis.
   * 
   * @throws RemoteException Throw to indicate a problem invoking a remotely
   * accessed method.
   */
  List getUsedByObjects(String rid, boolean includeTopLevelPackages)
      throws AnalysisException, RemoteException;

  /**
   * Determines if the specified object has any other objects that use it.
   * 
   * @param rid The Repository ID to check.
   * 
   * @return Returns a boolean indicating if other objects are dependent on the 
   * specified object.  True indicates that other objects are dependent on the 
   * specified object, false indicates that no other objects are dependent on 
   * it.
   * 
   * @throws AnalysisException Thrown if there are internal problems performing 
   * the analysis.
   * 
   * @throws RemoteException Throw to indicate a problem invoking a remotely
   * accessed method.
   */
  boolean isUsed(String rid) throws AnalysisException, RemoteException;

  /**
   * Performs the Impact Analysis based on the options that are passed as a 
   * parameter.
   * 
   * @param options The ImpactAnalysisServiceOptions object that contains the 
   * options to pass into the Impact Analysis.
   * 
   * @return Returns an ImpactAnalysisServiceResults which contains the results
   * of the Impact Analysis.
   * 
   * @throws AnalysisException Thrown if there are internal problems with the
   * analysis.
   * 
   * @throws RemoteException Throw to indicate a problem invoking a remotely
   * accessed method.
   */
  ImpactAnalysisServiceResults performAnalysis(ImpactAnalysisServiceOptions options)
      throws AnalysisException, RemoteException;

  /**
   * Performs the Impact Analysis based on the options that are passed as a 
   * parameter.
   * 
   * @param options A ImpactAnalysisServiceRawOptions object that contains the 
   * options to pass into the Impact Analysis.
   * 
   * @return Returns an AnalysisPath that represents the results of the Impact
   * Analysis.
   * 
   * @throws AnalysisException Thrown if there are internal problems with the
   * analysis.
   * 
   * @throws RemoteException Throw to indicate a problem invoking a remotely
   * accessed method.
   */
  AnalysisPath performRawAnalysis(ImpactAnalysisServiceRawOptions options)
      throws AnalysisException, RemoteException;
  
}
