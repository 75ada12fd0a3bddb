// Stand-in for the exported-file model package EditServ: the class IMSSenFld.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSSenFld extends IMSSubObject {

	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
}
