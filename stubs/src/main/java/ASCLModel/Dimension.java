// Stand-in for the repository's model package ASCLModel: the class Dimension.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Dimension extends XMetaRepositoryObject {

	default Integer getMaximumSize() { return (Integer) ModelPackageImpl.get(this, "maximumSize"); }
	default void setMaximumSize(Integer value) { ModelPackageImpl.set(this, "maximumSize", value); }
	default Integer getMinimumSize() { return (Integer) ModelPackageImpl.get(this, "minimumSize"); }
	default void setMinimumSize(Integer value) { ModelPackageImpl.set(this, "minimumSize", value); }
}
