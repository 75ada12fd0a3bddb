// Stand-in for the repository's model package ASCLModel: the class FunctionCall.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface FunctionCall extends XMetaRepositoryObject {

	default CallContextEnum getCallContext() { return (CallContextEnum) ModelPackageImpl.get(this, "callContext"); }
	default void setCallContext(CallContextEnum value) { ModelPackageImpl.set(this, "callContext", value); }
	default EList getHas_ParameterVal() { return (EList) ModelPackageImpl.get(this, "has_ParameterVal"); }
}
