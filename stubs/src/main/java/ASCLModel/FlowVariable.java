// Stand-in for the repository's model package ASCLModel: the class FlowVariable.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface FlowVariable extends DataItemBase {

	default JobObject getOf_JobObject() { return (JobObject) ModelPackageImpl.get(this, "of_JobObject"); }
	default EList getHasValue_Derivation() { return (EList) ModelPackageImpl.get(this, "hasValue_Derivation"); }
	default EList getHasLookup_Derivation() { return (EList) ModelPackageImpl.get(this, "hasLookup_Derivation"); }
	default EList getHasSource_FlowVariable() { return (EList) ModelPackageImpl.get(this, "hasSource_FlowVariable"); }
	default EList getIsSourceOf_FlowVariable() { return (EList) ModelPackageImpl.get(this, "isSourceOf_FlowVariable"); }
	default void setCreatedFrom_DataField(DataField value) { ModelPackageImpl.set(this, "createdFrom_DataField", value); }
}
