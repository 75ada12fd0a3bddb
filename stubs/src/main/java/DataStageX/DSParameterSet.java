// Stand-in for the repository's model package DataStageX: the class DSParameterSet.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.ParameterSet;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSParameterSet extends ParameterSet {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default String getParamValues() { return (String) ModelPackageImpl.get(this, "ParamValues"); }
	default void setParamValues(String value) { ModelPackageImpl.set(this, "ParamValues", value); }
	default EList getHas_ParameterDef() { return (EList) ModelPackageImpl.get(this, "has_ParameterDef"); }
}
