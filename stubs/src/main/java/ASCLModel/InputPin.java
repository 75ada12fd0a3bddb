// Stand-in for the repository's model package ASCLModel: the class InputPin.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface InputPin extends MainObject {

	default JobComponent getOf_JobComponent() { return (JobComponent) ModelPackageImpl.get(this, "of_JobComponent"); }
	default Link getIsTargetOf_Link() { return (Link) ModelPackageImpl.get(this, "isTargetOf_Link"); }
	default void setIsTargetOf_Link(Link value) { ModelPackageImpl.set(this, "isTargetOf_Link", value); }
}
