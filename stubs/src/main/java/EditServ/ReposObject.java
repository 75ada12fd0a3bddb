// Stand-in for the exported-file model package EditServ: the class ReposObject.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ReposObject extends XMetaRepositoryObject {

	default String getID() { return (String) ModelPackageImpl.get(this, "ID"); }
	default void setID(String value) { ModelPackageImpl.set(this, "ID", value); }
	default Boolean getReadOnly() { return (Boolean) ModelPackageImpl.get(this, "ReadOnly"); }
	default void setReadOnly(Boolean value) { ModelPackageImpl.set(this, "ReadOnly", value); }
	default EList getMetaBag() { return (EList) ModelPackageImpl.get(this, "MetaBag"); }
}
