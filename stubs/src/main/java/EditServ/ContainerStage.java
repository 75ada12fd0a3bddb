// Stand-in for the exported-file model package EditServ: the class ContainerStage.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ContainerStage extends JobStage {

	default String getContainerView() { return (String) ModelPackageImpl.get(this, "ContainerView"); }
	default Integer getContainerType() { return (Integer) ModelPackageImpl.get(this, "ContainerType"); }
	default void setContainerType(Integer value) { ModelPackageImpl.set(this, "ContainerType", value); }
	default ContainerView getHasView() { return (ContainerView) ModelPackageImpl.get(this, "hasView"); }
	default void setHasView(ContainerView value) { ModelPackageImpl.set(this, "hasView", value); }
}
