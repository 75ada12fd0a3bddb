// Stand-in for the metadata repository's client: a client that reads and writes repository objects
// through a cache of its own (its sandbox).
package com.ibm.iis.xmeta.client;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidParameterException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.DeleteByRidOptions;
import com.ibm.iis.xmeta.client.option.IsStaleOptions;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;
import com.ibm.iis.xmeta.client.option.LockOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.ObjectQueryOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.client.option.SynchronizeOptions;
import com.ibm.iis.xmeta.client.result.ILockInfo;

public interface ISandboxClient extends IReadOnlySandboxClient {

	/** The objects found, in the order of the RIDs; the package URI is not needed to find them. */
	List<EObject> loadEObjectsByRid(List<String> rids, String nsURI, LoadObjectsByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	/** Runs an XMQL object query: the objects themselves when it selects one variable, else Object[]. */
	List executeObjectQuery(String xmql, String nsURI, ObjectQueryOptions options, Map parameters)
			throws ServiceException, InvalidUsageException, DataAccessException;

	void markForSave(Collection<? extends EObject> objects, MarkForSaveOptions options)
			throws ServiceException, InvalidUsageException;

	void markForDelete(Collection<? extends EObject> objects) throws ServiceException, InvalidUsageException;

	/** The objects marked for save (a live set). */
	Collection<EObject> getChangeSet();

	/** The objects marked for delete (a live set). */
	Collection<EObject> getDeleteSet();

	/** Writes the marked objects with all they contain, and deletes the objects marked for delete. */
	void save(SaveOptions options) throws ServiceException, InvalidUsageException, DataAccessException;

	/** Drops the cache with its unsaved edits and both marked sets. */
	void flushCache() throws ServiceException, InvalidUsageException;

	void lock(Collection<? extends EObject> objects, LockOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	void unlock(Collection<? extends EObject> objects) throws ServiceException, InvalidUsageException, DataAccessException;

	ILockInfo getLockInfo(EObject object) throws ServiceException, InvalidUsageException, DataAccessException;

	/** Whether a cached object was saved by another client since this one read it. */
	boolean isStale(Collection<? extends EObject> objects, IsStaleOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	/** Drops the listed top-level objects from the cache, so that the next load reads them again. */
	void synchronizeCache(SynchronizeOptions options) throws ServiceException, InvalidUsageException, DataAccessException;

	/** Deletes the objects at once, without a save. */
	void deleteByRid(Collection<String> rids, String nsURI, DeleteByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	/** The factory to create objects with; the stand-in tracks changes by the marked sets, so it is the given one. */
	EFactory getChangeTrackingFactory(EFactory factory) throws InvalidParameterException, ServiceException;
}
