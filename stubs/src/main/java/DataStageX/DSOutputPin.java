// Stand-in for the repository's model package DataStageX: the class DSOutputPin.
package DataStageX;

import ASCLModel.OutputPin;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSOutputPin extends OutputPin {

	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default void setPinType(String value) { ModelPackageImpl.set(this, "PinType", value); }
	default String getPinType() { return (String) ModelPackageImpl.get(this, "PinType"); }
	default String getPartner() { return (String) ModelPackageImpl.get(this, "Partner"); }
	default void setPartner(String value) { ModelPackageImpl.set(this, "Partner", value); }
	default Integer getLeftTextPos() { return (Integer) ModelPackageImpl.get(this, "LeftTextPos"); }
	default Integer getTopTextPos() { return (Integer) ModelPackageImpl.get(this, "TopTextPos"); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
}
