// Stand-in for the repository's model package ASCLModel: the class Stage.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Stage extends JobComponent {

	default ContainerDef getHas_ContainerDef() { return (ContainerDef) ModelPackageImpl.get(this, "has_ContainerDef"); }
	default void setHas_ContainerDef(ContainerDef value) { ModelPackageImpl.set(this, "has_ContainerDef", value); }
	default StageType getOf_StageType() { return (StageType) ModelPackageImpl.get(this, "of_StageType"); }
}
