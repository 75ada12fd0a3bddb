// Stand-in for the repository's model package ASCLModel: the typed instance of Alias.
package ASCLModel.impl;

import ASCLModel.Alias;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class AliasImpl extends XMetaRepositoryObjectImpl implements Alias {
}
