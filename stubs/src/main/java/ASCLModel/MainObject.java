// Stand-in for the repository's model package ASCLModel: the class MainObject.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface MainObject extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "name", value); }
	default String getShortDescription() { return (String) ModelPackageImpl.get(this, "shortDescription"); }
	default void setShortDescription(String value) { ModelPackageImpl.set(this, "shortDescription", value); }
	default String getLongDescription() { return (String) ModelPackageImpl.get(this, "longDescription"); }
	default void setLongDescription(String value) { ModelPackageImpl.set(this, "longDescription", value); }
	default Boolean getIsSystem() { return (Boolean) ModelPackageImpl.get(this, "isSystem"); }
	default void setIsSystem(Boolean value) { ModelPackageImpl.set(this, "isSystem", value); }
	default String getSubtype() { return (String) ModelPackageImpl.get(this, "subtype"); }
	default void setSubtype(String value) { ModelPackageImpl.set(this, "subtype", value); }
	default EList getHas_Alias() { return (EList) ModelPackageImpl.get(this, "has_Alias"); }
}
