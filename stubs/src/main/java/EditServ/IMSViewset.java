// Stand-in for the exported-file model package EditServ: the class IMSViewset.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSViewset extends IMSRootObject {

	default String getReposName() { return (String) ModelPackageImpl.get(this, "ReposName"); }
	default void setReposName(String value) { ModelPackageImpl.set(this, "ReposName", value); }
	default String getPSBName() { return (String) ModelPackageImpl.get(this, "PSBName"); }
	default String getViews() { return (String) ModelPackageImpl.get(this, "Views"); }
	default EList getHasViews() { return (EList) ModelPackageImpl.get(this, "hasViews"); }
}
