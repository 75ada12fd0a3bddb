// Stand-in for the repository's model package ASCLModel: the class DataSchema.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface DataSchema extends XMetaRepositoryObject {
}
