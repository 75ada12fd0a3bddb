// Stand-in for the repository's model package ASCLModel: the class Derivation.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Derivation extends MainObject {

	default String getExpression() { return (String) ModelPackageImpl.get(this, "expression"); }
	default void setExpression(String value) { ModelPackageImpl.set(this, "expression", value); }
	default EList getHas_FunctionCall() { return (EList) ModelPackageImpl.get(this, "has_FunctionCall"); }
	default FlowVariable getLookupFor_FlowVariable() { return (FlowVariable) ModelPackageImpl.get(this, "lookupFor_FlowVariable"); }
}
