// Stand-in for the repository's model package ASCLModel: the class Function.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Function extends MainObject {

	default String getAuthor() { return (String) ModelPackageImpl.get(this, "author"); }
	default void setAuthor(String value) { ModelPackageImpl.set(this, "author", value); }
	default String getExternalName() { return (String) ModelPackageImpl.get(this, "externalName"); }
	default void setExternalName(String value) { ModelPackageImpl.set(this, "externalName", value); }
	default String getLanguage() { return (String) ModelPackageImpl.get(this, "language"); }
	default void setLanguage(String value) { ModelPackageImpl.set(this, "language", value); }
	default String getModuleName() { return (String) ModelPackageImpl.get(this, "moduleName"); }
	default void setModuleName(String value) { ModelPackageImpl.set(this, "moduleName", value); }
	default String getModulePath() { return (String) ModelPackageImpl.get(this, "modulePath"); }
	default void setModulePath(String value) { ModelPackageImpl.set(this, "modulePath", value); }
	default String getPlatformType() { return (String) ModelPackageImpl.get(this, "platformType"); }
	default void setPlatformType(String value) { ModelPackageImpl.set(this, "platformType", value); }
	default String getSourceCode() { return (String) ModelPackageImpl.get(this, "sourceCode"); }
	default void setSourceCode(String value) { ModelPackageImpl.set(this, "sourceCode", value); }
	default String getVendor() { return (String) ModelPackageImpl.get(this, "vendor"); }
	default void setVendor(String value) { ModelPackageImpl.set(this, "vendor", value); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "version", value); }
	default EList getHas_FunctionCall() { return (EList) ModelPackageImpl.get(this, "has_FunctionCall"); }
	default EList getHas_ParameterDef() { return (EList) ModelPackageImpl.get(this, "has_ParameterDef"); }
}
