// Stand-in for the repository's model package DataStageX: the class DSIMSSenSeg.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSIMSSenSeg extends DSIMSSubObject {

	default String getTable() { return (String) ModelPackageImpl.get(this, "Table"); }
	default EList getHas_DSIMSSenFld() { return (EList) ModelPackageImpl.get(this, "has_DSIMSSenFld"); }
}
