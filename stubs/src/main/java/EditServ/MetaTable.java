// Stand-in for the exported-file model package EditServ: the class MetaTable.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface MetaTable extends ProjectObject {

	default String getAccessType() { return (String) ModelPackageImpl.get(this, "AccessType"); }
	default void setAccessType(String value) { ModelPackageImpl.set(this, "AccessType", value); }
	default String getOwner() { return (String) ModelPackageImpl.get(this, "Owner"); }
	default void setOwner(String value) { ModelPackageImpl.set(this, "Owner", value); }
	default String getQuoteChar() { return (String) ModelPackageImpl.get(this, "QuoteChar"); }
	default void setQuoteChar(String value) { ModelPackageImpl.set(this, "QuoteChar", value); }
	default String getPlatformType() { return (String) ModelPackageImpl.get(this, "PlatformType"); }
	default String getVersion() { return (String) ModelPackageImpl.get(this, "Version"); }
	default void setVersion(String value) { ModelPackageImpl.set(this, "Version", value); }
	default EList getColumns() { return (EList) ModelPackageImpl.get(this, "Columns"); }
}
