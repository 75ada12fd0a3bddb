// Stand-in for the exported-file model package EditServ: the class QSRuleAssembly.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface QSRuleAssembly extends ProjectObject {

	default String getContent() { return (String) ModelPackageImpl.get(this, "Content"); }
	default void setContent(String value) { ModelPackageImpl.set(this, "Content", value); }
	default String getType() { return (String) ModelPackageImpl.get(this, "Type"); }
	default void setType(String value) { ModelPackageImpl.set(this, "Type", value); }
}
