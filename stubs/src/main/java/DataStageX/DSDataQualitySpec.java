// Stand-in for the repository's model package DataStageX: the class DSDataQualitySpec.
package DataStageX;

import ASCLModel.DataQualitySpec;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSDataQualitySpec extends DataQualitySpec {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default String getContent() { return (String) ModelPackageImpl.get(this, "Content"); }
	default void setContent(String value) { ModelPackageImpl.set(this, "Content", value); }
	default String getQualityType() { return (String) ModelPackageImpl.get(this, "qualityType"); }
	default void setQualityType(String value) { ModelPackageImpl.set(this, "qualityType", value); }
	default String getQSRuleAssemblies() { return (String) ModelPackageImpl.get(this, "QSRuleAssemblies"); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
}
