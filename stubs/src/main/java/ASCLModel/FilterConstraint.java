// Stand-in for the repository's model package ASCLModel: the class FilterConstraint.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface FilterConstraint extends MainObject {

	default String getFilterExpression() { return (String) ModelPackageImpl.get(this, "filterExpression"); }
	default void setFilterExpression(String value) { ModelPackageImpl.set(this, "filterExpression", value); }
	default ConstraintUsageEnum getUsage() { return (ConstraintUsageEnum) ModelPackageImpl.get(this, "usage"); }
	default void setUsage(ConstraintUsageEnum value) { ModelPackageImpl.set(this, "usage", value); }
	default EList getHas_FunctionCall() { return (EList) ModelPackageImpl.get(this, "has_FunctionCall"); }
	default EList getUses_FlowVariable() { return (EList) ModelPackageImpl.get(this, "uses_FlowVariable"); }
	default Link getOf_Link() { return (Link) ModelPackageImpl.get(this, "of_Link"); }
}
