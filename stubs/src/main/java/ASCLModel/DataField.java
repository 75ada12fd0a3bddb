// Stand-in for the repository's model package ASCLModel: the class DataField.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataField extends DataItemBase {

	default DataItemDef getOf_DataItemDef() { return (DataItemDef) ModelPackageImpl.get(this, "of_DataItemDef"); }
	default void setCreatedFrom_DataField(DataField value) { ModelPackageImpl.set(this, "createdFrom_DataField", value); }
	default DataField getRedefinedBy_DataField() { return (DataField) ModelPackageImpl.get(this, "redefinedBy_DataField"); }
	default void setRedefinedBy_DataField(DataField value) { ModelPackageImpl.set(this, "redefinedBy_DataField", value); }
}
