// Stand-in for the exported-file model package EditServ: the class Folder.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Folder extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default EList getFolder() { return (EList) ModelPackageImpl.get(this, "Folder"); }
	default EList getItem() { return (EList) ModelPackageImpl.get(this, "Item"); }
}
