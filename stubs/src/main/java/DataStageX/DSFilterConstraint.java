// Stand-in for the repository's model package DataStageX: the class DSFilterConstraint.
package DataStageX;

import ASCLModel.FilterConstraint;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class.
 */
public interface DSFilterConstraint extends FilterConstraint {

	default String getParsedConstraint() { return (String) ModelPackageImpl.get(this, "ParsedConstraint"); }
	default void setParsedConstraint(String value) { ModelPackageImpl.set(this, "ParsedConstraint", value); }
	default String getSourceColumns() { return (String) ModelPackageImpl.get(this, "SourceColumns"); }
	default void setSourceColumns(String value) { ModelPackageImpl.set(this, "SourceColumns", value); }
	default String getStageVars() { return (String) ModelPackageImpl.get(this, "StageVars"); }
	default void setStageVars(String value) { ModelPackageImpl.set(this, "StageVars", value); }
}
