// Stand-in for the exported-file model package EditServ: the class Routine.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Routine extends ProjectObject {

	default void setJobType(Integer value) { ModelPackageImpl.set(this, "JobType", value); }
	default String getCatalog() { return (String) ModelPackageImpl.get(this, "Catalog"); }
	default void setCatalog(String value) { ModelPackageImpl.set(this, "Catalog", value); }
	default Integer getArgCount() { return (Integer) ModelPackageImpl.get(this, "ArgCount"); }
	default String getAuthor() { return (String) ModelPackageImpl.get(this, "Author"); }
	default void setAuthor(String value) { ModelPackageImpl.set(this, "Author", value); }
	default String getExternalName() { return (String) ModelPackageImpl.get(this, "ExternalName"); }
	default void setExternalName(String value) { ModelPackageImpl.set(this, "ExternalName", value); }
	default String getLanguage() { return (String) ModelPackageImpl.get(this, "Language"); }
	default void setLanguage(String value) { ModelPackageImpl.set(this, "Language", value); }
	default String getLibraryPath() { return (String) ModelPackageImpl.get(this, "LibraryPath"); }
	default void setLibraryPath(String value) { ModelPackageImpl.set(this, "LibraryPath", value); }
	default String getPlatformType() { return (String) ModelPackageImpl.get(this, "PlatformType"); }
	default void setPlatformType(String value) { ModelPackageImpl.set(this, "PlatformType", value); }
	default Integer getRoutineType() { return (Integer) ModelPackageImpl.get(this, "RoutineType"); }
	default String getSource() { return (String) ModelPackageImpl.get(this, "Source"); }
	default void setSource(String value) { ModelPackageImpl.set(this, "Source", value); }
	default String getVendor() { return (String) ModelPackageImpl.get(this, "Vendor"); }
	default void setVendor(String value) { ModelPackageImpl.set(this, "Vendor", value); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "Version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "Version", value); }
	default EList getArguments() { return (EList) ModelPackageImpl.get(this, "Arguments"); }
	default EList getDependencies() { return (EList) ModelPackageImpl.get(this, "Dependencies"); }
}
