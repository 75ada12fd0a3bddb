// Stand-in for the repository's model package ASCLModel: the class DataItemDef.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataItemDef extends DataItemBase {

	default String getNameQualifier() { return (String) ModelPackageImpl.get(this, "nameQualifier"); }
	default void setNameQualifier(String value) { ModelPackageImpl.set(this, "nameQualifier", value); }
	default String getNameQuotingChar() { return (String) ModelPackageImpl.get(this, "nameQuotingChar"); }
	default void setNameQuotingChar(String value) { ModelPackageImpl.set(this, "nameQuotingChar", value); }
	default void setIsTypeDef(Boolean value) { ModelPackageImpl.set(this, "isTypeDef", value); }
	default EList getContains_DataField() { return (EList) ModelPackageImpl.get(this, "contains_DataField"); }
	default EList getDefines_DataItemBase() { return (EList) ModelPackageImpl.get(this, "defines_DataItemBase"); }
	default void setCreatedFrom_DataCollection(DataCollection value) { ModelPackageImpl.set(this, "createdFrom_DataCollection", value); }
}
