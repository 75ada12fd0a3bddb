// Stand-in for the repository's model package ASCLModel: the class DataConnection.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataConnection extends MainObject {

	default String getConnectionString() { return (String) ModelPackageImpl.get(this, "connectionString"); }
	default void setConnectionString(String value) { ModelPackageImpl.set(this, "connectionString", value); }
	default String getUsername() { return (String) ModelPackageImpl.get(this, "username"); }
	default void setUsername(String value) { ModelPackageImpl.set(this, "username", value); }
	default String getPassword() { return (String) ModelPackageImpl.get(this, "password"); }
	default void setPassword(String value) { ModelPackageImpl.set(this, "password", value); }
	default EList getHas_ParameterVal() { return (EList) ModelPackageImpl.get(this, "has_ParameterVal"); }
}
