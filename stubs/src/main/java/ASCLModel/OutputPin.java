// Stand-in for the repository's model package ASCLModel: the class OutputPin.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface OutputPin extends MainObject {

	default JobComponent getOf_JobComponent() { return (JobComponent) ModelPackageImpl.get(this, "of_JobComponent"); }
	default Link getIsSourceOf_Link() { return (Link) ModelPackageImpl.get(this, "isSourceOf_Link"); }
	default void setIsSourceOf_Link(Link value) { ModelPackageImpl.set(this, "isSourceOf_Link", value); }
}
