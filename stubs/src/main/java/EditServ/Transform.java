// Stand-in for the exported-file model package EditServ: the class Transform.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Transform extends ProjectObject {

	default Integer getArgCount() { return (Integer) ModelPackageImpl.get(this, "ArgCount"); }
	default void setArgCount(Integer value) { ModelPackageImpl.set(this, "ArgCount", value); }
	default String getArgList() { return (String) ModelPackageImpl.get(this, "ArgList"); }
	default void setArgList(String value) { ModelPackageImpl.set(this, "ArgList", value); }
	default String getCatalogName() { return (String) ModelPackageImpl.get(this, "CatalogName"); }
	default void setCatalogName(String value) { ModelPackageImpl.set(this, "CatalogName", value); }
	default String getExpression() { return (String) ModelPackageImpl.get(this, "Expression"); }
	default void setExpression(String value) { ModelPackageImpl.set(this, "Expression", value); }
	default String getFunctionName() { return (String) ModelPackageImpl.get(this, "FunctionName"); }
	default void setFunctionName(String value) { ModelPackageImpl.set(this, "FunctionName", value); }
	default String getInputType() { return (String) ModelPackageImpl.get(this, "InputType"); }
	default void setInputType(String value) { ModelPackageImpl.set(this, "InputType", value); }
	default void setNeedsDeffun(Integer value) { ModelPackageImpl.set(this, "NeedsDeffun", value); }
	default String getOutputType() { return (String) ModelPackageImpl.get(this, "OutputType"); }
	default void setOutputType(String value) { ModelPackageImpl.set(this, "OutputType", value); }
	default String getSourcePath() { return (String) ModelPackageImpl.get(this, "SourcePath"); }
	default void setSourcePath(String value) { ModelPackageImpl.set(this, "SourcePath", value); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "Version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "Version", value); }
	default EList getArguments() { return (EList) ModelPackageImpl.get(this, "Arguments"); }
}
