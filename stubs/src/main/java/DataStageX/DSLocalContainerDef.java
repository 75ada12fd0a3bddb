// Stand-in for the repository's model package DataStageX: the class DSLocalContainerDef.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.ContainerDef;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSLocalContainerDef extends ContainerDef {

	default DSDesignView getHas_DSDesignView() { return (DSDesignView) ModelPackageImpl.get(this, "has_DSDesignView"); }
	default EList getDefines_Stage() { return (EList) ModelPackageImpl.get(this, "defines_Stage"); }
}
