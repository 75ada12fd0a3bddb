// Stand-in for the repository's model package ASCLModel: the class StageType.
package ASCLModel;

import java.util.Date;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StageType extends MainObject {

	default String getAuthor() { return (String) ModelPackageImpl.get(this, "author"); }
	default void setAuthor(String value) { ModelPackageImpl.set(this, "author", value); }
	default String getCopyright() { return (String) ModelPackageImpl.get(this, "copyright"); }
	default void setCopyright(String value) { ModelPackageImpl.set(this, "copyright", value); }
	default String getVendor() { return (String) ModelPackageImpl.get(this, "vendor"); }
	default void setVendor(String value) { ModelPackageImpl.set(this, "vendor", value); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "version", value); }
	default Integer getMaxOutputs() { return (Integer) ModelPackageImpl.get(this, "maxOutputs"); }
	default void setMaxOutputs(Integer value) { ModelPackageImpl.set(this, "maxOutputs", value); }
	default Integer getMinOutputs() { return (Integer) ModelPackageImpl.get(this, "minOutputs"); }
	default void setMinOutputs(Integer value) { ModelPackageImpl.set(this, "minOutputs", value); }
	default Integer getMaxReferenceInputs() { return (Integer) ModelPackageImpl.get(this, "maxReferenceInputs"); }
	default void setMaxReferenceInputs(Integer value) { ModelPackageImpl.set(this, "maxReferenceInputs", value); }
	default Integer getMinReferenceInputs() { return (Integer) ModelPackageImpl.get(this, "minReferenceInputs"); }
	default void setMinReferenceInputs(Integer value) { ModelPackageImpl.set(this, "minReferenceInputs", value); }
	default Integer getMaxStreamInputs() { return (Integer) ModelPackageImpl.get(this, "maxStreamInputs"); }
	default void setMaxStreamInputs(Integer value) { ModelPackageImpl.set(this, "maxStreamInputs", value); }
	default Integer getMinStreamInputs() { return (Integer) ModelPackageImpl.get(this, "minStreamInputs"); }
	default void setMinStreamInputs(Integer value) { ModelPackageImpl.set(this, "minStreamInputs", value); }
	default Date getRegistrationDate() { return (Date) ModelPackageImpl.get(this, "registrationDate"); }
	default void setRegistrationDate(Date value) { ModelPackageImpl.set(this, "registrationDate", value); }
	default EList getHas_ParameterDef() { return (EList) ModelPackageImpl.get(this, "has_ParameterDef"); }
}
