// Stand-in for the repository's model package ASCLModel: the typed instance of Database.
package ASCLModel.impl;

import ASCLModel.Database;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DatabaseImpl extends XMetaRepositoryObjectImpl implements Database {
}
