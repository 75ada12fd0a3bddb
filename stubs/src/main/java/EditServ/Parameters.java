// Stand-in for the exported-file model package EditServ: the class Parameters.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Parameters extends XMetaRepositoryObject {

	default String getDefault() { return (String) ModelPackageImpl.get(this, "Default"); }
	default void setDefault(String value) { ModelPackageImpl.set(this, "Default", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default String getHelpTxt() { return (String) ModelPackageImpl.get(this, "HelpTxt"); }
	default void setHelpTxt(String value) { ModelPackageImpl.set(this, "HelpTxt", value); }
	default String getListValues() { return (String) ModelPackageImpl.get(this, "ListValues"); }
	default void setListValues(String value) { ModelPackageImpl.set(this, "ListValues", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default Integer getParamLength() { return (Integer) ModelPackageImpl.get(this, "ParamLength"); }
	default void setParamLength(Integer value) { ModelPackageImpl.set(this, "ParamLength", value); }
	default Integer getParamScale() { return (Integer) ModelPackageImpl.get(this, "ParamScale"); }
	default void setParamScale(Integer value) { ModelPackageImpl.set(this, "ParamScale", value); }
	default Integer getParamType() { return (Integer) ModelPackageImpl.get(this, "ParamType"); }
	default void setParamType(Integer value) { ModelPackageImpl.set(this, "ParamType", value); }
	default String getPrompt() { return (String) ModelPackageImpl.get(this, "Prompt"); }
	default void setPrompt(String value) { ModelPackageImpl.set(this, "Prompt", value); }
}
