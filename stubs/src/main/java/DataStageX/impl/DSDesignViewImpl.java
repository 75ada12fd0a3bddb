// Stand-in for the repository's model package DataStageX: the typed instance of DSDesignView.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSDesignView;

public class DSDesignViewImpl extends MainObjectImpl implements DSDesignView {
}
