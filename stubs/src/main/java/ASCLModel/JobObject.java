// Stand-in for the repository's model package ASCLModel: the class JobObject.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface JobObject extends MainObject {

	default JobDef getOf_JobDef() { return (JobDef) ModelPackageImpl.get(this, "of_JobDef"); }
	default ContainerDef getOf_ContainerDef() { return (ContainerDef) ModelPackageImpl.get(this, "of_ContainerDef"); }
	default EList getContains_FlowVariable() { return (EList) ModelPackageImpl.get(this, "contains_FlowVariable"); }
}
