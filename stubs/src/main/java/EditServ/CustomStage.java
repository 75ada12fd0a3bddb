// Stand-in for the exported-file model package EditServ: the class CustomStage.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface CustomStage extends JobStage {

	default String getRecordSet() { return (String) ModelPackageImpl.get(this, "RecordSet"); }
	default EList getHasInputs() { return (EList) ModelPackageImpl.get(this, "hasInputs"); }
	default EList getHasOutputs() { return (EList) ModelPackageImpl.get(this, "hasOutputs"); }
	default EList getHasRecords() { return (EList) ModelPackageImpl.get(this, "hasRecords"); }
	default EList getProperties() { return (EList) ModelPackageImpl.get(this, "Properties"); }
}
