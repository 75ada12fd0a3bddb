// Stand-in for the exported-file model package EditServ: the class IMSXDField.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSXDField extends IMSLChild {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
}
