// Stand-in for the exported-file model package EditServ: the class CustomInput.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface CustomInput extends StageInputPin {

	default Integer getLinkType() { return (Integer) ModelPackageImpl.get(this, "LinkType"); }
	default String getCondition() { return (String) ModelPackageImpl.get(this, "Condition"); }
	default void setCondition(String value) { ModelPackageImpl.set(this, "Condition", value); }
	default String getParsedCondition() { return (String) ModelPackageImpl.get(this, "ParsedCondition"); }
	default void setParsedCondition(String value) { ModelPackageImpl.set(this, "ParsedCondition", value); }
	default String getSourceColumns() { return (String) ModelPackageImpl.get(this, "SourceColumns"); }
	default void setSourceColumns(String value) { ModelPackageImpl.set(this, "SourceColumns", value); }
	default String getRoutineTransforms() { return (String) ModelPackageImpl.get(this, "RoutineTransforms"); }
	default void setRoutineTransforms(String value) { ModelPackageImpl.set(this, "RoutineTransforms", value); }
	default void setLookupFail(String value) { ModelPackageImpl.set(this, "LookupFail", value); }
	default EList getProperties() { return (EList) ModelPackageImpl.get(this, "Properties"); }
}
