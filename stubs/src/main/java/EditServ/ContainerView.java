// Stand-in for the exported-file model package EditServ: the class ContainerView.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ContainerView extends JobObject {

	default String getStageList() { return (String) ModelPackageImpl.get(this, "StageList"); }
	default String getStageTypes() { return (String) ModelPackageImpl.get(this, "StageTypes"); }
	default void setStageTypes(String value) { ModelPackageImpl.set(this, "StageTypes", value); }
	default EList getHasStages() { return (EList) ModelPackageImpl.get(this, "hasStages"); }
	default EList getHasInputs() { return (EList) ModelPackageImpl.get(this, "hasInputs"); }
	default EList getHasOutputs() { return (EList) ModelPackageImpl.get(this, "hasOutputs"); }
}
