/*
 * Guards each call to the local impact analysis service implementation with a role check and a
 * container transaction. The constructor looks up the real implementation once, and every method
 * follows the same order: check that the caller holds the SuiteUser role, run the delegate call
 * inside a TransactionalAction, then cast the untyped result back to the interface's return type.
 * AnalysisException and RemoteException pass through unchanged, while any other throwable is
 * wrapped in a RemoteException so callers see only the interface's declared exceptions.
 */
package com.ibm.datastage.impactanalysis.service.local;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceRawOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceResults;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Local wrapper for {@link ImpactAnalysisService}, applying transaction and security management.
 */
public class LocalImpactAnalysisService implements ImpactAnalysisService {
  /** local service implementation */
  private ImpactAnalysisService _service;

  /**
   * Constructor.
   */
  public LocalImpactAnalysisService() {
    // The delegate is resolved once per wrapper instance and reused by every call, so all methods
    // share the same implementation object.
    _service = (ImpactAnalysisService)LocalServiceFactory.getInstance().getServiceImpl(ImpactAnalysisService.class);
  }

  @Override
  public List getDependsOnObjects(final String _sourceObjectRID, final boolean _recurseProjectObjects)
    throws AnalysisException, RemoteException {
    // Check permissions
    String[] rolesAllowed = {"SuiteUser"};
    // The access check runs before the transaction is requested, so a caller without the role
    // never starts one.
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try {
      // The parameters are final so the anonymous action can capture them; the delegate's result
      // comes back as an Object and is cast at the end of the method.
      returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
          new TransactionalAction() {
            @Override
            public Object run() throws Exception {
              return _service.getDependsOnObjects(_sourceObjectRID, _recurseProjectObjects);
            }
          });
    } catch (AnalysisException exp) {
      // These catches come before the Throwable catch, so the service's own declared exceptions
      // reach the caller unwrapped instead of nested inside a RemoteException.
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      // Keeps both the message and the original throwable, so the root cause stays reachable
      // through getCause().
      throw new RemoteException(exp.getMessage(), exp);
    }
    // A null list from the delegate passes through as null.
    return (List)returnObj;
  }

  @Override
  public List getUsedByObjects(final String _sourceObjectRID, final boolean _recurseProjectObjects)
    throws AnalysisException, RemoteException {
    // Check permissions
    String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try {
      returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
          new TransactionalAction() {
            @Override
            public Object run() throws Exception {
              return _service.getUsedByObjects(_sourceObjectRID, _recurseProjectObjects);
            }
          });
    } catch (AnalysisException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw new RemoteException(exp.getMessage(), exp);
    }
    return (List)returnObj;
  }

  @Override
  public boolean isUsed(final String _sourceObjectRID) throws AnalysisException, RemoteException {
    // Check permissions
    String[] rolesAllowed = {"SuiteUser"};
    // Same role check as the other methods; all five allow only SuiteUser.
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try {
      returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
          new TransactionalAction() {
            @Override
            public Object run() throws Exception {
              return _service.isUsed(_sourceObjectRID);
            }
          });
    } catch (AnalysisException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw new RemoteException(exp.getMessage(), exp);
    }
    // run() boxes the delegate's primitive result, so this Boolean is non-null and unboxes safely
    // on return.
    return (Boolean)returnObj;
  }

  @Override
  public ImpactAnalysisServiceResults performAnalysis(final ImpactAnalysisServiceOptions _options)
    throws AnalysisException, RemoteException {
    // Check permissions
    String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try {
      returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
          new TransactionalAction() {
            @Override
            public Object run() throws Exception {
              // The options object is handed to the delegate exactly as received, with no checking
              // here.
              return _service.performAnalysis(_options);
            }
          });
    } catch (AnalysisException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw new RemoteException(exp.getMessage(), exp);
    }
    return (ImpactAnalysisServiceResults)returnObj;
  }

  @Override
  public AnalysisPath performRawAnalysis(final ImpactAnalysisServiceRawOptions _options) throws AnalysisException,
    RemoteException {
    // Check permissions
    String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try {
      returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
          new TransactionalAction() {
            @Override
            public Object run() throws Exception {
              // The raw variant returns an AnalysisPath instead of an
              // ImpactAnalysisServiceResults, but is wrapped the same way.
              return _service.performRawAnalysis(_options);
            }
          });
    } catch (AnalysisException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      // Any checked or unchecked failure other than the two declared exceptions ends up here,
      // including errors thrown by the transaction manager itself.
      throw new RemoteException(exp.getMessage(), exp);
    }
    return (AnalysisPath)returnObj;
  }
}
