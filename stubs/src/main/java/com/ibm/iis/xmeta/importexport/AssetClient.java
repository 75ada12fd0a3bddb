// Stand-in for the metadata repository's asset import and export, which work through a sandbox client.
// An export is a detached copy of each asset with all it contains, in which each reference that leaves
// the asset is a proxy holding the target's RID, plus a link point (target RID, class and name) for each
// such target. An import changes values by the attribute value map, then matches each asset to the
// stored asset of the same class, name and namespace: it merges the asset into that one by the merge
// rules, or saves it as a new asset. A reference that leaves an asset finds its target by RID, else by
// the link point's name in the asset's namespace.
package com.ibm.iis.xmeta.importexport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.data.ObjectNotFoundException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.impl.Repository;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;
import com.ibm.xmeta.model.XMetaLinkPointElements.LinkPoint;
import com.ibm.xmeta.model.XMetaLinkPointElements.XMetaLinkPointElementsFactory;
import com.ibm.xmeta.model.XMetaLinkPointElements.XMetaLinkPointElementsPackage;
import com.ibm.xmeta.shared.model.XMetaImportExport.AssetMergeRules;
import com.ibm.xmeta.shared.model.XMetaImportExport.AttributeValuePair;
import com.ibm.xmeta.shared.model.XMetaImportExport.GlobalDefaultMergeRule;
import com.ibm.xmeta.shared.model.XMetaImportExport.MergeAction;
import com.ibm.xmeta.shared.model.XMetaImportExport.ReferenceMergeRule;
import com.ibm.xmeta.shared.model.XMetaImportExport.XMetaImportExportPackage;

final class AssetClient implements IAssetImportClient, IAssetExportClient {

	static {
		// The packages of an export's link points and rules: known to the process that reads one in.
		XMetaLinkPointElementsPackage.eINSTANCE.getNsURI();
		XMetaImportExportPackage.eINSTANCE.getNsURI();
	}

	private final ISandboxClient client;

	AssetClient(ISandboxClient client) {
		this.client = client;
	}

	public IAssetExportEObjectsResult exportEObjects(List<String> rids, AssetExportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		List<EObject> assets = new ArrayList<>();
		for (String rid : rids) {
			EObject asset = load(rid);
			if (asset == null) {
				throw new ObjectNotFoundException("No asset in the repository has the RID " + rid);
			}
			assets.add(asset);
		}
		return createEObjectExportData(assets, options);
	}

	public IAssetExportEObjectsResult createEObjectExportData(List<EObject> objects, AssetExportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		List<EObject> exported = new ArrayList<>();
		Map<String, EObject> targets = new LinkedHashMap<>();
		for (EObject asset : objects) {
			EObject copy = Repository.copy(asset);
			exported.add(copy);
			for (EObject o : Repository.all(copy)) {
				for (EReference r : o.eClass().getEAllReferences()) {
					for (EObject target : r.isContainment() || r.isContainer() ? Collections.<EObject>emptyList() : Repository.values(o, r)) {
						if (target.eIsProxy()) {
							targets.put(Repository.rid(target), target);
						}
					}
				}
			}
		}
		for (Map.Entry<String, EObject> e : targets.entrySet()) {
			LinkPoint linkPoint = XMetaLinkPointElementsFactory.eINSTANCE.createLinkPoint();
			linkPoint.setTargetRid(e.getKey());
			linkPoint.setTargetClass(e.getValue().eClass().getEPackage().getName() + "::" + e.getValue().eClass().getName());
			EObject target = load(e.getKey());
			EAttribute name = target == null ? null : XMetaUtils.getDisplaysEAttribute(target.eClass());
			linkPoint.setIdentity(name == null ? null : (String) target.eGet(name));
			exported.add(linkPoint);
		}
		return () -> exported;
	}

	public IAssetImportResult importEObjects(Collection<EObject> objects, AssetImportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		Result result = new Result();
		Map<String, LinkPoint> linkPoints = new HashMap<>();
		List<EObject> assets = new ArrayList<>();
		for (EObject o : objects) {
			if (o instanceof LinkPoint) {
				linkPoints.put(((LinkPoint) o).getTargetRid(), (LinkPoint) o);
			} else if (!XMetaImportExportPackage.eINSTANCE.getEClassifiers().contains(o.eClass())) {
				assets.add(o);
			}
		}
		for (EObject asset : assets) {
			EcoreUtil.Copier copier = new EcoreUtil.Copier(false);
			EObject copy = copier.copy(asset);
			for (EObject o : Repository.all(copy)) {
				for (Object pair : options.attributeValueMap == null ? Collections.emptyList() : options.attributeValueMap.getValuePairs()) {
					EAttribute a = ((AttributeValuePair) pair).getEAttribute();
					if (o.eClass().getEAllAttributes().contains(a) && Objects.equals(o.eGet(a), ((AttributeValuePair) pair).getOldValue())) {
						o.eSet(a, ((AttributeValuePair) pair).getNewValue());
					}
				}
				if (options.useCopySemantics && o.eClass().getEStructuralFeature("_xmeta_repos_object_id") != null) {
					o.eUnset(o.eClass().getEStructuralFeature("_xmeta_repos_object_id"));
				}
			}
			EObject existing = match(copy, Repository.rid(asset));
			EObject root = existing != null ? existing : copy;
			for (Map.Entry<EObject, EObject> e : copier.entrySet()) {
				EObject to = e.getValue() == copy ? root : e.getValue();
				for (EReference r : e.getKey().eClass().getEAllReferences()) {
					if (r.isContainment() || r.isContainer() || r.isDerived() || !r.isChangeable()) {
						continue;
					}
					List<EObject> targets = new ArrayList<>();
					for (EObject t : Repository.values(e.getKey(), r)) {
						EObject target = t == asset ? root : copier.containsKey(t) ? copier.get(t) : resolve(t, linkPoints, copy, options);
						if (target != null) {
							targets.add(target);
						}
					}
					merge(to, r, targets, to == existing ? action(options.mergeRules, to, r) : MergeAction.IMPORTED_DATA);
				}
			}
			if (existing != null) {
				for (EStructuralFeature f : existing.eClass().getEAllStructuralFeatures()) {
					if ((f instanceof EAttribute && !f.getName().startsWith("_xmeta") || f instanceof EReference && ((EReference) f).isContainment())
							&& f.isChangeable() && !f.isDerived()) {
						Object value = copy.eGet(f);
						merge(existing, f, f.isMany() ? new ArrayList<Object>((List<?>) value) : value == null ? Collections.emptyList()
								: Collections.singletonList(value), action(options.mergeRules, existing, f));
					}
				}
			}
			client.markForSave(Collections.singleton(root), MarkForSaveOptions.DEFAULT);
			SaveOptions save = new SaveOptions();
			save.setAcquireSessionLocks(existing == null && options.acquireLocks);
			client.save(save);
			if (existing != null) {
				result.changed.add(Repository.rid(root));
			} else {
				result.created.add(new MatchedPair(Repository.rid(asset), Repository.rid(root)));
				if (options.acquireLocks) {
					result.locked.add(Repository.rid(root));
				}
			}
		}
		return result;
	}

	/** The stored asset of the copy's class, name and namespace (or, for a class without a name, of its RID). */
	private EObject match(EObject copy, String importedRid) throws ServiceException, InvalidUsageException, DataAccessException {
		EAttribute name = XMetaUtils.getDisplaysEAttribute(copy.eClass());
		if (name != null && copy.eGet(name) != null) {
			return find(copy.eClass(), (String) copy.eGet(name), namespace(copy));
		}
		EObject stored = importedRid == null ? null : load(importedRid);
		return stored != null && stored.eClass() == copy.eClass() ? stored : null;
	}

	private EObject find(EClass c, String name, String namespace) throws ServiceException, InvalidUsageException, DataAccessException {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("name", name);
		parameters.put("space", namespace);
		String query = "select x from x in " + c.getEPackage().getName() + "::" + c.getName() + " where x."
				+ XMetaUtils.getDisplaysEAttribute(c).getName() + " = :name";
		if (namespace != null) {
			query += " and x." + namespaceAttribute(c).getName() + " = :space";
		}
		for (Object o : client.executeObjectQuery(query, c.getEPackage().getNsURI(), null, parameters)) {
			if (o != null && ((EObject) o).eClass() == c) {
				return (EObject) o;
			}
		}
		return null;
	}

	private static EStructuralFeature namespaceAttribute(EClass c) {
		return c.getEStructuralFeature("DSNameSpace") != null ? c.getEStructuralFeature("DSNameSpace") : c.getEStructuralFeature("ProjectNameSpace");
	}

	private static String namespace(EObject o) {
		EStructuralFeature f = namespaceAttribute(o.eClass());
		return f == null ? null : (String) o.eGet(f);
	}

	/** The loaded target of a reference that leaves an imported asset: by RID, else by its link point's name. */
	private EObject resolve(EObject t, Map<String, LinkPoint> linkPoints, EObject copy, AssetImportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException {
		String rid = Repository.rid(t);
		EObject target = rid == null ? null : load(rid);
		if (target != null && t.eClass().isSuperTypeOf(target.eClass())) {
			return target;
		}
		target = null;
		LinkPoint linkPoint = linkPoints.get(rid);
		if (linkPoint != null && linkPoint.getIdentity() != null && XMetaUtils.getDisplaysEAttribute(t.eClass()) != null) {
			target = find(t.eClass(), linkPoint.getIdentity(), namespaceAttribute(t.eClass()) == null ? null : namespace(copy));
		}
		if (target == null && !options.tolerateUnresolvedLinkPoints) {
			throw new ObjectNotFoundException("The import refers to " + rid + ", which is not in the repository");
		}
		return target;
	}

	private EObject load(String rid) throws ServiceException, InvalidUsageException, DataAccessException {
		List<EObject> found = client.loadEObjectsByRid(Collections.singletonList(rid), null, LoadObjectsByRidOptions.CONTAINMENT_ONLY);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The merge action for a feature of an object: its reference rule, else the global default for its kind. */
	private static MergeAction action(AssetMergeRules rules, EObject o, EStructuralFeature f) {
		if (rules == null) {
			return MergeAction.IMPORTED_DATA;
		}
		for (Object rule : rules.getReferenceRules()) {
			ReferenceMergeRule r = (ReferenceMergeRule) rule;
			if (r.getEReference() == f && (r.getEClass() == null || r.getEClass().isSuperTypeOf(o.eClass()))) {
				return r.getMergeAction();
			}
		}
		GlobalDefaultMergeRule g = rules.getGlobalDefaultRule();
		MergeAction action = g == null ? null
				: f instanceof EAttribute ? (f.isMany() ? g.getPluralAttributeDefault() : g.getSingularAttributeDefault())
				: ((EReference) f).isContainment() ? (f.isMany() ? g.getPluralContainmentRefDefault() : g.getSingularContainmentRefDefault())
				: f.isMany() ? g.getPluralNonContainmentRefDefault() : g.getSingularNonContainmentRefDefault();
		return action == null ? MergeAction.IMPORTED_DATA : action;
	}

	/** Imported values replace, replace unless there are none, or join (COMBINED_DATA) the stored ones. */
	@SuppressWarnings("unchecked")
	private static void merge(EObject to, EStructuralFeature f, List<?> imported, MergeAction action) {
		if (f.isMany()) {
			List<Object> values = (List<Object>) to.eGet(f);
			if (action == MergeAction.COMBINED_DATA) {
				for (Object v : imported) {
					if (!values.contains(v)) {
						values.add(v);
					}
				}
			} else if (action == MergeAction.IMPORTED_DATA || !imported.isEmpty()) {
				values.clear();
				values.addAll(imported);
			}
		} else if (action == MergeAction.IMPORTED_DATA || !imported.isEmpty()) {
			to.eSet(f, imported.isEmpty() ? null : imported.get(0));
		}
	}

	public void release() {
	}

	private static final class Result implements IAssetImportResult {
		final List<String> locked = new ArrayList<>();
		final List<MatchedPair> created = new ArrayList<>();
		final List<String> changed = new ArrayList<>();

		public Collection getLockedObjectRids() {
			return locked;
		}

		public Collection getCreatedObjectRids() {
			return created;
		}

		public Collection getChangedObjectRids() {
			return changed;
		}
	}
}
