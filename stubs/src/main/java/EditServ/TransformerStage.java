// Stand-in for the exported-file model package EditServ: the class TransformerStage.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface TransformerStage extends JobStage {

	default EList getHasInputs() { return (EList) ModelPackageImpl.get(this, "hasInputs"); }
	default EList getHasOutputs() { return (EList) ModelPackageImpl.get(this, "hasOutputs"); }
}
