// Stand-in for the repository's model package ASCLModel: the class DataCollection.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataCollection extends DataItemDef {

	default void setImportedVia_DataConnection(DataConnection value) { ModelPackageImpl.set(this, "importedVia_DataConnection", value); }
}
