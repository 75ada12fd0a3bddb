// Stand-in for the exported-file model package EditServ: the class ParameterSet.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ParameterSet extends ProjectObject {

	default String getParamValues() { return (String) ModelPackageImpl.get(this, "ParamValues"); }
	default EList getParameters() { return (EList) ModelPackageImpl.get(this, "Parameters"); }
}
