// Stand-in for the exported-file model package EditServ: the class IMSDatabase.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSDatabase extends IMSRootObject {

	default String getReposName() { return (String) ModelPackageImpl.get(this, "ReposName"); }
	default void setReposName(String value) { ModelPackageImpl.set(this, "ReposName", value); }
	default String getDBDName() { return (String) ModelPackageImpl.get(this, "DBDName"); }
	default String getAreas() { return (String) ModelPackageImpl.get(this, "Areas"); }
	default String getDatasets() { return (String) ModelPackageImpl.get(this, "Datasets"); }
	default String getSegments() { return (String) ModelPackageImpl.get(this, "Segments"); }
	default EList getHasAreas() { return (EList) ModelPackageImpl.get(this, "hasAreas"); }
	default EList getHasDatasets() { return (EList) ModelPackageImpl.get(this, "hasDatasets"); }
	default EList getHasSegments() { return (EList) ModelPackageImpl.get(this, "hasSegments"); }
}
