package com.ibm.datastage.repository;

import DataStageX.DSFolder;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSInUseException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.exception.UnableToAbortTransactionException;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.datastage.repository.locking.ILockerDelegate;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.ITransactionalSandboxClient;
import com.ibm.iis.xmeta.util.ProxyStrategy;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Access to the repository through the sandbox clients and the IDSAccess handed to init.
 */
public interface IDSRepository {

	/**
	 * Declares plain Exception, so callers must handle any failure raised while binding the
	 * clients.
	 */
	public void init(ISandboxClient client, IDSAccess access) throws Exception;


	/**
	 * indicates that the <code>ISandboxClient</code> passed in through the init method is 
	 * equivalent to the <code>IDSAccess</code> passed in in the init method.
	 */
	public void setLocalAccess(ITransactionalSandboxClient client);
	
	/**
	 * returns whether this current server is local, so it's been supplied with the same
	 * client for reading from and writing to the service associated with this access.
	 */
	public boolean isLocalAccess();

	/**
	 * Returns the sandbox used by this instance of the repository.
	 *
	 * @return the <c>ISandboxClient</c> object.
	 */
	public ISandboxClient getDSSandboxClient();

	/**
	 * Returns the transactional sandbox used by this instance of the repository.
	 *
	 * @return the <c>ITransactionalSandboxClient</c> object.
	 */
	public ITransactionalSandboxClient getDSTransSandboxClient();

	/**
	 * @return a helper util for constructing xmeta queries.
	 */
	public QueryHelper getQueryHelper();
	
	/**
	 * @return an encapsulation of the locking/unlocking mechanism
	 */
	public ILockerDelegate getLockerDelegate();
	
	/**
	 * writes a collection of eObjects to XMeta.
	 *
	 * @param eObjects collection of <em>eObjects</em> to be saved
	 * @throws DSUniqueConstraintViolationException 
	 */
	public void saveEObjectCR(Collection eObjects) throws DSUniqueConstraintViolationException, DSException, DSSessionLockException;
	
	/**
	 * writes an eObject to XMeta.
	 *
	 * @param eObjects the <em>eObject</em> to be saved
	 * @throws DSUniqueConstraintViolationException 
	 */
	public void saveEObjectCR(EObject eObjects) throws DSUniqueConstraintViolationException, DSException, DSSessionLockException;

	/**
	 * Same parameter and exceptions as the collection form of saveEObjectCR.
	 */
	public void saveTxEObjectCR(Collection eObjects) throws DSUniqueConstraintViolationException, DSException, DSSessionLockException;

	/**
	 * A failed abort is reported as UnableToAbortTransactionException, separately from
	 * DSException.
	 */
	public void abortTransaction() throws UnableToAbortTransactionException, DSException;

	/**
	 * Commit can fail on a unique constraint or a session lock, as a save can.
	 */
	public void commitTransaction() throws DSUniqueConstraintViolationException, DSException, DSSessionLockException;

	/**
	 * Both begin methods report their outcome as a boolean rather than through an exception alone.
	 */
	public boolean beginTransactionForBulkLoad() throws DSException;

	public boolean beginTransaction() throws DSException;

	public boolean isInTransaction() throws DSException;


	/**
	 * informs the flushing mechanism that this eObject needs to be written to disc at some point
	 */
	public void markForSave(EObject eObject) throws DSException;

	/**
	 * Unlike markForSave this declares no checked exception. isMarkedForDelete reports the mark.
	 */
	public void markForDelete(EObject eObject);

	/**
	 * The only operation declaring DSInUseException, so callers deleting must handle an object
	 * that is still referenced.
	 */
	public void deleteEObjectCR(EObject eObject) throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, DSInUseException;

	/**
	 * Locks and returns the root object of an eObject of a given type. The <em>forUpdate</em> parameter
	 * denotes whether sufficient privileges exists to lock an object to which the current
	 * logged in user is associated.  In this case there exists privileges which is indicated
	 * by a
	 * <em>true</em> value. If the parameter is set to <em>false</em> a lock will not be
	 * acquired.
	 *
	 * @param id the <em>id</em> of the root <em>eObject</em> to be locked
	 * @param type the given type
	 * @param forUpdate indicates whether this <em>eObject</em> is going to be updated
	 * or is read-only
	 * @param proxyStrategy informs this service as to whether or not to instantiate child-objects
	 *
	 * @return the root <em>eObject</em>
	 *
	 * @throws MappingException
	 * @throws DSException
	 * @throws DSSessionLockException
	 */
	public EObject getEObjectCRLock(String id, String type, boolean forUpdate, ProxyStrategy proxyStrategy) throws MappingException, DSObjectNotFoundException, DSException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException; 
	
	
	/**
	 * writes an EObject, locked if parameter is set to <em>true</em> to XMeta.
	 * Returns the saved EObject.
	 *
	 * @param eObject the <em>eObject</em> to be saved
	 * @param forUpdate indicates whether this <em>eObject</em> is going to be updated
	 			or is read-only
	 * @param create set to <em>true</em> if the <em>eObject</em> does not exist, or <em>false</em>
	 *             if it has already been saved before
	 * @return the saved <em>eObject</em>
	 * @throws ObjectIDMatchException if passed in IDs are not found in XMeta object
	 * @throws ObjectPathMatchException if passed in paths are not found in XMeta object
	 */
	public EObject putEObjectCR(EObject eObject, boolean forUpdate, boolean create)
	    throws DSException, MappingException, DSObjectNotFoundException, UnableToAbortTransactionException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;

	/**
	 * Adds autoRefresh to the three-argument form. Unlike that form it does not declare
	 * UnableToAbortTransactionException.
	 */
	public EObject putEObjectCR(EObject eObject, boolean forUpdate, boolean create, boolean autoRefresh)
			throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;
	

	/**
	 * The parameters id and Id differ only in case, so callers must keep argument order exactly.
	 * Declares plain Exception.
	 */
	public EObject getEObjectCRLockWithID(String id, String type, boolean forUpdate, ProxyStrategy proxyStrategy, String Id, String objectId) throws Exception;

	/**
	 * Closes the connection to the repository
	 */
	public void closeSession();
	

	/**
	 * Returns a raw Hashtable, so callers cast the entries themselves.
	 */
	public Hashtable getExistsQueryTable();
	
	/**
	 * Takes a package name and a class name.
	 */
	public String existsTest(String packageName, String className) throws DSException;

	/**
	 * returns the row that this iterator is currently looking at
	 * @throws EndOfIteratorException if this iterator is not looking at any row, or
	 * 		   it does not have any more rows
	 */
	public Iterator GetRow(Iterator it) throws EndOfIteratorException;

	/**
	 * the maximum number of delete statements one would like within one transaction
	 * @param delSetSize
	 */
	public void setDeleteSetSize(int delSetSize);


	/**
	 * the maximum number of 'change' queries one would like within one transaction
	 * @param changeSetSize
	 */
	public void setChangeSetSize(int changeSetSize);

	/**
	 * Reads back the sizes given to setDeleteSetSize and setChangeSetSize.
	 */
	public int getDeleteSetSize();
	public int getChangeSetSize();

	/**
	 * Both folder operations take the object and a folder path, and share the same exceptions.
	 */
	public void addToFolder(EObject object, String path) throws MappingException, DSObjectNotFoundException, DSException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;
	public void removeFromFolder(EObject object, String path) throws MappingException, DSObjectNotFoundException, DSException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;


	
	/**
	 * Moves by type name and folder path rather than by object.
	 */
	public void moveToFolder(String mappedType, String startFolderPath, String endFolder, String collectionName) throws DSException, DSObjectNotFoundException, DSSessionLockException;
	public String folderExists(String project, String name) throws DSException, Exception;
	public Iterator getFolderDetails(String folderPath, String collectionName) throws DSException, Exception;
	/**
	 * The name says the folder is created when absent. Declares plain Exception.
	 */
	public DSFolder getFolderCreateIfNotExist(String folderPath) throws DSException, Exception;
	
	/**
	 * threshold for the runtime memory used by the repository 
	 */
	public void setMemoryUsageThreshold(int usage);
	/**
	 * Reads back the value given to setMemoryUsageThreshold.
	 */
	public int getMemoryUsageThreshold();
	
	public boolean isMarkedForDelete(EObject eObject);
	/**
	 * isFlushCacheNeeded only reports. flushCacheIfNeeded flushes conditionally, and
	 * forceFlushCache flushes regardless.
	 */
	public void flushCacheIfNeeded() throws DSException, Exception;
	public boolean isFlushCacheNeeded();
	public void forceFlushCache() throws DSException, Exception;

}
