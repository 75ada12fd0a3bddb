// Stand-in for the metadata repository's client: the options of synchronizeCache. The stand-in always
// reads the listed top-level objects again with all they contain and drops their unsaved edits.
package com.ibm.iis.xmeta.client.option;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class SynchronizeOptions {

	private List<EObject> objects;

	public void setEObjectsToSynchronize(List<EObject> objects) {
		this.objects = objects;
	}

	public List<EObject> getEObjectsToSynchronize() {
		return objects;
	}

	public void setSynchronizeContainedObjects(boolean synchronizeContainedObjects) {
	}

	public void setIgnoreChangeSet(boolean ignoreChangeSet) {
	}

	public void setResolveProxiesForContainedObjects(boolean resolveProxies) {
	}
}
