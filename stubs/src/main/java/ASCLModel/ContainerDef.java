// Stand-in for the repository's model package ASCLModel: the class ContainerDef.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ContainerDef extends JobComponent {

	default JobTypeEnum getJobType() { return (JobTypeEnum) ModelPackageImpl.get(this, "jobType"); }
	default void setJobType(JobTypeEnum value) { ModelPackageImpl.set(this, "jobType", value); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "version", value); }
	default void setIsShared(Boolean value) { ModelPackageImpl.set(this, "isShared", value); }
	@SuppressWarnings("unchecked") default EList<JobObject> getContains_JobObject() { return (EList<JobObject>) ModelPackageImpl.get(this, "contains_JobObject"); }
	default EList getHas_ParameterDef() { return (EList) ModelPackageImpl.get(this, "has_ParameterDef"); }
}
