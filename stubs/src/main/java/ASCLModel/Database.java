// Stand-in for the repository's model package ASCLModel: the class Database.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface Database extends XMetaRepositoryObject {
}
