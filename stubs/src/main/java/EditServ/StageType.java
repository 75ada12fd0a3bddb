// Stand-in for the exported-file model package EditServ: the class StageType.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StageType extends ProjectObject {

	default String getAuthor() { return (String) ModelPackageImpl.get(this, "Author"); }
	default void setAuthor(String value) { ModelPackageImpl.set(this, "Author", value); }
	default String getCopyright() { return (String) ModelPackageImpl.get(this, "Copyright"); }
	default void setCopyright(String value) { ModelPackageImpl.set(this, "Copyright", value); }
	default String getMaxInputs() { return (String) ModelPackageImpl.get(this, "MaxInputs"); }
	default void setMaxInputs(String value) { ModelPackageImpl.set(this, "MaxInputs", value); }
	default String getMaxOutputs() { return (String) ModelPackageImpl.get(this, "MaxOutputs"); }
	default void setMaxOutputs(String value) { ModelPackageImpl.set(this, "MaxOutputs", value); }
	default String getMinInputs() { return (String) ModelPackageImpl.get(this, "MinInputs"); }
	default void setMinInputs(String value) { ModelPackageImpl.set(this, "MinInputs", value); }
	default String getMinOutputs() { return (String) ModelPackageImpl.get(this, "MinOutputs"); }
	default void setMinOutputs(String value) { ModelPackageImpl.set(this, "MinOutputs", value); }
	default String getRegDate() { return (String) ModelPackageImpl.get(this, "RegDate"); }
	default void setRegDate(String value) { ModelPackageImpl.set(this, "RegDate", value); }
	default String getVendor() { return (String) ModelPackageImpl.get(this, "Vendor"); }
	default void setVendor(String value) { ModelPackageImpl.set(this, "Vendor", value); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "Version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "Version", value); }
}
