// Stand-in for the exported-file model package EditServ: the class IMSSegment.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface IMSSegment extends IMSSubObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default String getSources() { return (String) ModelPackageImpl.get(this, "Sources"); }
	default String getFields() { return (String) ModelPackageImpl.get(this, "Fields"); }
	default String getLChildren() { return (String) ModelPackageImpl.get(this, "LChildren"); }
	default String getXDFields() { return (String) ModelPackageImpl.get(this, "XDFields"); }
	default EList getHasSources() { return (EList) ModelPackageImpl.get(this, "hasSources"); }
	default EList getHasFields() { return (EList) ModelPackageImpl.get(this, "hasFields"); }
	default EList getHasLChildren() { return (EList) ModelPackageImpl.get(this, "hasLChildren"); }
	default EList getHasXDFields() { return (EList) ModelPackageImpl.get(this, "hasXDFields"); }
}
