// Stand-in for the exported-file model package EditServ: the class IMSView.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSView extends IMSSubObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default String getSenSegs() { return (String) ModelPackageImpl.get(this, "SenSegs"); }
	default EList getHasSenSegs() { return (EList) ModelPackageImpl.get(this, "hasSenSegs"); }
}
