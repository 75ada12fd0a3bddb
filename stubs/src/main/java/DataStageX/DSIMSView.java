// Stand-in for the repository's model package DataStageX: the class DSIMSView.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSIMSView extends DSIMSSubObject {

	default String getDBDName() { return (String) ModelPackageImpl.get(this, "DBDName"); }
	default EList getHas_DSIMSSenSeg() { return (EList) ModelPackageImpl.get(this, "has_DSIMSSenSeg"); }
}
