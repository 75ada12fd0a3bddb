// Stand-in for the repository's model package ASCLModel: the typed instance of MainObject.
package ASCLModel.impl;

import ASCLModel.MainObject;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public abstract class MainObjectImpl extends XMetaRepositoryObjectImpl implements MainObject {
}
