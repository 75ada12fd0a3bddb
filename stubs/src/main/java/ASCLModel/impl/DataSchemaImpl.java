// Stand-in for the repository's model package ASCLModel: the typed instance of DataSchema.
package ASCLModel.impl;

import ASCLModel.DataSchema;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DataSchemaImpl extends XMetaRepositoryObjectImpl implements DataSchema {
}
