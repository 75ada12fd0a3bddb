// Stand-in for the repository's model package DataStageX: the class DSIMSViewset.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSIMSViewset extends DSIMSRootObject {

	default EList getHas_DSIMSView() { return (EList) ModelPackageImpl.get(this, "has_DSIMSView"); }
}
