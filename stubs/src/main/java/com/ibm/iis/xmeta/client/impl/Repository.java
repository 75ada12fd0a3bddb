// Stand-in for the metadata repository: the store of repository objects that all clients of the
// process share. It keeps each top-level object with all it contains; a reference to another top-level
// object is kept as a proxy whose URI holds the target's RID (xmeta:/<rid>#<rid>), and the repository
// keeps both ends of a two-way reference between top-level objects. The store lives in memory and,
// when the configuration names a repository folder (repository.folder), as one XMI file per top-level
// object in that folder. Changes made within a transaction of the services framework wait in a unit
// that is applied when the transaction commits and dropped when it rolls back.
package com.ibm.iis.xmeta.client.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.j2ee.transaction.TransactionManager;
import com.ibm.iis.isf.security.Session;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.data.OptimisticLockException;
import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.xmeta.locking.LockInfo;

public final class Repository {

	static final String RID = "_xmeta_repos_object_id";
	private static final String SCHEME = "xmeta";
	private static final String PACKAGES = "packages.properties";

	private static Repository instance;
	private static Properties configuration;

	/** Committed top-level objects by RID, and every committed object and its top-level RID by RID. */
	private final Map<String, EObject> roots = new LinkedHashMap<>();
	private final Map<String, EObject> objects = new HashMap<>();
	private final Map<String, String> rootOf = new HashMap<>();
	private final Map<String, LockInfo> locks = new HashMap<>();
	/** The unit of the open transaction of each thread. */
	private final Map<Thread, Transaction> pending = new HashMap<>();
	private final File folder;
	/** The Java interfaces of the model packages of the stored objects, by namespace URI. */
	private final Properties packages = new Properties();
	private long lastId;

	/**
	 * The repository of the configuration, read from the folder it names on first use. A new
	 * configuration (StandInConfig.reload) opens the repository it names: a new, empty one when it
	 * names no folder.
	 */
	public static synchronized Repository get() throws ServiceException {
		if (instance == null || configuration != StandInConfig.properties()) {
			configuration = StandInConfig.properties();
			String folder = StandInConfig.get("repository.folder");
			instance = new Repository(folder == null ? null : new File(folder));
		}
		return instance;
	}

	private Repository(File folder) throws ServiceException {
		this.folder = folder;
		if (folder == null) {
			return;
		}
		folder.mkdirs();
		try (InputStream in = new FileInputStream(new File(folder, PACKAGES))) {
			packages.load(in);
		} catch (IOException e) {
			// a new folder: no packages yet
		}
		for (Object name : packages.values()) {
			try {
				Class.forName((String) name).getField("eINSTANCE").get(null);
			} catch (ReflectiveOperationException e) {
				throw new ServiceException("Cannot find the model package " + name, e);
			}
		}
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".xmi"));
		for (File file : files == null ? new File[0] : files) {
			Resource resource = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath()));
			try {
				resource.load(null);
			} catch (IOException e) {
				throw new ServiceException("Cannot read the repository file " + file, e);
			}
			EObject root = resource.getContents().get(0);
			resource.getContents().clear();
			roots.put(rid(root), root);
			index(root, rid(root), objects, rootOf);
		}
		for (String rid : objects.keySet()) {
			if (rid.matches(".*\\.[0-9]+")) {
				lastId = Math.max(lastId, Long.parseLong(rid.substring(rid.lastIndexOf('.') + 1)));
			}
		}
	}

	/** Changes not applied yet: the new version of each changed top-level object (null when deleted). */
	static class Unit {
		final Map<String, EObject> roots = new LinkedHashMap<>();
		final Map<String, EObject> objects = new HashMap<>();
		final Map<String, String> rootOf = new HashMap<>();
	}

	/** The unit of a transaction of the services framework; it learns the outcome as a Synchronization. */
	final class Transaction extends Unit implements Synchronization {
		final Set<SandboxClient> clients = new HashSet<>();

		public void beforeCompletion() {
		}

		public void afterCompletion(int status) {
			synchronized (Repository.this) {
				pending.values().remove(this);
				if (status == Status.STATUS_COMMITTED) {
					apply(this);
				} else {
					for (SandboxClient client : clients) {
						client.drop();
					}
				}
			}
		}
	}

	/** The unit of the transaction open on this thread, made and enlisted on first use; null when none is open. */
	Transaction transaction() {
		Thread thread = Thread.currentThread();
		synchronized (this) {
			if (pending.containsKey(thread)) {
				return pending.get(thread);
			}
		}
		Transaction transaction = new Transaction();
		if (!TransactionManager.enlist(transaction)) {
			return null;
		}
		synchronized (this) {
			pending.put(thread, transaction);
		}
		return transaction;
	}

	/** The unit of the transaction this thread has open, if it wrote already. */
	synchronized Transaction openTransaction() {
		return pending.get(Thread.currentThread());
	}

	// ---- reading: the committed objects as the unit u (may be null) changes them ----

	synchronized EObject find(String rid, Unit u) {
		String root = rootRid(rid, u);
		return root == null ? null : u != null && u.rootOf.containsKey(rid) ? u.objects.get(rid) : objects.get(rid);
	}

	synchronized String rootRid(String rid, Unit u) {
		if (u != null && u.rootOf.containsKey(rid)) {
			return u.rootOf.get(rid);
		}
		String root = rootOf.get(rid);
		return root == null || u != null && u.roots.containsKey(root) ? null : root;
	}

	/** The top-level object of RID rid, or null when rid is not top-level. */
	synchronized EObject root(String rid, Unit u) {
		return rid.equals(rootRid(rid, u)) ? find(rid, u) : null;
	}

	synchronized List<EObject> roots(Unit u) {
		List<EObject> result = new ArrayList<>();
		for (Map.Entry<String, EObject> e : roots.entrySet()) {
			if (u == null || !u.roots.containsKey(e.getKey())) {
				result.add(e.getValue());
			}
		}
		if (u != null) {
			for (EObject root : u.roots.values()) {
				if (root != null) {
					result.add(root);
				}
			}
		}
		return result;
	}

	// ---- writing ----

	/**
	 * Writes the given top-level objects of a client with all they contain and deletes the given
	 * objects, into unit u, or at once when u is null. Objects get RIDs, the _xmeta_* attributes and a
	 * new optimistic lock id; a top-level object changed in the repository since the client read it
	 * is refused, and so is an object another session has locked.
	 */
	synchronized List<String> save(Collection<EObject> trees, Collection<EObject> deletes, Unit u)
			throws DataAccessException {
		Unit w = u != null ? u : new Unit();
		for (EObject tree : trees) {
			for (EObject o : all(tree)) {
				checkLock(rid(o));
			}
			EObject current = rid(tree) == null ? null : root(rid(tree), w);
			if (current != null && !Objects.equals(lockId(current), lockId(tree))) {
				throw new OptimisticLockException(rid(tree));
			}
		}
		for (EObject o : deletes) {
			checkLock(rid(o));
		}
		List<String> created = new ArrayList<>();
		Object user = StandInConfig.get("user");
		long now = System.currentTimeMillis();
		for (EObject tree : trees) {
			for (EObject o : all(tree)) {
				if (o.eClass().getEStructuralFeature(RID) == null) {
					continue;
				}
				boolean isNew = rid(o) == null || find(rid(o), w) == null;
				if (rid(o) == null) {
					o.eSet(o.eClass().getEStructuralFeature(RID), newRid(o.eClass()));
				}
				if (isNew) {
					created.add(rid(o));
					set(o, "_xmeta_created_by_user", user, false);
					set(o, "_xmeta_creation_timestamp", now, false);
				}
				set(o, "_xmeta_modified_by_user", user, true);
				set(o, "_xmeta_modification_timestamp", now, true);
				set(o, "_xmeta_optimistic_lock_id", isNew || lockId(o) == null ? 1 : lockId(o) + 1, true);
			}
		}
		Set<String> saved = new HashSet<>();
		for (EObject tree : trees) {
			saved.add(rid(tree));
		}
		for (EObject tree : trees) {
			EObject old = root(rid(tree), w);
			EObject copy = copy(tree);
			put(w, rid(tree), copy);
			relink(old, copy, saved, w);
		}
		for (EObject o : deletes) {
			String rid = rid(o);
			String root = rid == null ? null : rootRid(rid, w);
			if (root == null || saved.contains(root)) {
				continue;
			}
			if (root.equals(rid)) {
				relink(find(rid, w), null, saved, w);
				put(w, rid, null);
			} else {
				writable(root, w);
				EObject stored = find(rid, w);
				relink(stored, null, saved, w);
				unindex(stored, root, w.objects, w.rootOf);
				EcoreUtil.remove(stored);
			}
		}
		if (u == null) {
			apply(w);
		}
		return created;
	}

	/** The objects of the given RIDs, for deletes by RID. */
	synchronized List<EObject> findAll(Collection<String> rids, Unit u) {
		List<EObject> found = new ArrayList<>();
		for (String rid : rids) {
			if (find(rid, u) != null) {
				found.add(find(rid, u));
			}
		}
		return found;
	}

	/** Applies the unit to the committed objects and to the repository folder. */
	synchronized void apply(Unit u) {
		for (Map.Entry<String, EObject> e : u.roots.entrySet()) {
			EObject old = roots.remove(e.getKey());
			if (old != null) {
				unindex(old, e.getKey(), objects, rootOf);
			}
			if (e.getValue() != null) {
				roots.put(e.getKey(), e.getValue());
				index(e.getValue(), e.getKey(), objects, rootOf);
			}
			write(e.getKey(), e.getValue());
		}
	}

	/** Applies a client's own transaction at once (w null) or moves its changes into the unit w. */
	synchronized void publish(Unit u, Unit w) {
		if (w == null) {
			apply(u);
			return;
		}
		for (Map.Entry<String, EObject> e : u.roots.entrySet()) {
			put(w, e.getKey(), e.getValue());
		}
	}

	private void write(String rid, EObject root) {
		if (folder == null) {
			return;
		}
		File file = new File(folder, rid + ".xmi");
		if (root == null) {
			file.delete();
			return;
		}
		Resource resource = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().add(root);
		try {
			for (EObject o : all(root)) {
				note(o.eClass().getEPackage());
				for (EReference r : o.eClass().getEAllReferences()) {
					for (EObject target : values(o, r)) {
						note(target.eClass().getEPackage());
					}
				}
			}
			// XML 1.1, since stored strings may hold control characters such as the deflation separators.
			resource.save(Collections.singletonMap(XMLResource.OPTION_XML_VERSION, "1.1"));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write the repository file " + file, e);
		} finally {
			resource.getContents().clear();
		}
	}

	/** Notes the Java interface of a model package in the folder, so that it is loaded before the files are read. */
	private void note(EPackage p) throws IOException {
		if (packages.containsKey(p.getNsURI())) {
			return;
		}
		for (Class<?> i : p.getClass().getInterfaces()) {
			if (EPackage.class.isAssignableFrom(i)) {
				packages.setProperty(p.getNsURI(), i.getName());
			}
		}
		try (OutputStream out = new FileOutputStream(new File(folder, PACKAGES))) {
			packages.store(out, "The model packages of the stored objects");
		}
	}

	private static void put(Unit w, String rid, EObject root) {
		EObject old = w.roots.get(rid);
		if (old != null) {
			unindex(old, rid, w.objects, w.rootOf);
		}
		w.roots.put(rid, root);
		if (root != null) {
			index(root, rid, w.objects, w.rootOf);
		}
	}

	/** The unit's own copy of a stored top-level object, made on first change. */
	private EObject writable(String rid, Unit w) {
		if (!w.roots.containsKey(rid)) {
			put(w, rid, copy(roots.get(rid)));
		}
		return w.roots.get(rid);
	}

	private static void index(EObject root, String rootRid, Map<String, EObject> objects, Map<String, String> rootOf) {
		for (EObject o : all(root)) {
			if (rid(o) != null) {
				objects.put(rid(o), o);
				rootOf.put(rid(o), rootRid);
			}
		}
	}

	private static void unindex(EObject top, String rootRid, Map<String, EObject> objects, Map<String, String> rootOf) {
		for (EObject o : all(top)) {
			if (rootRid.equals(rootOf.get(rid(o)))) {
				objects.remove(rid(o));
				rootOf.remove(rid(o));
			}
		}
	}

	// ---- both ends of two-way references between top-level objects ----

	/** Brings the far ends of the two-way references that leave a stored tree in line with its new version. */
	private void relink(EObject old, EObject now, Set<String> saved, Unit w) {
		Set<List<Object>> before = links(old);
		Set<List<Object>> after = links(now);
		for (List<Object> link : before) {
			if (!after.contains(link)) {
				link(link, false, saved, w);
			}
		}
		for (List<Object> link : after) {
			if (!before.contains(link)) {
				link(link, true, saved, w);
			}
		}
	}

	/** The two-way references that leave a stored tree: (source RID, reference, target RID, source class). */
	private static Set<List<Object>> links(EObject top) {
		Set<List<Object>> links = new HashSet<>();
		for (EObject o : top == null ? Collections.<EObject>emptyList() : all(top)) {
			for (EReference r : o.eClass().getEAllReferences()) {
				EReference opposite = r.getEOpposite();
				if (opposite != null && !r.isContainment() && !r.isContainer() && !opposite.isContainment()
						&& !opposite.isContainer()) {
					for (EObject target : values(o, r)) {
						if (target.eIsProxy() && rid(o) != null) {
							links.add(Arrays.asList(rid(o), r, rid(target), o.eClass()));
						}
					}
				}
			}
		}
		return links;
	}

	private void link(List<Object> link, boolean add, Set<String> saved, Unit w) {
		String source = (String) link.get(0);
		EReference opposite = ((EReference) link.get(1)).getEOpposite();
		String root = rootRid((String) link.get(2), w);
		if (root == null || saved.contains(root)) {
			return;
		}
		writable(root, w);
		EObject target = find((String) link.get(2), w);
		if (!opposite.getEContainingClass().isSuperTypeOf(target.eClass())) {
			return;
		}
		if (opposite.isMany()) {
			InternalEList<EObject> list = (InternalEList<EObject>) target.eGet(opposite, false);
			boolean present = false;
			for (EObject o : new ArrayList<>(list.basicList())) {
				if (source.equals(rid(o)) && (present || !add)) {
					list.remove(o);
				}
				present |= source.equals(rid(o));
			}
			if (add && !present) {
				list.addUnique(proxy((EClass) link.get(3), source));
			}
		} else if (add) {
			target.eSet(opposite, proxy((EClass) link.get(3), source));
		} else if (target.eGet(opposite, false) != null && source.equals(rid((EObject) target.eGet(opposite, false)))) {
			target.eUnset(opposite);
		}
	}

	// ---- locks ----

	synchronized void lock(String rid) throws SessionLockException {
		checkLock(rid);
		if (rid != null && held(rid) == null) {
			locks.put(rid, new LockInfo(rid, StandInConfig.get("user"), session(), new Date()));
		}
	}

	synchronized void unlock(String rid) {
		if (held(rid) != null && Objects.equals(held(rid).getLockedBySession(), session())) {
			locks.remove(rid);
		}
	}

	synchronized LockInfo lockInfo(String rid) {
		return held(rid) != null ? held(rid) : new LockInfo(rid, null, null, null);
	}

	private void checkLock(String rid) throws SessionLockException {
		if (held(rid) != null && !Objects.equals(held(rid).getLockedBySession(), session())) {
			throw new SessionLockException(held(rid));
		}
	}

	/** The lock on a RID; a lock ends with the session that holds it. */
	private LockInfo held(String rid) {
		LockInfo lock = rid == null ? null : locks.get(rid);
		if (lock != null && lock.getLockedBySession() != null && SessionManager.getSession(lock.getLockedBySession()) == null) {
			locks.remove(rid);
			return null;
		}
		return lock;
	}

	private static String session() {
		Session session = SessionManager.getCurrentSession();
		return session == null ? null : session.getId();
	}

	// ---- RIDs and objects ----

	/** The class part of the RIDs of a class: the package's XMeta ridPart, or its name, a dot and the class name. */
	public static String code(EClass c) {
		EAnnotation xmeta = c.getEPackage().getEAnnotation("XMeta");
		String part = xmeta == null ? null : xmeta.getDetails().get("ridPart");
		return (part == null ? c.getEPackage().getName() : part) + "." + c.getName();
	}

	public synchronized String newRid(EClass c) {
		return code(c) + "." + ++lastId;
	}

	public static String rid(EObject o) {
		if (o.eIsProxy()) {
			return ((InternalEObject) o).eProxyURI().fragment();
		}
		EStructuralFeature f = o.eClass().getEStructuralFeature(RID);
		return f == null ? null : (String) o.eGet(f);
	}

	static Integer lockId(EObject o) {
		EStructuralFeature f = o.eClass().getEStructuralFeature("_xmeta_optimistic_lock_id");
		return f == null ? null : (Integer) o.eGet(f);
	}

	/** Sets an _xmeta_* attribute (a time as the attribute's type); when replace is false, only if it is unset. */
	private static void set(EObject o, String name, Object value, boolean replace) {
		EStructuralFeature f = o.eClass().getEStructuralFeature(name);
		if (f != null && (replace || o.eGet(f) == null)) {
			o.eSet(f, value instanceof Long && f.getEType().getInstanceClass() == Date.class ? new Date((Long) value) : value);
		}
	}

	static EObject proxy(EClass c, String rid) {
		EObject proxy = EcoreUtil.create(c);
		((InternalEObject) proxy).eSetProxyURI(URI.createURI(SCHEME + ":/" + rid + "#" + rid));
		return proxy;
	}

	static boolean isRepositoryURI(URI uri) {
		return SCHEME.equals(uri.scheme());
	}

	/** The object and all it contains. */
	public static List<EObject> all(EObject top) {
		List<EObject> all = new ArrayList<>();
		all.add(top);
		top.eAllContents().forEachRemaining(all::add);
		return all;
	}

	/** The values of a reference, proxies left unresolved. */
	public static List<EObject> values(EObject o, EReference r) {
		Object value = o.eGet(r, false);
		if (r.isMany()) {
			return ((InternalEList<EObject>) value).basicList();
		}
		return value == null ? Collections.<EObject>emptyList() : Collections.singletonList((EObject) value);
	}

	/**
	 * A copy of a tree in which every reference that leaves it is a proxy of its own (so that the
	 * far end of a two-way reference is never shared). A target without a RID is left out.
	 */
	public static EObject copy(EObject top) {
		EcoreUtil.Copier copier = new EcoreUtil.Copier(false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void copyReference(EReference r, EObject o, EObject copy) {
				for (EObject target : Repository.values(o, r)) {
					EObject value = get(target);
					if (value == null && rid(target) != null) {
						value = proxy(target.eClass(), rid(target));
					}
					if (value == null) {
						continue;
					}
					if (!r.isMany()) {
						copy.eSet(r, value);
					} else if (!((InternalEList<EObject>) copy.eGet(r, false)).basicContains(value)) {
						((InternalEList<EObject>) copy.eGet(r, false)).addUnique(value);
					}
				}
			}
		};
		EObject result = copier.copy(top);
		copier.copyReferences();
		return result;
	}
}
