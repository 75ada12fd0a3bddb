/*
 * Serves every RepositoryAccessor operation in-process by delegating to the implementation
 * returned from LocalServiceFactory. Each method follows the same three steps: check that the
 * session holds the "SuiteUser" role, run the delegated call inside runUnderTransaction, then cast
 * the returned Object to the interface's return type. AccessorException and RemoteException
 * propagate unchanged. Any other Throwable is rethrown as a RemoteException that keeps the
 * original message and cause.
 */
package com.ibm.datastage.external.repository.local;

import com.ibm.datastage.external.dtos.FolderInfo;
import com.ibm.datastage.external.dtos.ProjectInfo;
import com.ibm.datastage.external.dtos.ProjectObjectInfo;
import com.ibm.datastage.external.dtos.results.EngineResults;
import com.ibm.datastage.external.dtos.results.FolderedObjectResults;
import com.ibm.datastage.external.dtos.results.ProjectResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.repository.FolderedObjectFilter;
import com.ibm.datastage.external.repository.RepositoryAccessor;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;

public class LocalRepositoryAccessor implements RepositoryAccessor {
  /**
   * Looked up once per instance when the field is initialised, then shared by all methods; each
   * anonymous TransactionalAction reaches it through the enclosing instance.
   */
  private RepositoryAccessor _service =
            (RepositoryAccessor) LocalServiceFactory.getInstance().getServiceImpl(RepositoryAccessor.class);   
  public String getInterfaceVersion() throws AccessorException,
                                             RemoteException {
    // This role list repeats the @RolesAllowed("SuiteUser") value on the interface, and each
    // method below carries its own copy, so a change to the role must be made in every method and
    // on the interface.
    final String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try { 
      // runUnderTransaction hands back whatever run() returned, typed as Object, so the cast after
      // it must match the return type of the delegated method.
      returnObj =  J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction (
                  true,
                  new TransactionalAction() {
                    public Object run() throws Exception {
                      return _service.getInterfaceVersion();
                    }
                  }
                  );
      // The cast sits inside the try, so a ClassCastException here would also reach the Throwable
      // handler and be wrapped as a RemoteException.
      return (String)returnObj;
    } catch (AccessorException exp) {
      // AccessorException and RemoteException are caught before Throwable so they pass through
      // with their own types; if Throwable came first these two handlers would be unreachable and
      // the code would not compile.
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      // Runtime exceptions and errors from the delegate or the transaction manager also land here;
      // the original exception is kept as the cause.
      throw (RemoteException) new RemoteException(exp.getMessage(), exp);
    }
   }
  public EngineResults getEngineInfo() throws AccessorException,
                                              RemoteException {
    final String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try { 
      returnObj =  J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction (
                  true,
                  new TransactionalAction() {
                    public Object run() throws Exception {
                      return _service.getEngineInfo();
                    }
                  }
                  );
      return (EngineResults)returnObj;
    } catch (AccessorException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw (RemoteException) new RemoteException(exp.getMessage(), exp);
    }
   }
  /**
   * The parameter is final so that the anonymous TransactionalAction can capture it; later methods
   * declare their parameters final for the same reason.
   */
  public ProjectResults getProjectInfo(final ProjectInfo _context) throws AccessorException,
                                              RemoteException {
    final String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try { 
      returnObj =  J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction (
                  true,
                  new TransactionalAction() {
                    public Object run() throws Exception {
                      // The context is passed on without a null check, so how a null argument is
                      // handled depends on _service.
                      return _service.getProjectInfo(_context);
                    }
                  }
                  );
      return (ProjectResults)returnObj;
    } catch (AccessorException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw (RemoteException) new RemoteException(exp.getMessage(), exp);
    }
  }
  public FolderedObjectResults getFolderedObjectInfo(final FolderInfo _context) throws AccessorException,
                                              RemoteException {
    final String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try { 
      returnObj =  J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction (
                  true,
                  new TransactionalAction() {
                    public Object run() throws Exception {
                      return _service.getFolderedObjectInfo(_context);
                    }
                  }
                  );
      return (FolderedObjectResults)returnObj;
    } catch (AccessorException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw (RemoteException) new RemoteException(exp.getMessage(), exp);
    }
  }
  /**
   * Both arguments go to _service in the same order as the interface overload; swapping them would
   * not compile because their types differ.
   */
  public FolderedObjectResults getFolderedObjectInfo(final ProjectObjectInfo _context, final FolderedObjectFilter _filter) throws AccessorException,
                                              RemoteException {
    final String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try { 
      returnObj =  J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction (
                  true,
                  new TransactionalAction() {
                    public Object run() throws Exception {
                      // _filter is forwarded as given, including null, with no defaulting in this
                      // class.
                      return _service.getFolderedObjectInfo(_context, _filter);
                    }
                  }
                  );
      return (FolderedObjectResults)returnObj;
    } catch (AccessorException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      throw (RemoteException) new RemoteException(exp.getMessage(), exp);
    }
  }
  public byte[] getProjectObjectImage(final ProjectObjectInfo _context) throws AccessorException,
                                              RemoteException {
    final String[] rolesAllowed = {"SuiteUser"};
    SessionManager.checkAccess(rolesAllowed);
    Object returnObj = null;
    try { 
      returnObj =  J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction (
                  true,
                  new TransactionalAction() {
                    public Object run() throws Exception {
                      return _service.getProjectObjectImage(_context);
                    }
                  }
                  );
      // The result is cast to byte[] and returned as-is, without copying.
      return (byte[])returnObj;
    } catch (AccessorException exp) {
      throw exp;
    } catch (RemoteException exp) {
      throw exp;
    } catch (Throwable exp) {
      // This wrapping is the same as in the other methods, so a failure in the image call reaches
      // callers as either an AccessorException or a RemoteException.
      throw (RemoteException) new RemoteException(exp.getMessage(), exp);
    }
  }
}
