// Stand-in for the exported-file model package EditServ: the class DataConnection.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataConnection extends ProjectObject {

	default String getConnectionString() { return (String) ModelPackageImpl.get(this, "ConnectionString"); }
	default void setConnectionString(String value) { ModelPackageImpl.set(this, "ConnectionString", value); }
	default String getUserName() { return (String) ModelPackageImpl.get(this, "UserName"); }
	default void setUserName(String value) { ModelPackageImpl.set(this, "UserName", value); }
	default String getPassword() { return (String) ModelPackageImpl.get(this, "Password"); }
	default void setPassword(String value) { ModelPackageImpl.set(this, "Password", value); }
	default EList getParameters() { return (EList) ModelPackageImpl.get(this, "Parameters"); }
}
