// Stand-in for the exported-file model package EditServ: the class IMSSubObject.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSSubObject extends ReposObject {

	default Integer getOrdinal() { return (Integer) ModelPackageImpl.get(this, "Ordinal"); }
	default void setOrdinal(Integer value) { ModelPackageImpl.set(this, "Ordinal", value); }
}
