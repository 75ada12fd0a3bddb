// Stand-in for the exported-file model package EditServ: the class StagePropType.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StagePropType extends XMetaRepositoryObject {

	default String getDefault() { return (String) ModelPackageImpl.get(this, "Default"); }
	default void setDefault(String value) { ModelPackageImpl.set(this, "Default", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default Integer getForInput() { return (Integer) ModelPackageImpl.get(this, "ForInput"); }
	default Integer getForOutput() { return (Integer) ModelPackageImpl.get(this, "ForOutput"); }
	default String getHelpText() { return (String) ModelPackageImpl.get(this, "HelpText"); }
	default void setHelpText(String value) { ModelPackageImpl.set(this, "HelpText", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default Integer getRepeating() { return (Integer) ModelPackageImpl.get(this, "Repeating"); }
	default void setRepeating(Integer value) { ModelPackageImpl.set(this, "Repeating", value); }
	default Integer getRequired() { return (Integer) ModelPackageImpl.get(this, "Required"); }
	default void setRequired(Integer value) { ModelPackageImpl.set(this, "Required", value); }
	default Integer getType() { return (Integer) ModelPackageImpl.get(this, "Type"); }
	default void setType(Integer value) { ModelPackageImpl.set(this, "Type", value); }
	default Integer getWidth() { return (Integer) ModelPackageImpl.get(this, "Width"); }
	default void setWidth(Integer value) { ModelPackageImpl.set(this, "Width", value); }
}
