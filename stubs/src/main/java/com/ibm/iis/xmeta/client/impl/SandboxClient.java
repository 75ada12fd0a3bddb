// Stand-in for the metadata repository's client: a client with a cache (sandbox) of its own. It loads
// top-level objects with all they contain as copies of the stored ones, one instance per RID; a
// reference to another top-level object is a proxy that loads it on demand. Saves copy the marked
// trees back into the repository: a managed client (for the services) writes within the open
// transaction of the services framework, and at once when none is open; any client may also open a
// transaction of its own (beginTransaction).
package com.ibm.iis.xmeta.client.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.iis.xmeta.client.ITransactionalSandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidStateException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.DeleteByRidOptions;
import com.ibm.iis.xmeta.client.option.IsStaleOptions;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;
import com.ibm.iis.xmeta.client.option.LockOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.ObjectQueryOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.client.option.SynchronizeOptions;
import com.ibm.iis.xmeta.client.option.ValueQueryOptions;
import com.ibm.iis.xmeta.client.result.ILockInfo;

public class SandboxClient implements ITransactionalSandboxClient {

	private final boolean managed;
	private final Repository repository;
	private final Set<EObject> changeSet = new LinkedHashSet<>();
	private final Set<EObject> deleteSet = new LinkedHashSet<>();
	/** The loaded objects by RID; the loaded top-level objects are the contents of the resource. */
	private Map<String, EObject> cache;
	private Resource resource;
	private Repository.Unit transaction;

	public SandboxClient(boolean managed) throws ServiceException {
		this.managed = managed;
		repository = Repository.get();
		drop();
	}

	/** Forgets all loaded objects and unsaved edits. */
	void drop() {
		cache = new HashMap<>();
		ResourceSetImpl resources = new ResourceSetImpl() {
			@Override
			public EObject getEObject(URI uri, boolean loadOnDemand) {
				return Repository.isRepositoryURI(uri) ? load(uri.fragment(), false) : super.getEObject(uri, loadOnDemand);
			}
		};
		resource = new ResourceImpl(URI.createURI("xmeta:/sandbox"));
		resources.getResources().add(resource);
		changeSet.clear();
		deleteSet.clear();
	}

	/** The changes this client reads through: its own transaction's, or the open one of the services. */
	private Repository.Unit readUnit() {
		return transaction != null ? transaction : managed ? repository.openTransaction() : null;
	}

	/** Where saves go: the client's own transaction, the open one of the services, or (null) at once. */
	private Repository.Unit writeUnit() {
		if (transaction != null || !managed) {
			return transaction;
		}
		Repository.Transaction open = repository.transaction();
		if (open != null) {
			synchronized (repository) {
				open.clients.add(this);
			}
		}
		return open;
	}

	/** The loaded object of a RID: from the cache, else with its whole top-level object from the repository. */
	EObject load(String rid, boolean cacheOnly) {
		if (cache.containsKey(rid) || cacheOnly) {
			return cache.get(rid);
		}
		synchronized (repository) {
			Repository.Unit unit = readUnit();
			String rootRid = repository.rootRid(rid, unit);
			if (rootRid == null) {
				return null;
			}
			if (cache.containsKey(rootRid)) {
				if (!stale(cache.get(rootRid))) {
					return null;
				}
				forget(cache.get(rootRid));
			}
			EObject root = Repository.copy(repository.find(rootRid, unit));
			resource.getContents().add(root);
			remember(root);
			return cache.get(rid);
		}
	}

	private void remember(EObject root) {
		for (EObject o : Repository.all(root)) {
			if (Repository.rid(o) != null) {
				cache.put(Repository.rid(o), o);
			}
		}
	}

	private void forget(EObject root) {
		for (EObject o : Repository.all(root)) {
			cache.remove(Repository.rid(o), o);
		}
		resource.getContents().remove(root);
	}

	/** Whether the loaded top-level object of o was changed or deleted in the repository since it was read. */
	private boolean stale(EObject o) {
		EObject root = EcoreUtil.getRootContainer(o);
		String rid = Repository.rid(root);
		if (rid == null || cache.get(rid) != root) {
			return false;
		}
		EObject current = repository.root(rid, readUnit());
		return current == null || !Objects.equals(Repository.lockId(current), Repository.lockId(root));
	}

	public List<EObject> loadEObjectsByRid(List<String> rids, String nsURI, LoadObjectsByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		List<EObject> found = new ArrayList<>();
		for (String rid : rids) {
			EObject o = load(rid, options != null && options.isReadFromCacheOnly());
			if (o != null) {
				if (options != null && options.isAcquireSessionLocks()) {
					repository.lock(rid);
				}
				found.add(o);
			}
		}
		return found;
	}

	public List executeValueQuery(String xmql, String nsURI, ValueQueryOptions options, Map parameters)
			throws ServiceException, InvalidUsageException, DataAccessException {
		return query(xmql, nsURI, parameters, false);
	}

	public List executeObjectQuery(String xmql, String nsURI, ObjectQueryOptions options, Map parameters)
			throws ServiceException, InvalidUsageException, DataAccessException {
		return query(xmql, nsURI, parameters, true);
	}

	/** Runs a query; the objects it finds are given as this client's loaded objects. */
	private List<Object> query(String xmql, String nsURI, Map<?, ?> parameters, boolean objectQuery)
			throws InvalidUsageException {
		List<Object> rows;
		synchronized (repository) {
			rows = Xmql.run(xmql, nsURI, parameters == null ? Collections.emptyMap() : parameters, repository, readUnit(),
					objectQuery);
		}
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) instanceof EObject) {
				rows.set(i, load(Repository.rid((EObject) rows.get(i)), false));
			} else {
				Object[] row = (Object[]) rows.get(i);
				for (int j = 0; j < row.length; j++) {
					if (row[j] instanceof EObject) {
						row[j] = load(Repository.rid((EObject) row[j]), false);
					}
				}
			}
		}
		return rows;
	}

	public void markForSave(Collection<? extends EObject> objects, MarkForSaveOptions options)
			throws ServiceException, InvalidUsageException {
		changeSet.addAll(objects);
	}

	public void markForDelete(Collection<? extends EObject> objects) throws ServiceException, InvalidUsageException {
		deleteSet.addAll(objects);
	}

	public Collection<EObject> getChangeSet() {
		return changeSet;
	}

	public Collection<EObject> getDeleteSet() {
		return deleteSet;
	}

	/** Writes the top-level objects of the marked objects with all they contain, and deletes the objects marked for delete. */
	public void save(SaveOptions options) throws ServiceException, InvalidUsageException, DataAccessException {
		Set<EObject> trees = new LinkedHashSet<>();
		for (EObject o : changeSet) {
			EObject root = EcoreUtil.getRootContainer(o);
			if (!o.eIsProxy() && !deleteSet.contains(root) && root.eClass().getEStructuralFeature(Repository.RID) != null) {
				trees.add(root);
			}
		}
		List<String> created = repository.save(trees, deleteSet, writeUnit());
		for (EObject tree : trees) {
			if (tree.eResource() == null) {
				resource.getContents().add(tree);
			}
			remember(tree);
			if (options != null && options.isAcquireSessionLocks() && created.contains(Repository.rid(tree))) {
				repository.lock(Repository.rid(tree));
			}
		}
		for (EObject o : deleteSet) {
			if (cache.get(Repository.rid(o)) == o) {
				forget(o);
			}
		}
		changeSet.clear();
		deleteSet.clear();
	}

	public void flushCache() throws ServiceException, InvalidUsageException {
		drop();
	}

	public void lock(Collection<? extends EObject> objects, LockOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		for (EObject o : objects) {
			repository.lock(Repository.rid(o));
		}
	}

	public void unlock(Collection<? extends EObject> objects) throws ServiceException, InvalidUsageException, DataAccessException {
		for (EObject o : objects) {
			repository.unlock(Repository.rid(o));
		}
	}

	public ILockInfo getLockInfo(EObject object) throws ServiceException, InvalidUsageException, DataAccessException {
		return repository.lockInfo(Repository.rid(object));
	}

	public boolean isStale(Collection<? extends EObject> objects, IsStaleOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		for (EObject o : objects) {
			if (stale(o)) {
				return true;
			}
		}
		return false;
	}

	public void synchronizeCache(SynchronizeOptions options) throws ServiceException, InvalidUsageException, DataAccessException {
		for (EObject o : options.getEObjectsToSynchronize()) {
			EObject root = EcoreUtil.getRootContainer(o);
			changeSet.removeIf(changed -> EcoreUtil.getRootContainer(changed) == root);
			forget(root);
			load(Repository.rid(root), false);
		}
	}

	public void deleteByRid(Collection<String> rids, String nsURI, DeleteByRidOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		Repository.Unit unit = writeUnit();
		repository.save(Collections.<EObject>emptyList(), repository.findAll(rids, unit), unit);
		for (String rid : rids) {
			if (cache.containsKey(rid)) {
				forget(cache.get(rid));
			}
		}
	}

	public EFactory getChangeTrackingFactory(EFactory factory) {
		return factory;
	}

	public void beginTransaction() throws InvalidStateException, ServiceException {
		if (transaction != null) {
			throw new InvalidStateException("A transaction is open already");
		}
		transaction = new Repository.Unit();
	}

	/** Applies the client's transaction: into the open transaction of the services, if any, else at once. */
	public void commitTransaction() throws InvalidStateException, ServiceException {
		if (transaction == null) {
			throw new InvalidStateException("No transaction is open");
		}
		Repository.Unit done = transaction;
		transaction = null;
		repository.publish(done, writeUnit());
	}

	/** Drops the client's transaction and, with it, the loaded objects that may hold its changes. */
	public void abortTransaction() throws InvalidStateException, ServiceException {
		if (transaction == null) {
			throw new InvalidStateException("No transaction is open");
		}
		transaction = null;
		drop();
	}

	public boolean isInTransaction() {
		return transaction != null;
	}

	public void release() {
		drop();
	}
}
