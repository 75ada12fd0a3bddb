// Stand-in for the exported-file model package EditServ: the class CustomOutput.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface CustomOutput extends StageOutputFlowPin {

	default CustomStage getOf_CustomStage_hasOutputs() { return (CustomStage) ModelPackageImpl.get(this, "of_CustomStage_hasOutputs"); }
	default EList getProperties() { return (EList) ModelPackageImpl.get(this, "Properties"); }
}
