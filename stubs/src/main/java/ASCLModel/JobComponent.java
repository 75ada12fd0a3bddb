// Stand-in for the repository's model package ASCLModel: the class JobComponent.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface JobComponent extends JobObject {

	default EList getHas_InputPin() { return (EList) ModelPackageImpl.get(this, "has_InputPin"); }
	default EList getHas_OutputPin() { return (EList) ModelPackageImpl.get(this, "has_OutputPin"); }
	default EList getHas_FunctionCall() { return (EList) ModelPackageImpl.get(this, "has_FunctionCall"); }
}
