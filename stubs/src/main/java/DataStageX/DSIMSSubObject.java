// Stand-in for the repository's model package DataStageX: the class DSIMSSubObject.
package DataStageX;

import ASCLModel.MainObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that hands the feature name to ModelPackageImpl,
 * unlike the abstract generated one.
 */
public interface DSIMSSubObject extends MainObject {

	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default Integer getOrdinal() { return (Integer) ModelPackageImpl.get(this, "Ordinal"); }
	default void setOrdinal(Integer value) { ModelPackageImpl.set(this, "Ordinal", value); }
}
