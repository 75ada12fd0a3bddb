// Stand-in for the repository's model package ASCLModel: its factory, which creates the typed instance of any concrete class.
package ASCLModel.impl;

import ASCLModel.*;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public class ASCLModelFactoryImpl extends ModelPackageImpl.Factory implements ASCLModelFactory {

	@Override public Alias createAlias() { return create("Alias"); }
	@Override public Dimension createDimension() { return create("Dimension"); }
	@Override public DataCollection createDataCollection() { return create("DataCollection"); }
	@Override public DataField createDataField() { return create("DataField"); }
}
