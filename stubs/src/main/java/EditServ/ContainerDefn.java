// Stand-in for the exported-file model package EditServ: the class ContainerDefn.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ContainerDefn extends ProjectObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getView() { return (String) ModelPackageImpl.get(this, "View"); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "Version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "Version", value); }
	default Integer getJobType() { return (Integer) ModelPackageImpl.get(this, "JobType"); }
	default void setJobType(Integer value) { ModelPackageImpl.set(this, "JobType", value); }
	default void setContainerType(Integer value) { ModelPackageImpl.set(this, "ContainerType", value); }
	default ContainerView getHasView() { return (ContainerView) ModelPackageImpl.get(this, "hasView"); }
	default void setHasView(ContainerView value) { ModelPackageImpl.set(this, "hasView", value); }
	default EList getParameters() { return (EList) ModelPackageImpl.get(this, "Parameters"); }
}
