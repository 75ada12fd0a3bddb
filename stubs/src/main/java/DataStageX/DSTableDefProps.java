// Stand-in for the repository's model package DataStageX: the class DSTableDefProps.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSTableDefProps extends XMetaRepositoryObject {

	default String getLocator() { return (String) ModelPackageImpl.get(this, "Locator"); }
	default void setLocator(String value) { ModelPackageImpl.set(this, "Locator", value); }
	default String getPlatformType() { return (String) ModelPackageImpl.get(this, "PlatformType"); }
	default void setPlatformType(String value) { ModelPackageImpl.set(this, "PlatformType", value); }
	default void setAllowColumnMapping(Boolean value) { ModelPackageImpl.set(this, "AllowColumnMapping", value); }
	default void setMultivalued(Boolean value) { ModelPackageImpl.set(this, "Multivalued", value); }
	default void setRegistrationTimestamp(String value) { ModelPackageImpl.set(this, "RegistrationTimestamp", value); }
	default void setSEQColHeaders(Boolean value) { ModelPackageImpl.set(this, "SEQColHeaders", value); }
	default void setSEQColSpace(Integer value) { ModelPackageImpl.set(this, "SEQColSpace", value); }
	default void setSEQFixedWidth(Boolean value) { ModelPackageImpl.set(this, "SEQFixedWidth", value); }
	default void setSEQOmitNewLine(Boolean value) { ModelPackageImpl.set(this, "SEQOmitNewLine", value); }
	default void setSPErrorCodes(String value) { ModelPackageImpl.set(this, "SPErrorCodes", value); }
}
