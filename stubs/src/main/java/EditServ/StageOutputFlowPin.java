// Stand-in for the exported-file model package EditServ: the class StageOutputFlowPin.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StageOutputFlowPin extends StageOutputPin {

	default EList getColumns() { return (EList) ModelPackageImpl.get(this, "Columns"); }
}
