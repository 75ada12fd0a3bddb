// Stand-in for the exported-file model package EditServ: the class UvStage.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface UvStage extends JobStage {

	default String getPassword() { return (String) ModelPackageImpl.get(this, "Password"); }
	default void setPassword(String value) { ModelPackageImpl.set(this, "Password", value); }
}
