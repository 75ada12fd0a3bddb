// Stand-in for the exported-file model package EditServ: the class IMSArea.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSArea extends IMSSubObject {

	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
}
