/*
 * Runs a multi-call import conversation against a DataStage engine, keeping no import state in the
 * service itself: each call builds a fresh Importer and disconnects it before returning.
 * initiateImport authorises the session, checks roles, project protection and license, and returns
 * an ImportStatus holding the results and empty caches. importDSX, importDesign and importRuntime
 * each rebuild an Importer from that status, import one item, and copy the updated caches back
 * into the status returned in the ImportResponse. importDSX also collects RIDs of objects whose
 * references stayed unresolved. completeImport hands these to resolveRIDs in batches of ten.
 * Callers start with initiateImport, pass the returned status into each import, and finish with
 * completeImport.
 */
package com.ibm.datastage.importer.service.impl;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUVServerLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.importer.Importer;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.envvar.EnvVarItemStore;
import com.ibm.datastage.importer.exception.CharacterSetException;
import com.ibm.datastage.importer.exception.DesignItemModifiedException;
import com.ibm.datastage.importer.exception.DesignItemNotImportedException;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.ExistingItemReadOnlyException;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.importer.exception.InvalidPlatformTypeException;
import com.ibm.datastage.importer.exception.InvalidReadOnlyStatusException;
import com.ibm.datastage.importer.exception.MultipleImportItemsException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.exception.RuntimeItemNotFoundException;
import com.ibm.datastage.importer.exception.ServerVersionException;
import com.ibm.datastage.importer.exception.UnableToSetReadOnlyException;
import com.ibm.datastage.importer.repositoryitem.RepositoryItemStore;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.importer.response.ImportStatus;
import com.ibm.datastage.importer.service.ImportService;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.reference.IReferencer;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.servicesutil.TransactionHelper;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.J2EEServerException;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.util.ProxyStrategy;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ImportServiceImpl implements ImportService {
  /**
   * Fixed serialization ID. Apart from this constant, the only field is the transient logger, so a
   * serialized instance carries no import state.
   */
  private static final long serialVersionUID = -360184697966755596L;

  // instantiation of logger should be in the getLogger() method,
  // so that the transient _logger can be re-instantiated when
  // deserialized on a different JVM.
  private transient DSJulLogger _logger = null;

  public ImportServiceImpl() {

  }

  /**
   * Opens the conversation with a throwaway Importer that has no item stores or license info. It
   * brings the session info up to date and checks roles, project protection and license. It
   * returns a response whose ImportStatus holds the session, the license string, the NLS flag, an
   * empty list and three empty maps for the later calls to fill. Whenever the Importer was
   * constructed, it is disconnected in the finally block, so only the returned status survives the
   * call.
   */
  public ImportResponse initiateImport(IDSEngineSessionInfo idsEngineSessionInfo) throws RemoteException, DSServiceException, DataStageServerNotFoundException, UniverseAuthorizationException, InvalidUserRoleException, DSLicenseException, DSProtectedProjectException, DSNoConnectionException, DSProjectNotFoundException, DSException {
    ImportResponse importResponse = null;
    Importer dsImporter = null;
    if (getLogger().isDebugEnabled()) {
      getLogger().debug("ImportService.initiateImport()");
    }

    try {
      // create importer, effectively a DSEngineSession
      DSEngineSessionInfo importSessionInfo = (DSEngineSessionInfo) idsEngineSessionInfo;
      dsImporter = new Importer(null, importSessionInfo, null, null, true);

      // authenticate, only if we don't already have an authenticate token
      UVAccessor uvAccessor = dsImporter.getUVAccess();
      // Authorisation is skipped when the session info already reports it, so a session authorised
      // earlier is reused without calling authorise again.
      if (!importSessionInfo.isAuthorised()) {
        importSessionInfo.authorise(dsImporter.getDSAccess(), uvAccessor);

        if (getLogger().isDebugEnabled()) {
          getLogger().debug("ImportService.initiateImport authenticated as " + importSessionInfo.getUserName());
        }
      }

      // must set the username to perform the next steps
      uvAccessor.setDSUser(importSessionInfo.getUserName());
      uvAccessor.setDSEncryptedPassword(importSessionInfo.getEncryptedPassword());

      // verifyUserRoles runs on every call. The role is copied into the session info only while it
      // is still 0, which this code treats as not yet set, so a role stored earlier is kept.
      dsImporter.verifyUserRoles();
      if (importSessionInfo.getUserProjectRole() == 0) {
        importSessionInfo.setUserProjectRole(dsImporter.getDSUserRole());
      }

      // Likewise, the protected-project result is recorded only while the session info still
      // reports NOT_CHECKED, so the first recorded answer is kept.
      dsImporter.verifyProtectedProject();
      if (importSessionInfo.protectedProjectCheck() == IDSEngineSessionInfo.ProtectedProjectCheck.NOT_CHECKED) {
        importSessionInfo.setProjectProjectCheck(dsImporter.protectedProjectCheck());
      }

      // authenticate
      dsImporter.authenticate();

      // validateLicense
      String licenseInfo = dsImporter.validateLicense();

      // bundle up state
      ImportStatus importStatus = new ImportStatus(importSessionInfo, licenseInfo, dsImporter.isNLSOn(), new ArrayList(), new HashMap(), new HashMap(), new HashMap());
      // The license string and NLS flag travel inside the ImportStatus because each later call
      // builds a new Importer and reads them back from the status rather than validating again.
      importResponse = new ImportResponse();
      importResponse.setImportStatus(importStatus);

      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.initiateImport isSuccessful.");
      }
    } catch (IOException e) {
      logError(e);
      // RemoteException is a subclass of IOException, so it is rethrown unchanged to keep its
      // declared type. Any other IOException is wrapped in a DSServiceException.
      if (e instanceof RemoteException) {
        throw (RemoteException)e;
      }
      throw new DSServiceException(e);
    } catch (DataStageServerNotFoundException e) {
      // Each of these handlers logs the exception and rethrows the same object, so callers still
      // receive the original exception type.
      logError(e);
      throw e;
    } catch (UniverseAuthorizationException e) {
      logError(e);
      throw e;
    } catch (InvalidUserRoleException e) {
      logError(e);
      throw e;
    } catch (DSLicenseException e) {
      logError(e);
      throw e;
    } catch (DSProtectedProjectException e) {
      logError(e);
      throw e;
    } catch (DSNoConnectionException e) {
      logError(e);
      throw e;
    } catch (DSException e) {
      logError(e);
      throw e;
    } finally {
      // dsImporter is still null when the cast or the constructor threw, so this check keeps the
      // finally block from raising a NullPointerException that would replace the original
      // exception.
      if (dsImporter != null) {
        dsImporter.disconnect();
        if (getLogger().isDebugEnabled()) {
          getLogger().debug("ImportService.initiateImport - disconnected DSEngineSession");
        }
      }
    }

    return importResponse;
  }

  /**
   * Imports one DSX item within a conversation started by initiateImport. The RID list, repository
   * item and environment variable caches, encrypted properties map, license info and NLS flag are
   * read from importStatus and used to build a new Importer. After the import they are written
   * back, so the next call sees them. The same importStatus object is attached to the returned
   * response.
   */
  public ImportResponse importDSX(ImportStatus importStatus, DSXType dsxType, Boolean overwrite, Boolean overwriteReadOnly) throws RemoteException, DSException, DSServiceException, InvalidIdentifierLengthException, DataStageServerNotFoundException, UniverseAuthorizationException, RepositoryImportException, UpgradeNotSupportedException, ExistingItemReadOnlyException, DSSessionLockException, DesignItemModifiedException, DesignItemNotImportedException, DSLicenseException, DSUniqueConstraintViolationException, DSUVServerLockException, InvalidPlatformTypeException, ExistingItemException, TransactionException, DSRuntimeAccessException, DSNoConnectionException, ServerVersionException, UnableToSetReadOnlyException, CharacterSetException, InvalidReadOnlyStatusException {
    ImportResponse importResponse = null;
    Importer importer = null;
    if (getLogger().isDebugEnabled()) {
      getLogger().debug("ImportService.importDSX(DSXType[" + dsxType.getType() + "], " + String.valueOf(overwrite) + ", " + String.valueOf(overwriteReadOnly) + ")");
    }

    try {
      // extract state out of the trip information
      ArrayList rids = importStatus.getRidList();
      String licenseInfo = importStatus.getLicenseInfo();
      Boolean nlsOn = importStatus.isNLSOn();

      // construct importer
      String dsUser = importStatus.getIDSEngineSessionInfo().getUserName();
      String dsEncryptedPassword = importStatus.getIDSEngineSessionInfo().getEncryptedPassword();
      HashMap reposItems = importStatus.getReposItems();
      // The stores wrap the maps cached in importStatus. Their getReposItemStoreForCache and
      // getEnvVarItemStoreForCache results are written back after the import.
      RepositoryItemStore repositoryItemStore = new RepositoryItemStore(reposItems);
      HashMap<String, Object[]> envvarItems = importStatus.getEnvVars();
      EnvVarItemStore envvarItemStore = new EnvVarItemStore(envvarItems);
      HashMap encryptedPropsMap = importStatus.getEncryptedProps();

      importer = new Importer(repositoryItemStore, importStatus.getIDSEngineSessionInfo(), licenseInfo, envvarItemStore, true);
      importer.getUVAccess().setDSUser(dsUser);
      importer.getUVAccess().setDSEncryptedPassword(dsEncryptedPassword);
      // Marks this Importer as doing a runtime DSX import. importDesign and importRuntime do not
      // set this flag.
      importer.setIsRuntimeDSXImport(true);
      // A non-null map means an earlier DSX import in this conversation already captured encrypted
      // properties. Handing the map to the mapper before the import lets this import reuse it.
      if(encryptedPropsMap != null) {
          importer.getDSAccess().getMapper().setEncryptedPropsMap(encryptedPropsMap);      	
      }

      // The private overload performs the import inside a referencer batch and merges the RIDs of
      // objects with unresolved references into rids.
      importResponse = importDSX(importer, rids, dsxType, overwrite, overwriteReadOnly, nlsOn);

      // save information to ImportStatus
      importStatus.setReposItems(repositoryItemStore.getReposItemStoreForCache());
      // These write-backs run only when the import returned normally. If it threw, they are
      // skipped and importStatus keeps its earlier caches.
      importStatus.setEnvVars(envvarItemStore.getEnvVarItemStoreForCache());
      importStatus.setRidList(rids);
      // if this is the first DSX import to be performed then
      // get the EncryptedPropsMap from the mapper as well
      if(encryptedPropsMap == null) {
          // The map is read back from the mapper only when none was passed in. It is stored only
          // when the mapper produced one, so a null result leaves the status unchanged and the
          // next DSX import checks again.
          encryptedPropsMap = importer.getDSAccess().getMapper().getEncryptedPropsMap();
          if (encryptedPropsMap != null) {
        	  importStatus.setEncryptedProps(encryptedPropsMap);
          }
      }

      // The response carries the updated importStatus, which the caller must pass into the next
      // import or into completeImport.
      importResponse.setImportStatus(importStatus);

      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.importDSX isSuccessful= " + String.valueOf(importResponse.isSuccessful()));
      }
    } catch (DesignItemModifiedException e) {
      logError(e);
      throw e;
    } catch (DesignItemNotImportedException e) {
      logError(e);
      throw e;
    } catch (DSSessionLockException e) {
      logError(e);
      throw e;
    } catch (ExistingItemReadOnlyException e) {
      logError(e);
      throw e;
    } catch (UpgradeNotSupportedException e) {
      logError(e);
      throw e;
    } catch (RepositoryImportException e) {
      logError(e);
      throw e;
    } catch (UniverseAuthorizationException e) {
      logError(e);
      throw e;
    } catch (DataStageServerNotFoundException e) {
      logError(e);
      throw e;
    } catch (DSServiceException e) {
      logError(e);
      throw e;
    } catch (DSLicenseException e) {
      logError(e);
      throw e;
    } catch (DSUVServerLockException e) {
      logError(e);
      throw e;
    } catch (TransactionException e) {
      logError(e);
      throw e;
    } catch (DSUniqueConstraintViolationException e) {
      logError(e);
      throw e;
    } catch (InvalidPlatformTypeException e) {
      logError(e);
      throw e;
    } catch (ExistingItemException e) {
      logError(e);
      throw e;
    } catch (DSRuntimeAccessException e) {
      logError(e);
      throw e;
    } catch (DSNoConnectionException e) {
      logError(e);
      throw e;
    } catch (ServerVersionException e) {
      logError(e);
      throw e;
    } catch (InvalidReadOnlyStatusException e) {
      logError(e);
      throw e;
    } catch (InvalidIdentifierLengthException e) {
      logError(e);
      throw e;
    } catch (DSException e) {
      logError(e);
      throw e;
    } catch (SessionExpiredException e) {
      logError(e);
      throw new DSServiceException(e);
    } catch (IOException e) {
      logError(e);
      if (e instanceof RemoteException) {
        throw (RemoteException)e;
      }
      throw new DSServiceException(e);
    } finally {
      // Items locked during the import are unlocked before disconnecting. Any exception here is
      // swallowed because an exception thrown from a finally block would replace the exception
      // already propagating or discard the response about to be returned.
      try {
        if (importer != null) {
          importer.unlockAllItems();
          importer.disconnect();
          if (getLogger().isDebugEnabled()) {
            getLogger().debug("ImportService.importDSX - disconnected DSEngineSession");
          }
        }
      } catch (Exception e) {
        // errors during cleanup are ignored
      }
    }

    return importResponse;
  }

  /**
   * Runs the DSX import inside a referencer batch, so references that cannot be resolved yet are
   * collected rather than handled during the import. The batch is not ended here. Instead, the
   * RIDs of affected objects are merged into ridList, and completeImport later resolves them
   * through resolveRIDs.
   */
  private ImportResponse importDSX(Importer importer, ArrayList ridList, DSXType dsxType, Boolean overWrite, Boolean overwriteReadOnly, Boolean nlsOn) throws RemoteException, InvalidIdentifierLengthException, UpgradeNotSupportedException, ExistingItemReadOnlyException, DSServiceException, DataStageServerNotFoundException, RepositoryImportException, DesignItemModifiedException, DesignItemNotImportedException, DSLicenseException, DSUniqueConstraintViolationException, DSUVServerLockException, TransactionException, UniverseAuthorizationException, DSSessionLockException, InvalidPlatformTypeException, ExistingItemException, DSRuntimeAccessException, ServerVersionException, UnableToSetReadOnlyException, CharacterSetException, InvalidReadOnlyStatusException, DSException {
    ImportResponse importResponse = null;
    try {
      //
      // Defer resolution of unresolved references in import to post import call
      IReferencer referencer = importer.getDSAccess().getReferencer();
      // startBatchUpdate must come before importer.importDSX so that references created by the
      // import fall into this batch.
      referencer.startBatchUpdate();

      // Import DSX item into RT
      importResponse = importer.importDSX(dsxType, overWrite, nlsOn, overwriteReadOnly);

      // Read after the import, so the list includes objects queued by this import.
      List objectsWithUnresolvedReferences = referencer.getUnresolvedObjectsRIDs();

      //
      // Update ridList with unresolved references rids if any 
      int numberOfObjects = objectsWithUnresolvedReferences.size();
      if (numberOfObjects > 0) {
        // Saving the rids of objects with unresolved references for
        //post import phase

        // eliminate duplicates
        HashSet uniqueRids = new HashSet(objectsWithUnresolvedReferences);
        // Merging through a HashSet drops RIDs already present from earlier DSX imports, but
        // leaves ridList in the set's iteration order. For example, ridList [a, b] and unresolved
        // [b, c] leave ridList holding a, b and c once each, in no guaranteed order.
        uniqueRids.addAll(ridList);
        // The list is cleared and refilled in place rather than replaced because the caller holds
        // this same object and stores it back in importStatus.
        ridList.clear();
        ridList.addAll(uniqueRids);
      }

      return importResponse;
    } catch (IOException e) {
      // Every IOException is wrapped here, including a RemoteException, so the public importDSX
      // receives it as a DSServiceException.
      throw new DSServiceException(e);
    }
  }

  /**
   * Imports a design item given as XMI bytes. It rebuilds an Importer from the session, license
   * and cached stores in importStatus, calls importXMI, and writes the repository item and
   * environment variable caches back into the status. Unlike importDSX, it uses no referencer
   * batch, adds no RIDs for completeImport, and neither reads nor sets the encrypted properties
   * map.
   */
  public ImportResponse importDesign(ImportStatus importStatus, byte[] xmi, Boolean overWrite, Boolean overwriteReadOnly) throws RemoteException, DSLicenseException, DSServiceException, DataStageServerNotFoundException, RepositoryImportException, ExistingItemReadOnlyException, DSUniqueConstraintViolationException, DSUVServerLockException, TransactionException, UniverseAuthorizationException, DSSessionLockException, MultipleImportItemsException, ExistingItemException, DSRuntimeAccessException, DSException, DSNoConnectionException, UnableToSetReadOnlyException, DataAccessException, InvalidReadOnlyStatusException {
    ImportResponse importResponse = null;
    Importer importer = null;
    if (getLogger().isDebugEnabled()) {
      getLogger().debug("ImportService.importDesign(byte[" + xmi.length + "], " + String.valueOf(overWrite) + ", " + String.valueOf(overwriteReadOnly) + ")");
    }

    try {
      // re-create importer, with configuration/environment
      // again
      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.importDesign - session");
      }
      IDSEngineSessionInfo sessionInfo = importStatus.getIDSEngineSessionInfo();
      // extract state out of the trip information
      String licenseInfo = importStatus.getLicenseInfo();
      String dsUser = sessionInfo.getUserName();
      String dsEncryptedPassword = sessionInfo.getEncryptedPassword();
      HashMap reposItems = importStatus.getReposItems();
      RepositoryItemStore repositoryItemStore = new RepositoryItemStore(reposItems);
      HashMap<String, Object[]> envvarItems = importStatus.getEnvVars();
      EnvVarItemStore envvarItemStore = new EnvVarItemStore(envvarItems);

      // construct importer
      importer = new Importer(repositoryItemStore, sessionInfo, licenseInfo, envvarItemStore, true);
      importer.getUVAccess().setDSUser(dsUser);
      importer.getUVAccess().setDSEncryptedPassword(dsEncryptedPassword);

      importResponse = importer.importXMI(xmi, overWrite, overwriteReadOnly);

      // save information to ImportStatus
      importStatus.setReposItems(repositoryItemStore.getReposItemStoreForCache());
      // As in importDSX, the caches are written back only when importXMI returned normally.
      importStatus.setEnvVars(envvarItemStore.getEnvVarItemStoreForCache());

      importResponse.setImportStatus(importStatus);

      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.importDesign isSuccessful=" + String.valueOf(importResponse.isSuccessful()));
      }
    } catch (DSLicenseException e) {
      logError(e);
      throw e;
    } catch (DSServiceException e) {
      logError(e);
      throw e;
    } catch (DataStageServerNotFoundException e) {
      logError(e);
      throw e;
    } catch (RepositoryImportException e) {
      logError(e);
      throw e;
    } catch (ExistingItemReadOnlyException e) {
      logError(e);
      throw e;
    } catch (DSUniqueConstraintViolationException e) {
      logError(e);
      throw e;
    } catch (DSUVServerLockException e) {
      logError(e);
      throw e;
    } catch (TransactionException e) {
      logError(e);
      throw e;
    } catch (MultipleImportItemsException e) {
      logError(e);
      throw e;
    } catch (UniverseAuthorizationException e) {
      logError(e);
      throw e;
    } catch (DSSessionLockException e) {
      logError(e);
      throw e;
    } catch (DSNoConnectionException e) {
      logError(e);
      throw e;
    } catch (ExistingItemException e) {
      logError(e);
      throw e;
    } catch (DSRuntimeAccessException e) {
      logError(e);
      throw e;
    } catch (UnableToSetReadOnlyException e) {
      logError(e);
      throw e;
    } catch (DataAccessException e) {
      logError(e);
      throw e;
    } catch (InvalidReadOnlyStatusException e) {
      logError(e);
      throw e;
    } catch (DSException e) {
      logError(e);
      throw e;
    } catch (SessionExpiredException e) {
      logError(e);
      throw new DSServiceException(e);
    }  catch (IOException e) {
      logError(e);
      if (e instanceof RemoteException) {
        throw (RemoteException)e;
      }
      throw new DSServiceException(e);
    } finally {
      try {
        if (importer != null) {
          // Same cleanup as importDSX: unlock, then disconnect, with any cleanup exception
          // suppressed so it cannot replace the result or the original exception.
          importer.unlockAllItems();
          importer.disconnect();
          if (getLogger().isDebugEnabled()) {
            getLogger().debug("ImportService.importDesign - disconnected DSEngineSession");
          }
        }
      } catch (Exception e) {
        // errors during cleanup are ignored
      }
    }

    return importResponse;
  }

  /**
   * Imports a runtime item from raw DSX bytes. The Importer turns the bytes into a DSXType, which
   * is then imported with the three-argument importDSX. Like importDesign, it builds a fresh
   * Importer per call and uses no referencer batch. Of the caches, only the environment variable
   * store is written back to importStatus.
   */
  public ImportResponse importRuntime(ImportStatus importStatus, byte[] dsx, Boolean overwrite) throws RemoteException, DSException, DSServiceException, InvalidIdentifierLengthException, DataStageServerNotFoundException, UniverseAuthorizationException, RepositoryImportException, UpgradeNotSupportedException, ExistingItemReadOnlyException, DSSessionLockException, DesignItemModifiedException, DesignItemNotImportedException, DSLicenseException, DSUniqueConstraintViolationException, DSUVServerLockException, TransactionException, MultipleImportItemsException, RuntimeItemNotFoundException, InvalidPlatformTypeException, ExistingItemException, DSRuntimeAccessException, DSNoConnectionException, ServerVersionException, UnableToSetReadOnlyException, CharacterSetException, InvalidReadOnlyStatusException {
    ImportResponse importResponse = null;
    Importer importer = null;
    if (getLogger().isDebugEnabled()) {
      getLogger().debug("ImportService.importRuntime(byte[" + dsx.length + "], " + String.valueOf(overwrite) + ")");
    }

    try {
      // re-create importer, with configuration/environment
      // again
      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.importRuntime - session");
      }
      IDSEngineSessionInfo sessionInfo = importStatus.getIDSEngineSessionInfo();
      // extract state out of the trip information
      String licenseInfo = importStatus.getLicenseInfo();
      // The NLS flag is fixed to TRUE here rather than taken from importStatus, as importDSX does.
      Boolean nlsOn = Boolean.TRUE;
      String dsUser = sessionInfo.getUserName();
      String dsEncryptedPassword = sessionInfo.getEncryptedPassword();
      HashMap reposItems = importStatus.getReposItems();
      RepositoryItemStore repositoryItemStore = new RepositoryItemStore(reposItems);
      HashMap<String, Object[]> envvarItems = importStatus.getEnvVars();
      EnvVarItemStore envvarItemStore = new EnvVarItemStore(envvarItems);

      importer = new Importer(repositoryItemStore, sessionInfo, licenseInfo, envvarItemStore, true);
      importer.getUVAccess().setDSUser(dsUser);
      importer.getUVAccess().setDSEncryptedPassword(dsEncryptedPassword);

      DSXType dsxType = importer.createRuntimeDSXType(dsx);
      importResponse = importer.importDSX(dsxType, overwrite, nlsOn);

      // save information to ImportStatus
      importStatus.setEnvVars(envvarItemStore.getEnvVarItemStoreForCache());

      importResponse.setImportStatus(importStatus);

      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.importRuntime isSuccessful=" + String.valueOf(importResponse.isSuccessful()));
      }
    } catch (DesignItemModifiedException e) {
      logError(e);
      throw e;
    } catch (DesignItemNotImportedException e) {
      logError(e);
      throw e;
    } catch (DSSessionLockException e) {
      logError(e);
      throw e;
    } catch (ExistingItemReadOnlyException e) {
      logError(e);
      throw e;
    } catch (UpgradeNotSupportedException e) {
      logError(e);
      throw e;
    } catch (RepositoryImportException e) {
      logError(e);
      throw e;
    } catch (UniverseAuthorizationException e) {
      logError(e);
      throw e;
    } catch (DataStageServerNotFoundException e) {
      logError(e);
      throw e;
    } catch (InvalidPlatformTypeException e) {
      logError(e);
      throw e;
    } catch (DSServiceException e) {
      logError(e);
      throw e;
    } catch (DSLicenseException e) {
      logError(e);
      throw e;
    } catch (DSUVServerLockException e) {
      logError(e);
      throw e;
    } catch (TransactionException e) {
      logError(e);
      throw e;
    } catch (MultipleImportItemsException e) {
      logError(e);
      throw e;
    } catch (RuntimeItemNotFoundException e) {
      logError(e);
      throw e;
    } catch (DSUniqueConstraintViolationException e) {
      logError(e);
      throw e;
    } catch (DSNoConnectionException e) {
      logError(e);
      throw e;
    } catch (DSRuntimeAccessException e) {
      logError(e);
      throw e;
    } catch (ServerVersionException e) {
      logError(e);
      throw e;
    } catch (UnableToSetReadOnlyException e) {
      logError(e);
      throw e;
    } catch (InvalidReadOnlyStatusException e) {
      logError(e);
      throw e;
    } catch (InvalidIdentifierLengthException e) {
      logError(e);
      throw e;
    } catch (DSException e) {
      logError(e);
      throw e;
    } catch (SessionExpiredException e) {
      logError(e);
      throw new DSServiceException(e);
    } catch (IOException e) {
      logError(e);
      if (e instanceof RemoteException) {
        throw (RemoteException)e;
      }
      throw new DSServiceException(e);
    } finally {
      try {
        if (importer != null) {
          // Same unlock-then-disconnect cleanup, with failures ignored for the same reason as in
          // importDSX.
          importer.unlockAllItems();
          importer.disconnect();
          if (getLogger().isDebugEnabled()) {
            getLogger().debug("ImportService.importRuntime - disconnected DSEngineSession");
          }
        }
      } catch (Exception e) {
        // errors during cleanup are ignored
      }
    }

    return importResponse;
  }

  /**
   * Finishes the conversation by resolving references that DSX imports left unresolved. When the
   * RID list in importStatus is empty, nothing is opened. Otherwise a fresh IDSAccess is built,
   * and the RIDs go to resolveRIDs in batches of at most ten, each with its own referencer batch
   * and transactions.
   */
  public void completeImport(ImportStatus importStatus) throws RemoteException, DSServiceException, DSSessionLockException, DSServiceException, DSNoConnectionException, DSException {
    if (getLogger().isDebugEnabled()) {
      getLogger().debug("ImportService.completeImport()");
    }

    try {
      // re-create DSAccess, with configuration/environment
      // again
      if (getLogger().isDebugEnabled()) {
        getLogger().debug("ImportService.completeImport - session");
      }
      IDSEngineSessionInfo sessionInfo = importStatus.getIDSEngineSessionInfo();

      // extract state out of the trip information
      ArrayList unresolvedRids = importStatus.getRidList();

      int unresolvedRIDSize = unresolvedRids.size();
      if (unresolvedRIDSize > 0) {
        if (getLogger().isDebugEnabled()) {
          getLogger().debug("ImportService.completeImport unresolvedRIDSize=" + String.valueOf(unresolvedRIDSize));
        }
        // No Importer is created here. setupDSAccess builds the IDSAccess directly from the
        // session info.
        IDSAccess dsAccess = Importer.setupDSAccess(sessionInfo, false);

        // Send ids in lots 
        int sendAmount = 10;
        // Worked example: 23 RIDs give subListsRequired = 23 / 10 = 2 and remainderList = 3, so
        // the batches cover indexes 0 to 9, 10 to 19, then 20 to 22. With exactly 20 RIDs the
        // remainder is 0 and the last call is skipped. With 10 or fewer, the else branch sends the
        // whole list in one call.
        if (unresolvedRIDSize > sendAmount) {
          int subListsRequired = unresolvedRIDSize / sendAmount;
          int remainderList = unresolvedRIDSize % sendAmount;
          List subList = null;
          for (int i = 0; i < subListsRequired; i++) {
            // subList returns a view of unresolvedRids, so each batch is copied into its own
            // ArrayList before it is handed to resolveRIDs.
            subList = new ArrayList(unresolvedRids.subList(i * sendAmount, (i * sendAmount) + sendAmount));
            resolveRIDs(dsAccess, subList);
          }
          if (remainderList > 0) {
            subList =
                new ArrayList(unresolvedRids.subList(subListsRequired * sendAmount, (subListsRequired * sendAmount) +
                                                                                    remainderList));
            resolveRIDs(dsAccess, subList);
          }
        } else {
          // send them all at once
          resolveRIDs(dsAccess, unresolvedRids);
        }
      }
    } catch (SessionExpiredException e) {
      logError(e);
      throw new DSServiceException(e);
    } catch (DSServiceException e) {
      logError(e);
      throw e;
    } catch (DSSessionLockException e) {
      logError(e);
      throw e;
    } catch (DSObjectNotFoundException e) {
      logError(e);
      throw e;
    } catch (DSNoConnectionException e) {
      logError(e);
      throw e;
    } catch (DSException e) {
      logError(e);
      throw e;
    } catch (RemoteException e) {
      logError(e);
      throw e;
    }
  }

  /**
   * Resolves references for one batch of RIDs. It starts a referencer batch, then loads each RID's
   * object in its own transaction and queues it with addToUnresolvedReferences. A RID that fails
   * is logged, its transaction is aborted, and the loop moves on. Finally, endBatchUpdate runs in
   * one last transaction, and a failure there is raised as DSException after the abort.
   */
  private void resolveRIDs(IDSAccess idsAccess, List unresolvedRIDs) throws RemoteException, DSObjectNotFoundException, DSSessionLockException, DSServiceException, DSException {
    // Defer resolution
    idsAccess.getReferencer().startBatchUpdate();

    TransactionHelper transactionHelper = null;
    // One TransactionHelper built on the current server's user transaction is reused for every
    // per-RID transaction and for the final one. If it cannot be created, the method stops before
    // any RID is processed.
    try {
      // transactions are supported in import service. We will include this piece of code in transaction
      // in case references were unresolved.
      transactionHelper = new TransactionHelper(null, J2EEFactory.getCurrentServer().getUserTransaction());
    } catch (J2EEServerException j2eeException) {
      throw new DSServiceException(j2eeException);
    }

    Iterator ridIterator = unresolvedRIDs.iterator();
    while (ridIterator.hasNext()) {
      String rid = (String)ridIterator.next();
      // transactionCommitted is set only after commitTransaction returns, so the finally block
      // aborts whenever the load, the queueing or the commit itself threw.
      boolean transactionCommitted = false;

      // transactionally update each item
      // if this transaction fails, continue on, dropping this item
      // from the unresolved object list.
      transactionHelper.beginTransaction();

      // The object is loaded with the CONTAINMENT_ONLY proxy strategy and only added to the
      // referencer here. Resolution itself is left to endBatchUpdate after the loop.
      try {
        // get object from repository
        EObject eobj =
          idsAccess.getRepository().getLockerDelegate().loadByRid(rid, ProxyStrategy.CONTAINMENT_ONLY, null, false);
        // queue the object's references for resolution; the batch update
        // was started at the beginning of this method
        idsAccess.getReferencer().addToUnresolvedReferences(eobj);

        transactionHelper.commitTransaction();
        transactionCommitted = true;
      } catch (Exception e) {
        // if there is any exception, just log the message and go
        // onto next one.
        logError(e);
      } finally {
        if (!transactionCommitted) {
          try {
            // A failing abort is ignored because an exception escaping this finally block would
            // end the loop and skip the remaining RIDs.
            transactionHelper.abortTransaction();
          } catch (Exception e) {
          }
        }
      }
    } // end.. while

    // resolve unresolved references...
    boolean committed = false;
    // endBatchUpdate runs in its own transaction, so the changes it makes for the whole batch
    // commit or abort together.
    transactionHelper.beginTransaction();
    try {
      try {
        idsAccess.getReferencer().endBatchUpdate();
      } catch (Exception e) {
        // Any exception from endBatchUpdate, checked or unchecked, is wrapped in DSException so
        // the method's declared exceptions cover it.
        throw new DSException(e);
      }
      transactionHelper.commitTransaction();
      committed = true;
    } finally {
      // committed stays false if endBatchUpdate or the commit threw, so the transaction is aborted
      // before the exception leaves the method. An abort failure is ignored so that it does not
      // replace that exception.
      if (!committed) {
        try {
          transactionHelper.abortTransaction();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Logs at error level with the localized message and the exception itself, so the stack trace is
   * recorded. The handlers in this class log through here before rethrowing or skipping a RID.
   */
  private void logError(Exception logException) {
    getLogger().error(logException.getLocalizedMessage(), logException);
  }

  /**
   * Returns the cached logger, fetching the one named IIS-DSTAGE-IMPORT whenever the field is
   * null, as on first use or after deserialization.
   */
  private DSJulLogger getLogger() {
    if (_logger == null) {
      _logger = DSJulLogger.getLogger("IIS-DSTAGE-IMPORT");
    }
    return _logger;
  }


}
