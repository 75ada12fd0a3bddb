// Stand-in for the repository's model package DataStageX: the class DSDerivation.
package DataStageX;

import ASCLModel.Derivation;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract.
 */
public interface DSDerivation extends Derivation {

	default String getParsedExpression() { return (String) ModelPackageImpl.get(this, "ParsedExpression"); }
	default void setParsedExpression(String value) { ModelPackageImpl.set(this, "ParsedExpression", value); }
	default String getSourceColumn() { return (String) ModelPackageImpl.get(this, "SourceColumn"); }
	default void setSourceColumn(String value) { ModelPackageImpl.set(this, "SourceColumn", value); }
	default String getStageVars() { return (String) ModelPackageImpl.get(this, "StageVars"); }
	default void setStageVars(String value) { ModelPackageImpl.set(this, "StageVars", value); }
}
