// Stand-in for the exported-file model package EditServ: the class JobDefn.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface JobDefn extends ProjectObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getContainer() { return (String) ModelPackageImpl.get(this, "Container"); }
	default String getJobVersion() { return (String) ModelPackageImpl.get(this, "JobVersion"); }
	default void setJobVersion(String value) { ModelPackageImpl.set(this, "JobVersion", value); }
	default Integer getJobType() { return (Integer) ModelPackageImpl.get(this, "JobType"); }
	default void setJobType(Integer value) { ModelPackageImpl.set(this, "JobType", value); }
	default String getBeforeSubr() { return (String) ModelPackageImpl.get(this, "BeforeSubr"); }
	default void setBeforeSubr(String value) { ModelPackageImpl.set(this, "BeforeSubr", value); }
	default String getAfterSubr() { return (String) ModelPackageImpl.get(this, "AfterSubr"); }
	default void setAfterSubr(String value) { ModelPackageImpl.set(this, "AfterSubr", value); }
	default String getPlatformType() { return (String) ModelPackageImpl.get(this, "PlatformType"); }
	default void setPlatformType(String value) { ModelPackageImpl.set(this, "PlatformType", value); }
	default String getOSHCollatingSequence() { return (String) ModelPackageImpl.get(this, "OSHCollatingSequence"); }
	default void setOSHCollatingSequence(String value) { ModelPackageImpl.set(this, "OSHCollatingSequence", value); }
	default String getCopyLibPrefix() { return (String) ModelPackageImpl.get(this, "CopyLibPrefix"); }
	default void setCopyLibPrefix(String value) { ModelPackageImpl.set(this, "CopyLibPrefix", value); }
	default void setAllowMultipleInvocations(Boolean value) { ModelPackageImpl.set(this, "AllowMultipleInvocations", value); }
	default void setWebServiceEnabled(Boolean value) { ModelPackageImpl.set(this, "WebServiceEnabled", value); }
	default ContainerView getHasView() { return (ContainerView) ModelPackageImpl.get(this, "hasView"); }
	default void setHasView(ContainerView value) { ModelPackageImpl.set(this, "hasView", value); }
	default EList getParameters() { return (EList) ModelPackageImpl.get(this, "Parameters"); }
	default EList getProperties() { return (EList) ModelPackageImpl.get(this, "Properties"); }
	default EList getDependencies() { return (EList) ModelPackageImpl.get(this, "Dependencies"); }
}
