// Stand-in for the repository's model package ASCLModel: the typed instance of Dimension.
package ASCLModel.impl;

import ASCLModel.Dimension;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DimensionImpl extends XMetaRepositoryObjectImpl implements Dimension {
}
